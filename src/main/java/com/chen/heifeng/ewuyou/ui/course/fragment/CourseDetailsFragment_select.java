/*
 * A course detail tab showing two lists: the host activity's task adapter in the top list, and a
 * recommendation list headed by a bold "为你推荐" title. initView wires both lists, then initData asks
 * the presenter for the recommendations. The adapter and refresh layout are exposed through the
 * view interface. Unlike the HTML tab, it takes no content argument.
 */
package com.chen.heifeng.ewuyou.ui.course.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.common.MyFragment;
import com.chen.heifeng.ewuyou.ui.course.activity.CourseDetailsActivity;
import com.chen.heifeng.ewuyou.ui.course.adapter.CourseDetailsRecommendAdapter;
import com.chen.heifeng.ewuyou.ui.course.contract.CourseDetailsFragment_selectContract;
import com.chen.heifeng.ewuyou.ui.course.presenter.CourseDetailsFragment_selectPresenter;
import com.chen.heifeng.ewuyou.utils.PixelUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 *   课程列表
 */
public final class CourseDetailsFragment_select extends MyFragment<CourseDetailsFragment_selectPresenter, CourseDetailsActivity> implements CourseDetailsFragment_selectContract.IView {

    @BindView(R.id.rv_course_select)
    RecyclerView rvCourseSelect;
    @BindView(R.id.rv_course_details)
    RecyclerView rvCourseDetails;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mSmartRefresh;

    /**
     * Built once in initRv and reused when the view is rebuilt.
     */
    private CourseDetailsRecommendAdapter recommendAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_details_more_select;
    }

    /**
     * Sets an empty bundle so getArguments is not null, though nothing here reads it.
     */
    public static CourseDetailsFragment_select newInstance() {
        Bundle bundle = new Bundle();
        CourseDetailsFragment_select fragment = new CourseDetailsFragment_select();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public SmartRefreshLayout getmSmartRefresh() {
        return mSmartRefresh;
    }

    @Override
    public CourseDetailsRecommendAdapter getRecommendAdapter() {
        return recommendAdapter;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvCourseSelect.setLayoutManager(layoutManager);
        // The top list shows the adapter owned by CourseDetailsActivity, so its items and play
        // flags are shared with the activity and with the video fragment that also uses it.
        rvCourseSelect.setAdapter(getAttachActivity().getTaskAdapter());
        initRv();

    }

    private void initRv() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvCourseDetails.setLayoutManager(layoutManager);
        if (recommendAdapter == null) {
            recommendAdapter = getCourseDetailsRecommendAdapter();
        }
        rvCourseDetails.setAdapter(recommendAdapter);
    }

    /**
     * Uses the same header as the HTML tab: padding of 20, 25, 7 and 0 dp on the left, top, right
     * and bottom, with 16sp bold text on white.
     */
    private CourseDetailsRecommendAdapter getCourseDetailsRecommendAdapter() {
        CourseDetailsRecommendAdapter recommendAdapter = new CourseDetailsRecommendAdapter();
        TextView textView = new TextView(getAttachActivity());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textView.setPadding(PixelUtils.dip2px(20), PixelUtils.dip2px(25), PixelUtils.dip2px(7), 0);
        textView.setLayoutParams(params);
        textView.setTextSize(16);
        textView.setTextColor(getAttachActivity().getResources().getColor(R.color._221e16));
        textView.setIncludeFontPadding(false);
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        textView.setText("为你推荐");
        textView.setBackgroundColor(Color.WHITE);
        recommendAdapter.addHeaderView(textView);
        return recommendAdapter;
    }

    @Override
    protected void initData() {
        // Only the recommendations are requested, since this tab has no ad banner.
        mPresenter.initRecommendList();
    }


}
