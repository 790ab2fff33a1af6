/*
 * VIP membership screen that shows the user passed in through open, loads pricing from the
 * presenter and lets the user pick one of three payment methods before paying. initData first
 * fills the header from the Intent's user_details extra, then asks the presenter for VIP info,
 * which returns through getVipInfoSuccess. The open button dispatches to the presenter's cobble,
 * Alipay or WeChat payment, depending on which payment image is selected. For Alipay, the
 * presenter hands an order string to aliPay, the SDK runs off the main thread, and mHandler turns
 * its result into one of two result screens.
 */
package com.chen.heifeng.ewuyou.ui.mine.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.bean.UserDetailsBean;
import com.chen.heifeng.ewuyou.bean.VipInfoBean;
import com.chen.heifeng.ewuyou.common.MyActivity;
import com.chen.heifeng.ewuyou.event.CourseDetailsRefreshEvent;
import com.chen.heifeng.ewuyou.ui.mine.contract.VipActivityContract;
import com.chen.heifeng.ewuyou.ui.mine.presenter.VipActivityPresenter;
import com.chen.heifeng.ewuyou.ui.pay.activity.PayResultActivity;
import com.chen.heifeng.ewuyou.ui.pay.activity.VipPayResultActivity;
import com.chen.heifeng.ewuyou.utils.DataUtils;
import com.chen.heifeng.ewuyou.utils.IntentUtil;
import com.chen.heifeng.ewuyou.utils.WvUtils;
import com.chen.heifeng.ewuyou.widget.XCollapsingToolbarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public final class VipActivity extends MyActivity<VipActivityPresenter> implements VipActivityContract.IView, XCollapsingToolbarLayout.OnScrimsListener {
    @BindView(R.id.t_test_title)
    Toolbar mToolbar;
    @BindView(R.id.ctl_test_bar)
    XCollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.wv_vip_profit)
    WebView mWvVipProfit;
    @BindView(R.id.wv_more_power)
    WebView mWvMorePower;
    @BindView(R.id.tv_open_now)
    TextView mTvOpenNow;
    @BindView(R.id.civ_user_head)
    CircleImageView civUserHead;
    @BindView(R.id.tv_head_cobble)
    TextView tvHeadCobble;
    @BindView(R.id.tv_head_end_data)
    TextView tvHeadEndData;
    @BindView(R.id.tv_vip_cobble)
    TextView tvVipCobble;
    @BindView(R.id.tv_vip_price)
    TextView tvVipPrice;
    @BindView(R.id.iv_pay_cobble)
    ImageView ivPayCobble;
    @BindView(R.id.iv_pay_ali)
    ImageView ivPayAli;
    @BindView(R.id.iv_pay_wechat)
    ImageView ivPayWechat;
    @BindView(R.id.tv_vip_useful_time)
    TextView tvVipUsefulTime;
    @BindView(R.id.tv_user_cobble)
    TextView mTvUserCobble;
    @BindView(R.id.tv_head_nickname)
    TextView tvHeadNickname;

    /**
     * Read from the Intent in initUserData; the open button does nothing while it is null.
     */
    private UserDetailsBean.DataBean dataBean;
    /**
     * VIP_STATUS_02 doubles as a state flag: onViewClicked compares the button text with it to
     * block payment for users already shown as members.
     */
    private final String VIP_STATUS_01 = "您现在正在试用7天年费会员\n成为正式会员";
    private final String VIP_STATUS_02 = "已开通会员";
    private final String VIP_STATUS_03 = "立即开通，尽享权益";


    /**
     * Message id that marks Alipay results for mHandler; the value only has to differ from other
     * what codes sent to this handler.
     */
    private final int SDK_PAY_FLAG = 612;
    private Handler mHandler;

    {
        // Built in the instance initializer, so during construction, and tied to the looper of the
        // constructing thread; the payment thread posts here so the result screens are opened back
        // on that thread.
        mHandler = new Handler((Message msg) -> {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    Map<String, String> payResult = (Map<String, String>) msg.obj;
                    // Only resultStatus "9000" posts CourseDetailsRefreshEvent and opens the VIP
                    // result screen; any other status, or a missing key, opens PayResultActivity
                    // with false and the price the presenter holds.
                    if ("9000".equals(payResult.get("resultStatus"))) {
                        EventBus.getDefault().post(new CourseDetailsRefreshEvent());
                        VipPayResultActivity.open(mContext);
                    } else {
                        PayResultActivity.open(mContext, false, mPresenter.getVipPrice());
                    }
                    // Returning true marks the message handled; unknown what codes fall through to
                    // false.
                    return true;
                default:
                    break;
            }
            return false;
        });
    }

    /**
     * The user bean goes both into the "user_details" extra, which initUserData reads back, and to
     * DataUtils.updateLoginData before the activity starts.
     */
    public static void open(Context context, UserDetailsBean.DataBean dataBean) {
        Intent intent = new Intent(context, VipActivity.class);
        intent.putExtra("user_details", dataBean);
        DataUtils.updateLoginData(dataBean);
        IntentUtil.startActivity(context, intent);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
        // Pads the toolbar for the status bar and starts with light status bar text, the same
        // setting onScrimsStateChange uses when the scrim is hidden.
        ImmersionBar.setTitleBar(this, mToolbar);
        getStatusBarConfig().statusBarDarkFont(false).init();
        mCollapsingToolbarLayout.setOnScrimsListener(this);
        // WeChat is preselected, so a payment method is already chosen before the user taps
        // anything.
        selectPayWay(ivPayWechat);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip;
    }

    @Override
    protected void initData() {
        initUserData();
        mPresenter.getVipInfo();
    }

    @SuppressLint("SetTextI18n")
    private void initUserData() {
        dataBean = getIntent().getParcelableExtra("user_details");
        Glide.with(mContext)
                .load(dataBean.getCoverUrl())
                .placeholder(R.mipmap.default_avatar)
                .into(civUserHead);

        // The score is cast to int, dropping any fraction, both here and in the usable-cobble text
        // below.
        tvHeadCobble.setText(getString(R.string.param_vip_cobble, (int) dataBean.getScore()));
        // A member with an end time sees only the part of getEndTime before the first space; a
        // member with an empty end time keeps the text from the layout, and non-members see the
        // expired text.
        if (dataBean.getIsVip() == 1) {
            if (!TextUtils.isEmpty(dataBean.getEndTime())) {
                tvHeadEndData.setText(dataBean.getEndTime().split(" ")[0] + " 体验到期");
            }
        } else {
            tvHeadEndData.setText("会员已过期");
        }
        mTvUserCobble.setText(getString(R.string.param_user_canuse_cobble, (int) dataBean.getScore()));
        tvHeadNickname.setText(dataBean.getNickname());

        // A member in a trial period, as decided by DataUtils.isTryOutVip, gets the trial text;
        // other members get VIP_STATUS_02 with a different background; everyone else gets
        // VIP_STATUS_03.
        if (dataBean.getIsVip() == 1) {
            if (DataUtils.isTryOutVip(dataBean.getStartTime(), dataBean.getEndTime())) {
                mTvOpenNow.setText(VIP_STATUS_01);
                mTvOpenNow.setBackgroundResource(R.drawable.bg_next_step_c25);
            } else {
                mTvOpenNow.setText(VIP_STATUS_02);
                mTvOpenNow.setBackgroundResource(R.drawable.bg_66728c_424860_c25);
            }
        } else {
            mTvOpenNow.setText(VIP_STATUS_03);
            mTvOpenNow.setBackgroundResource(R.drawable.bg_next_step_c25);
        }
    }

    @Override
    public void onScrimsStateChange(XCollapsingToolbarLayout layout, boolean shown) {
        // When the scrim shows, the bar switches to dark status text, a dark back icon and a dark
        // title; when it hides, it switches back to white ones. requireNonNull throws if there is
        // no title bar.
        getStatusBarConfig().statusBarDarkFont(shown).init();
        if (shown) {
            Objects.requireNonNull(getTitleBar()).setLeftIcon(R.mipmap.ic_return);
            getTitleBar().setTitleColor(getResources().getColor(R.color._2d261e));
        } else {
            Objects.requireNonNull(getTitleBar()).setLeftIcon(R.mipmap.ic_white_return);
            getTitleBar().setTitleColor(Color.WHITE);
        }
    }

    @OnClick({R.id.tv_open_now, R.id.iv_pay_cobble, R.id.iv_pay_ali, R.id.iv_pay_wechat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_open_now:
                // Payment is skipped when no user data was loaded or the trimmed button text
                // already equals VIP_STATUS_02.
                if ((dataBean == null) || VIP_STATUS_02.equals(mTvOpenNow.getText().toString().trim())) {
                    break;
                }
                // The checks run in a fixed order and selectPayWay keeps at most one image
                // selected, so at most one payment branch applies.
                if (ivPayCobble.isSelected()) {
                    mPresenter.cobblePay();
                } else if (ivPayAli.isSelected()) {
                    mPresenter.aliPay();
                } else if (ivPayWechat.isSelected()) {
                    mPresenter.wxPay();
                } else {
                    ToastUtils.show("请选择支付方式");
                    return;
                }
                break;
            case R.id.iv_pay_cobble:
                selectPayWay(ivPayCobble);
                break;
            case R.id.iv_pay_ali:
                selectPayWay(ivPayAli);
                break;
            case R.id.iv_pay_wechat:
                selectPayWay(ivPayWechat);
                break;
            default:
                break;
        }
    }

    private void selectPayWay(ImageView view) {
        // Marks the passed image selected and the other two unselected by comparing ids, so the
        // three act like a radio group; an image outside the three clears all of them.
        ivPayCobble.setSelected(ivPayCobble.getId() == view.getId());
        ivPayAli.setSelected(ivPayAli.getId() == view.getId());
        ivPayWechat.setSelected(ivPayWechat.getId() == view.getId());
    }


    @Override
    public void getVipInfoSuccess(VipInfoBean.DataBean vipInfo) {
        // The cobble price is cast to int as well, dropping any fraction.
        tvVipCobble.setText(getString(R.string.param_vip_cobble, (int) vipInfo.getScore()));

        // The price shows as "￥<money>/年" with only the money part at twice the size, because the
        // span runs from index 1, just after the currency sign, to length+1. If getMoney() gives
        // the text "198", the string is "￥198/年" and the span covers indices 1 to 4, the digits
        // "198".
        String vipPriceStr = vipInfo.getMoney() + "";
        String vipStr = "￥" + vipPriceStr + "/年";
        SpannableString spannableString = new SpannableString(vipStr);
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(2);
        spannableString.setSpan(sizeSpan, 1, vipPriceStr.length() + 1, 0);
        tvVipPrice.setText(spannableString);

        // The rights and detail fields are rendered into the two WebViews through WvUtils.
        tvVipUsefulTime.setText(getString(R.string.param_vip_useful_time, vipInfo.getStartDate(), vipInfo.getEndDate()));
        WvUtils.loadData(mWvVipProfit, vipInfo.getRights());
        WvUtils.loadData(mWvMorePower, vipInfo.getDetail());
    }

    @Override
    public void aliPay(String orderinfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // PayTask.payV2 blocks until the Alipay flow ends, which is why it runs on this
                // new thread; its result map is passed unchanged to the handler.
                PayTask alipay = new PayTask(VipActivity.this);
                Map<String, String> result = alipay.payV2(orderinfo, true);

                Message msg = new Message();
                // Tagged with SDK_PAY_FLAG so the handler's switch recognises the message and
                // casts msg.obj back to the result map.
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 在子线程中发起支付，结果通过 mHandler 回到主线程
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
