/*
 * Builds the two-tab download screen. A ViewPager holds one DownloadFragment for finished
 * downloads (type 0) and one for running downloads (type 1), and the view's tab strip is tied to
 * the pager with matching titles. The fragment list lives on the presenter, and the pager takes
 * its pages from it by position.
 */
package com.chen.heifeng.ewuyou.ui.download.presenter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.chen.heifeng.ewuyou.common.RxPresenter;
import com.chen.heifeng.ewuyou.ui.download.contract.MyDownloadActivityContract;
import com.chen.heifeng.ewuyou.ui.download.fragment.DownloadFragment;
import com.liulishuo.okdownload.DownloadContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * desc   : 我的下载页面
 */
public class MyDownloadActivityPresenter extends RxPresenter<MyDownloadActivityContract.IView> implements MyDownloadActivityContract.IPresenter {
    /**
     * Order here is tab order and must match mTitles, with finished first and downloading second.
     */
    private List<Fragment> mFragments=new ArrayList<>();
    private DownloadFragment downloadFragment_download,downloadFragment_finish;
    /**
     * Nothing in this class puts entries in this map; it is only handed out through
     * getdContextMap.
     */
    private  Map<Long, DownloadContext> dContextMap=new HashMap<>();
    @Inject
    public MyDownloadActivityPresenter() {
    }

    @Override
    public void initLayout() {
        String[] mTitles = {"已完成", "下载中"};
        // The null checks stop a repeated initLayout from adding the fragments twice, although a
        // new pager adapter is still set on each call.
        if (downloadFragment_finish==null){
            downloadFragment_finish=DownloadFragment.newInstance(0);
            mFragments.add(downloadFragment_finish);
        }
        if (downloadFragment_download==null){
            downloadFragment_download=DownloadFragment.newInstance(1);
            mFragments.add(downloadFragment_download);
        }
        mView.getVp().setAdapter(new FragmentStatePagerAdapter(mView.getFm()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }

            // Left empty without calling super, so the adapter does not remove pages that move out
            // of range.
            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

            }
        });
        mView.getStl().setViewPager(mView.getVp(), mTitles);
        mView.getVp().setCurrentItem(0);
    }

    @Override
    public void initDownloadData() {

    }

    public  Map<Long, DownloadContext> getdContextMap() {
        return dContextMap;
    }
}
