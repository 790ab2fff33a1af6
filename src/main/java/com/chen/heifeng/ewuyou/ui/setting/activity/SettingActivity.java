/*
 * Settings screen for changing the phone number, editing the profile, clearing the cache and
 * logging out. initView shows the cache size, hides the logout entry for guests and makes links in
 * the privacy text clickable. All clicks go to one handler: guests may only clear the cache, while
 * logged-in users can use every action, and profile editing is handed to the presenter. The cache
 * field holds the last size shown so that the cleared-amount message can report it.
 */
package com.chen.heifeng.ewuyou.ui.setting.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.common.MyActivity;
import com.chen.heifeng.ewuyou.dialog.PopUtil;
import com.chen.heifeng.ewuyou.ui.guide.activity.LoginActivity;
import com.chen.heifeng.ewuyou.ui.setting.contract.SettingActivityContract;
import com.chen.heifeng.ewuyou.ui.setting.presenter.SettingActivityPresenter;
import com.chen.heifeng.ewuyou.utils.DataUtils;
import com.chen.heifeng.ewuyou.utils.DateCleanManager;
import com.chen.heifeng.ewuyou.utils.IntentUtil;
import com.hjq.toast.ToastUtils;

public final class SettingActivity extends MyActivity<SettingActivityPresenter> implements
        SettingActivityContract.IView {

    @BindView(R.id.tv_cache_size)
    TextView tvCacheSize;
    @BindView(R.id.tvPrivacy)
    TextView mTvPrivacy;

    /**
     * Text of the last cache size shown; it becomes 0M after clearing.
     */
    private String cache;

    public static void open(Context context) {
        IntentUtil.startActivity(context, SettingActivity.class);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sys_setting;
    }

    @Override
    protected void initView() {
        // If measuring the cache fails, the label falls back to empty text instead of crashing the
        // screen.
        try {
            cache = DateCleanManager.getTotalCacheSize(mContext);
        } catch (Exception e) {
            cache = "";
            e.printStackTrace();
        }
        tvCacheSize.setText(cache);
        // Guests never see the logout entry, which matches the guest branch in onViewClicked.
        if (!DataUtils.isLogin()) {
            findViewById(R.id.tv_exit_login).setVisibility(View.GONE);
        }
        // Without this movement method, links in the privacy text would not respond to taps.
        mTvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void initData() {

    }

    @SuppressLint("SetTextI18n")
    @OnClick({R.id.l_modify_phone, R.id.l_modify_mine_data, R.id.l_clear_cache, R.id.tv_exit_login})
    public void onViewClicked(View view) {

        // Guest branch: only clearing the cache works, and every other entry just asks the user to
        // log in first.
        if (!DataUtils.isLogin()) {
            if (view.getId() == R.id.l_clear_cache) {
                //清除缓存
                DateCleanManager.clearAllCache(mContext);
                // The message uses cache before it is reset, so it reports the amount freed. For
                // example, with cache at 3M it reads 已清理3M, and then the label and the field both
                // become 0M.
                PopUtil.get(this, findViewById(R.id.asview)).showHasButton("已清理" + cache, null);
                tvCacheSize.setText("0M");
                cache = "0M";
            } else
                ToastUtils.show("请先登录");
            return;
        }

        switch (view.getId()) {
            case R.id.l_modify_phone: //修改手机号
                // Passes the phone number from the stored login data as the old number shown on
                // the next screen.
                ModifyPhoneActivity.open(mContext, DataUtils.getLoginData().getPhone());
                break;
            case R.id.l_modify_mine_data: //修改个人资料
                mPresenter.gotoModifyInfo();
                break;
            case R.id.l_clear_cache: //清除缓存
                DateCleanManager.clearAllCache(mContext);
                PopUtil.get(this, findViewById(R.id.asview)).showHasButton("已清理" + cache, null);
                tvCacheSize.setText("0M");
                cache = "0M";
                break;
            case R.id.tv_exit_login: //退出登录
                //重新登录
                LoginActivity.loginOut(mContext);
                break;
        }
    }
}
