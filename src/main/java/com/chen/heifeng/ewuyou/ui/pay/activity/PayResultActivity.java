/*
 * Shows the outcome of a payment. open packs a success flag and an amount into the intent, and
 * initView reads them back and fills the icon, texts and title for either the success or the
 * failure state. The flag then steers every exit the same way: the title bar's left button, the
 * hardware back key and the bottom button all go home after a success. After a failure they only
 * close this screen, which returns to the previous screen so the user can pay again.
 */
package com.chen.heifeng.ewuyou.ui.pay.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.common.MyActivity;
import com.chen.heifeng.ewuyou.ui.home.HomeActivity;
import com.chen.heifeng.ewuyou.utils.IntentUtil;

import java.util.Objects;

/**
 * 1.支付结果界面
 */
public final class PayResultActivity extends MyActivity {
    @BindView(R.id.iv_result_show)
    ImageView ivResultShow;
    @BindView(R.id.tv_pay_result)
    TextView tvPayResult;
    @BindView(R.id.tv_subscription)
    TextView tvSubscription;
    @BindView(R.id.tv_goto_progress)
    TextView tvGotoProgress;

    /**
     * 支付状态
     */
    private boolean isPaySuccess = false;
    /**
     * 支付金额
     */
    private double money = 0.0d;

    /**
     * 跳转
     *
     * @param context 上下文
     */
    public static void open(Context context, boolean isPaySuccess,double money) {
        Intent intent = new Intent(context,PayResultActivity.class);
        intent.putExtra("is_success",isPaySuccess);
        intent.putExtra("pay_money",money);
        IntentUtil.startActivity(context,intent);
    }

    @Override
    protected void initInject() {

    }

    @Override
    protected void initView() {
        // The defaults false and 0.0 apply when the screen is started without open, so it then
        // shows the failure state.
        isPaySuccess = getIntent().getBooleanExtra("is_success",false);
        money = getIntent().getDoubleExtra("pay_money",0.0d);

        if (isPaySuccess) {
            initSuccessShow();
        } else {
            initFailShow();
        }
    }

    @Override
    public void onLeftClick(View v) {
        if (isPaySuccess) {
            HomeActivity.goToHome(mContext);
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default finish does not also run after
        // goToHome.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isPaySuccess) {
                HomeActivity.goToHome(mContext);
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 支付成功界面
     */
    @SuppressLint("SetTextI18n")
    private void initSuccessShow() {
        // requireNonNull throws at once if the layout has no title bar, instead of failing later
        // on a null.
        Objects.requireNonNull(getTitleBar()).setTitle("支付成功");
        ivResultShow.setImageResource(R.mipmap.ic_pay_good);
        // The double is appended as Java prints it, so 99 shows as 本次交易￥99.0 and 12.5 as
        // 本次交易￥12.5.
        tvSubscription.setText("本次交易￥" + money);
        tvSubscription.setVisibility(View.VISIBLE);
        tvPayResult.setText("支付成功");
        tvGotoProgress.setText("返回首页");
    }

    /**
     * 支付失败界面
     */
    private void initFailShow() {
        Objects.requireNonNull(getTitleBar()).setTitle("支付失败");
        ivResultShow.setImageResource(R.mipmap.ic_pay_fail);
        // GONE rather than INVISIBLE, so the unused amount line takes no space in the failure
        // layout.
        tvSubscription.setVisibility(View.GONE);
        tvPayResult.setText("支付失败");
        tvGotoProgress.setText("重新支付");
    }

    @OnClick(R.id.tv_goto_progress)
    public void onViewClicked() {
        if (isPaySuccess) {
            HomeActivity.goToHome(mContext);
        } else {
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_result;
    }

    @Override
    protected void initData() {

    }
}
