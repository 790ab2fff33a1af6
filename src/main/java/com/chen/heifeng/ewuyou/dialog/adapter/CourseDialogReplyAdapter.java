/*
 * Shows up to two replies under a comment inside the comment list. Each reply row has the author,
 * time, praise count and state, plus content formatted through a string resource together with the
 * parent comment's nickname. With three or more replies, the second row shows a "more" entry that
 * opens CommentDetailsActivity for the whole comment. Tapping a reply's praise area sends a toggle
 * request through Http. On a success code, it updates that reply's state and count locally and
 * redraws; on any other code or an error, it shows a toast.
 */
package com.chen.heifeng.ewuyou.dialog.adapter;

import android.text.Html;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.bean.CommentReplyGiveThumbsUpBean;
import com.chen.heifeng.ewuyou.bean.PageAllCommentByCourseBean;
import com.chen.heifeng.ewuyou.network.Http;
import com.chen.heifeng.ewuyou.network.helper.RxUtil;
import com.chen.heifeng.ewuyou.ui.course.activity.CommentDetailsActivity;
import com.chen.heifeng.ewuyou.utils.DataUtils;
import com.hjq.toast.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.functions.Consumer;

public class CourseDialogReplyAdapter extends BaseQuickAdapter<PageAllCommentByCourseBean.DataBean.RecordsBean.CommentReplyListBean, BaseViewHolder> {
    /**
     * The parent comment supplies the reply list, the nickname used in each reply's text, and the
     * object passed to the details screen.
     */
    private PageAllCommentByCourseBean.DataBean.RecordsBean commentBean;

    public CourseDialogReplyAdapter(PageAllCommentByCourseBean.DataBean.RecordsBean commentBean) {
        // The adapter's data is the parent comment's own reply list.
        super(R.layout.item_rv_course_details_comment_reply, commentBean.getCommentReplyList());
        this.commentBean = commentBean;
    }

    /**
     * Caps the visible rows at two. For example, five replies show two rows, and the rest are
     * reached through the "more" entry.
     */
    @Override
    public int getItemCount() {
        if (getData() == null) {
            return 0;
        }
        return Math.min(getData().size(), 2);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, PageAllCommentByCourseBean.DataBean.RecordsBean.CommentReplyListBean bean) {
        // This is 0 or 1, because getItemCount never exceeds two.
        int position = holder.getLayoutPosition();
        // The content is the txt_reply_format resource filled with the parent nickname and reply
        // text, then parsed as HTML. Visibility works like this: with three replies, row 1 shows
        // "more" and hides its line; with exactly two, row 1 shows the line instead; row 0 always
        // shows its line and never "more".
        holder.setText(R.id.tv_reply_user_name, bean.getUserNickName())
                .setText(R.id.tv_reply_time, bean.getCreateTime())
                .setText(R.id.tv_reply_content, Html.fromHtml(getContext().getResources().getString(R.string.txt_reply_format, commentBean.getNickName(), bean.getContent())))
                .setText(R.id.tv_reply_good, "" + bean.getPraiseCount())
                .setGone(R.id.l_more_reply, !(getData().size() >= 3 && position == 1))
                .setGone(R.id.view_reply_bline, !(position == 0 || (getData().size() == 2 && position == 1)));

        Glide.with(getContext())
                .load(bean.getUserPicture())
                .placeholder(R.mipmap.default_avatar)
                .into((CircleImageView) holder.getView(R.id.iv_reply_user_pic));
        // Selected when the current user has already praised this reply.
        holder.getView(R.id.l_comment_reply_good).setSelected(bean.getIsPraise() == 1);

        // Click listeners are reassigned on every bind, so a recycled view never keeps a stale
        // position or comment.
        holder.getView(R.id.l_more_reply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommentDetailsActivity.open(getContext(), commentBean);
            }
        });
        holder.getView(R.id.l_comment_reply_good).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the position captured when this row was bound.
                setReplyGood(position);
            }
        });
    }

    private void setReplyGood(int position) {
        // The requested state is the opposite of the current one: 0 becomes 1, and any other value
        // becomes 0.
        int isPraise = getData().get(position).getIsPraise() == 0 ? 1 : 0;
        // The count is read before the request so the success handler can adjust it from this
        // value.
        int praiseCount = getData().get(position).getPraiseCount();

        Http.getInstance(getContext()).commentReplyGiveThumbsUp(getData().get(position).getId(), isPraise, DataUtils.getUser_id())
                .compose(RxUtil.rxSchedulers())
                .compose(RxUtil.exceptionTransformer())
                .subscribe(new Consumer<CommentReplyGiveThumbsUpBean>() {
                    @Override
                    public void accept(CommentReplyGiveThumbsUpBean baseResponse) throws Exception {
                        // Only the code "0" is treated as success. For example, a count of 4 with
                        // isPraise 0 sends 1, and on success the state is stored as 1 and the
                        // count as 5.
                        if (baseResponse.getCode().equals("0")) {
                            getData().get(position).setIsPraise(isPraise);
                            getData().get(position).setPraiseCount(isPraise == 0 ? praiseCount - 1 : praiseCount + 1);
                            // Rebinds every row so the changed count and selected state appear.
                            notifyDataSetChanged();
                        } else {
                            ToastUtils.show(baseResponse.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed request shows the throwable's message and leaves the local
                        // state unchanged.
                        ToastUtils.show(throwable.getMessage());
                    }
                });

    }

}
