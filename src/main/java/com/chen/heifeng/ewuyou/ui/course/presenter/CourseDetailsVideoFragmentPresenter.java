/*
 * Presenter for the course video fragment that keeps no state and adds nothing beyond its Rx base
 * class; Dagger builds it through the empty injectable constructor.
 */
package com.chen.heifeng.ewuyou.ui.course.presenter;

import com.chen.heifeng.ewuyou.common.RxPresenter;
import com.chen.heifeng.ewuyou.ui.course.contract.CourseDetailsVideoFragmentContract;

import javax.inject.Inject;

public class CourseDetailsVideoFragmentPresenter extends RxPresenter<CourseDetailsVideoFragmentContract.IView> implements CourseDetailsVideoFragmentContract.IPresenter {

    @Inject
    public CourseDetailsVideoFragmentPresenter() {
    }
}
