/*
 * Finds the eleven views the notice details screen uses, namely the notice text fields, the event
 * card with its avatar and texts, the WebView and the scroll container, and writes them into the
 * activity's package-visible fields. Unbind writes null back into every one of them, and a binding
 * object can be unbound only once.
 */
package com.chen.heifeng.ewuyou.ui.message;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chen.heifeng.ewuyou.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class MessageDetailsActivity_ViewBinding implements Unbinder {
  private MessageDetailsActivity target;

  @UiThread
  public MessageDetailsActivity_ViewBinding(MessageDetailsActivity target) {
    // Searches from the window's decor view, so it must run after the content view is set, or the
    // lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageDetailsActivity_ViewBinding(MessageDetailsActivity target, View source) {
    this.target = target;

    // Every lookup is required, so all eleven ids must exist in the layout, both the WebView and
    // the scroll view included, even though only one of them is shown per notice.
    target.tvNoticeTitle = Utils.findRequiredViewAsType(source, R.id.tv_notice_title, "field 'tvNoticeTitle'", TextView.class);
    target.tvNoticeData = Utils.findRequiredViewAsType(source, R.id.tv_notice_data, "field 'tvNoticeData'", TextView.class);
    target.tvNoticeContent = Utils.findRequiredViewAsType(source, R.id.tv_notice_content, "field 'tvNoticeContent'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.civUserHead = Utils.findRequiredViewAsType(source, R.id.civ_user_head, "field 'civUserHead'", CircleImageView.class);
    target.tvActiTitle = Utils.findRequiredViewAsType(source, R.id.tv_acti_title, "field 'tvActiTitle'", TextView.class);
    target.tvActiTime = Utils.findRequiredViewAsType(source, R.id.tv_acti_time, "field 'tvActiTime'", TextView.class);
    target.tvActiAddress = Utils.findRequiredViewAsType(source, R.id.tv_acti_address, "field 'tvActiAddress'", TextView.class);
    target.cvUnlineActiDetails = Utils.findRequiredViewAsType(source, R.id.cv_unline_acti_details, "field 'cvUnlineActiDetails'", CardView.class);
    // The quoted field name appears only in the error raised when the id is missing or the view
    // has another type.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.mScrollViewContentContainer = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollViewContentContainer'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    MessageDetailsActivity target = this.target;
    // A second unbind throws instead of returning quietly; target is cleared first, so this object
    // cannot be reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views once unbinding has happened.
    target.tvNoticeTitle = null;
    target.tvNoticeData = null;
    target.tvNoticeContent = null;
    target.tvDesc = null;
    target.civUserHead = null;
    target.tvActiTitle = null;
    target.tvActiTime = null;
    target.tvActiAddress = null;
    target.cvUnlineActiDetails = null;
    target.mWebView = null;
    target.mScrollViewContentContainer = null;
  }
}
