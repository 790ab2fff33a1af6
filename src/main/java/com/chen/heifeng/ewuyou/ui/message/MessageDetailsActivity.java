/*
 * Shows one notice, fetched by id through the presenter, in one of two layouts: system notices
 * render their content in a WebView, others fill title, time and body text inside a scroll view.
 * The id and the system-notice flag travel as intent extras from open and are read in initData
 * before the request is made. The presenter answers through getDetailsSuccess, or through
 * getActiDetailsSuccess, which fills an event card greeting the logged-in user with their nickname
 * and avatar.
 */
package com.chen.heifeng.ewuyou.ui.message;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.bean.ActivityDetailsBean;
import com.chen.heifeng.ewuyou.bean.NoticeDetailBean;
import com.chen.heifeng.ewuyou.common.MyActivity;
import com.chen.heifeng.ewuyou.ui.message.contract.MessageDetailsActivityContract;
import com.chen.heifeng.ewuyou.ui.message.presenter.MessageDetailsActivityPresenter;
import com.chen.heifeng.ewuyou.utils.DataUtils;
import com.chen.heifeng.ewuyou.utils.IntentUtil;
import com.chen.heifeng.ewuyou.utils.WvUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public final class MessageDetailsActivity extends MyActivity<MessageDetailsActivityPresenter>
        implements MessageDetailsActivityContract.IView {

    @BindView(R.id.tv_notice_title)
    TextView tvNoticeTitle;
    @BindView(R.id.tv_notice_data)
    TextView tvNoticeData;
    @BindView(R.id.tv_notice_content)
    TextView tvNoticeContent;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.civ_user_head)
    CircleImageView civUserHead;
    @BindView(R.id.tv_acti_title)
    TextView tvActiTitle;
    @BindView(R.id.tv_acti_time)
    TextView tvActiTime;
    @BindView(R.id.tv_acti_address)
    TextView tvActiAddress;
    @BindView(R.id.cv_unline_acti_details)
    CardView cvUnlineActiDetails;
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.scrollView)
    NestedScrollView mScrollViewContentContainer;

    /**
     * Key for the flag extra; the id travels under the literal "notice_id", which initData must
     * read back with the same spelling.
     */
    private static final String EXTRA_IS_SYS_NOTICE = "EXTRA_IS_SYS_NOTICE";

    /**
     * Starts as true, matching the default given to getBooleanExtra, so a launch without the extra
     * is treated as a system notice.
     */
    private boolean mIsSystemNotice = true;

    public static void open(Context self, long id, boolean isSystemNotice) {
        Intent intent = new Intent(self, MessageDetailsActivity.class);
        intent.putExtra("notice_id", id);
        intent.putExtra(EXTRA_IS_SYS_NOTICE, isSystemNotice);
        IntentUtil.startActivity(self, intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_details;
    }

    @Override
    protected void initData() {
        // A missing id reads as 0, and that 0 is still sent to the presenter.
        final long id = getIntent().getLongExtra("notice_id", 0);
        mIsSystemNotice = getIntent().getBooleanExtra(EXTRA_IS_SYS_NOTICE, true);
        // The flag must be set before this request, because getDetailsSuccess reads it to choose a
        // layout.
        mPresenter.getDetails(id);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
    }

    @Override
    public void getDetailsSuccess(NoticeDetailBean.DataBean mData) {
        String content = mData.getContent();
        // Each branch shows one container and hides the other, so only one of them is ever visible
        // after this call.
        if (mIsSystemNotice) {
            mWebView.setVisibility(View.VISIBLE);
            mScrollViewContentContainer.setVisibility(View.GONE);
            // The content string goes to WvUtils.loadData unchanged, with no title or time shown
            // beside it.
            WvUtils.loadData(mWebView, content);
        } else {
            mWebView.setVisibility(View.GONE);
            mScrollViewContentContainer.setVisibility(View.VISIBLE);
            tvNoticeTitle.setText(mData.getTitle());
            tvNoticeData.setText(mData.getCreateTime());
            // The content is set as a plain String here, so any markup in it shows as literal
            // text.
            tvNoticeContent.setText(mData.getContent());
        }
    }

    @Override
    public void getActiDetailsSuccess(ActivityDetailsBean.DataBean mData) {
        // Built as HTML so the nickname stands out in a darker, larger font; for the nickname
        // "abc" the text becomes 欢迎 <font color='#2D261E'><big>abc</big></font> followed by the
        // fixed sentence.
        final String beginText = "欢迎 <font color='#2D261E'><big>" +
                DataUtils.getLoginData().getNickname() +
                "</big></font> 参加本次活动请按照以下时间地址准时出席";
        // Html.fromHtml(String) is deprecated from API 24; the flagged form with
        // FROM_HTML_MODE_LEGACY parses the same way, so both branches render alike.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvDesc.setText(Html.fromHtml(beginText, Html.FROM_HTML_MODE_LEGACY));
        } else {
            tvDesc.setText(Html.fromHtml(beginText));
        }
        // The avatar is the logged-in user's, not the event's; the placeholder shows while it
        // loads.
        Glide.with(mContext)
                .load(DataUtils.getLoginData().getCoverUrl())
                .placeholder(R.mipmap.default_avatar)
                .into(civUserHead);
        tvActiAddress.setText(mData.getAddress());
        tvActiTitle.setText(mData.getName());
        tvActiTime.setText(mData.getTime());
        // Only this callback makes the card visible; before it runs the card keeps whatever
        // visibility the layout gives it.
        cvUnlineActiDetails.setVisibility(View.VISIBLE);
    }


    /**
     * Sets up the WebView for scripts, file access, DOM and database storage, geolocation and
     * screen-width layout.
     */
    private void initWebView() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true); //支持自动加载图片
        settings.setAllowFileAccess(true);
        // Applied only on API levels above 16.
        if (Build.VERSION.SDK_INT > 16) {
            settings.setAllowFileAccessFromFileURLs(true);
        }
        settings.setTextSize(WebSettings.TextSize.NORMAL);//设置文本的大小
        settings.setDomStorageEnabled(true);//启用或禁用DOM缓存
        settings.setDatabaseEnabled(true);//设置可以使用数据库缓存
        settings.setAppCacheEnabled(true); //设置可以使用 App caches
        settings.setGeolocationEnabled(true);//设置启用地理定位
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 1024 * 1024 * 5 = 5,242,880 bytes, a 5 MB cap for the app cache.
        settings.setAppCacheMaxSize(1024 * 1024 * 5);
        // Replaces the LOAD_DEFAULT set two lines above, so pages load with LOAD_NO_CACHE.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setKeepScreenOn(true);
        //设置自适应屏幕，两者合用
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//设置页面自适应
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false keeps every link inside this WebView instead of handing it to
                // another app.
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            }
        });
    }

}
