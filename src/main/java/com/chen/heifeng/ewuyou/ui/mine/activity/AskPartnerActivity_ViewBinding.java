/*
 * A Butter Knife binding that fills the activity's progress view field from a root view and clears
 * it on unbind; the one-argument constructor uses the window's decor view as that root.
 */
package com.chen.heifeng.ewuyou.ui.mine.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.widget.ApplyPartnerView;

public final class AskPartnerActivity_ViewBinding implements Unbinder {
  private AskPartnerActivity target;

  @UiThread
  public AskPartnerActivity_ViewBinding(AskPartnerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AskPartnerActivity_ViewBinding(AskPartnerActivity target, View source) {
    this.target = target;

    // Throws if the root has no view with this id or that view is not an ApplyPartnerView.
    target.apvProgress = Utils.findRequiredViewAsType(source, R.id.apv_progress, "field 'apvProgress'", ApplyPartnerView.class);
  }

  @Override
  public void unbind() {
    AskPartnerActivity target = this.target;
    // A second unbind fails here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.apvProgress = null;
  }
}
