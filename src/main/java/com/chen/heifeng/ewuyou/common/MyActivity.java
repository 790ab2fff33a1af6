/*
 * Base Activity for the app's screens. During layout setup it binds views, wires the title bar,
 * applies the immersive status bar, then injects and attaches the Presenter. onDestroy undoes the
 * EventBus, dialog and Presenter bindings. A counter lets overlapping requests share one wait
 * dialog, and a static listener turns a login-expired signal from Http into a single logout on the
 * main thread.
 */
package com.chen.heifeng.ewuyou.common;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.chen.heifeng.ewuyou.action.TitleBarAction;
import com.chen.heifeng.ewuyou.dagger.component.ActivityComponent;
import com.chen.heifeng.ewuyou.dagger.component.DaggerActivityComponent;
import com.chen.heifeng.ewuyou.dagger.module.ActivityModule;
import com.chen.heifeng.ewuyou.dialog.WaitDialog;
import com.chen.heifeng.ewuyou.network.Http;
import com.chen.heifeng.ewuyou.ui.guide.activity.LoginActivity;
import com.chen.heifeng.ewuyou.utils.DataUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseActivity;
import com.hjq.base.BaseDialog;
import com.hjq.toast.ToastUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * 项目中的 Activity 基类：ButterKnife 绑定、标题栏、沉浸式状态栏、Dagger 注入 Presenter、
 * EventBus 注册和请求等待弹窗
 *
 * @param <P> 界面的 Presenter
 */
public abstract class MyActivity<P extends BasePresenter> extends BaseActivity
        implements BaseView, TitleBarAction {

    @Inject
    protected P mPresenter;

    /**
     * 是否已经因为登录过期退出了登录（防止多个请求同时过期时重复跳转登录页），登录成功后置为 false
     */
    public static boolean isLoginOut = false;

    /**
     * 接口返回 403（登录过期）时在主线程退出登录并打开登录页
     */
    private static final Http.OnLoginOutListener LOGIN_OUT_LISTENER = message ->
            new Handler(Looper.getMainLooper()).post(() -> {
                // The work is posted to the main looper, so the toast and login screen run on the
                // UI thread whatever thread the request finished on. isLoginOut stops several
                // expiring requests from logging out more than once, and nothing happens when
                // nobody is logged in.
                if (isLoginOut || !DataUtils.isLogin()) {
                    return;
                }
                isLoginOut = true;
                ToastUtils.show("登录已过期，请重新登录");
                LoginActivity.loginOut(BaseApp.getInstance());
            });

    private TitleBar mTitleBar;
    private ImmersionBar mImmersionBar;

    //封装请求弹窗方法
    private BaseDialog mDialog;//等待弹窗对象
    private int mDialogTotal;//请求接口计数器

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The listener is one static object, so each screen setting it again replaces it with the
        // same instance.
        Http.getHttp(this).setOnLoginOutListener(LOGIN_OUT_LISTENER);
        super.onCreate(savedInstanceState);
        // 界面初始化完成后再注册，订阅方法里可以直接使用控件和 Presenter
        if (isUseEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initLayout() {
        super.initLayout();
        // Binds annotated views before the Presenter is attached, so Presenter callbacks can
        // already use them.
        ButterKnife.bind(this);
        // 初始化标题栏
        if (getTitleBar() != null) {
            getTitleBar().setOnTitleBarListener(this);
        }
        initImmersion();
        // 注入 Presenter 并绑定 View
        initInject();
        // mPresenter is filled only by initInject. Screens that inject nothing leave it null and
        // skip attaching.
        if (mPresenter != null) {
            mPresenter.attachView(mContext, this);
        }
    }

    /**
     * 沉浸式状态栏：标题栏下移一个状态栏的高度
     */
    private void initImmersion() {
        // Goes through getStatusBarConfig, so a subclass changes the status bar by overriding that
        // method.
        getStatusBarConfig().init();
        View titleBar = getMyTitleBar();
        if (titleBar != null) {
            ImmersionBar.setTitleBar(this, titleBar);
        }
    }

    /**
     * 状态栏配置，默认透明状态栏、深色文字
     */
    public ImmersionBar getStatusBarConfig() {
        // Created lazily and cached, so every call returns the same configured builder.
        if (mImmersionBar == null) {
            mImmersionBar = ImmersionBar.with(this).statusBarDarkFont(true);
        }
        return mImmersionBar;
    }

    /**
     * 需要留出状态栏高度的顶部控件，默认为标题栏
     */
    protected View getMyTitleBar() {
        return getTitleBar();
    }

    @Override
    @Nullable
    public TitleBar getTitleBar() {
        // If the lookup gives null, nothing is cached and the search runs again on the next call.
        if (mTitleBar == null) {
            mTitleBar = findTitleBar(getContentView());
        }
        return mTitleBar;
    }

    protected ActivityComponent getActivityComponent() {
        // Builds a new component on every call. BaseApp.onCreate must already have created the
        // AppComponent.
        return DaggerActivityComponent.builder()
                .appComponent(BaseApp.getInstance().getAppComponent())
                .activityModule(new ActivityModule(this))
                .build();
    }

    /**
     * 注入 Presenter，没有 Presenter 的界面留空
     */
    protected abstract void initInject();

    /**
     * 是否注册 EventBus
     */
    protected boolean isUseEventBus() {
        return false;
    }

    /**
     * 显示等待弹窗
     */
    @Override
    public void showDialog() {
        //1.初始化弹出对话框
        if (mDialog == null) {
            // Not cancelable, so the user cannot dismiss it with the back key while requests are
            // running.
            mDialog = new WaitDialog.Builder(this).setCancelable(false).create();
        }
        //2.显示出来
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
        //3.计算叠加请求数
        mDialogTotal++;
    }

    /**
     * 隐藏等待弹窗
     */
    @Override
    public void hideDialog() {
        //1.最后一个请求结束时取消弹出对话框显示
        if (mDialogTotal == 1 && mDialog != null && mDialog.isShowing()) {
            // Example: two requests call showDialog, leaving the count at 2. The first hideDialog
            // sees 2, keeps the dialog and drops the count to 1. The second sees 1, dismisses the
            // dialog and drops it to 0.
            mDialog.dismiss();
        }
        //2.计算叠加请求数
        if (mDialogTotal > 0) {
            // The guard stops extra hideDialog calls, such as late responses after onPause reset
            // the count, from driving it below 0.
            mDialogTotal--;
        }
    }

    @Override
    protected void onPause() {
        //离开界面时取消弹出对话框显示，计数清零
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        // Reset so that counting after the screen returns starts from zero, not from requests that
        // were pending when it left.
        mDialogTotal = 0;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Unregistering releases EventBus's reference to this Activity, which would otherwise keep
        // it alive after destruction.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        if (mPresenter != null) {
            // Pairs with the attachView call in initLayout.
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
