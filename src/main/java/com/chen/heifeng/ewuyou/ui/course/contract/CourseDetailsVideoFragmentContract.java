/*
 * Declares no members beyond BaseView and BasePresenter for the course video fragment's view and
 * presenter.
 */
package com.chen.heifeng.ewuyou.ui.course.contract;

import com.chen.heifeng.ewuyou.common.BasePresenter;
import com.chen.heifeng.ewuyou.common.BaseView;

public interface CourseDetailsVideoFragmentContract {
    interface IView extends BaseView {

    }

    interface IPresenter extends BasePresenter<IView> {

    }
}
