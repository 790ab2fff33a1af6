/*
 * Shows a course's comments in a RecyclerView, one row per comment. Each row has the avatar,
 * nickname, time, content, praise and reply counts, a quality badge and the current user's praise
 * state. When a comment has replies, the row shows a nested list driven by
 * CourseDialogReplyAdapter; otherwise it shows a separator line instead. Taps on the reply and
 * praise areas are registered as child clicks, so the hosting screen handles them. MyHolder caches
 * the row's views and the nested list's layout manager across rebinds.
 */
package com.chen.heifeng.ewuyou.dialog.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.bean.PageAllCommentByCourseBean;

import de.hdodenhof.circleimageview.CircleImageView;

public class CourseDetailsCommentAdapter extends BaseQuickAdapter<PageAllCommentByCourseBean.DataBean.RecordsBean, CourseDetailsCommentAdapter.MyHolder> {
    public CourseDetailsCommentAdapter() {
        super(R.layout.item_rv_course_details_comment);
        // Registering these ids makes BaseQuickAdapter forward taps on them to the child-click
        // listener, so the reply and praise actions live in the host rather than here.
        addChildClickViewIds(R.id.l_reply_comment, R.id.l_reply_good);
    }

    @Override
    protected void convert(@NonNull MyHolder holder, PageAllCommentByCourseBean.DataBean.RecordsBean item) {

        // The badge is shown only when isQuality is exactly 1.
        holder.setGone(R.id.iv_good_answer, item.getIsQuality()!=1);
        // With no replies, the separator line shows and the reply block hides. Otherwise the
        // reverse happens, and the nested list is rebuilt for this comment.
        if (item.getCommentReplyList().size()==0){
            holder.mBLine.setVisibility(View.VISIBLE);
            holder.mRlReplyList.setVisibility(View.GONE);
        }else {
            holder.mBLine.setVisibility(View.GONE);
            holder.mRlReplyList.setVisibility(View.VISIBLE);
            initReplyList(holder,item);
        }


        Glide.with(getContext())
                .load(item.getUserPicture())
                .placeholder(R.mipmap.default_avatar)
                .into(holder.mIvCommentUserPic);
        holder.mTvCommentContent.setText(item.getContent());
        holder.mTvCommentUserName.setText(item.getNickName());
        holder.mTvCreateTime.setText(item.getCreateTime());
        // The counts are turned into strings because TextView.setText(int) would treat a bare int
        // as a string resource id.
        holder.mTvGoodCount.setText(""+item.getPraiseCount());
        holder.mTvReplyCount.setText(""+item.getReplyNum());
        // The selected state marks whether the current user has praised this comment, which is
        // when isPraise equals 1.
        holder.mLReplyGood.setSelected(item.getIsPraise()==1);
    }

    /**
     * Reuses one layout manager per holder across recycles. The nested adapter is recreated on
     * every bind because it is built around the specific comment.
     */
    private void initReplyList(MyHolder holder, PageAllCommentByCourseBean.DataBean.RecordsBean item) {
        if (holder.manager==null){
            holder.manager = new LinearLayoutManager(getContext());
            holder.manager.setOrientation(RecyclerView.VERTICAL);
        }
        holder.mRecyclerReply.setLayoutManager(holder.manager);
        holder.mRecyclerReply.setAdapter(new CourseDialogReplyAdapter(item));
    }


    /**
     * Looks up each row view once when the holder is created, so binding avoids repeated
     * findViewById calls.
     */
    static class MyHolder extends BaseViewHolder {
        TextView mTvCreateTime;
        CircleImageView mIvCommentUserPic;
        TextView mTvCommentUserName;
        ImageView mIvGoodAnswer;
        TextView mTvCommentContent;
        LinearLayout mLReplyComment;
        View mBLine;
        RecyclerView mRecyclerReply;
        TextView mTvGoodCount;
        TextView mTvReplyCount;
        RelativeLayout mRlReplyList;
        LinearLayout mLReplyGood;
        /**
         * Null until the holder first binds a comment that has replies.
         */
        LinearLayoutManager manager ;

        public MyHolder(View view) {
            super(view);
            mTvCreateTime = view.findViewById(R.id.tv_create_time);
            mIvCommentUserPic = view.findViewById(R.id.iv_comment_user_pic);
            mTvCommentUserName = view.findViewById(R.id.tv_comment_user_name);
            mIvGoodAnswer = view.findViewById(R.id.iv_good_answer);
            mTvCommentContent = view.findViewById(R.id.tv_comment_content);
            mLReplyComment = view.findViewById(R.id.l_reply_comment);
            mBLine = view.findViewById(R.id.b_line);
            mRecyclerReply = view.findViewById(R.id.recycler_reply);
            mTvGoodCount = view.findViewById(R.id.tv_good_count);
            mTvReplyCount = view.findViewById(R.id.tv_reply_count);
            mRlReplyList = view.findViewById(R.id.rl_reply_list);
            mLReplyGood = view.findViewById(R.id.l_reply_good);
        }
    }
}
