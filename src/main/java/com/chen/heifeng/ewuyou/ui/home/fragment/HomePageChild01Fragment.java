/*
 * Drives the recommended tab of the home screen: a top banner, free-course and recommendation
 * lists, a middle banner image, a this-week new course card and a floating audio player. initView
 * asks the presenter to fill the banner and both lists, which it reaches through this class's
 * getters, and then syncs the floating player from the audio controllers. initData asks the
 * presenter for the new course and the middle banner image, and getNewCourseSuccess and
 * setMiddleBannerImage are the view callbacks that display them. Three sticky EventBus handlers
 * show, pause, hide or relabel the floating player, and each removes its sticky event once it has
 * been handled.
 */
package com.chen.heifeng.ewuyou.ui.home.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.bean.NewCourseBean;
import com.chen.heifeng.ewuyou.common.MyFragment;
import com.chen.heifeng.ewuyou.event.HomeFloatPlayerHideEvent;
import com.chen.heifeng.ewuyou.event.HomeFloatPlayerInitInfoEvent;
import com.chen.heifeng.ewuyou.event.HomePageChangeFragmentEvent;
import com.chen.heifeng.ewuyou.event.ShowFloatPlayerEvent;
import com.chen.heifeng.ewuyou.ui.course.activity.AllCourseActivity;
import com.chen.heifeng.ewuyou.ui.course.activity.CourseDetailsActivity;
import com.chen.heifeng.ewuyou.ui.h5.TeamStudyActivity;
import com.chen.heifeng.ewuyou.ui.h5.UnderLineActivity;
import com.chen.heifeng.ewuyou.ui.home.HomeActivity;
import com.chen.heifeng.ewuyou.ui.home.contract.HomePageChild01FragmentContract;
import com.chen.heifeng.ewuyou.ui.home.presenter.HomePageChild01FragmentPresenter;
import com.chen.heifeng.ewuyou.ui.other.broadcast.BroadCastTool;
import com.chen.heifeng.ewuyou.utils.DataUtils;
import com.chen.heifeng.ewuyou.utils.NumUtils;
import com.chen.heifeng.ewuyou.utils.player.AudioControl_01;
import com.chen.heifeng.ewuyou.utils.player.AudioControl_02;
import com.chen.heifeng.ewuyou.widget.HomeFloatPlayer;
import com.hjq.toast.ToastUtils;
import com.youth.banner.Banner;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomePageChild01Fragment extends MyFragment<HomePageChild01FragmentPresenter, HomeActivity> implements HomePageChild01FragmentContract.IView {

    @BindView(R.id.banner_home_recommend)
    Banner bannerHomeRecommend;
    @BindView(R.id.rv_free_course)
    RecyclerView rvFreeCourse;
    @BindView(R.id.rv_recommend_for_you)
    RecyclerView rvRecommendForYou;
    @BindView(R.id.iv_new_course_pic)
    ImageView ivNewCoursePic;
    @BindView(R.id.tv_new_course_title)
    TextView tvNewCourseTitle;
    @BindView(R.id.tv_new_course_content)
    TextView tvNewCourseContent;
    @BindView(R.id.tv_new_course_number)
    TextView tvNewCourseNumber;
    @BindView(R.id.tv_new_course_date)
    TextView tvNewCourseDate;
    @BindView(R.id.l_new_course_this_week)
    LinearLayout lNewCourseThisWeek;
    @BindView(R.id.ivMiddleBanner)
    ImageView mIvMiddleBanner;
    @BindView(R.id.home_float_player)
    HomeFloatPlayer homeFloatPlayer;

    /**
     * Id of the course shown in the this-week card, read by the card's click branch; it stays 0
     * until getNewCourseSuccess runs, so a click before then opens course details with id 0.
     */
    private long newCourseId = 0;

    @Override
    public RecyclerView getRvFreeCourse() {
        return rvFreeCourse;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void getNewCourseSuccess(NewCourseBean.DataBean bean) {
        // Saved before any view work so the card's click handler opens the course currently on
        // display.
        newCourseId = bean.getId();
        // The card is made visible only here, once course data has arrived.
        lNewCourseThisWeek.setVisibility(View.VISIBLE);
        // Loads through the attached activity's Glide context and shows a solid colour placeholder
        // until the cover is ready.
        Glide.with(getAttachActivity()).load(bean.getCoverUrl())
                .placeholder(R.color._dcdcdc)
                .into(ivNewCoursePic);

        tvNewCourseTitle.setText(bean.getName());
        tvNewCourseContent.setText(bean.getContent());
        tvNewCourseNumber.setText(NumUtils.num2Str(bean.getPlayNum()));

        // Keeps only the text before the first space, so a createTime of "A B" shows as "A"; a
        // value with no space is shown whole, and a null createTime throws a NullPointerException.
        String date = bean.getCreateTime().split(" ")[0];
        tvNewCourseDate.setText(date);
    }

    @Override
    public void setMiddleBannerImage(String imageUrl) {
        // Unlike the cover image, this load is tied to the fragment rather than to the attached
        // activity.
        Glide.with(this).load(imageUrl).into(mIvMiddleBanner);
    }

    @Override
    public RecyclerView getRvRecommendForYou() {
        return rvRecommendForYou;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_child_recommend;
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    public static HomePageChild01Fragment newInstance() {
        // The fragment takes no arguments, so the bundle stays empty.
        Bundle args = new Bundle();
        HomePageChild01Fragment fragment = new HomePageChild01Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initInject() {
        // Fills mPresenter, which initView and initData use straight away, so injection has to
        // happen before either runs.
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initView() {
        // The presenter pulls its target views back through getBanner, getRvFreeCourse and
        // getRvRecommendForYou.
        mPresenter.initBanner();
        mPresenter.initFreeCourseLayout();
        mPresenter.initRecommendLayout();
        initFloatPlayer();
    }

    /**
     * Copies course id, title, author, cover and play state from whichever audio controller
     * reports itself current into the floating player. The two checks run in order, so if both
     * report current the second controller's info overwrites the first. If neither does, the
     * player keeps the visibility set by the layout.
     */
    private void initFloatPlayer() {
        if (AudioControl_01.getInstance().isCurrentControl()) {
            long courseId = AudioControl_01.getInstance().getCourseId();
            String currentTitle = AudioControl_01.getInstance().getCurrentTitle();
            String courseAuthor = AudioControl_01.getInstance().getCourseAuthor();
            String courseCover = AudioControl_01.getInstance().getCourseCover();
            homeFloatPlayer.setAudioInfo(courseId, currentTitle, courseAuthor, courseCover);
            homeFloatPlayer.setVisibility(View.VISIBLE);

            // Mirrors the controller's state so the player's button matches real playback.
            if (AudioControl_01.getInstance().isPlaying()) {
                homeFloatPlayer.play();
            } else {
                homeFloatPlayer.pause();
            }
        }

        if (AudioControl_02.getInstance().isCurrentControl()) {
            long courseId = AudioControl_02.getInstance().getCourseId();
            String currentTitle = AudioControl_02.getInstance().getCurrentTitle();
            String courseAuthor = AudioControl_02.getInstance().getCourseAuthor();
            String courseCover = AudioControl_02.getInstance().getCourseCover();
            homeFloatPlayer.setAudioInfo(courseId, currentTitle, courseAuthor, courseCover);
            homeFloatPlayer.setVisibility(View.VISIBLE);

            if (AudioControl_02.getInstance().isPlaying()) {
                homeFloatPlayer.play();
            } else {
                homeFloatPlayer.pause();
            }
        }
    }

    @Override
    protected void initData() {
        // Only the new course and middle banner are fetched here; the banner and lists were set up
        // in initView.
        mPresenter.getNewCourse();
        mPresenter.getMiddleBannerImage();
    }

    @OnClick({R.id.ivMiddleBanner, R.id.iv_goto_all_course, R.id.r_free_classes,
            R.id.r_offline_activities, R.id.iv_rechange_recommend, R.id.l_new_course_this_week,
            R.id.r_group, R.id.r_all_course})
    public void onViewClicked(View view) {
        // Each branch is chosen by the id of the view that was tapped; ids sharing a branch give
        // the same action.
        switch (view.getId()) {
            case R.id.ivMiddleBanner:
                mPresenter.jumpMiddleBanner();
                break;
            case R.id.iv_goto_all_course:
            case R.id.r_free_classes:
                // The all-course arrow and the free-classes entry both post a page-change event
                // with index 1 for a listener elsewhere to act on.
                EventBus.getDefault().post(new HomePageChangeFragmentEvent(1));
                break;
            case R.id.r_offline_activities:
                // Offline activities and group study open only for a logged-in user; otherwise a
                // toast is shown and nothing opens.
                if (DataUtils.isLogin()) {
                    UnderLineActivity.open(getAttachActivity());
                } else {
                    ToastUtils.show("请先登录");
                }
                break;
            case R.id.iv_rechange_recommend:
                // Reloading recommendations reuses the same presenter call that built the list in
                // initView.
                mPresenter.initRecommendLayout();
                break;
            case R.id.l_new_course_this_week:
                CourseDetailsActivity.open(getAttachActivity(), newCourseId);
                break;
            case R.id.r_group:
                if (DataUtils.isLogin()) {
                    TeamStudyActivity.open(getAttachActivity());
                } else {
                    ToastUtils.show("请先登录");
                }

                break;
            case R.id.r_all_course:
                AllCourseActivity.open(getAttachActivity());
                break;
        }
    }

    @Override
    public Banner getBanner() {
        return bannerHomeRecommend;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the broadcast listening set up through BroadCastTool, using the same context
        // so the listener is removed when the fragment goes away.
        BroadCastTool.UnListen(getContext());
    }

    @Override
    public void onStart() {
        super.onStart();
        // The null check covers calls that arrive after the view binding has cleared this field,
        // since unbind sets it to null.
        if (bannerHomeRecommend != null) {
            bannerHomeRecommend.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (bannerHomeRecommend != null) {
            bannerHomeRecommend.stop();
        }
    }
    /**
     * 显示或暂停悬浮播放器
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void showFloatPlayerEvent(ShowFloatPlayerEvent event) {
        // A logged-out user gets no player change, but the sticky event is still discarded so it
        // is not applied later.
        if (!DataUtils.isLogin()){
            EventBus.getDefault().removeStickyEvent(event);
            return;
        }

        // A play request also makes the player visible, while a pause request only pauses and
        // leaves visibility as it is.
        if (event.isPlay()) {
            homeFloatPlayer.setVisibility(View.VISIBLE);
            homeFloatPlayer.play();
        } else {
            homeFloatPlayer.pause();
        }
        // Removing the sticky event stops it from being delivered again when a subscriber next
        // registers.
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void hideHomeFloatPlayerEvent(HomeFloatPlayerHideEvent event) {
        // Hides the player without changing what it is playing.
        homeFloatPlayer.setVisibility(View.GONE);
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void homeFloatPlayerInitInfoEvent(HomeFloatPlayerInitInfoEvent event) {
        // Updates only the displayed course info; visibility and play state are left as they are.
        homeFloatPlayer.setAudioInfo(event.getCourseid(), event.getTitle(), event.getAuthor(), event.getCover());
        EventBus.getDefault().removeStickyEvent(event);
    }
}
