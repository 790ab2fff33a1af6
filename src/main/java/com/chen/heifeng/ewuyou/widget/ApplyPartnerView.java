/*
 * A card that shows four application steps (submit materials, pay deposit, review, become partner)
 * as icon and label pairs inflated from a layout. setStatus takes a Status code, repaints all
 * eight views through one of five show methods, and then sends a page title to the OnStatusChange
 * callback if one is set. Each show method sets every icon and label, so the look depends only on
 * the last status applied. ButterKnife fills the view fields in the constructor, and setStatus
 * relies on them.
 */
package com.chen.heifeng.ewuyou.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chen.heifeng.ewuyou.R;

/**
 * 合伙人进度
 */
public class ApplyPartnerView extends CardView {

    /**
     * The icons follow step order; each shows a complete, current or failed mipmap or a plain
     * circle drawable.
     */
    @BindView(R.id.iv_data_submitting)
    ImageView ivDataSubmitting;   //提交资料
    @BindView(R.id.iv_deposit)
    ImageView ivDeposit;       //缴纳保证金
    @BindView(R.id.iv_auditing)
    ImageView ivAuditing;     //审核
    @BindView(R.id.iv_success)
    ImageView ivSuccess;      //成为合伙人

    /**
     * Label colours: _e2ac69 for reached steps, _c8c9cc for later ones, _f4483b for a failed
     * review.
     */
    @BindView(R.id.txt_view_data_submitting)
    TextView txtViewDataSubmitting;
    @BindView(R.id.txt_view_deposit)
    TextView txtViewDeposit;
    @BindView(R.id.txt_view_auditing)
    TextView txtViewAuditing;
    @BindView(R.id.txt_view_success)
    TextView txtViewSuccess;

    /**
     * Used for the colour lookups in every show method.
     */
    private Context mContext;

    public interface OnStatusChange {
        void setActTitle(String title);
    }

    /**
     * Plain int codes; setStatus does not reject values outside 0..4.
     */
    public static final class Status {
        public static final int DATA_SUBMITTING = 0;   //资料提交
        public static final int DEPOSIT = 1;           //保证金
        public static final int AUDITING_ING = 2;      //审核中
        public static final int AUDITING_FAILED = 3;   //审核失败
        public static final int AUDITING_SUCCESS = 4;  //审核成功
    }

    private OnStatusChange onStatusChange;

    public ApplyPartnerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The layout must be attached before bind, because bind finds the ids among this view's
        // children.
        inflate(context, R.layout.layout_apply_partner_progress, this);
        mContext = context;
        ButterKnife.bind(this);
    }

    public void setStatus(int status) {
        // If no case matches, the views keep their earlier look and the callback receives this
        // empty title.
        String actTitle = "";
        switch (status) {
            case Status.DATA_SUBMITTING: {
                actTitle = "申请合伙人";
                initDataSubmittingShow();
                break;
            }
            case Status.DEPOSIT: {
                actTitle = "支付保证金";
                initDataDepositShow();
                break;
            }
            case Status.AUDITING_ING: {
                actTitle = "审核中";
                initAuditingIngShow();
                break;
            }
            case Status.AUDITING_FAILED: {
                actTitle = "审核失败";
                initAuditingFailedShow();
                break;
            }
            case Status.AUDITING_SUCCESS: {
                actTitle = "审核成功";
                initAuditingSuccess();
                break;
            }
        }
        // Runs after the views are updated; for example, AUDITING_ING sends "审核中".
        if (onStatusChange != null)
            onStatusChange.setActTitle(actTitle);
    }

    //审核成功
    private void initAuditingSuccess() {
        // Every icon complete and every label gold; the third label reads "审核成功" instead of "审核".
        ivDataSubmitting.setImageResource(R.mipmap.circle_complete);
        ivDeposit.setImageResource(R.mipmap.circle_complete);
        ivAuditing.setImageResource(R.mipmap.circle_complete);
        ivSuccess.setImageResource(R.mipmap.circle_complete);

        txtViewDataSubmitting.setTextColor(mContext.getResources().getColor(R.color._e2ac69));
        txtViewDataSubmitting.setText("提交资料");
        txtViewDeposit.setTextColor(mContext.getResources().getColor(R.color._e2ac69));
        txtViewDeposit.setText("缴纳保证金");
        txtViewAuditing.setTextColor(mContext.getResources().getColor(R.color._e2ac69));
        txtViewAuditing.setText("审核成功");
        txtViewSuccess.setTextColor(mContext.getResources().getColor(R.color._e2ac69));
        txtViewSuccess.setText("成为合伙人");
    }

    //审核中
    private void initAuditingIngShow() {
        // The first two steps are complete, review is the current step, and the last step stays
        // grey.
        ivDataSubmitting.setImageResource(R.mipmap.circle_complete);
        ivDeposit.setImageResource(R.mipmap.circle_complete);
        ivAuditing.setImageResource(R.mipmap.circle_at_present);
        ivSuccess.setImageResource(R.drawable.circle_d5b895);

        txtViewDataSubmitting.setTextColor(mContext.getResources().getColor(R.color._e2ac69));
        txtViewDataSubmitting.setText("提交资料");
        txtViewDeposit.setTextColor(mContext.getResources().getColor(R.color._e2ac69));
        txtViewDeposit.setText("缴纳保证金");
        txtViewAuditing.setTextColor(mContext.getResources().getColor(R.color._e2ac69));
        txtViewAuditing.setText("审核中...");
        txtViewSuccess.setTextColor(mContext.getResources().getColor(R.color._c8c9cc));
        txtViewSuccess.setText("成为合伙人");

    }

    //审核失败
    private void initAuditingFailedShow() {
        // Same as in-review except for the fail icon and the red "审核失败" label.
        ivDataSubmitting.setImageResource(R.mipmap.circle_complete);
        ivDeposit.setImageResource(R.mipmap.circle_complete);
        ivAuditing.setImageResource(R.mipmap.circle_fail);
        ivSuccess.setImageResource(R.drawable.circle_d5b895);

        txtViewDataSubmitting.setTextColor(mContext.getResources().getColor(R.color._e2ac69));
        txtViewDataSubmitting.setText("提交资料");
        txtViewDeposit.setTextColor(mContext.getResources().getColor(R.color._e2ac69));
        txtViewDeposit.setText("缴纳保证金");
        txtViewAuditing.setTextColor(mContext.getResources().getColor(R.color._f4483b));
        txtViewAuditing.setText("审核失败");
        txtViewSuccess.setTextColor(mContext.getResources().getColor(R.color._c8c9cc));
        txtViewSuccess.setText("成为合伙人");
    }

    //缴纳保证金
    private void initDataDepositShow() {

        // Materials are done, the deposit is the current step, and review and success are both
        // plain and grey.
        ivDataSubmitting.setImageResource(R.mipmap.circle_complete);
        ivDeposit.setImageResource(R.mipmap.circle_at_present);
        ivAuditing.setImageResource(R.drawable.circle_d5b895);
        ivSuccess.setImageResource(R.drawable.circle_d5b895);

        txtViewDataSubmitting.setTextColor(mContext.getResources().getColor(R.color._e2ac69));
        txtViewDataSubmitting.setText("提交资料");
        txtViewDeposit.setTextColor(mContext.getResources().getColor(R.color._e2ac69));
        txtViewDeposit.setText("缴纳保证金");
        txtViewAuditing.setTextColor(mContext.getResources().getColor(R.color._c8c9cc));
        txtViewAuditing.setText("审核");
        txtViewSuccess.setTextColor(mContext.getResources().getColor(R.color._c8c9cc));
        txtViewSuccess.setText("成为合伙人");

    }

    //可提交资料
    private void initDataSubmittingShow() {
        // Only the first step is marked current and gold; the other three are plain circles with
        // grey labels.
        ivDataSubmitting.setImageResource(R.mipmap.circle_at_present);
        ivAuditing.setImageResource(R.drawable.circle_d5b895);
        ivDeposit.setImageResource(R.drawable.circle_d5b895);
        ivSuccess.setImageResource(R.drawable.circle_d5b895);

        txtViewDataSubmitting.setTextColor(mContext.getResources().getColor(R.color._e2ac69));
        txtViewDataSubmitting.setText("提交资料");
        txtViewDeposit.setTextColor(mContext.getResources().getColor(R.color._c8c9cc));
        txtViewDeposit.setText("缴纳保证金");
        txtViewAuditing.setTextColor(mContext.getResources().getColor(R.color._c8c9cc));
        txtViewAuditing.setText("审核");
        txtViewSuccess.setTextColor(mContext.getResources().getColor(R.color._c8c9cc));
        txtViewSuccess.setText("成为合伙人");

    }

    /**
     * Only one callback is kept; a later call replaces it, and null stops title updates.
     */
    public void setOnStatusChange(OnStatusChange onStatusChange) {
        this.onStatusChange = onStatusChange;
    }
}
