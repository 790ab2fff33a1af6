/*
 * Points ApplyPartnerView's eight icon and label fields at views found by id in a source view, and
 * clears them again. With the one-argument constructor, the target's own inflated children are
 * searched. Every lookup is required: a missing id or the wrong view class throws. unbind may
 * succeed only once.
 */
package com.chen.heifeng.ewuyou.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chen.heifeng.ewuyou.R;

public class ApplyPartnerView_ViewBinding implements Unbinder {
    private ApplyPartnerView target;

    @UiThread
    public ApplyPartnerView_ViewBinding(ApplyPartnerView target) {
        // The target serves as the search root, so the ids must be in its inflated layout.
        this(target, target);
    }

    @UiThread
    public ApplyPartnerView_ViewBinding(ApplyPartnerView target, View source) {
        this.target = target;

        // The quoted field name goes into the exception message if the lookup fails.
        target.ivDataSubmitting = Utils.findRequiredViewAsType(source, R.id.iv_data_submitting, "field 'ivDataSubmitting'", ImageView.class);
        target.ivDeposit = Utils.findRequiredViewAsType(source, R.id.iv_deposit, "field 'ivDeposit'", ImageView.class);
        target.ivAuditing = Utils.findRequiredViewAsType(source, R.id.iv_auditing, "field 'ivAuditing'", ImageView.class);
        target.ivSuccess = Utils.findRequiredViewAsType(source, R.id.iv_success, "field 'ivSuccess'", ImageView.class);
        target.txtViewDataSubmitting = Utils.findRequiredViewAsType(source, R.id.txt_view_data_submitting, "field 'txtViewDataSubmitting'", TextView.class);
        target.txtViewDeposit = Utils.findRequiredViewAsType(source, R.id.txt_view_deposit, "field 'txtViewDeposit'", TextView.class);
        target.txtViewAuditing = Utils.findRequiredViewAsType(source, R.id.txt_view_auditing, "field 'txtViewAuditing'", TextView.class);
        target.txtViewSuccess = Utils.findRequiredViewAsType(source, R.id.txt_view_success, "field 'txtViewSuccess'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Read into a local first, so a second unbind finds null and throws IllegalStateException.
        ApplyPartnerView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, calling setStatus on the target would dereference null fields.
        target.ivDataSubmitting = null;
        target.ivDeposit = null;
        target.ivAuditing = null;
        target.ivSuccess = null;
        target.txtViewDataSubmitting = null;
        target.txtViewDeposit = null;
        target.txtViewAuditing = null;
        target.txtViewSuccess = null;
    }
}
