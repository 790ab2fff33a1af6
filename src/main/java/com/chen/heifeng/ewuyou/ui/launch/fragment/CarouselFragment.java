/*
 * Shows one guide page that loads a remote image by URL and, only on the last page, a button that
 * opens the home screen. The URL and the last-page flag travel in the arguments Bundle, so the
 * fragment must be built through newInstance for initView to read them back.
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

public class CarouselFragment extends MyFragment {

    @BindView(R.id.iv_pic)
    ImageView ivPic;

    /**
     * 初始化创建Fragment
     */
    public static CarouselFragment newInstance(String imgUrl, boolean isLast) {
        Bundle bundle = new Bundle();
        bundle.putString("img_url", imgUrl);
        bundle.putBoolean("is_last", isLast);
        CarouselFragment fragment = new CarouselFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initInject() {
    }

    @Override
    protected void initView() {
        // getArguments() is null if the fragment was created without newInstance, and that fails
        // here.
        String imgUrl = getArguments().getString("img_url");
        boolean isLast = getArguments().getBoolean("is_last", false);
        Glide.with(getAttachActivity()).load(imgUrl).into(ivPic);
        // In a three-page pager only the page built with isLast true shows the button; the others
        // use GONE so the button takes no space.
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
