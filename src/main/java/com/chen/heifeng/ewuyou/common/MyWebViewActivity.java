/*
 * Hosts an H5 page in a bridged WebView and answers its calls with native actions: going back,
 * opening a course, logging in, and paying by WeChat or Alipay. initView configures the WebView,
 * attaches the page client, console logging and the JS interface, then registers the bridge
 * handlers. initData loads either a URL passed in the intent or a default page built from the
 * route that subclasses return from loadH5File. Each network request keeps a shared, counted wait
 * dialog open while it runs. Payment outcomes go back to the page through the
 * androidCallH5PayResult handler as a PayResultBean of 1 or 0.
 */
package com.chen.heifeng.ewuyou.common;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.action.TitleBarAction;
import com.chen.heifeng.ewuyou.bean.AddAnOrderBean;
import com.chen.heifeng.ewuyou.bean.LoginBean;
import com.chen.heifeng.ewuyou.dialog.WaitDialog;
import com.chen.heifeng.ewuyou.network.Http;
import com.chen.heifeng.ewuyou.network.helper.RxUtil;
import com.chen.heifeng.ewuyou.ui.course.activity.CourseDetailsActivity;
import com.chen.heifeng.ewuyou.ui.h5.bean.ClickCourseBean;
import com.chen.heifeng.ewuyou.ui.h5.bean.PayResultBean;
import com.chen.heifeng.ewuyou.utils.DataUtils;
import com.chen.heifeng.ewuyou.utils.LogUtils;
import com.example.wechatutillib.WeChatImpl;
import com.example.wechatutillib.bean.WeiXinPay;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseActivity;
import com.hjq.base.BaseDialog;
import com.hjq.toast.ToastUtils;

import java.lang.reflect.Method;
import java.util.Map;

import wendu.webviewjavascriptbridge.WVJBWebView;

/**
 * Abstract because each subclass names its own H5 route file; subclasses may also replace the
 * WebView client and the status-bar text colour.
 */
public abstract class MyWebViewActivity extends BaseActivity implements TitleBarAction {
    private TitleBar mTitleBar;
    @BindView(R.id.wv_h5)
    WVJBWebView wvH5;
    /**
     * Tag for lines the page writes to the browser console, so they can be filtered in the log.
     */
    private final String H5TAG = "H5日志";
    /**
     * URL of the default page, kept so the back handler can log which page asked to leave; it
     * stays empty when an OTHER_URL extra was loaded instead.
     */
    private String lastUrl = "";
    /**
     * 跳转自定义页面的url
     */
    protected static final String OTHER_URL = "other_url";
    /**
     * One timestamp shared by all bridge handlers: a message acts only if it arrives within that
     * handler's window after this time, and any message outside the window just stores the current
     * time.
     */
    protected long updownTime = 0;
    /**
     * Tag on messages from the Alipay thread, so mHandler can tell them apart from any other
     * message.
     */
    private final int SDK_PAY_FLAG = 612;

    /**
     * Created on the first successful WeChat order and reused afterwards, so its result listener
     * is set only once.
     */
    private WeChatImpl weChatImpl;

    /**
     * 是否显示等待弹窗
     *
     * @return
     */
    public boolean isShowDialog() {
        return mDialog != null && mDialog.isShowing();
    }

    //2.封装请求弹窗方法
    private BaseDialog mDialog;//等待弹窗对象
    /**
     * Number of requests that have called showDialog and not yet called hideDialog; all of them
     * share the one dialog.
     */
    private int mDialogTotal;//请求接口计数器

    /**
     * 显示等待弹窗
     */
    public void showDialog() {
        //1.初始化弹出对话框
        if (mDialog == null) {
            // Built once and made non-cancelable, so the user cannot close it by hand while a
            // request is still counted.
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
    public void hideDialog() {
        //1.取消弹出对话框显示
        if (mDialogTotal == 1 && mDialog != null && mDialog.isShowing()) {
            // Only the last outstanding request closes the dialog. Example: two requests raise the
            // count to 2; the first hide sees 2 and only lowers it to 1, the second sees 1,
            // dismisses and lowers it to 0.
            mDialog.dismiss();
        }
        //2.计算叠加请求数
        if (mDialogTotal > 0) {
            // Keeps the count from going below zero when hide is called more often than show.
            mDialogTotal--;
        }
    }

    @Override
    protected void onPause() {
        //3.取消弹出对话框显示
        if (mDialog != null && mDialog.isShowing()) {
            // Leaving the screen closes the dialog without resetting the request count; requests
            // still running lower it through hideDialog when they finish.
            mDialog.dismiss();
        }
        super.onPause();
    }

    @Override
    public TitleBar getTitleBar() {
        if (mTitleBar == null) {
            // Looked up from the content view and cached; when the layout has no title bar it
            // stays null and the lookup is repeated on the next call.
            mTitleBar = findTitleBar(getContentView());
            if (mTitleBar != null) {
                // 设置TitleBarTextStyle
                mTitleBar.getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
        }
        return mTitleBar;
    }

    /**
     * 改变状态栏文字颜色
     *
     * @param isBlack
     */
    private void changeStatusBarTextColor(boolean isBlack) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            if (isBlack) {
                // The light-status-bar flag draws dark status-bar text and icons; it exists only
                // from API 23, so older devices keep the default colours.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                // Setting no flags also drops the light-status-bar flag, which leaves light text.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
        }
    }

    @Override
    protected void initLayout() {
        super.initLayout();
        // 初始化标题栏
        if (getTitleBar() != null) {
            getTitleBar().setOnTitleBarListener(this);
        }
        // Fills wvH5 from the layout; every WebView call in this class needs it to have run first.
        ButterKnife.bind(this);
        changeStatusBarTextColor(isStatusFontBlack());
    }

    @Override
    protected void initView() {
        initHaomingSetting();
        initH5Listener();
        //H5交互
        initH5Contact();
    }

    /**
     * H5事件监听：页面客户端、控制台日志和JS接口
     */
    private void initH5Listener() {
        // Subclasses can supply their own page client by overriding getWebViewClient.
        wvH5.setWebViewClient(getWebViewClient());
        wvH5.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                LogUtils.e(H5TAG, "ConsoleMessage >> " + consoleMessage.message());
                // Returning true marks the message as handled, so it is written only to this log.
                return true;
            }
        });

        //JS调用Android接口
        wvH5.addJavascriptInterface(new SJTLJavaScriptInterfacec(), "android");
    }

    protected BaseWebViewClient getWebViewClient() {
        return new BaseWebViewClient();
    }

    @Override
    protected void initData() {
        // 解决WebView跨域请求出错问题
        try {
            // Called by reflection, and any failure is only logged, so pages still load when the
            // setting cannot be changed.
            Method m = wvH5.getSettings().getClass().getMethod("setAllowUniversalAccessFromFileURLs", new Class[]{boolean.class});
            m.invoke(wvH5.getSettings(), true);
        } catch (Exception e) {
            LogUtils.e("解决跨域请求问题异常");
        }
        //跳转
        if (getIntent() != null) {
            String other_url = getIntent().getStringExtra(OTHER_URL);
            // A non-empty OTHER_URL extra takes priority and skips the default page, leaving
            // lastUrl empty.
            if (!TextUtils.isEmpty(other_url)) {
                loadOtherUrl(other_url);
                return;
            }
        }
        //默认跳转
        lastUrl = "https://h5.example/" + loadH5File();
        // The default page is the fixed base address followed by the route that the subclass
        // returns from loadH5File.
        wvH5.loadUrl(lastUrl);
    }

    private void loadOtherUrl(String url) {
        wvH5.loadUrl(url);
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Cache, history and form data are cleared before destroy, because the WebView cannot be
        // used once destroyed.
        wvH5.clearCache(true);
        wvH5.clearHistory();
        wvH5.clearFormData();
        wvH5.destroy();
    }

    protected void initH5Contact() {
        //监听后退 webGoBackToApp
        wvH5.registerHandler("webGoBackToApp", (data, function) -> {
            // Example: with updownTime at 4500 ms, a message at 5000 ms acts (500 < 1000); a
            // message at 7000 ms only sets updownTime to 7000 and nothing happens unless another
            // arrives before 8000 ms.
            if (System.currentTimeMillis() - updownTime < 1000) {
                LogUtils.e(lastUrl + " >>> webGoBackToApp >>> " + data);
                // Steps back in the page history first and closes the activity only when there is
                // no history, the same as onBackPressed.
                if (wvH5.canGoBack()) {
                    wvH5.goBack();
                } else {
                    finish();
                }
            } else {
                updownTime = System.currentTimeMillis();
            }
        });
        //课程跳转
        getH5WebView().registerHandler("clickBookListBd", (data, function) -> {
            if (System.currentTimeMillis() - updownTime < 1000) {
                try {
                    String jsonStr = String.valueOf(data);
                    Gson gson = new Gson();
                    ClickCourseBean clickCourseBean = gson.fromJson(jsonStr, ClickCourseBean.class);
                    // The data is parsed as ClickCourseBean and its id read as a long; bad JSON, a
                    // missing id or a non-numeric id all fall to the catch and show a toast.
                    CourseDetailsActivity.open(mContext, Long.parseLong(clickCourseBean.getId()));
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show("数据异常");
                }
            } else {
                updownTime = System.currentTimeMillis();
            }
        });
        //微信支付监听 h5CallAndroidWXPay
        wvH5.registerHandler("h5CallAndroidWXPay", (data, function) -> {
            // The payment and login handlers use a 1500 ms window instead of 1000 ms, measured
            // against the same shared updownTime.
            if (System.currentTimeMillis() - updownTime < 1500) {
                wxPay(String.valueOf(data));
            } else {
                updownTime = System.currentTimeMillis();
            }
        });
        //支付宝支付监听
        wvH5.registerHandler("h5CallAndroidAliPay", new WVJBWebView.WVJBHandler() {
            @Override
            public void handler(Object data, WVJBWebView.WVJBResponseCallback function) {
                if (System.currentTimeMillis() - updownTime < 1500) {
                    aliPay(String.valueOf(data));
                } else {
                    updownTime = System.currentTimeMillis();
                }
            }
        });
        //5.H5登录成功 h5LoginSuccess
        wvH5.registerHandler("h5LoginSuccess", new WVJBWebView.WVJBHandler() {
            @Override
            public void handler(Object data, WVJBWebView.WVJBResponseCallback jsCallback) {
                if (System.currentTimeMillis() - updownTime < 1500) {
                    loginSuccess(String.valueOf(data));
                } else {
                    updownTime = System.currentTimeMillis();
                }
            }
        });
    }

    /**
     * H5登录成功
     *
     * @param toJson
     */
    private void loginSuccess(String toJson) {
        try {
            Gson gson = new Gson();
            LoginBean loginBean = gson.fromJson(toJson, LoginBean.class);
            // Any parse failure or missing login data ends in the catch below and is only printed;
            // the page gets no reply.
            getLoginToken(loginBean);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取登录成功后的token
     *
     * @param loginBean
     */
    private void getLoginToken(LoginBean loginBean) {
        // The user name and password come from the page's login data; the wait dialog opens on
        // subscribe and is hidden on both the success and the error path.
        Http.getInstance(mContext)
                .authorize(loginBean.getData().getUserName(), loginBean.getData().getUserPassword())
                .compose(RxUtil.rxSchedulers())
                .compose(RxUtil.exceptionTransformer())
                .doOnSubscribe(disposable -> showDialog())
                .subscribe(authorizeBean -> {
                    hideDialog();
                    // Code "0" means success: the login data, token and password are stored and
                    // the static ad and logout flags are set; any other code shows the server's
                    // message.
                    if ("0".equals(authorizeBean.getCode())) {
                        DataUtils.saveLoginData(loginBean.getData());

                        DataUtils.setToken(authorizeBean.getData().getAccess_token());
                        DataUtils.setPassword(loginBean.getData().getUserPassword());

                        BaseApp.isShowAds = true;
                        //设置退出的标识为 false
                        MyActivity.isLoginOut = false;

                    } else {
                        ToastUtils.show(authorizeBean.getMessage());
                    }
                }, throwable -> {
                    hideDialog();
                    ToastUtils.show(throwable.getMessage());
                });
    }

    /**
     * 调用支付宝支付
     *
     * @param jsonStr
     */
    private void aliPay(String jsonStr) {
        try {
            Gson gson = new Gson();
            AddAnOrderBean.DataBean orderData = gson.fromJson(jsonStr, AddAnOrderBean.DataBean.class);

            // Money and order id are sent as strings, in the order money, order id, name; on code
            // "0" the returned data is handed to callAliPay as the payment info.
            Http.getInstance(mContext)
                    .appAliPay(orderData.getMoney() + "", orderData.getOrderId() + "", orderData.getOrderName())
                    .compose(RxUtil.rxSchedulers())
                    .compose(RxUtil.exceptionTransformer())
                    .doOnSubscribe(disposable -> showDialog())
                    .subscribe(aliPayBean -> {
                        hideDialog();
                        if ("0".equals(aliPayBean.getCode())) {
                            callAliPay(aliPayBean.getData());
                        } else {
                            ToastUtils.show(aliPayBean.getMessage());
                        }
                    }, throwable -> {
                        hideDialog();
                        ToastUtils.show(throwable.getMessage());
                    });
        } catch (JsonSyntaxException e) {
            // Only a JSON syntax error is caught here; it is reported to the page as result 0 at
            // once, and no request is made.
            getH5WebView().callHandler("androidCallH5PayResult", new PayResultBean(0).toJson());
            e.printStackTrace();
        }
    }

    /**
     * 调用阿里支付控件
     *
     * @param payInfo
     */
    private void callAliPay(String payInfo) {
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(this);
            // payV2 blocks until the payment screen returns, which is why it runs on its own
            // thread; the true flag asks the SDK to show its loading view.
            Map<String, String> result = alipay.payV2(payInfo, true);

            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            // The result map goes back through mHandler so the page is called on the main thread,
            // where mHandler was created along with the activity.
            mHandler.sendMessage(msg);
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Uses the looper of the thread that created the activity; it handles only SDK_PAY_FLAG
     * messages and returns false for any other so they are handled elsewhere.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(msg -> {
        if (msg.what == SDK_PAY_FLAG) {
            @SuppressWarnings("unchecked")
            Map<String, String> map = (Map<String, String>) msg.obj;
            // The SDK result map carries a resultStatus string, and only "9000" is reported to the
            // page as result 1.
            String resultStatus = map.get("resultStatus");
            if (TextUtils.equals(resultStatus, "9000")) {
                getH5WebView().callHandler("androidCallH5PayResult", new PayResultBean(1).toJson());
            } else {
                // 判断resultStatus 为非"9000"则代表可能支付失败: 4000 支付失败, 6001 中途取消, and any
                // other status (a network error, still processing) is reported as not paid too.
                getH5WebView().callHandler("androidCallH5PayResult", new PayResultBean(0).toJson());
            }
            return true;
        }
        return false;
    });

    /**
     * 微信支付
     *
     * @param jsonStr
     */
    private void wxPay(String jsonStr) {
        try {
            Gson gson = new Gson();
            AddAnOrderBean.DataBean orderData = gson.fromJson(jsonStr, AddAnOrderBean.DataBean.class);
            // Unlike appAliPay, the arguments go name, order id, money, followed by the fixed
            // strings "android" and "APP".
            Http.getInstance(mContext)
                    .appWxPay(orderData.getOrderName(), String.valueOf(orderData.getOrderId()),
                            String.valueOf(orderData.getMoney()), "android", "APP")
                    .compose(RxUtil.rxSchedulers())
                    .compose(RxUtil.exceptionTransformer())
                    .doOnSubscribe(disposable -> showDialog())
                    .subscribe(wxPayBean -> {
                        hideDialog();
                        if ("0".equals(wxPayBean.getCode())) {
                            WeiXinPay weiXinPay = new WeiXinPay();
                            weiXinPay.setNoncestr(wxPayBean.getData().getNoncestr());
                            // package_value is always the fixed "Sign=WXPay"; every other field is
                            // copied from the server's reply.
                            weiXinPay.setPackage_value("Sign=WXPay");
                            weiXinPay.setPrepayid(wxPayBean.getData().getPrepayid());
                            weiXinPay.setPartnerid(wxPayBean.getData().getPartnerid());
                            weiXinPay.setTimestamp(wxPayBean.getData().getTimestamp());
                            weiXinPay.setSign(wxPayBean.getData().getSign());

                            // Created only on the first payment; its listener reports 1 or 0 to
                            // the page for that payment and every later one.
                            if (weChatImpl == null) {
                                weChatImpl = new WeChatImpl(mContext, new WeChatImpl.OnResultListener() {
                                    @Override
                                    public void onSuccess(int code, Object data) {
                                        getH5WebView().callHandler("androidCallH5PayResult", new PayResultBean(1).toJson());
                                    }

                                    @Override
                                    public void onFailure(int code, String message) {
                                        getH5WebView().callHandler("androidCallH5PayResult", new PayResultBean(0).toJson());
                                    }
                                });
                            }
                            weChatImpl.pay(weiXinPay);

                        } else {
                            ToastUtils.show(wxPayBean.getMessage());
                        }
                    }, throwable -> {
                        hideDialog();
                        ToastUtils.show(throwable.getMessage());
                    });
        } catch (JsonSyntaxException e) {
            getH5WebView().callHandler("androidCallH5PayResult", new PayResultBean(0).toJson());
            e.printStackTrace();
        }
    }

    /**
     * All bridge calls from the page handlers and payment results go through this accessor, which
     * returns the bound wvH5.
     */
    protected WVJBWebView getH5WebView() {
        return wvH5;
    }

    /**
     * @param text    标题
     * @param visible 是否显示
     */
    protected void setTitle(String text, boolean visible) {

        // Does nothing when the layout has no title bar; hiding uses GONE, so the bar takes no
        // space.
        if (getTitleBar() != null) {
            if (visible) {
                getTitleBar().setTitle(text);
                getTitleBar().setVisibility(View.VISIBLE);
            } else {
                getTitleBar().setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key steps through the page history before closing, like the
        // webGoBackToApp handler and the JS goBack.
        if (wvH5.canGoBack()) {
            wvH5.goBack();
        } else {
            finish();
        }
    }

    /**
     * 初始化WebView设置
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initHaomingSetting() {
        wvH5.setHorizontalScrollBarEnabled(false);
        wvH5.setVerticalScrollBarEnabled(false);
        WebSettings webSettings = wvH5.getSettings();
        // JavaScript must be on for both the bridge handlers and the android interface to work.
        webSettings.setJavaScriptEnabled(true);
        // 调整图片至适合webview的大小
        webSettings.setUseWideViewPort(true);
        // 缩放至屏幕的大小
        webSettings.setLoadWithOverviewMode(true);
        // 是否支持缩放
        webSettings.setSupportZoom(false);
        //设置内置的缩放控件  设置为false的时候此手势同样无效
        webSettings.setBuiltInZoomControls(false);
        //隐藏原生的缩放控件
        webSettings.setDisplayZoomControls(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 设置图片加载
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        // 设置https和http混合模式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets an https page load http resources; the setting exists only from API 21.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // 开启 database storage API 功能
        webSettings.setDatabaseEnabled(true);
        // The application cache is stored in the app's cache directory and capped at 8 MB (1024 *
        // 1024 * 8 bytes).
        String cacheDirPath = mContext.getApplicationContext().getCacheDir().getAbsolutePath();
        // 开启 DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        // 设置缓存大小，我设的是8M
        webSettings.setAppCacheMaxSize(1024 * 1024 * 8);
        // 设置  Application Caches 缓存目录
        webSettings.setAppCachePath(cacheDirPath);

        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        //缓存
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

    }

    /**
     * 原生交互方法类
     */
    public class SJTLJavaScriptInterfacec {
        /**
         * Pages call this as android.goBack(); such calls run off the main thread, so the WebView
         * work is posted with runOnUiThread.
         */
        @JavascriptInterface
        public void goBack() {
            runOnUiThread(() -> {
                if (wvH5.canGoBack()) {
                    wvH5.goBack();
                } else {
                    finish();
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    /**
     * 状态栏文字是否为黑色
     *
     * @return
     */
    protected boolean isStatusFontBlack() {
        // The default gives dark status-bar text; subclasses override this to get light text.
        return true;
    }


    /**
     * 设置h5路由文件名
     *
     * @return
     */
    protected abstract String loadH5File();

}
