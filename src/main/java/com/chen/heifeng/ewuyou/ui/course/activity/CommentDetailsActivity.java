/*
 * Shows one course comment passed in as a parcelable bean, lets the user like it or open a reply
 * input, and hosts the reply list that the presenter fills. The bean is read from the intent once
 * in initView and kept in recordsBean, which the presenter reads through getRecordsBean. After a
 * like or a reply succeeds, the presenter calls back so the counters are redrawn from that same
 * bean. onPause closes any open reply dialog.
 */
package com.chen.heifeng.ewuyou.ui.course.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.bean.PageAllCommentByCourseBean;
import com.chen.heifeng.ewuyou.common.MyActivity;
import com.chen.heifeng.ewuyou.ui.course.contract.CommentDetailsActivityContract;
import com.chen.heifeng.ewuyou.ui.course.presenter.CommentDetailsActivityPresenter;
import com.chen.heifeng.ewuyou.utils.IntentUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CommentDetailsActivity extends MyActivity<CommentDetailsActivityPresenter> implements CommentDetailsActivityContract.IView {

    @BindView(R.id.iv_comment_user_pic)
    CircleImageView ivCommentUserPic;
    @BindView(R.id.tv_comment_user_name)
    TextView tvCommentUserName;
    @BindView(R.id.iv_good_answer)
    ImageView ivGoodAnswer;
    @BindView(R.id.tv_comment_content)
    TextView tvCommentContent;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_reply_count)
    TextView tvReplyCount;
    @BindView(R.id.tv_good_count)
    TextView tvGoodCount;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.l_comment_good)
    LinearLayout mLCommentGood;

    /**
     * Set in initView and shared with the presenter; the like and reply callbacks read it, so they
     * depend on it having been set.
     */
    private PageAllCommentByCourseBean.DataBean.RecordsBean recordsBean;
    public static void open(Context context, PageAllCommentByCourseBean.DataBean.RecordsBean recordsBean){
        Intent intent = new Intent(context,CommentDetailsActivity.class);
        // The key "comment_info" must match the one initView reads back.
        intent.putExtra("comment_info",recordsBean);
        IntentUtil.startActivity(context,intent);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_details;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
        // A missing intent or extra leaves recordsBean null, and the header views then keep their
        // layout defaults.
        recordsBean = getIntent()==null?null:getIntent().getParcelableExtra("comment_info");
        if (recordsBean!=null){
            Glide.with(mContext)
                    .load(recordsBean.getUserPicture())
                    .placeholder(R.mipmap.default_avatar)
                    .into(ivCommentUserPic);
            tvCommentContent.setText(recordsBean.getContent());
            tvCreateTime.setText(recordsBean.getCreateTime());
            tvCommentUserName.setText(recordsBean.getNickName());
            // Concatenating with an empty string turns the count into text, so 5 becomes "5".
            tvGoodCount.setText(""+recordsBean.getPraiseCount());
            tvReplyCount.setText(""+recordsBean.getReplyNum());
            // Only the value 1 marks a quality answer; 0 or any other value hides the badge.
            ivGoodAnswer.setVisibility(recordsBean.getIsQuality()==1?View.VISIBLE:View.GONE);

            // The like row's selected state mirrors isPraise, with 1 meaning liked.
            mLCommentGood.setSelected(recordsBean.getIsPraise()==1);
        }
    }

    @Override
    protected void initData() {

        mPresenter.initReplyLayout();
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public SmartRefreshLayout getRefresh() {
        return refresh;
    }

    @Override
    public PageAllCommentByCourseBean.DataBean.RecordsBean getRecordsBean() {
        return recordsBean;
    }



    @Override
    public void setCommentGoodSuccess() {
        // Nothing is changed here. The count and like state are re-read from recordsBean, so the
        // bean's praise fields must be updated before this callback.
        tvGoodCount.setText(""+recordsBean.getPraiseCount());
        mLCommentGood.setSelected(recordsBean.getIsPraise()==1);

    }

    @Override
    public void saveCommentReplaySuccess() {
        // Unlike the like callback, this one raises the reply count itself, so 3 becomes 4, and
        // then shows it.
        recordsBean.setReplyNum(recordsBean.getReplyNum()+1);
        tvReplyCount.setText(""+recordsBean.getReplyNum());
    }

    @OnClick({R.id.l_comment_good, R.id.l_reply_comment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.l_comment_good:
                mPresenter.setCommentGood();
                break;
            case R.id.l_reply_comment:
                mPresenter.showReplyInputDialog();
                break;
        }
    }

    @Override
    protected void onPause() {
        // Closes the reply input dialog, if one was built, before the activity leaves the
        // foreground.
        if ( mPresenter.getInputReplyBuilder()!=null){
            mPresenter.getInputReplyBuilder().dismiss();
        }
        super.onPause();
    }
}
