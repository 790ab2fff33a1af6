/*
 * Shows a course's comments in a dialog, fetched 10 per page, and lets the user like or unlike a
 * comment or ask the host through OnController to open comment or reply input. Each show and each
 * pull-down refresh resets page to 1, clears the adapter and calls initCommentList, while
 * load-more calls it with the current page. Page 1 results replace the list and later pages are
 * appended; page then advances, or load-more is switched off once the server's page count is
 * reached. Like changes reach the record only after the server answers code "0".
 */
package com.chen.heifeng.ewuyou.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.bean.CommentGiveThumbsUpBean;
import com.chen.heifeng.ewuyou.bean.PageAllCommentByCourseBean;
import com.chen.heifeng.ewuyou.dialog.adapter.CourseDetailsCommentAdapter;
import com.chen.heifeng.ewuyou.network.Http;
import com.chen.heifeng.ewuyou.network.helper.RxUtil;
import com.chen.heifeng.ewuyou.utils.DataUtils;
import com.hjq.base.BaseDialog;
import com.hjq.toast.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.functions.Consumer;

/**
 *    desc   : 评论弹窗
 */
public class CourseDetailsCommentDialog {

    public interface OnController {
        void showCommentInputDialog();
        void showReplyInputDialog(PageAllCommentByCourseBean.DataBean.RecordsBean bean);
    }

    public static final class Builder extends BaseDialog.Builder<Builder> {
        /**
         * Wait dialog, created lazily on first use, not cancelable, and reused across loads.
         */
        private BaseDialog mDialog;

        private ImageView mIvUp;
        private LinearLayout mLComment;
        private SmartRefreshLayout mRefresh;
        private RecyclerView mRecyclerView;
        private CourseDetailsCommentAdapter commentAdapter;

        //课程id
        private long  courseId = 0;

        /**
         * Must be called before show, because show requests comments for whatever courseId holds
         * at that moment, which is 0 if it was never set.
         */
        public Builder setCourseId(long courseId) {
            this.courseId = courseId;
            return this;
        }

        /**
         * autoRefresh fires the OnRefreshListener set in initRefresh, so this reloads from page 1
         * with an emptied list.
         */
        public void refreshList(){
            mRefresh.autoRefresh();
        }

        private OnController onController;

        public Builder setOnController(OnController onController) {
            this.onController = onController;
            return this;
        }

        public CourseDetailsCommentAdapter getCommentAdapter(){
            return commentAdapter;
        }

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_course_details_comment);
            initView();
        }

        /**
         * Runs once from the constructor after setContentView. The refresh listeners refer to
         * commentAdapter before it is assigned a few lines below, which works because they only
         * fire later.
         */
        private void initView() {
            mIvUp = findViewById(R.id.iv_up);
            mLComment = findViewById(R.id.l_comment);
            mRefresh = findViewById(R.id.refresh);
            mRecyclerView = findViewById(R.id.recycler_view);

            initRefresh();

            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
            mRecyclerView.setLayoutManager(mLayoutManager);
            commentAdapter = new CourseDetailsCommentAdapter();
            mRecyclerView.setAdapter(commentAdapter);

            mIvUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            mLComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onController != null) onController.showCommentInputDialog();
                }
            });
            commentAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Child views are told apart by id: the reply area forwards the tapped record
                    // to the host, and the like area toggles the like on the server.
                    if (view.getId() == R.id.l_reply_comment) {
                        //评论回复
                        if(onController != null) onController.showReplyInputDialog(commentAdapter.getData().get(position));
                    }else if(view.getId() == R.id.l_reply_good){
                        //评论点赞
                        setCourseCommentIsGood(position);
                    }
                }
            });
        }

        /**
         * Toggles a like: isPraise is 1 when the record's current flag is 0 and 0 otherwise. On
         * code "0" the record takes the new flag and its count moves by one, e.g. flag 0 with
         * count 4 becomes flag 1 with count 5. Any other code, or an error, only shows a toast and
         * leaves the record unchanged.
         */
        private void setCourseCommentIsGood(int position) {
            int type = 0;
            if(commentAdapter.getData().get(position).getIsPraise() == 0){
                type = 1;
            }
            final int isPraise = type;
            // Read before the request, so the update counts from the value at tap time.
            int goodCount = commentAdapter.getData().get(position).getPraiseCount();
            Http.getInstance(getContext())
                    .commentGiveThumbsUp(commentAdapter.getData().get(position).getId(),
                            isPraise,
                            0,
                            DataUtils.getUser_id())
                    .compose(RxUtil.rxSchedulers())
                    .compose(RxUtil.exceptionTransformer())
                    .subscribe(new Consumer<CommentGiveThumbsUpBean>() {
                        @Override
                        public void accept(CommentGiveThumbsUpBean commentGiveThumbsUpBean) throws Exception {
                            if("0".equals(commentGiveThumbsUpBean.getCode())){
                                commentAdapter.getData().get(position).setIsPraise(isPraise);
                                commentAdapter.getData().get(position).setPraiseCount(isPraise == 0 ? goodCount -1 : goodCount +1);
                                commentAdapter.notifyDataSetChanged();
                            }else{
                                ToastUtils.show(commentGiveThumbsUpBean.getMessage());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            ToastUtils.show(throwable.getMessage());
                        }
                    });
        }

        /**
         * Pull-down restarts from page 1 with an empty list. Pull-up requests the current page,
         * which the previous successful load already advanced.
         */
        private void initRefresh() {
            //下拉刷新监听
            mRefresh.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    //重头开始刷新
                    page = 1;
                    commentAdapter.setNewData(null);
                    initCommentList();
                }
            });
            //上拉加载更多
            mRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    initCommentList();
                }
            });
        }

        /**
         * Every opening reloads from page 1, and the request starts before the dialog itself is
         * shown.
         */
        @Override
        public BaseDialog show() {
            //重头开始刷新
            page = 1;
            commentAdapter.setNewData(null);
            initCommentList();
            return super.show();
        }

        /**
         * Shows the wait dialog only if it is not already visible, so overlapping first-page loads
         * do not show it twice.
         */
        private void showDialog() {
            if (mDialog == null) {
                mDialog = new WaitDialog.Builder(getContext())
                        // 消息文本可以不用填写
                        .setCancelable(false)
                        .create();
            }
            //重复点击问题
            if(!mDialog.isShowing()) {
                mDialog.show();
            }
        }

        /**
         * Does nothing when the wait dialog was never created or is not showing, so both onNext
         * and onComplete can call it.
         */
        private void hideDialog() {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }
        /**
         * Next page number to request, starting at 1; it moves forward only after a successful
         * load that still has pages left.
         */
        private int    page     = 1;


        private void initCommentList(){

            Http.getInstance(getContext())
                    .getPageAllCommentByCourse(courseId,
                            DataUtils.getUser_id(),
                            page,
                            10)
                    .compose(RxUtil.rxSchedulers())
                    .compose(RxUtil.exceptionTransformer())
                    .doOnSubscribe(disposable -> {
                        // The wait dialog is shown only for the first page; load-more requests run
                        // without it.
                        if(page == 1) showDialog();
                    })
                    .doOnComplete(() -> {
                        hideDialog();
                    })
                    .subscribe(pageAllCommentByCourseBean -> {
                        hideDialog();
                        mRefresh.finishLoadMore();
                        mRefresh.finishRefresh();
                        // Code "0" means success. If data or records are null, the list, page and
                        // load-more state all stay as they were.
                        if("0".equals(pageAllCommentByCourseBean.getCode())){
                            if(pageAllCommentByCourseBean.getData() != null && pageAllCommentByCourseBean.getData().getRecords() != null) {
                                if (page == 1) {
                                    commentAdapter.setNewData(pageAllCommentByCourseBean.getData().getRecords());
                                } else {
                                    commentAdapter.addData(pageAllCommentByCourseBean.getData().getRecords());
                                }

                                //数据全部加载完毕
                                if(page >= pageAllCommentByCourseBean.getData().getPages()){
                                    mRefresh.setEnableLoadMore(false);
                                } else {
                                    //成功获取更多数据
                                    page++;
                                    mRefresh.setEnableLoadMore(true);
                                }
                            }
                        }else {
                            ToastUtils.show(pageAllCommentByCourseBean.getMessage());
                        }
                    }, throwable -> {
                        //请求异常
                        hideDialog();
                        ToastUtils.show(throwable.getMessage());
                        mRefresh.finishLoadMore(false);
                        mRefresh.finishRefresh(false);
                    });
        }


    }

}
