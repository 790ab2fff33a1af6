/*
 * Looks up the two views the message center uses and stores them in the activity's fields, then
 * clears those fields again on unbind. One binding object serves one activity, and a second unbind
 * throws.
 */
package com.chen.heifeng.ewuyou.ui.message;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chen.heifeng.ewuyou.R;
import com.flyco.tablayout.SlidingTabLayout;

public final class MessageCenterActivity_ViewBinding implements Unbinder {
  private MessageCenterActivity target;

  @UiThread
  public MessageCenterActivity_ViewBinding(MessageCenterActivity target) {
    // Searches from the window's decor view, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageCenterActivity_ViewBinding(MessageCenterActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type fails here at once rather than leaving the field
    // null.
    target.stlMessage = Utils.findRequiredViewAsType(source, R.id.stl_message, "field 'stlMessage'", SlidingTabLayout.class);
    target.vpMessage = Utils.findRequiredViewAsType(source, R.id.vp_message, "field 'vpMessage'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MessageCenterActivity target = this.target;
    // Clearing target before the fields makes a repeated unbind reach this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stlMessage = null;
    target.vpMessage = null;
  }
}
