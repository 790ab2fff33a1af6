/*
 * Contract for the course details screen, the widest of these contracts. The view exposes the tab
 * strip, a ScrollViewPager, a fragment manager, the course id and a download-task adapter. It also
 * accepts calls that show the loaded details, build extra tabs from a video URL and state, set the
 * audio speed, report a like or collect result and refresh the comment count. The presenter loads
 * the course info, builds the comment, comment-input and reply dialogs, handles task selection and
 * likes or collects, and has an openVip action.
 */
package com.chen.heifeng.ewuyou.ui.course.contract;

import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.chen.heifeng.ewuyou.bean.CourseDetailsBean;
import com.chen.heifeng.ewuyou.common.BasePresenter;
import com.chen.heifeng.ewuyou.common.BaseView;
import com.chen.heifeng.ewuyou.dialog.CourseDetailsCommentDialog;
import com.chen.heifeng.ewuyou.dialog.InputCommentDialog;
import com.chen.heifeng.ewuyou.dialog.InputReplyDialog;
import com.chen.heifeng.ewuyou.download.adapter.QueueAdapter_CourseDetails;
import com.chen.heifeng.ewuyou.ui.course.fragment.CourseDetailsAudioFragment;
import com.chen.heifeng.ewuyou.widget.ScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;

public interface CourseDetailsActivityContract {
    interface IView extends BaseView {
        SlidingTabLayout getStlCourseDetails();

        ScrollViewPager getVpPlayer();

        FragmentManager getFragManger();

        // 传递课程id
        long getCourseId();

        QueueAdapter_CourseDetails getTaskAdapter();

        void initCourseDetailsShow(CourseDetailsBean.DataBean bean, boolean b);

        void initMoreTabViewPager(String courseVideoUrl, String videoAwState);

        // 初始化音频控件数据
        void initAudioFragmentSpeed(int speed);

        void setCourseGoodOrCollectSuccess(int type, int no);

        int getIsCanPlay();

        // 显示课程标题文字
        TextView getTvTitle();

        // 评论成功 刷新评论数量
        void refreshCommentCount(int num);
    }

    interface IPresenter extends BasePresenter<IView> {
        void initCourseInfo();

        InputCommentDialog.Builder getInputCommentBuilder();

        CourseDetailsCommentDialog.Builder getCommentDialogBuilder();

        void showCommentDialog();

        /**
         * The presenter declares the same adapter type as the view's getTaskAdapter, so the
         * contract puts this adapter on both sides.
         */
        QueueAdapter_CourseDetails getTaskAdapter();

        void clickTaskSele(int id);

        void setCourseGoodOrCollect(int flay);

        void openVip();

        InputReplyDialog.Builder getInputReplyBuilder();

        // 获得音频Fragment
        CourseDetailsAudioFragment getAudioFragment();
    }
}
