/*
 * Main screen. On creation, initView sets up the web view and has the presenter build the pager
 * and tab layout, then shows either an ad or the privacy dialog. A privacy-agreement flag stored
 * in Hawk gates the message check, the user refresh, the ads and the loading dialog. Two EventBus
 * handlers switch the visible page and save playback history. The back key exits only when pressed
 * twice within three seconds, and audio is released before exit.
 */
package com.chen.heifeng.ewuyou.ui.home;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.KeyEvent;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.bean.ListByTypeBean;
import com.chen.heifeng.ewuyou.bean.LoginBean;
import com.chen.heifeng.ewuyou.common.BaseApp;
import com.chen.heifeng.ewuyou.common.MyActivity;
import com.chen.heifeng.ewuyou.dialog.AdsDialog;
import com.chen.heifeng.ewuyou.event.RefreshUserInfoEvent;
import com.chen.heifeng.ewuyou.event.ResetCurrentIndexEvent;
import com.chen.heifeng.ewuyou.event.SaveHistoryEvent;
import com.chen.heifeng.ewuyou.network.Http;
import com.chen.heifeng.ewuyou.network.helper.RxUtil;
import com.chen.heifeng.ewuyou.ui.course.activity.CourseDetailsActivity;
import com.chen.heifeng.ewuyou.ui.h5.ActivityDetailsActivity;
import com.chen.heifeng.ewuyou.ui.home.contract.HomeActivityContract;
import com.chen.heifeng.ewuyou.ui.home.presenter.HomeActivityPresenter;
import com.chen.heifeng.ewuyou.ui.launch.dialog.PrivacyDialog;
import com.chen.heifeng.ewuyou.ui.mine.activity.VipActivity;
import com.chen.heifeng.ewuyou.utils.DataUtils;
import com.chen.heifeng.ewuyou.utils.IntentUtil;
import com.chen.heifeng.ewuyou.utils.LogUtils;
import com.chen.heifeng.ewuyou.utils.WvUtils;
import com.chen.heifeng.ewuyou.utils.player.AudioControl;
import com.example.wechatutillib.WeChatCacheUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.hjq.toast.ToastUtils;
import com.hjq.widget.layout.NoScrollViewPager;
import com.orhanobut.hawk.Hawk;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import wendu.webviewjavascriptbridge.WVJBWebView;

/**
 * 主页
 */
public final class HomeActivity extends MyActivity<HomeActivityPresenter>
        implements HomeActivityContract.IView {
    /**
     * ButterKnife assigns these view fields after layout inflation and sets them back to null on
     * unbind.
     */
    @BindView(R.id.nsvp_home)
    NoScrollViewPager nsvpHome;

    @BindView(R.id.tab_layout)
    CommonTabLayout tabLayout;

    @BindView(R.id.web_view)
    WVJBWebView mWebView;

    /**
     * Builder from the last successful ad load, kept so that onPause can dismiss its dialog; it is
     * null until an ad has loaded.
     */
    private AdsDialog.Builder builderAds;


    /**
     * initData checks and requests only index 0 of this array.
     */
    private String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Time in milliseconds of the last back press that showed the exit toast; the initial 0 makes
     * the first press always show the toast.
     */
    private long backTime = 0;

    /**
     * Hawk key for the boolean that records privacy agreement.
     */
    private static final String KEY_AGREE_PRIVACY = "agree_privacy";


    /**
     * Created on first need in checkPrivacy and reused after that.
     */
    private PrivacyDialog mPrivacyDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    /**
     * Plain start through IntentUtil, with no task flags.
     */
    public static void open(Context context) {
        IntentUtil.startActivity(context, HomeActivity.class);
    }


    /**
     * CLEAR_TASK together with NEW_TASK wipes the existing task, so this activity becomes the only
     * one on the back stack; NEW_TASK also allows a non-activity context to start it.
     */
    public static void goToHome(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }


    /**
     * Persists the user data, token and password before navigating, re-enables the ad popup and
     * resets the inherited isLoginOut flag, then restarts the home screen in a fresh task.
     */
    public static void loginIn(Context context, LoginBean.DataBean bean, String token) {
        DataUtils.saveLoginData(bean);
        DataUtils.setToken(token);
        DataUtils.setPassword(bean.getUserPassword());

        BaseApp.isShowAds = true;
        isLoginOut = false;

        goToHome(context);
    }


    /**
     * Runs on every start. If privacy is agreed, it checks for new messages and requests a
     * user-info refresh. Otherwise checkPrivacy(null) only shows the dialog, and agreeing runs no
     * task, so the message check waits until the next onStart.
     */
    @Override
    protected void onStart() {
        if (isAgreePrivacy()) {
            mPresenter.checkNewMsg();
            //当用户登录了，捎带刷新一次用户信息
            EventBus.getDefault().postSticky(new RefreshUserInfoEvent());
        } else {
            checkPrivacy(null);
        }
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the WeChat cache after the base teardown has run.
        WeChatCacheUtils.clear();

    }

    @Override
    public NoScrollViewPager getNsvpHome() {
        return nsvpHome;
    }

    @Override
    public CommonTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public FragmentManager getMainFragmentManager() {
        return getSupportFragmentManager();
    }

    /**
     * Moves the pager to the presenter's index without animation. The tab maps any nonzero index
     * to tab 2 and index 0 to tab 0; for example, index 3 selects tab 2.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resetCurrentIndexEvent(ResetCurrentIndexEvent eventBusEvent) {
        nsvpHome.setCurrentItem(mPresenter.getNeedStopFragmentIndex(), false);
        tabLayout.setCurrentTab(mPresenter.getNeedStopFragmentIndex() != 0 ? 2 : 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void saveHistoryEvent(SaveHistoryEvent saveHistoryEvent) {
        // Saves only when the position is not negative and the file length is positive. For
        // example, second 0 with fileSecond 120 is saved, but fileSecond 0 is skipped.
        if (saveHistoryEvent.getSecond() >= 0 && saveHistoryEvent.getFileSecond() > 0) {
            mPresenter.saveHistory(saveHistoryEvent);
        }
    }


    /**
     * Dagger fills mPresenter here, so this must run before any method that uses the presenter.
     */
    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    /**
     * Order matters: the web view is configured and the presenter lays out the fragments before
     * the ad or privacy dialog appears over them. If privacy is not agreed, onStart also calls
     * checkPrivacy, and the isShowing check keeps the dialog from opening twice.
     */
    @Override
    protected void initView() {
        WvUtils.initWebView(mWebView);
        //设置Fragment
        mPresenter.initLayout();

        if (isAgreePrivacy()) {
            showAds();
        } else {
            checkPrivacy(null);
        }

    }

    /**
     * Does nothing unless BaseApp.isShowAds is set. It requests the type-5 list and builds the ad
     * from the first entry only, when the code is "0" and the list is non-empty. Request errors
     * are only logged.
     */
    private void showAds() {
        if (!BaseApp.isShowAds) {
            return;
        }
        Http.getInstance(mContext)
                .getListByType(5)
                .compose(RxUtil.rxSchedulers())
                .compose(RxUtil.exceptionTransformer())
                .subscribe(bean -> {
                    if ("0".equals(bean.getCode()) &&
                            bean.getData() != null &&
                            bean.getData().size() > 0) {
                        ListByTypeBean.DataBean listByType = bean.getData().get(0);
                        builderAds = new AdsDialog.Builder(mContext)
                                .loadAdsCover(listByType);
                        // Tapping the cover dispatches on the item type; any type other than 0 to
                        // 3 does nothing.
                        builderAds.getIvAdsCover().setOnClickListener(v -> {
                            switch (listByType.getType()) {
                                case 0://课程
                                    CourseDetailsActivity.open(mContext, listByType.getCourseId());
                                    break;
                                case 1://vip
                                    // Fetches the user's details before opening the VIP page, and
                                    // shows the loading dialog on subscribe. Both the success path
                                    // and the error path hide the dialog. Null data is treated as
                                    // not logged in and shows the login prompt.
                                    Http.getInstance(mContext)
                                            .getUserDetails(DataUtils.getUser_id())
                                            .compose(RxUtil.rxSchedulers())
                                            .compose(RxUtil.exceptionTransformer())
                                            .doOnSubscribe(disposable -> showDialog())
                                            .subscribe(userDetailsBean -> {
                                                hideDialog();
                                                if ("0".equals(userDetailsBean.getCode())) {
                                                    if (userDetailsBean.getData() != null) {
                                                        VipActivity.open(mContext, userDetailsBean.getData());
                                                    } else {
                                                        ToastUtils.show("请先登录");
                                                    }
                                                } else {
                                                    ToastUtils.show(userDetailsBean.getMessage());
                                                }
                                            }, throwable -> {
                                                hideDialog();
                                                ToastUtils.show(throwable.getMessage());
                                            });
                                    break;
                                case 2://活动
                                    // The course id field doubles as the activity id and is passed
                                    // as a string.
                                    ActivityDetailsActivity.open(mContext, String.valueOf(listByType.getCourseId()));
                                    break;
                                case 3://链接
                                    IntentUtil.openWebLink(mContext, listByType.getLinkUrl());
                                    break;
                            }
                        });
                        builderAds.show();
                    }
                }, throwable -> LogUtils.e("showAds >> " + throwable.getMessage()));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismisses the ad on pause so that it does not outlive the visible screen; nothing shows
        // it again later.
        if (builderAds != null) {
            builderAds.dismiss();
        }
    }

    @Override
    protected void initData() {

        // Applies only to logged-in users on API 23 and above, where storage permission is granted
        // at runtime, and requests it only if it is not already granted.
        if (DataUtils.isLogin()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(this, permissions[0])
                        != PackageManager.PERMISSION_GRANTED) {
                    startRequestPermission();
                }
            }
        }

    }



    private void startRequestPermission() {
        ActivityCompat.requestPermissions(this, permissions, 321);
    }


    /**
     * 监听返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first press records the time and shows a toast; a second press within 3000 ms
        // releases all audio and goes back. For example, presses at 10000 and 12500 exit, because
        // 2500 < 3000; a second press at 14000 restarts the window instead. The back key is always
        // consumed, and other keys go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - backTime < 3000) {
                AudioControl.releaseAll();
                super.onBackPressed();
            } else {
                backTime = System.currentTimeMillis();
                Toast.makeText(mContext, "再点一次退出应用", Toast.LENGTH_LONG).show();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void showDialog() {
        // Suppresses the base loading dialog until the user agrees, so no loading UI appears over
        // or alongside the privacy dialog.
        if (isAgreePrivacy()) {
            //如果已经同意了隐私条款，那么就要走正常的逻辑的，如果没有同意那么，
            //就不应该继续进行BaseActivity中的流程和与显示
            super.showDialog();
        }
    }

    /**
     * 检查相关的隐私条款信息
     */
    private void checkPrivacy(final Runnable task) {
        // If the user has already agreed, the task runs at once. Otherwise a non-cancelable dialog
        // is shown: agreeing stores the flag, dismisses the dialog and runs the task, and
        // declining closes the activity. The listener is built only once, so it keeps the task
        // from the first call that created it.
        if (isAgreePrivacy()) {
            if (task != null) {
                task.run();
            }
        } else {
            if (mPrivacyDialog == null) {
                mPrivacyDialog = new PrivacyDialog(this);
                // 设置对话框不能被取消
                mPrivacyDialog.setCancelable(false);
                mPrivacyDialog.setListener(new PrivacyDialog.Listener() {

                    @Override
                    public void onAgree(Dialog dialog) {
                        // 当用户点击同意之后，就把这个字段放入到存储中，以后就不需要再弹出隐私协议了
                        Hawk.put(KEY_AGREE_PRIVACY, true);
                        dialog.dismiss();

                        if (task != null) {
                            task.run();
                        }
                    }

                    @Override
                    public void onNegative(Dialog dialog) {
                        dialog.dismiss();
                        finish();
                    }
                });
            }
            // Guards against showing the same dialog twice when both initView and onStart reach
            // here.
            if (!mPrivacyDialog.isShowing()) {
                mPrivacyDialog.show();
            }
        }
    }

    /**
     * 是否同意了隐私条款
     * @return 已经同意了则为true  反之则为false
     */
    private boolean isAgreePrivacy() {
        // Returns false when the key has never been stored.
        return Hawk.get(KEY_AGREE_PRIVACY, false);
    }
}
