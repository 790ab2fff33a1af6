/*
 * Shows the result screen of the partner application. Nothing is filled in at creation. The
 * content comes from a sticky AskPartnerStatusEvent, delivered on the main thread once the
 * fragment registers with EventBus (enabled by isUseEventBus). The event's step picks one image,
 * title and description and decides which action views are visible. The buttons either finish the
 * activity, go to the home screen, or send the host activity back to step 0 to apply again.
 */
package com.chen.heifeng.ewuyou.ui.mine.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.common.MyFragment;
import com.chen.heifeng.ewuyou.event.AskPartnerStatusEvent;
import com.chen.heifeng.ewuyou.ui.home.HomeActivity;
import com.chen.heifeng.ewuyou.ui.mine.activity.AskPartnerActivity;
import com.chen.heifeng.ewuyou.ui.mine.contract.AskPartnerStepFragment_03Contract;
import com.chen.heifeng.ewuyou.ui.mine.presenter.AskPartnerStepFragment_03Presenter;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 申请成为合伙人第3步:结果页面
 *
 */
public final class AskPartnerStepFragment_03 extends MyFragment<AskPartnerStepFragment_03Presenter, AskPartnerActivity> implements AskPartnerStepFragment_03Contract.IView {

    @BindView(R.id.iv_aduit_status)
    ImageView ivAduitStatus;
    @BindView(R.id.tv_audit_title)
    TextView tvAuditTitle;
    @BindView(R.id.tv_audit_subscription)
    TextView tvAuditSubscription;
    @BindView(R.id.l_status_failed)
    LinearLayout lStatusFailed;
    @BindView(R.id.tv_back_main_02)
    TextView tvBackMain02;

    /**
     * Three parallel arrays read at the same index: 0 is the failure state, 1 the
     * submitted-and-reviewing state, and 2 the success state, as the titles show.
     */
    private final int[] imgIds = {R.mipmap.ic_audit_failure, R.mipmap.ic_audit_review, R.mipmap.ic_audit_success};
    private final String[] titles = {"很抱歉，审核失败", "信息已提交，系统审核中", "恭喜你，审核成功"};
    private final String[] descriptions = {"审核失败，请重新提交资料进行审核！", "预计审核1-7个工作日，请耐心等待~\n审核结果会以消息通知的形式发送到消息中心", "审核成功，我们一起来赚取佣金吧！"};

    public static AskPartnerStepFragment_03 newInstance() {
        Bundle args = new Bundle();
        AskPartnerStepFragment_03 fragment = new AskPartnerStepFragment_03();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ask_partner_step_03;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {


    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    /**
     * Being sticky, the event is still delivered if it was posted before this fragment registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void setStatusShow(AskPartnerStatusEvent event) {
        // Removing it makes the event one-shot, so a later registration does not replay an old
        // status.
        EventBus.getDefault().removeStickyEvent(event);
        // Step 4 maps to index 2 and shows the home button. Step 3 maps to index 0 and shows the
        // failure layout. Step 2 maps to index 1 and hides both. For example, step 3 shows
        // ic_audit_failure and "很抱歉，审核失败". Any other step leaves the layout unchanged.
        switch (event.getStep()) {
            case 4:
                ivAduitStatus.setImageResource(imgIds[2]);
                tvAuditTitle.setText(titles[2]);
                tvAuditSubscription.setText(descriptions[2]);
                lStatusFailed.setVisibility(View.GONE);
                tvBackMain02.setVisibility(View.VISIBLE);
                break;
            case 3:
                ivAduitStatus.setImageResource(imgIds[0]);
                tvAuditTitle.setText(titles[0]);
                tvAuditSubscription.setText(descriptions[0]);
                lStatusFailed.setVisibility(View.VISIBLE);
                tvBackMain02.setVisibility(View.GONE);
                break;
            case 2:
                ivAduitStatus.setImageResource(imgIds[1]);
                tvAuditTitle.setText(titles[1]);
                tvAuditSubscription.setText(descriptions[1]);
                lStatusFailed.setVisibility(View.GONE);
                tvBackMain02.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.tv_back_main_01, R.id.tv_back_main_02, R.id.tv_reply_again})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back_main_01:
                // requireNonNull throws if the fragment is no longer attached, instead of silently
                // doing nothing.
                Objects.requireNonNull(getActivity()).finish();
                break;
            case R.id.tv_back_main_02:
                HomeActivity.goToHome(getAttachActivity());
                break;
            case R.id.tv_reply_again:
                // Passes 0 to the host activity's goToStep, the start of the application flow.
                getAttachActivity().goToStep(0);
            default:
                break;
        }
    }
}
