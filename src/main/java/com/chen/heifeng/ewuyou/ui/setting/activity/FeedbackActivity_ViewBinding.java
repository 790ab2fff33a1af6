/*
 * Wires the feedback layout into FeedbackActivity. The constructor finds the edit text and the
 * counter, stores them in the activity's fields, and routes submit-button clicks to onViewClicked.
 * unbind reverses all of it. The button view is kept only so that its listener can be cleared
 * later.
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

public final class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View btnSubmit;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    // If the view is missing or has another type, the lookup fails at once and the error names the
    // quoted field.
    target.etFeedback = Utils.findRequiredViewAsType(source, R.id.et_feedback, "field 'etFeedback'", EditText.class);
    target.tvTxtCount = Utils.findRequiredViewAsType(source, R.id.tv_txt_count, "field 'tvTxtCount'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    btnSubmit = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap does not submit the
    // feedback twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // Unbinding twice is an error. Clearing target first marks this binding as spent, so a repeat
    // call is caught.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etFeedback = null;
    target.tvTxtCount = null;

    btnSubmit.setOnClickListener(null);
    btnSubmit = null;
  }
}
