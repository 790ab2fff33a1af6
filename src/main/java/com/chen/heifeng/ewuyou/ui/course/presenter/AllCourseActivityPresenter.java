/*
 * Builds the course category screen. initLayout requests the course type list and shows a loading
 * dialog while it is subscribed. On success it builds one child list page per type behind a
 * leading all-courses page, sets them on the view's pager, and binds the tab strip to the pager
 * with matching titles. Selecting a tab copies its title into the title bar. The request goes
 * through addSubscribe, and mFragments is kept for as long as the presenter lives.
 */
package com.chen.heifeng.ewuyou.ui.course.presenter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.chen.heifeng.ewuyou.bean.CourseTypeListBean;
import com.chen.heifeng.ewuyou.common.RxPresenter;
import com.chen.heifeng.ewuyou.network.Http;
import com.chen.heifeng.ewuyou.network.helper.RxUtil;
import com.chen.heifeng.ewuyou.ui.course.contract.AllCourseActivityContract;
import com.chen.heifeng.ewuyou.ui.course.fragment.AllCourseChildFragment;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class AllCourseActivityPresenter extends RxPresenter<AllCourseActivityContract.IView> implements AllCourseActivityContract.IPresenter  {
    /**
     * Read by the adapter's getItem and getCount, so its order has to match the title list built
     * next to it in initViewPager.
     */
    private List<Fragment> mFragments = new ArrayList<>();

    @Inject
    public AllCourseActivityPresenter() {
    }

    @Override
    public void initLayout() {
        addSubscribe(Http.getInstance(mContext)
                .getCourseTypeList()
                .compose(RxUtil.rxSchedulers())
                .compose(RxUtil.exceptionTransformer())
                .doOnSubscribe(subscription -> mView.showDialog())
                .subscribe(bean -> {
                            mView.hideDialog();
                            // Success is the string code "0"; any other code shows the server
                            // message instead. A success with null data only shows a fixed
                            // empty-data toast, so the pager never gets an adapter.
                            if ("0".equals(bean.getCode())) {
                                if (bean.getData()!=null){
                                    initViewPager(bean.getData());
                                }else{
                                    ToastUtils.show("暂无数据");
                                }
                            } else {
                                ToastUtils.show(bean.getMessage());
                            }
                        },
                        throwable -> {
                            // The dialog is hidden on both the success and the error path, so it
                            // never stays on screen after the request ends.
                            mView.hideDialog();
                            ToastUtils.show(throwable.getMessage());
                        }));
    }

    private void initViewPager(List<CourseTypeListBean.DataBean> beanList) {
        List<String> mTitles= new ArrayList<>();
        // Position 0 is the all-courses page, made with -1L instead of a type id; type pages
        // follow in server order. For example, types [A, B] give pages [all, A, B] and titles
        // ["全部", A, B], so tab i always matches mFragments[i].
        mFragments.add(0, AllCourseChildFragment.newInstance(-1L));
        mTitles.add(0, "全部");
        for (CourseTypeListBean.DataBean bean:beanList) {
            mFragments.add(AllCourseChildFragment.newInstance(bean.getId()));
            mTitles.add(bean.getName());
        }
        // With this behaviour only the visible page is resumed, and pages that are kept but not
        // shown stay in the started state.
        mView.getVpAllCourse().setAdapter(new FragmentPagerAdapter(mView.getFM(),FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

            @NonNull
            @Override
            public Fragment getItem(int i) {
                return mFragments.get(i);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }

            // Pages are kept alive instead of being destroyed
            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            }
        });
        mView.getStlHomeOne().setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // mTitles is captured by this listener, so the title bar always shows the same
                // text as the selected tab.
                mView.getTitleBar1().setTitle(mTitles.get(position));
            }
            @Override
            public void onTabReselect(int position) {

            }
        });
        // A tab click jumps straight to its page without the smooth scroll.
        mView.getStlHomeOne().setSnapOnTabClick(true);
        String[] strings = mTitles.toArray(new String[0]);
        // The title array is built together with mFragments, so its length equals the adapter's
        // page count, as the tab strip needs.
        mView.getStlHomeOne().setViewPager(mView.getVpAllCourse(), strings);
    }
}
