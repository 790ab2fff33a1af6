/*
 * Drives a comment-details screen: it lists the replies to one comment, toggles that comment's
 * like, and posts new replies. initReplyLayout must run first, because it creates the adapter and
 * the refresh listeners that askReplyList and replyResult later depend on. Every request reads the
 * comment from mView.getRecordsBean() and is registered through addSubscribe. The page field is
 * shared by the refresh and load-more paths. A successful reply calls autoRefresh, which runs the
 * refresh path again so the new reply shows up in the list.
 */
package com.chen.heifeng.ewuyou.ui.course.presenter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chen.heifeng.ewuyou.bean.CommentGiveThumbsUpBean;
import com.chen.heifeng.ewuyou.bean.MoreCommentByIdBean;
import com.chen.heifeng.ewuyou.bean.SaveCommentReplayBean;
import com.chen.heifeng.ewuyou.common.RxPresenter;
import com.chen.heifeng.ewuyou.dialog.InputReplyDialog;
import com.chen.heifeng.ewuyou.network.Http;
import com.chen.heifeng.ewuyou.network.helper.RxUtil;
import com.chen.heifeng.ewuyou.ui.course.adapter.CommentDetailsReplyAdapter;
import com.chen.heifeng.ewuyou.ui.course.contract.CommentDetailsActivityContract;
import com.chen.heifeng.ewuyou.utils.DataUtils;
import com.hjq.toast.ToastUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import javax.inject.Inject;

public class CommentDetailsActivityPresenter extends RxPresenter<CommentDetailsActivityContract.IView> implements CommentDetailsActivityContract.IPresenter,
        InputReplyDialog.OnInputResult {

    @Inject
    public CommentDetailsActivityPresenter() {
    }

    /**
     * Created in initReplyLayout. askReplyList dereferences it, so no reply list may be loaded
     * before that setup runs.
     */
    private CommentDetailsReplyAdapter adapter;

    /**
     * One-based page to request next. Refresh resets it to 1, and it only advances after a full
     * page of 10 replies arrives.
     */
    private int page = 1;


    @Override
    public void initReplyLayout() {
        // With no comment bean the screen gets no layout manager, adapter or listeners, and no
        // request is sent.
        if (null == mView.getRecordsBean())
            return;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mView.getRecyclerView().setLayoutManager(linearLayoutManager);
        adapter = new CommentDetailsReplyAdapter(mView.getRecordsBean().getNickName());
        mView.getRecyclerView().setAdapter(adapter);
        // Load-more starts off and is switched on only once a full first page has arrived.
        mView.getRefresh().setEnableLoadMore(false);
        mView.getRefresh().setEnableRefresh(true);
        mView.getRefresh().setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                // The list is cleared before the request goes out, so a failed refresh leaves the
                // list empty rather than stale.
                adapter.setNewData(null);
                askReplyList();
            }
        });
        mView.getRefresh().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                askReplyList();
            }
        });
        askReplyList();
    }

    /**
     * 评论点赞或者取消赞
     */
    @Override
    public void setCommentGood() {
        if (null == mView.getRecordsBean())
            return;
        // type is the state being requested: 1 likes the comment and 0 removes the like. goodCount
        // is final so the anonymous consumer below can read it.
        final int type, goodCount;
        if (mView.getRecordsBean().getIsPraise() == 0) {//当前未点赞，须改变状态并加1
            type = 1;
        } else {//当前已点赞，须改变状态并减1
            type = 0;
        }
        int goodCount1 = mView.getRecordsBean().getPraiseCount();
        goodCount = goodCount1;
        addSubscribe(Http.getInstance(mContext)
                .commentGiveThumbsUp(mView.getRecordsBean().getId(), type, 1, DataUtils.getUser_id())
                .compose(RxUtil.rxSchedulers())
                .compose(RxUtil.exceptionTransformer())
                .subscribe(new Consumer<CommentGiveThumbsUpBean>() {
                    @Override
                    public void accept(CommentGiveThumbsUpBean bean) throws Exception {
                        // The bean is changed only after the server accepts. For example, isPraise
                        // 0 and praiseCount 5 sends type 1 and ends with isPraise 1 and
                        // praiseCount 6. Starting from isPraise 1 with a count of 6 sends type 0
                        // and ends at 5.
                        if ("0".equals(bean.getCode())) {
                            mView.getRecordsBean().setIsPraise(type);
                            mView.getRecordsBean().setPraiseCount(type == 0 ? goodCount - 1 : goodCount + 1);
                            mView.setCommentGoodSuccess();
                        } else {
                            ToastUtils.show(bean.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.show(throwable.getMessage());
                    }
                }));
    }

    /**
     * loadMore和refresh均能调用此方法
     */
    private void askReplyList() {
        // Requests page `page` of the replies at 10 per page, so the check below must use the same
        // 10.
        addSubscribe(Http.getInstance(mContext).getMoreCommentById(
                mView.getRecordsBean().getId(), DataUtils.getUser_id(), page, 10)
                .compose(RxUtil.rxSchedulers())
                .compose(RxUtil.exceptionTransformer())
                .doOnSubscribe(disposable -> {
                    // The loading dialog appears only for the first page. Load-more pages rely on
                    // the refresh layout's own footer instead.
                    if (page == 1)
                        mView.showDialog();
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        mView.hideDialog();
                    }
                })
                .subscribe(new Consumer<MoreCommentByIdBean>() {
                    @Override
                    public void accept(MoreCommentByIdBean bean) throws Exception {
                        // The refresh and load-more indicators are both finished on every
                        // response, whichever of them started it.
                        mView.hideDialog();
                        mView.getRefresh().finishLoadMore();
                        mView.getRefresh().finishRefresh();
                        if ("0".equals(bean.getCode())) {
                            if (null != bean.getData()) {
                                // Page 1 replaces the adapter contents and later pages append.
                                // This uses the page value from before this response advances it.
                                if (page == 1) {//刷新
                                    adapter.setNewData(bean.getData().getCommentReplyList());
                                } else {//加载更多
                                    adapter.addData(bean.getData().getCommentReplyList());
                                }
                                // Exactly 10 items means more may exist. Page 1 returning 10 sets
                                // page to 2 and enables load-more; page 2 returning 4 appends the
                                // 4 items, disables load-more and leaves page at 2.
                                if (bean.getData().getCommentReplyList().size() == 10) {//可以加载更多
                                    page++;
                                    mView.getRefresh().setEnableLoadMore(true);
                                } else {//没有更多数据
                                    mView.getRefresh().setEnableLoadMore(false);
                                }
                            } else {
                                // A missing data object leaves the list unchanged, and load-more
                                // stays as it was.
                                ToastUtils.show("暂无回复");
                            }
                        } else {
                            ToastUtils.show(bean.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.hideDialog();
                        // Passing false to finish marks the refresh or load as failed. page is
                        // unchanged, so the next load-more asks for the same page again.
                        mView.getRefresh().finishLoadMore(false);
                        mView.getRefresh().finishRefresh(false);
                        ToastUtils.show(throwable.getMessage());
                    }
                })
        );
    }

    /**
     * Built on the first showReplyInputDialog and reused afterwards. It stays null until then.
     */
    private InputReplyDialog.Builder inputReplyBuilder;

    @Override
    public void showReplyInputDialog() {
        // The presenter registers itself as the input callback, so submitted text arrives in
        // replyResult.
        if (null == inputReplyBuilder)
            inputReplyBuilder = new InputReplyDialog.Builder(mContext).setOnInputResult(this);
        // The reply target is reset on each show to the current comment's author.
        inputReplyBuilder.setReplyWho(mView.getRecordsBean().getNickName());
        inputReplyBuilder.show();
    }

    @Override
    public void replyResult(String s) {
        // Empty input and a missing comment both return before dismiss, so the dialog stays open
        // for the user to correct it.
        if (TextUtils.isEmpty(s)) {
            ToastUtils.show("请先输入内容");
            return;
        }
        if (null == mView.getRecordsBean()) {
            ToastUtils.show("数据丢失，请刷新页面");
            return;
        }
        inputReplyBuilder.dismiss();
        // The reply carries the comment id, the commented user's id and nickname, and the
        // logged-in user's id and nickname.
        addSubscribe(Http.getInstance(mContext)
                .saveCommentReplay(
                        mView.getRecordsBean().getId(),
                        s,
                        mView.getRecordsBean().getUserId(),
                        mView.getRecordsBean().getNickName(),
                        DataUtils.getUser_id(),
                        DataUtils.getLoginData().getNickname()
                )
                .compose(RxUtil.rxSchedulers())
                .compose(RxUtil.exceptionTransformer())
                .doOnSubscribe(o -> mView.showDialog())
                .subscribe(new Consumer<SaveCommentReplayBean>() {
                    @Override
                    public void accept(SaveCommentReplayBean bean) throws Exception {
                        mView.hideDialog();
                        if ("0".equals(bean.getCode())) {
                            // autoRefresh fires the OnRefreshListener set in initReplyLayout,
                            // which resets page to 1 and reloads the list, so the new reply
                            // appears.
                            mView.getRefresh().autoRefresh();
                            mView.saveCommentReplaySuccess();
                        } else {
                            ToastUtils.show(bean.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.hideDialog();
                        ToastUtils.show(throwable.getMessage());
                    }
                })
        );
    }

    @Override
    public InputReplyDialog.Builder getInputReplyBuilder() {
        return inputReplyBuilder;
    }
}
