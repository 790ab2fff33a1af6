/*
 * ButterKnife binding for BindPhoneActivity. The constructor finds the phone, code and get-code
 * views in the given root, assigns them to the activity's fields, and wires clicks on the get-code
 * and bind views to onViewClicked. unbind reverses all of it and can run only once.
 */
package com.chen.heifeng.ewuyou.ui.guide.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chen.heifeng.ewuyou.R;

public final class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  private View view7f0802d9;

  private View view7f0802af;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // The window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // The get-code view is both a field and a click target, and the same view is kept so its
    // listener can be removed on unbind.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    view7f0802d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The bind button has no field; it is kept only so its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.tv_bind, "method 'onViewClicked'");
    view7f0802af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindPhoneActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etCode = null;
    target.tvGetCode = null;

    // Clearing the listeners drops their references to the activity.
    view7f0802d9.setOnClickListener(null);
    view7f0802d9 = null;
    view7f0802af.setOnClickListener(null);
    view7f0802af = null;
  }
}
