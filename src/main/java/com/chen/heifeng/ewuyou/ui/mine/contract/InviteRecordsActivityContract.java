package com.chen.heifeng.ewuyou.ui.mine.contract;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.chen.heifeng.ewuyou.common.BasePresenter;
import com.chen.heifeng.ewuyou.common.BaseView;
import com.flyco.tablayout.SlidingTabLayout;

/**
 * The view exposes its fragment manager, tab strip and pager so the presenter can build the two
 * record tabs.
 */
public interface InviteRecordsActivityContract {

    interface IView extends BaseView {

        SlidingTabLayout getStlInviteRecords();

        ViewPager getVpInviteRecords();

        FragmentManager getFm();
    }

    interface IPresenter extends BasePresenter<IView> {

        void initLayout();
    }
}
