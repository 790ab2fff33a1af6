/*
 * Pairs the all-course screen's view with its presenter: the view exposes a fragment manager, a
 * sliding tab strip, a title bar and a pager, and the presenter sets the screen up through
 * initLayout.
 */
package com.chen.heifeng.ewuyou.ui.course.contract;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.chen.heifeng.ewuyou.common.BasePresenter;
import com.chen.heifeng.ewuyou.common.BaseView;
import com.flyco.tablayout.SlidingTabLayout;
import com.hjq.bar.TitleBar;

public interface AllCourseActivityContract {
    interface IView extends BaseView {
        FragmentManager getFM();

        SlidingTabLayout getStlHomeOne();

        TitleBar getTitleBar1();

        ViewPager getVpAllCourse();
    }

    interface IPresenter extends BasePresenter<IView> {
        void initLayout();
    }
}
