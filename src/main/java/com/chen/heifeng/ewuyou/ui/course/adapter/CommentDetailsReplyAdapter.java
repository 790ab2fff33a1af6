/*
 * Lists the replies under one comment and lets the user like or unlike each reply. convert fills a
 * row with the avatar, name, HTML-formatted reply text, time and like count, and wires the like
 * area to setReplyGood with the row's position. setReplyGood sends the toggled state to the
 * server. Only when the response code is "0" does it update that item's flag and count in the
 * adapter data and redraw the list.
 */
package com.chen.heifeng.ewuyou.ui.course.adapter;

import android.text.Html;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.bean.CommentReplyGiveThumbsUpBean;
import com.chen.heifeng.ewuyou.bean.MoreCommentByIdBean;
import com.chen.heifeng.ewuyou.network.Http;
import com.chen.heifeng.ewuyou.network.helper.RxUtil;
import com.chen.heifeng.ewuyou.utils.DataUtils;
import com.hjq.toast.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.functions.Consumer;

public class CommentDetailsReplyAdapter extends BaseQuickAdapter<MoreCommentByIdBean.DataBean.CommentReplyListBean, BaseViewHolder> {
    /**
     * Nickname passed to the reply format string for every row, alongside each reply's content.
     */
    private String comNickname;

    public CommentDetailsReplyAdapter(String comNickname) {
        super(R.layout.item_rv_course_details_comment_reply);
        this.comNickname = comNickname;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MoreCommentByIdBean.DataBean.CommentReplyListBean item) {
        int posi = helper.getLayoutPosition();
        // The divider shows on every row except the last: with three replies, positions 0 and 1
        // show it and position 2 does not.
        helper.setVisible(R.id.view_reply_bline, posi != getData().size() - 1);
        Glide.with(getContext())
                .load(item.getUserPicture())
                .placeholder(R.mipmap.default_avatar)
                .into((CircleImageView) helper.getView(R.id.iv_reply_user_pic));
        helper.setText(R.id.tv_reply_user_name, item.getUserNickName())
                .setText(R.id.tv_reply_content, Html.fromHtml(getContext().getResources().getString(R.string.txt_reply_format, comNickname, item.getContent())))
                .setText(R.id.tv_reply_time, item.getCreateTime())
                .setText(R.id.tv_reply_good, item.getPraiseCount() + "");

        // The like area's selected state mirrors whether this reply's isPraise is 1.
        helper.getView(R.id.l_comment_reply_good).setSelected(item.getIsPraise() == 1);
        helper.getView(R.id.l_comment_reply_good).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setReplyGood(posi);
            }
        });
    }

    private void setReplyGood(final int posi) {
        // The request type is the opposite of the current state: an item with isPraise 0 sends 1,
        // and any other value sends 0.
        final boolean flag = getData().get(posi).getIsPraise() == 0;
        final int type = flag ? 1 : 0;
        final int goodCount = getData().get(posi).getPraiseCount();
        Http.getInstance(getContext())
                .commentReplyGiveThumbsUp(getData().get(posi).getId(), type, DataUtils.getUser_id())
                .compose(RxUtil.rxSchedulers())
                .compose(RxUtil.exceptionTransformer())
                .subscribe(new Consumer<CommentReplyGiveThumbsUpBean>() {
                    @Override
                    public void accept(CommentReplyGiveThumbsUpBean bean) throws Exception {
                        if ("0".equals(bean.getCode())) {
                            getData().get(posi).setIsPraise(type);
                            // The count is adjusted from the value read before the request: with 5
                            // likes, type 1 makes 6 and type 0 makes 4.
                            getData().get(posi).setPraiseCount(type == 0 ? goodCount - 1 : goodCount + 1);
                            notifyDataSetChanged();
                        } else {
                            ToastUtils.show(bean.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.show(throwable.getMessage());
                    }
                });
    }
}
