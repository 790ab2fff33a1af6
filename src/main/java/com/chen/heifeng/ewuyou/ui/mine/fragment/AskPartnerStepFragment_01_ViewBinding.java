/*
 * ButterKnife-generated binding for the first partner step. The constructor looks up each view by
 * id in the inflated layout and writes it into the fragment. The photo slots and the submit button
 * get debouncing listeners that forward to onViewClicked. The View fields exist so unbind can
 * later remove those listeners.
 */
package com.chen.heifeng.ewuyou.ui.mine.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chen.heifeng.ewuyou.R;

/**
 * Binds the form fields and the click handlers of the first partner step to the layout, and
 * detaches them again in unbind.
 */
public final class AskPartnerStepFragment_01_ViewBinding implements Unbinder {
  private AskPartnerStepFragment_01 target;

  private View ivCardFrontView;

  private View ivCardBackView;

  /**
   * tv_submit has no fragment field, so tvSubmitView is the only reference kept to it.
   */
  private View tvSubmitView;

  @UiThread
  public AskPartnerStepFragment_01_ViewBinding(final AskPartnerStepFragment_01 target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in the message.
    target.etRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'etRealName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etIdNumber = Utils.findRequiredViewAsType(source, R.id.et_id_number, "field 'etIdNumber'", EditText.class);
    // One view serves both a field and the click method, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.iv_card_front, "field 'ivCardFront' and method 'onViewClicked'");
    target.ivCardFront = Utils.castView(view, R.id.iv_card_front, "field 'ivCardFront'", ImageView.class);
    ivCardFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_card_back, "field 'ivCardBack' and method 'onViewClicked'");
    target.ivCardBack = Utils.castView(view, R.id.iv_card_back, "field 'ivCardBack'", ImageView.class);
    ivCardBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    tvSubmitView = view;
    // The debouncing listener drops a second tap right after the first, so one tap sends one
    // application.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AskPartnerStepFragment_01 target = this.target;
    // A second unbind throws instead of working on the already nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etRealName = null;
    target.etPhone = null;
    target.etIdNumber = null;
    target.ivCardFront = null;
    target.ivCardBack = null;

    // Removing the listeners drops the references to the fragment held by the anonymous listener
    // classes.
    ivCardFrontView.setOnClickListener(null);
    ivCardFrontView = null;
    ivCardBackView.setOnClickListener(null);
    ivCardBackView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
