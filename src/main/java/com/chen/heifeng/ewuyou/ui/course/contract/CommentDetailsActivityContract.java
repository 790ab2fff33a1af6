/*
 * Contract for a single comment's detail screen: the view supplies the comment record being shown
 * plus its list and refresh layout, and the presenter handles liking the comment and replying to
 * it. The view takes the outcome through setCommentGoodSuccess and saveCommentReplaySuccess, and
 * the presenter exposes a builder for the reply input dialog.
 */
package com.chen.heifeng.ewuyou.ui.course.contract;

import androidx.recyclerview.widget.RecyclerView;

import com.chen.heifeng.ewuyou.bean.PageAllCommentByCourseBean;
import com.chen.heifeng.ewuyou.common.BasePresenter;
import com.chen.heifeng.ewuyou.common.BaseView;
import com.chen.heifeng.ewuyou.dialog.InputReplyDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public interface CommentDetailsActivityContract {
    interface IView extends BaseView {
        RecyclerView getRecyclerView();

        SmartRefreshLayout getRefresh();

        PageAllCommentByCourseBean.DataBean.RecordsBean getRecordsBean();

        void setCommentGoodSuccess();

        void saveCommentReplaySuccess();
    }

    interface IPresenter extends BasePresenter<IView> {
        void initReplyLayout();

        void setCommentGood();

        InputReplyDialog.Builder getInputReplyBuilder();

        void showReplyInputDialog();
    }
}
