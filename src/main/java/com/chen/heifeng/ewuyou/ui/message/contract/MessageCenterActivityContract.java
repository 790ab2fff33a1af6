/*
 * Pairs the message center view with its presenter: the view lends its tab strip, pager and
 * fragment manager, and the presenter works on them through initLayout and initNoRead.
 */
package com.chen.heifeng.ewuyou.ui.message.contract;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.chen.heifeng.ewuyou.common.BasePresenter;
import com.chen.heifeng.ewuyou.common.BaseView;
import com.flyco.tablayout.SlidingTabLayout;

public interface MessageCenterActivityContract {

    interface IView extends BaseView {
        SlidingTabLayout getStlMessage();

        ViewPager getVpMessage();

        FragmentManager getFM();
    }

    interface IPresenter extends BasePresenter<IView> {
        void initLayout();

        void initNoRead();
    }
}
