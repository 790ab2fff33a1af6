/*
 * Shows one guide page with a bundled drawable and, only on the last page, a button that opens the
 * home screen. The resource id and last-page flag travel in the arguments Bundle, so the fragment
 * must be built through newInstance for initView to read them back.
 */
package com.chen.heifeng.ewuyou.ui.launch.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.common.MyFragment;
import com.chen.heifeng.ewuyou.ui.home.HomeActivity;

public class CarouselLocalFragment extends MyFragment {

    @BindView(R.id.iv_pic)
    ImageView ivPic;

    /**
     * 初始化创建Fragment
     */
    public static CarouselLocalFragment newInstance(int imgId, boolean isLast) {
        Bundle bundle = new Bundle();
        bundle.putInt("img_res_id", imgId);
        bundle.putBoolean("is_last", isLast);
        CarouselLocalFragment fragment = new CarouselLocalFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initInject() {
    }

    @Override
    protected void initView() {
        // getInt returns 0 when the key is missing, and getDrawable below throws for that id.
        int imgId = getArguments().getInt("img_res_id");
        boolean isLast = getArguments().getBoolean("is_last", false);
        // The drawable is built on the calling thread before Glide receives it, so Glide loads a
        // ready Drawable rather than the resource id.
        Glide.with(getAttachActivity()).load(getResources().getDrawable(imgId)).into(ivPic);
        // Only the page built with isLast true shows the button; the others use GONE so the button
        // takes no space.
        findViewById(R.id.tv_try_now).setVisibility(isLast ? View.VISIBLE : View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_carousel;
    }

    @Override
    protected void initData() {
    }

    @OnClick(R.id.tv_try_now)
    public void onViewClicked() {
        HomeActivity.goToHome(getAttachActivity());
    }
}
