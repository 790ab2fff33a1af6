/*
 * Hosts the downloads screen as a tab strip over a view pager. The presenter builds the pages
 * through getVp, getStl and getFm. The activity also reacts to two bus events on the main thread.
 * A downloading-count event shows or hides a badge on the tab at index 1. A stop event looks up
 * the DownloadContext for a course id in the presenter's map and stops it if it has started.
 */
package com.chen.heifeng.ewuyou.ui.download.activity;

import android.content.Context;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.common.MyActivity;
import com.chen.heifeng.ewuyou.event.DownloadingCountEvent;
import com.chen.heifeng.ewuyou.event.StopDownloadQueueEvent;
import com.chen.heifeng.ewuyou.ui.download.contract.MyDownloadActivityContract;
import com.chen.heifeng.ewuyou.ui.download.presenter.MyDownloadActivityPresenter;
import com.chen.heifeng.ewuyou.utils.IntentUtil;
import com.flyco.tablayout.SlidingTabLayout;
import com.liulishuo.okdownload.DownloadContext;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class MyDownloadActivity extends MyActivity<MyDownloadActivityPresenter> implements MyDownloadActivityContract.IView {

    @BindView(R.id.stl_download)
    SlidingTabLayout stlDownload;
    @BindView(R.id.vp_download)
    ViewPager vpDownload;

    public static void open(Context context) {

        IntentUtil.startActivity(context, MyDownloadActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_download;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }
    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected void initView() {
        mPresenter.initLayout();
    }

    @Override
    public ViewPager getVp() {
        return vpDownload;
    }

    @Override
    public SlidingTabLayout getStl() {
        return stlDownload;
    }

    @Override
    public FragmentManager getFm() {
        return getSupportFragmentManager();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showDownloadCountEvent(DownloadingCountEvent event) {
        // Any non-zero count, including a negative one, shows the badge with that number on tab 1
        // and offsets it by 60 and 9. Only exactly 0 hides it.
        if (event.getCount() != 0) {
            stlDownload.showMsg(1, event.getCount());
            stlDownload.setMsgMargin(1, 60, 9);

        } else {
            stlDownload.hideMsg(1);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopByCourseId(StopDownloadQueueEvent event) {
       // An unknown course id gives null and the event is ignored. A context that exists but has
       // not started is left alone.
       DownloadContext dc = mPresenter.getdContextMap().get(event.getCourseId());
       if(dc!=null){
           if(dc.isStarted()){
               dc.stop();
           }

       }
    }
}
