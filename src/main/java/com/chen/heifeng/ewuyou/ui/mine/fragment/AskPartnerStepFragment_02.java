/*
 * Shows the second step of the partner application, where the user sees the amount due, picks a
 * payment method and pays. initView reads the money and rights arguments, shows the amount, loads
 * the rights text into the WebView and selects the wxPay option by default. The pay button sends
 * the stored money string to the presenter's wxPay or aliPay call. aliPay(payInfo), part of the
 * view contract, runs PayTask on a new thread and posts the result map to mHandler. mHandler turns
 * a success into paySuccess, which moves the host activity on. onPause dismisses any dialog
 * builder the presenter holds.
 */
package com.chen.heifeng.ewuyou.ui.mine.fragment;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.common.MyFragment;
import com.chen.heifeng.ewuyou.ui.mine.activity.AskPartnerActivity;
import com.chen.heifeng.ewuyou.ui.mine.contract.AskPartnerStepFragment_02Contract;
import com.chen.heifeng.ewuyou.ui.mine.presenter.AskPartnerStepFragment_02Presenter;
import com.chen.heifeng.ewuyou.utils.WvUtils;
import com.hjq.toast.ToastUtils;

import java.util.Map;

/**
 * 申请成为合伙人第二步:支付填写
 *
 */
public final class AskPartnerStepFragment_02 extends MyFragment<AskPartnerStepFragment_02Presenter, AskPartnerActivity> implements AskPartnerStepFragment_02Contract.IView {

    @BindView(R.id.tv_need_pay)
    TextView tvNeedPay;
    @BindView(R.id.iv_selected_wechat)
    ImageView ivSelectedWechat;
    @BindView(R.id.iv_selected_ali)
    ImageView ivSelectedAli;
    @BindView(R.id.wv_buy_description)
    WebView mWvBuyDescription;
    @BindView(R.id.tv_illustration)
    TextView tvIllustration;

    /**
     * Stays empty when the fragment has no arguments. initView overwrites it with the "money"
     * argument, and both pay calls send that value.
     */
    private String money = "";

    /**
     * The "money" and "rights" keys must match the ones initView reads back.
     */
    public static AskPartnerStepFragment_02 newInstance(String money, String rights) {
        Bundle args = new Bundle();
        args.putString("money", money);
        args.putString("rights", rights);
        AskPartnerStepFragment_02 fragment = new AskPartnerStepFragment_02();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ask_partner_step_02;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Built before the arguments are checked, so the agreement link appears even when there
        // are no arguments.
        initBuySubscription();
        if (getArguments() != null) {
            money = getArguments().getString("money");
            String rights = getArguments().getString("rights");
            // For example, money "199" is shown as "￥199". If the key is missing, getString gives
            // null and Java concatenation shows "￥null".
            String newMoney = "￥" + money;
            tvNeedPay.setText(newMoney);
            WvUtils.loadData(mWvBuyDescription, rights);
        }
        /*微信状态默认选择微信*/
        ivSelectedAli.setSelected(false);
        // The default selection means a pay tap reaches the "choose a method" toast only if
        // something clears both icons.
        ivSelectedWechat.setSelected(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The builder may not exist yet, so it is only dismissed when the presenter has one.
        if (mPresenter.getBuilder() != null) {
            mPresenter.getBuilder().dismiss();
        }
    }

    /**
     * 初始化购买协议提示
     */
    private void initBuySubscription() {
        SpannableStringBuilder lSpannableString = new SpannableStringBuilder();
        lSpannableString.append("点击立即支付表示你已同意《购买协议》");

        // Offsets 12 to 18 cover the six characters of 《购买协议》, which follow the 12-character
        // lead-in. Any change to the sentence means both offsets must be recounted.
        lSpannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                mPresenter.showAgreement();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // The span takes the paint's link color and drops the default underline.
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        }, 12, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvIllustration.setText(lSpannableString);

        // This color span lies over the same range as the clickable span. Its color is set after
        // updateDrawState, so it decides the final color.
        lSpannableString.setSpan(new ForegroundColorSpan(getColor(R.color._221e16)), 12, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the ClickableSpan would be styled but would not respond to
        // taps.
        tvIllustration.setMovementMethod(LinkMovementMethod.getInstance());
        // The text is set again so the TextView picks up the color span added after the first
        // setText.
        tvIllustration.setText(lSpannableString);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @OnClick({R.id.l_pay_wechat, R.id.l_pay_ali, R.id.tv_pay_now})
    public void onViewClicked(View view) {
        // The two method rows act as a radio pair: each tap selects one icon and clears the other.
        switch (view.getId()) {
            case R.id.l_pay_wechat:
                ivSelectedWechat.setSelected(true);
                ivSelectedAli.setSelected(false);
                break;
            case R.id.l_pay_ali:
                ivSelectedAli.setSelected(true);
                ivSelectedWechat.setSelected(false);
                break;
            case R.id.tv_pay_now:
                // If both icons were selected, wxPay would win. The toast shows only when neither
                // is selected.
                if (ivSelectedWechat.isSelected()) {
                    mPresenter.wxPay(money);
                } else if (ivSelectedAli.isSelected()) {
                    mPresenter.aliPay(money);
                } else {
                    ToastUtils.show("请选择支付方式");
                }
                break;
            default:

                break;
        }
    }

    @Override
    public void paySuccess() {
        // Passes 2 to the host activity's stepTwoNext.
        getAttachActivity().stepTwoNext(2);
    }

    /**
     * Tags messages from the pay thread, so the callback handles only its own messages and returns
     * false for others.
     */
    private final int SDK_PAY_FLAG = 612;
    private Handler mHandler = new Handler(msg -> {
        if (msg.what == SDK_PAY_FLAG) {
            @SuppressWarnings("unchecked")
            Map<String, String> payResult = (Map<String, String>) msg.obj;
            // A missing key gives null, which fails the check below, so it shows the failure toast
            // like any other status.
            String resultStatus = payResult.get("resultStatus");

            // 判断resultStatus为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                paySuccess();
            } else {
                ToastUtils.show("支付失败");
            }
            return true;
        }
        return false;
    });

    @Override
    public void aliPay(String payInfo) {
        // payV2 blocks until the payment flow returns. That is why it runs off the calling thread
        // and hands its result back through mHandler instead of touching views.
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(getAttachActivity());
            Map<String, String> result = alipay.payV2(payInfo, true);
            // 返回结果
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };
        // 在子线程中调用支付
        Thread payThread = new Thread(payRunnable);
        // The thread is not stored anywhere. Its only output is the message sent to mHandler.
        payThread.start();
    }
}
