/*
 * Splash screen that waits for a launch picture and a guide-picture list, then moves on. initData
 * posts message 0 after 3 seconds and starts both requests. If a launch picture URL arrives, it is
 * shown with Glide and message 1 is posted 3 seconds later. Message 0 moves on only while no URL
 * is set, so message 1 handles navigation once a picture is showing. Either path opens the guide
 * pages on a first launch that has guide URLs, and the home screen otherwise.
 */
package com.chen.heifeng.ewuyou.ui.launch.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.common.MyActivity;
import com.chen.heifeng.ewuyou.ui.home.HomeActivity;
import com.chen.heifeng.ewuyou.ui.launch.contract.LaunchActivityContract;
import com.chen.heifeng.ewuyou.ui.launch.presenter.LaunchActivityPresenter;
import com.chen.heifeng.ewuyou.utils.LogUtils;
import com.chen.heifeng.ewuyou.utils.Utils;

import java.util.ArrayList;

public final class LaunchActivity extends MyActivity<LaunchActivityPresenter> implements LaunchActivityContract.IView {

    private final String TAG = LaunchActivity.class.getSimpleName();

    /*启动图的URL*/
    private String launchPicUrl = "";
    /**
     * Filled by addNetPicUrls and read only when a navigation message fires. URLs that arrive
     * after that point are not passed on.
     */
    private ArrayList<String> netPicUrls = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launch;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending message 0 or 1, so no navigation runs after the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0) {
                /*启动页停留3秒，若还没有启动图，就直接跳转*/
                if (TextUtils.isEmpty(launchPicUrl)) {
                    if (Utils.isFirstOpenApp() && netPicUrls.size() != 0) {
                        /*进入引导页*/
                        CarouseActivity.open(mContext, netPicUrls);
                    } else {
                        HomeActivity.goToHome(mContext);
                    }
                    return true;
                }
            } else if (msg.what == 1) {
                if (Utils.isFirstOpenApp() && netPicUrls.size() != 0) {
                    /*进入引导页*/
                    CarouseActivity.open(mContext, netPicUrls);
                } else {
                    HomeActivity.goToHome(mContext);
                }
                return true;
            }
            // A message 0 that arrives after a launch URL is set returns false here, leaving
            // navigation to message 1.
            return false;
        }
    });

    @Override
    protected void initData() {
        mHandler.sendEmptyMessageDelayed(0, 3000);
        mPresenter.getLaunchPic();
        mPresenter.getCarouseList();
    }


    @Override
    public void getLaunchPic(String url) {
        launchPicUrl = url;
        LogUtils.e(TAG, "launchPicUrl >> " + launchPicUrl);

        ImageView ivLaunch = findViewById(R.id.iv_launch);
        Glide.with(mContext).load(launchPicUrl).into(ivLaunch);

        // The second delay starts when the URL arrives, not at launch. For example, a URL received
        // at 1 second moves on at about 4 seconds, and message 0 at 3 seconds is ignored.
        mHandler.sendEmptyMessageDelayed(1, 3000);
    }

    @Override
    public void addNetPicUrls(ArrayList<String> list) {
        // New URLs are appended to the existing list instead of replacing it.
        netPicUrls.addAll(list);
    }

}
