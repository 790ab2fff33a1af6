/*
 * Shows one page of the course list inside AllCourseActivity, holding either every course or the
 * courses of one type. newInstance stores the type id in the fragment's arguments. initView reads
 * that id back and asks the presenter to build the matching list, with -1 meaning all courses.
 * mPresenter is filled through initInject. The two sort labels pass their sort code and their own
 * TextView to the presenter.
 */
package com.chen.heifeng.ewuyou.ui.course.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.common.MyFragment;
import com.chen.heifeng.ewuyou.ui.course.activity.AllCourseActivity;
import com.chen.heifeng.ewuyou.ui.course.contract.AllCourseChildFragmentContract;
import com.chen.heifeng.ewuyou.ui.course.presenter.AllCourseChildFragmentPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class AllCourseChildFragment extends MyFragment<AllCourseChildFragmentPresenter, AllCourseActivity> implements AllCourseChildFragmentContract.IView {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.tv_sort_time)
    TextView tvSortTime;
    @BindView(R.id.tv_sort_heat)
    TextView tvSortHeat;

    /**
     * The id goes into the arguments Bundle under "type_id" because Android keeps arguments when
     * it re-creates the fragment, while plain fields would be lost; pass -1 for all courses.
     */
    public static AllCourseChildFragment newInstance(long typeId) {
        Bundle args = new Bundle();
        args.putLong("type_id", typeId);
        AllCourseChildFragment fragment = new AllCourseChildFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public SmartRefreshLayout getRefresh() {
        return refresh;
    }

    @Override
    protected void initInject() {
        // The fragment component hands this fragment to AllCourseChildFragment_MembersInjector,
        // which sets mPresenter.
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initView() {

        // With no arguments, neither list is built and the page stays empty; with arguments but no
        // "type_id" key, getLong returns 0, so type 0 is loaded.
        if (getArguments() != null) {
            long typeId = getArguments().getLong("type_id");
            // For example, newInstance(-1) leads to initAllCourseListLayout(), and newInstance(5)
            // leads to initTypeCourseListLayout(5).
            if (typeId == -1) {
                // 初始化全部
                mPresenter.initAllCourseListLayout();
            } else {
                // 初始化某个分类 根据typeId值
                mPresenter.initTypeCourseListLayout(typeId);
            }
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * Each label sends its own TextView along with its code, so the presenter receives the label
     * that was tapped.
     */
    @OnClick({R.id.tv_sort_time, R.id.tv_sort_heat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sort_time:
                mPresenter.setSortType(0, tvSortTime);
                break;
            case R.id.tv_sort_heat:
                mPresenter.setSortType(1, tvSortHeat);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_all_course_child;
    }
}
