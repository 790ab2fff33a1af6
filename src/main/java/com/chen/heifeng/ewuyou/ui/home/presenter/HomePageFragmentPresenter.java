/*
 * Builds the course home screen's tabbed pager. initLayout limits pull-to-refresh to the first tab
 * and then calls initData, which fetches the course type list and rebuilds the ViewPager and tab
 * strip from it. The first two tabs are fixed, a recommended page and a free page. One
 * HomePageChildOtherFragment follows for each course type, carrying that type's id. Each initData
 * call first clears fragments from an earlier load, so a reload starts from an empty pager.
 */
package com.chen.heifeng.ewuyou.ui.home.presenter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chen.heifeng.ewuyou.common.RxPresenter;
import com.chen.heifeng.ewuyou.network.Http;
import com.chen.heifeng.ewuyou.network.helper.ResponseThrowable;
import com.chen.heifeng.ewuyou.network.helper.RxUtil;
import com.chen.heifeng.ewuyou.ui.home.contract.HomePageFragmentContract;
import com.chen.heifeng.ewuyou.ui.home.fragment.HomePageChild01Fragment;
import com.chen.heifeng.ewuyou.ui.home.fragment.HomePageChildFreeFragment;
import com.chen.heifeng.ewuyou.ui.home.fragment.HomePageChildOtherFragment;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * @FileName: HomePageFragmentPresenter
 * @FileDescribe: 课程界面的总父容器
 */
public class HomePageFragmentPresenter extends RxPresenter<HomePageFragmentContract.IView> implements HomePageFragmentContract.IPresenter {

    @Inject
    public HomePageFragmentPresenter() {
    }

    @Override
    public void initLayout() {
        mView.getStl().setSnapOnTabClick(true);
        mView.getViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // position == 0 允许下刷新
                mView.getRefresh().setEnableRefresh(position == 0);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Tabs are requested as part of layout setup, so the pager fills as soon as the view is
        // initialised.
        initData();
    }

    @Override
    public void initData() {
        // Runs before the request, so fragments from a previous load are gone and the tab strip is
        // hidden while new data loads.
        resetViewPager();
        addSubscribe(Http.getInstance(mContext)
                .getCourseTypeList()
                .compose(RxUtil.rxSchedulers())
                .compose(RxUtil.exceptionTransformer())
                .doOnSubscribe(disposable -> mView.showDialog())
                .subscribe(bean -> {
                    mView.hideDialog();
                    if ("0".equals(bean.getCode())) {
                        // 标题数据
                        final String[] mTitles = new String[bean.getData().size() + 2];
                        final List<Fragment> mFragments = new ArrayList<>();

                        mTitles[0] = "推荐";
                        mTitles[1] = "免费";
                        mFragments.add(HomePageChild01Fragment.newInstance());
                        mFragments.add(HomePageChildFreeFragment.newInstance());

                        for (int i = 0; i < bean.getData().size(); i++) {
                            mTitles[i + 2] = bean.getData().get(i).getName();
                            mFragments.add(HomePageChildOtherFragment.newInstance(bean.getData().get(i).getId()));
                        }

                        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the visible page; the
                        // others are capped at STARTED.
                        mView.getViewPager().setAdapter(new FragmentPagerAdapter(mView.getFm(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                            @NonNull
                            @Override
                            public Fragment getItem(int position) {
                                return mFragments.get(position);
                            }

                            @Override
                            public int getCount() {
                                return mFragments.size();
                            }

                            // The empty body means the adapter never detaches pages that scroll
                            // away, so each fragment stays attached once created.
                            @Override
                            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

                            }
                        });
                        // The strip is bound after setAdapter so it sees the new pages and titles,
                        // and it is shown again after resetViewPager hid it.
                        mView.getStl().setViewPager(mView.getViewPager(), mTitles);
                        mView.getStl().setVisibility(View.VISIBLE);
                    } else {
                        ToastUtils.show(bean.getMessage());
                    }
                }, throwable -> {
                    mView.hideDialog();
                    // Errors from exceptionTransformer are ResponseThrowable; others can come
                    // from the success consumer.
                    ToastUtils.show(throwable instanceof ResponseThrowable
                            ? ((ResponseThrowable) throwable).message : throwable.toString());
                }));
    }

    private void resetViewPager() {
        // A null adapter means nothing was loaded before, so the first call skips removal.
        if (mView.getViewPager().getAdapter() != null) {
            FragmentTransaction ft = mView.getFm().beginTransaction();
            List<Fragment> fragments = mView.getFm().getFragments();
            // Every fragment the manager lists is removed in one transaction.
            for (int i = 0; i < fragments.size(); i++) {
                ft.remove(fragments.get(i));
            }
            ft.commit();
            mView.getStl().setVisibility(View.GONE);
        }
    }
}
