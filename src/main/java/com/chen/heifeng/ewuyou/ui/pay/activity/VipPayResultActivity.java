/*
 * Shows a fixed success screen after a membership payment. The title bar's left button, the
 * hardware back key and the progress link all call HomeActivity.goToHome, so the user is sent home
 * rather than back to the payment screen.
 */
package com.chen.heifeng.ewuyou.ui.pay.activity;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.common.MyActivity;
import com.chen.heifeng.ewuyou.ui.home.HomeActivity;
import com.chen.heifeng.ewuyou.utils.IntentUtil;

public final class VipPayResultActivity extends MyActivity {

    @BindView(R.id.tv_pay_result)
    TextView tvPayResult;
    @BindView(R.id.tv_subscription)
    TextView tvSubscription;

    /**
     * Starts this screen with no extras, because initView sets both messages from fixed text and
     * reads no input.
     */
    public static void open(Context context) {
        IntentUtil.startActivity(context, VipPayResultActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_result;
    }

    @Override
    protected void initInject() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        tvPayResult.setText("恭喜您，支付成功！您已是平台会员！");
        tvSubscription.setText("若再次付费成功，将自动为您续费");
    }


    @Override
    public void onLeftClick(View view) {
        HomeActivity.goToHome(mContext);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
       // Returning true consumes the back press, so the default back handling is skipped and only
       // the home navigation runs; every other key goes to the superclass.
       if (keyCode==KeyEvent.KEYCODE_BACK){
           HomeActivity.goToHome(mContext);
           return true;
       }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.tv_goto_progress)
    public void onViewClicked() {
        HomeActivity.goToHome(mContext);
    }
}
