/*
 * ButterKnife binding for CarouseActivity. The one-argument constructor binds against the window's
 * decor view and stores the required vp_carouse ViewPager in vpCarouse. unbind clears both the
 * view field and the target.
 */
package com.chen.heifeng.ewuyou.ui.launch.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chen.heifeng.ewuyou.R;

public final class CarouseActivity_ViewBinding implements Unbinder {
  private CarouseActivity target;

  @UiThread
  public CarouseActivity_ViewBinding(CarouseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarouseActivity_ViewBinding(CarouseActivity target, View source) {
    this.target = target;

    target.vpCarouse = Utils.findRequiredViewAsType(source, R.id.vp_carouse, "field 'vpCarouse'", ViewPager.class);
  }

  @Override
  public void unbind() {
    CarouseActivity target = this.target;
    // A second unbind fails here, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpCarouse = null;
  }
}
