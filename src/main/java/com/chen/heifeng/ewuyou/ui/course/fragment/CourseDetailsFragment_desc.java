/*
 * Shows a course description and a recommendation list. newInstance stores the description text in
 * the arguments, and initView puts it into the text view before building the RecyclerView. The
 * list adapter gets a bold title row as its header, and initData asks the presenter to load the
 * recommended items. The presenter reaches the adapter and the refresh layout through the two
 * public getters, so the adapter must exist before it loads, which initView ensures by running
 * ahead of initData.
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
import com.chen.heifeng.ewuyou.ui.course.contract.CourseDetailsFragment_descContract;
import com.chen.heifeng.ewuyou.ui.course.presenter.CourseDetailsFragment_descPresenter;
import com.chen.heifeng.ewuyou.utils.PixelUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class CourseDetailsFragment_desc extends MyFragment<CourseDetailsFragment_descPresenter,CourseDetailsActivity> implements CourseDetailsFragment_descContract.IView {

    @BindView(R.id.tv_course_desc)
    TextView tvCourseDesc;
    @BindView(R.id.rv_course_details)
    RecyclerView rvCourseDetails;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mSmartRefresh;


    private CourseDetailsRecommendAdapter recommendAdapter;


    @Override
    public CourseDetailsRecommendAdapter getRecommendAdapter() {
        return recommendAdapter;
    }

    @Override
    public SmartRefreshLayout getmSmartRefresh() {
        return mSmartRefresh;
    }


    /**
     * The key desc_txt must match the one initView reads.
     */
    public static CourseDetailsFragment_desc newInstance(String desc) {
        Bundle args = new Bundle();
        args.putString("desc_txt",desc);
        CourseDetailsFragment_desc fragment_desc = new CourseDetailsFragment_desc();
        fragment_desc.setArguments(args);
        return fragment_desc;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_details_more_desc;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initView() {
        // Without arguments the description view keeps its layout text; the list is still set up.
        if (getArguments()!=null){
            String descTxt=getArguments().getString("desc_txt");
            tvCourseDesc.setText(descTxt);
        }
        initRv();

    }

    private void initRv(){
        LinearLayoutManager layoutManager=new LinearLayoutManager(getContext());
        rvCourseDetails.setLayoutManager(layoutManager);

        // The adapter is created only once and reused if the view is rebuilt, so its header row
        // and items survive being reattached to a new RecyclerView.
        if (recommendAdapter==null) recommendAdapter=getCourseDetailsRecommendAdapter();
        rvCourseDetails.setAdapter(recommendAdapter);
    }

    @Override
    protected void initData() {
       // Runs after initView in this class's setup, so recommendAdapter is already set when the
       // presenter fills it.
       mPresenter.initRecommendList();
    }

    /**
     * Builds a fresh adapter whose only header is a full-width title row. The row has bold 16sp
     * text on white, padding of 20dp left, 25dp top and 7dp right converted to pixels, and no font
     * padding.
     */
    private CourseDetailsRecommendAdapter getCourseDetailsRecommendAdapter(){
        CourseDetailsRecommendAdapter adapter=new CourseDetailsRecommendAdapter();

        TextView textView=new TextView(getAttachActivity());
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textView.setPadding(PixelUtils.dip2px(20f),PixelUtils.dip2px(25f),PixelUtils.dip2px(7f),0);
        textView.setLayoutParams(layoutParams);
        textView.setTextSize(16f);
        textView.setTextColor(getAttachActivity().getResources().getColor(R.color._221e16));
        textView.setIncludeFontPadding(false);
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        textView.setText("为你推荐");
        textView.setBackgroundColor(Color.WHITE);

        adapter.addHeaderView(textView);


        return adapter;
    }
}
