/*
 * An injectable presenter that adds no methods or state to RxPresenter. Its @Inject constructor
 * lets Dagger create it.
 */
package com.chen.heifeng.ewuyou.ui.course.presenter;

import com.chen.heifeng.ewuyou.common.RxPresenter;
import com.chen.heifeng.ewuyou.ui.course.contract.CourseDetailsAudioFragmentContract;

import javax.inject.Inject;

public class CourseDetailsAudioFragmentPresenter extends RxPresenter<CourseDetailsAudioFragmentContract.IView> implements CourseDetailsAudioFragmentContract.IPresenter {
    @Inject
    public CourseDetailsAudioFragmentPresenter() {
    }
}
