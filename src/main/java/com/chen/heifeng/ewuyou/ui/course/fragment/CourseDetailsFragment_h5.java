/*
 * Shows a course's HTML content in a WebView, a recommendation list headed by a bold "为你推荐" title,
 * and an optional ad banner. The content string travels from newInstance through the fragment
 * arguments into initView, which loads it into the WebView and then builds the list. initData then
 * asks the presenter for the recommendations and the ads. The adapter and refresh layout are
 * exposed through the view interface. getAdsSuccess takes the ad list, and its first entry sets
 * the banner image and what a tap opens.
 */
package com.chen.heifeng.ewuyou.ui.course.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.bean.ListByTypeBean;
import com.chen.heifeng.ewuyou.common.MyFragment;
import com.chen.heifeng.ewuyou.network.Http;
import com.chen.heifeng.ewuyou.network.helper.RxUtil;
import com.chen.heifeng.ewuyou.ui.course.activity.CourseDetailsActivity;
import com.chen.heifeng.ewuyou.ui.course.adapter.CourseDetailsRecommendAdapter;
import com.chen.heifeng.ewuyou.ui.course.contract.CourseDetailsFragment_h5Contract;
import com.chen.heifeng.ewuyou.ui.course.presenter.CourseDetailsFragment_h5Presenter;
import com.chen.heifeng.ewuyou.ui.h5.ActivityDetailsActivity;
import com.chen.heifeng.ewuyou.ui.mine.activity.VipActivity;
import com.chen.heifeng.ewuyou.utils.DataUtils;
import com.chen.heifeng.ewuyou.utils.IntentUtil;
import com.chen.heifeng.ewuyou.utils.PixelUtils;
import com.chen.heifeng.ewuyou.utils.WvUtils;
import com.hjq.toast.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 *   课程h5
 */
public final class CourseDetailsFragment_h5 extends MyFragment<CourseDetailsFragment_h5Presenter, CourseDetailsActivity> implements CourseDetailsFragment_h5Contract.IView {
    @BindView(R.id.wv_course_h5)
    WebView webView;
    @BindView(R.id.rv_course_details)
    RecyclerView rvCourseDetails;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mSmartRefresh;
    @BindView(R.id.rl_course_h5_ads)
    RelativeLayout rlCourseH5Ads;
    @BindView(R.id.iv_ads_pic)
    ImageView mIvAdsPic;

    /**
     * Created once in initRv and kept when the view is rebuilt, so a new RecyclerView reuses the
     * same adapter, header and loaded items.
     */
    private CourseDetailsRecommendAdapter recommendAdapter;

    @Override
    public CourseDetailsRecommendAdapter getRecommendAdapter() {
        return recommendAdapter;
    }

    @Override
    public void getAdsSuccess(List<ListByTypeBean.DataBean> data) {
        if (data.size() > 0) {
            rlCourseH5Ads.setVisibility(View.VISIBLE);
            ListByTypeBean.DataBean pushContents = data.get(0);
            // Glide is bound to the host activity, so the image load follows that activity's
            // lifecycle rather than the fragment's.
            Glide.with(getAttachActivity()).load(pushContents.getUrl()).into(mIvAdsPic);
            rlCourseH5Ads.setOnClickListener(v -> {
                // Type 0 opens a course by id, and 1 fetches the user's details and opens the VIP
                // page. Type 2 opens an activity page with the id as a string, and 3 opens the
                // link URL. Any other type makes the tap do nothing.
                int type = pushContents.getType();
                switch (type) {
                    case 0:
                        CourseDetailsActivity.open(getAttachActivity(), pushContents.getCourseId());
                        break;
                    case 1:
                        // The request goes through the shared scheduler and exception
                        // transformers. The loading dialog appears on subscribe and is hidden in
                        // both the success branch and the error branch.
                        Http.getInstance(getAttachActivity())
                                .getUserDetails(DataUtils.getUser_id())
                                .compose(RxUtil.rxSchedulers())
                                .compose(RxUtil.exceptionTransformer())
                                .doOnSubscribe(disposable -> showDialog())
                                .subscribe(userDetails -> {
                                    hideDialog();
                                    // A code of "0" with null data is treated as not logged in.
                                    // Any other code shows the server's message.
                                    if ("0".equals(userDetails.getCode())) {
                                        if (userDetails.getData() != null) {
                                            VipActivity.open(getAttachActivity(), userDetails.getData());
                                        } else {
                                            ToastUtils.show("请先登录");
                                        }
                                    } else {
                                        ToastUtils.show(userDetails.getMessage());
                                    }
                                }, throwable -> {
                                    hideDialog();
                                    ToastUtils.show(throwable.getMessage());
                                });
                        break;
                    case 2:
                        ActivityDetailsActivity.open(getAttachActivity(), String.valueOf(pushContents.getCourseId()));
                        break;
                    case 3:
                        IntentUtil.openWebLink(getAttachActivity(), pushContents.getLinkUrl());
                        break;
                }
            });
        } else {
            rlCourseH5Ads.setVisibility(View.GONE);
        }
    }

    @Override
    public SmartRefreshLayout getmSmartRefresh() {
        return mSmartRefresh;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_details_more_h5;
    }

    /**
     * The content goes into the arguments bundle rather than a field, so it is still there if the
     * system re-creates the fragment.
     */
    public static CourseDetailsFragment_h5 newInstance(String content) {
        Bundle bundle = new Bundle();
        bundle.putString("h5_content", content);
        CourseDetailsFragment_h5 fragment = new CourseDetailsFragment_h5();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initInject() {
        // Fills the presenter through the fragment component, and initData depends on that
        // presenter.
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initView() {
        // Without arguments the WebView stays empty, but the list is still set up.
        if (getArguments() != null) {
            String mContent = getArguments().getString("h5_content");
            WvUtils.loadData(webView, mContent);
        }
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

    @Override
    protected void initData() {
        // The list load and the ad request are started back to back, with no ordering between them
        // here.
        mPresenter.initRecommendList();
        mPresenter.getAds();
    }

    /**
     * Builds a new adapter whose header is a bold 16sp title on white, with padding converted from
     * dp so it scales with screen density. The local variable shadows the field, which initRv
     * assigns from the return value.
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

}
