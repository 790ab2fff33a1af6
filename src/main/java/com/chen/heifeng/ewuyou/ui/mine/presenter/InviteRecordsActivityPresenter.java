/*
 * Builds the invite-records screen: two child fragments in a ViewPager, tied to a tab strip with
 * one title per page. initLayout needs the view to expose its pager, tab layout and fragment
 * manager; it creates each fragment only once, keeps them in mFragments, and that list backs the
 * pager adapter, so list order is page order.
 */
package com.chen.heifeng.ewuyou.ui.mine.presenter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.chen.heifeng.ewuyou.common.MyFragment;
import com.chen.heifeng.ewuyou.common.RxPresenter;
import com.chen.heifeng.ewuyou.ui.mine.contract.InviteRecordsActivityContract;
import com.chen.heifeng.ewuyou.ui.mine.fragment.InviteRecordsChildFragment_01;
import com.chen.heifeng.ewuyou.ui.mine.fragment.InviteRecordsChildFragment_02;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class InviteRecordsActivityPresenter extends RxPresenter<InviteRecordsActivityContract.IView> implements InviteRecordsActivityContract.IPresenter {
    private List<MyFragment> mFragments;
    private InviteRecordsChildFragment_01 fragment01;
    private InviteRecordsChildFragment_02 fragment02;
    @Inject
    public InviteRecordsActivityPresenter() {
        // The list is created here so initLayout can append to it and the adapter can read it.
        mFragments = new ArrayList<>();
    }
    @Override
    public void initLayout() {
        // Titles are matched to pages by index: the first names the registration-records fragment,
        // the second the paid-records fragment.
        String[] stringArray = {"邀请注册记录","邀请付费记录"};

        // Null checks keep a second initLayout call from adding duplicate fragments to the list.
        if (fragment01 == null) {
            fragment01 = InviteRecordsChildFragment_01.newInstance();
            mFragments.add(fragment01);
        }
        if (fragment02 == null) {
            fragment02 = InviteRecordsChildFragment_02.newInstance();
            mFragments.add(fragment02);
        }
        mView.getVpInviteRecords().setAdapter(new FragmentPagerAdapter(mView.getFm()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }

            // Empty override skips the adapter's default detach, so both pages stay attached when
            // scrolled away.
            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            }
        });
        // The title array has two entries, matching the two fragments in the adapter.
        mView.getStlInviteRecords().setViewPager(mView.getVpInviteRecords(), stringArray);
        mView.getStlInviteRecords().setSnapOnTabClick(true);
        mView.getStlInviteRecords().setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        // Opens the screen on the first tab.
        mView.getVpInviteRecords().setCurrentItem(0);
    }
}
