/*
 * Connects CarouselFragment to its inflated layout. The constructor assigns the image view and
 * routes taps on the try-now view to onViewClicked, and unbind clears both links.
 */
package com.chen.heifeng.ewuyou.ui.launch.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chen.heifeng.ewuyou.R;

public class CarouselFragment_ViewBinding implements Unbinder {
  private CarouselFragment target;

  private View tryNowView;

  @UiThread
  public CarouselFragment_ViewBinding(final CarouselFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks either view, so both ids must stay in fragment_carousel.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_try_now, "method 'onViewClicked'");
    tryNowView = view;
    // DebouncingOnClickListener ignores further taps until the current one has been handled, so a
    // double tap does not open the home screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CarouselFragment target = this.target;
    // Because the first unbind cleared target, a second call throws instead of silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;

    tryNowView.setOnClickListener(null);
    tryNowView = null;
  }
}
