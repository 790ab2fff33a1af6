/*
 * Screen shown after paying that invites a partner. open starts it through IntentUtil, getLayoutId
 * supplies its layout, and its one button only closes it.
 */
package com.chen.heifeng.ewuyou.ui.pay.activity;

import android.content.Context;

import butterknife.OnClick;

import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.common.MyActivity;
import com.chen.heifeng.ewuyou.utils.IntentUtil;

/**
 * 1.支付成功后邀请搭当界面
 */
public final class InvitePartnerPaySuccessActivity extends MyActivity {
    /**
     * 跳转
     *
     * @param context 上下文
     */
    public static void open(Context context) {
        IntentUtil.startActivity(context, InvitePartnerPaySuccessActivity.class);
    }

    @Override
    protected void initInject() {

    }

    @Override
    protected void initView() {
    }

    @OnClick(R.id.tv_goto_progress)
    public void onViewClicked() {
        // Finishing returns to the screen that started this one, and no result is passed back.
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_partner_pay_success;
    }

    @Override
    protected void initData() {

    }
}
