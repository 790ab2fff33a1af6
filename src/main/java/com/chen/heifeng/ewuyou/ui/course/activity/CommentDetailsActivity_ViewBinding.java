/*
 * Wires CommentDetailsActivity to its layout. The constructor finds each required view by id,
 * stores it in the activity's fields, and attaches click listeners to the like row and the reply
 * row, both of which route to onViewClicked. The two clickable views are also kept here, so unbind
 * can remove their listeners along with clearing the fields, after which the binding cannot be
 * used again.
 */
package com.chen.heifeng.ewuyou.ui.course.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chen.heifeng.ewuyou.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CommentDetailsActivity_ViewBinding implements Unbinder {
  private CommentDetailsActivity target;

  /**
   * The like row, kept here so unbind can remove its click listener.
   */
  private View commentGoodView;

  /**
   * The reply row has no field in the activity, so this is the only reference that lets unbind
   * detach its listener.
   */
  private View replyCommentView;

  @UiThread
  public CommentDetailsActivity_ViewBinding(CommentDetailsActivity target) {
    // Searches the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentDetailsActivity_ViewBinding(final CommentDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is absent or the view has another type, and the quoted text
    // names the field in that error.
    target.ivCommentUserPic = Utils.findRequiredViewAsType(source, R.id.iv_comment_user_pic, "field 'ivCommentUserPic'", CircleImageView.class);
    target.tvCommentUserName = Utils.findRequiredViewAsType(source, R.id.tv_comment_user_name, "field 'tvCommentUserName'", TextView.class);
    target.ivGoodAnswer = Utils.findRequiredViewAsType(source, R.id.iv_good_answer, "field 'ivGoodAnswer'", ImageView.class);
    target.tvCommentContent = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'tvCommentContent'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvReplyCount = Utils.findRequiredViewAsType(source, R.id.tv_reply_count, "field 'tvReplyCount'", TextView.class);
    target.tvGoodCount = Utils.findRequiredViewAsType(source, R.id.tv_good_count, "field 'tvGoodCount'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    // The like row is both a field and a click target, so one lookup serves both and the view is
    // cast afterwards.
    view = Utils.findRequiredView(source, R.id.l_comment_good, "field 'mLCommentGood' and method 'onViewClicked'");
    target.mLCommentGood = Utils.castView(view, R.id.l_comment_good, "field 'mLCommentGood'", LinearLayout.class);
    commentGoodView = view;
    // The debouncing listener ignores a click that arrives before the main thread has re-enabled
    // clicks after the previous one, so a fast double tap fires once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The reply row is only a click target, so it is found but never stored in the activity.
    view = Utils.findRequiredView(source, R.id.l_reply_comment, "method 'onViewClicked'");
    replyCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommentDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCommentUserPic = null;
    target.tvCommentUserName = null;
    target.ivGoodAnswer = null;
    target.tvCommentContent = null;
    target.tvCreateTime = null;
    target.tvReplyCount = null;
    target.tvGoodCount = null;
    target.recyclerView = null;
    target.refresh = null;
    target.mLCommentGood = null;

    // Removing the listeners drops their captured reference to the activity, so the detached views
    // no longer keep it reachable.
    commentGoodView.setOnClickListener(null);
    commentGoodView = null;
    replyCommentView.setOnClickListener(null);
    replyCommentView = null;
  }
}
