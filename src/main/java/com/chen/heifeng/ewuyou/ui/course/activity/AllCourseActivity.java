/*
 * Shows a screen with a sliding tab strip above a ViewPager and leaves filling them to the
 * presenter. The presenter reaches the tab layout, pager, title bar and fragment manager through
 * the IView getters below.
 */
package com.chen.heifeng.ewuyou.ui.course.activity;

import android.content.Context;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.common.MyActivity;
import com.chen.heifeng.ewuyou.ui.course.contract.AllCourseActivityContract;
import com.chen.heifeng.ewuyou.ui.course.presenter.AllCourseActivityPresenter;
import com.chen.heifeng.ewuyou.utils.IntentUtil;
import com.flyco.tablayout.SlidingTabLayout;
import com.hjq.bar.TitleBar;

public final class AllCourseActivity extends MyActivity<AllCourseActivityPresenter> implements AllCourseActivityContract.IView {

    @BindView(R.id.stl_home_one)
    SlidingTabLayout stlHomeOne;
    @BindView(R.id.vp_all_course)
    ViewPager vpAllCourse;
    /**
     * Starts the screen with no extras, so nothing about which tab to show travels with the
     * intent.
     */
    public static void open(Context context){
        IntentUtil.startActivity(context,AllCourseActivity.class);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_course;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
        // Layout work is handed to the presenter here, so mPresenter has to be injected before
        // initView runs.
        mPresenter.initLayout();
    }

    @Override
    protected void initData() {

    }

    @Override
    public TitleBar getTitleBar1() {
        // Exposes the inherited title bar under the contract's own getter name, so the presenter
        // can reach it through the IView.
        return getTitleBar();
    }

    @Override
    public SlidingTabLayout getStlHomeOne() {
        return stlHomeOne;
    }

    @Override
    public ViewPager getVpAllCourse() {
        return vpAllCourse;
    }

    @Override
    public FragmentManager getFM() {
        return getSupportFragmentManager();
    }

}
