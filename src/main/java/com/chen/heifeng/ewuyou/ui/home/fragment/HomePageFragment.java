/*
 * Home page screen with tabbed pages, pull-to-refresh, a course search entry and shortcut icons
 * for downloads, history and messages. The presenter builds the tabs in initLayout using the
 * ViewPager, SlidingTabLayout and child FragmentManager that the getters expose. In this file it
 * reloads data only from the refresh listener. EventBus events switch the visible tab and show or
 * hide the dots on the message and download icons. The download, history and message shortcuts
 * require login.
 */
package com.chen.heifeng.ewuyou.ui.home.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.common.MyFragment;
import com.chen.heifeng.ewuyou.event.HaveNewMsgMainEvent;
import com.chen.heifeng.ewuyou.event.HomePageChangeFragmentEvent;
import com.chen.heifeng.ewuyou.event.IsDownloadingEvent;
import com.chen.heifeng.ewuyou.ui.course.activity.SearchCourseActivity;
import com.chen.heifeng.ewuyou.ui.download.activity.MyDownloadActivity;
import com.chen.heifeng.ewuyou.ui.h5.HistoryActivity;
import com.chen.heifeng.ewuyou.ui.home.HomeActivity;
import com.chen.heifeng.ewuyou.ui.home.contract.HomePageFragmentContract;
import com.chen.heifeng.ewuyou.ui.home.presenter.HomePageFragmentPresenter;
import com.chen.heifeng.ewuyou.ui.message.MessageCenterActivity;
import com.chen.heifeng.ewuyou.utils.DataUtils;
import com.chen.heifeng.ewuyou.widget.PointImageView;
import com.flyco.tablayout.SlidingTabLayout;
import com.hjq.toast.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * desc   : 首页界面
 */
public final class HomePageFragment extends MyFragment<HomePageFragmentPresenter, HomeActivity> implements HomePageFragmentContract.IView {

    @BindView(R.id.stl_home_one)
    SlidingTabLayout stlHomeOne;
    @BindView(R.id.vp_home)
    ViewPager vpHome;
    @BindView(R.id.iv_home_download)
    PointImageView mIvHomeDownload;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.piv_home_message)
    PointImageView mPicHomeMessage;


    /**
     * No arguments are needed, so the Bundle stays empty.
     */
    public static HomePageFragment newInstance() {
        Bundle bundle = new Bundle();
        HomePageFragment fragment = new HomePageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View getMyTitleBar() {
        // Supplies the l_home_page view to MyFragment as this screen's title bar.
        return findViewById(R.id.l_home_page);
    }

    @Override
    public SmartRefreshLayout getRefresh() {
        return refreshLayout;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_shouye;
    }

    @Override
    protected void initView() {
        mPresenter.initLayout();
        // finishRefresh runs as soon as initData returns, so the refresh indicator does not wait
        // for data that loads later.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPresenter.initData();
                refreshLayout.finishRefresh();
            }
        });
    }

    @OnClick({R.id.tv_search_course, R.id.piv_home_message, R.id.iv_home_footprint, R.id.iv_home_download})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search_course:
                SearchCourseActivity.open(getAttachActivity());
                break;
            case R.id.iv_home_download:
                // Search is open to everyone. The other three shortcuts check login first and
                // otherwise show a toast asking the user to log in.
                if (DataUtils.isLogin()) {
                    MyDownloadActivity.open(getAttachActivity());
                } else {
                    ToastUtils.show("请先登录");
                }
                break;
            case R.id.iv_home_footprint:
                if (DataUtils.isLogin()) {
                    HistoryActivity.open(getAttachActivity());
                } else {
                    ToastUtils.show("请先登录");
                }
                break;
            case R.id.piv_home_message:
                if (DataUtils.isLogin()) {
                    MessageCenterActivity.open(getAttachActivity());
                } else {
                    ToastUtils.show("请先登录");
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }


    @Override
    protected void initData() {

    }

    @Override
    public ViewPager getViewPager() {
        return vpHome;
    }

    @Override
    public SlidingTabLayout getStl() {
        return stlHomeOne;
    }

    @Override
    public FragmentManager getFm() {
        // The child manager makes the tab fragments belong to this fragment, so they follow its
        // lifecycle.
        return getChildFragmentManager();
    }


    //设置当前显示页
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setCurrentFragmentEvent(HomePageChangeFragmentEvent event) {
        // The adapter is null until the presenter installs one, and the event is ignored until
        // then.
        PagerAdapter pagerAdapter = vpHome.getAdapter();
        if (pagerAdapter != null) {
            // An index past the end is clamped to the last page. With 4 pages, index 7 goes to
            // page 3 and index 2 goes to page 2.
            if (pagerAdapter.getCount() <= event.getIndex()) {
                vpHome.setCurrentItem(pagerAdapter.getCount() - 1);
            } else {
                vpHome.setCurrentItem(event.getIndex());
            }
        }
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    /**
     * Sticky delivery hands over a count posted before registration. Removing the event afterwards
     * means it is handled once and not delivered again on a later registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void checkNewMsgEvent(HaveNewMsgMainEvent event) {
        // Any positive count of new messages shows the dot on the message icon; zero hides it.
        mPicHomeMessage.setHaveMessage(event.getNewMsgCount() > 0);
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void checkIsDownloading(IsDownloadingEvent event) {
        // The dot mode is set again on every event before the dot is shown or hidden by the count
        // of active downloads.
        mIvHomeDownload.setPointMode(PointImageView.MODE_ICON_TOP_RIGHT);
        mIvHomeDownload.setHaveMessage(event.getDownloadingCount() > 0);
        EventBus.getDefault().removeStickyEvent(event);
    }

}
