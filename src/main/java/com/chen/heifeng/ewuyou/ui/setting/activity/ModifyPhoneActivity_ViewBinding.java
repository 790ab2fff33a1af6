/*
 * Connects the modify-phone layout to ModifyPhoneActivity. The constructor fills the activity's
 * four view fields and routes clicks on the get-code label and the submit button to onClicked.
 * unbind clears those fields and both listeners. The two clickable views are kept here so that
 * unbind can detach their listeners.
 */
package com.chen.heifeng.ewuyou.ui.setting.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chen.heifeng.ewuyou.R;

public final class ModifyPhoneActivity_ViewBinding implements Unbinder {
  private ModifyPhoneActivity target;

  private View tvGetCodeView;

  private View btnSubmit;

  @UiThread
  public ModifyPhoneActivity_ViewBinding(ModifyPhoneActivity target) {
    // Finds views under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPhoneActivity_ViewBinding(final ModifyPhoneActivity target, View source) {
    this.target = target;

    // Each lookup fails immediately, naming its field, if the layout lacks the id or the view has
    // another type.
    target.tvOldPhone = Utils.findRequiredViewAsType(source, R.id.tv_old_phone, "field 'tvOldPhone'", TextView.class);
    target.etNewPhone = Utils.findRequiredViewAsType(source, R.id.et_new_phone, "field 'etNewPhone'", EditText.class);
    target.etIdentifyCode = Utils.findRequiredViewAsType(source, R.id.et_identify_code, "field 'etIdentifyCode'", EditText.class);
    View view;
    // The get-code label is both a field and a click target, so it is found once and then cast
    // instead of being looked up twice.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    // Passes the clicked view itself so onClicked can switch on its id. Rapid repeat clicks are
    // debounced, so a double tap does not request two codes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClicked'");
    btnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyPhoneActivity target = this.target;
    // A second unbind fails. Nulling target first is what lets later calls detect this.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOldPhone = null;
    target.etNewPhone = null;
    target.etIdentifyCode = null;
    target.tvGetCode = null;

    // The listeners are removed so these views stop holding the activity through the anonymous
    // listeners.
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    btnSubmit.setOnClickListener(null);
    btnSubmit = null;
  }
}
