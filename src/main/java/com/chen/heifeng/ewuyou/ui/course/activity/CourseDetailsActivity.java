/*
 * Shows one course's details screen. It reads the course id and an optional is_can_play flag from
 * the launching Intent and asks the injected presenter to load the course. The presenter then
 * calls back through the view contract to fill the counters, the buy and VIP banners and the
 * bottom tab pager. Every click except back needs a logged-in user and goes either to a presenter
 * call (like, collect, comment, VIP) or to a local action such as opening the share dialog, whose
 * taps come back into share(). All share paths read detailsBean and mShareType, so a course must
 * have loaded before any share works.
 */
package com.chen.heifeng.ewuyou.ui.course.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.bean.CourseDetailsBean;
import com.chen.heifeng.ewuyou.common.MyActivity;
import com.chen.heifeng.ewuyou.common.MyFragment;
import com.chen.heifeng.ewuyou.dialog.ShareDialog;
import com.chen.heifeng.ewuyou.download.adapter.QueueAdapter_CourseDetails;
import com.chen.heifeng.ewuyou.download.db.DBManager;
import com.chen.heifeng.ewuyou.event.CourseDetailsRefreshEvent;
import com.chen.heifeng.ewuyou.event.ShareChapterEvent;
import com.chen.heifeng.ewuyou.ui.course.contract.CourseDetailsActivityContract;
import com.chen.heifeng.ewuyou.ui.course.fragment.CourseDetailsFragment_desc;
import com.chen.heifeng.ewuyou.ui.course.fragment.CourseDetailsFragment_h5;
import com.chen.heifeng.ewuyou.ui.course.fragment.CourseDetailsFragment_select;
import com.chen.heifeng.ewuyou.ui.course.presenter.CourseDetailsActivityPresenter;
import com.chen.heifeng.ewuyou.ui.h5.HistoryActivity;
import com.chen.heifeng.ewuyou.ui.pay.activity.SecurePayForBuyCourseActivity;
import com.chen.heifeng.ewuyou.utils.BitmapUtils;
import com.chen.heifeng.ewuyou.utils.DataUtils;
import com.chen.heifeng.ewuyou.utils.IntentUtil;
import com.chen.heifeng.ewuyou.utils.LogUtils;
import com.chen.heifeng.ewuyou.utils.NumUtils;
import com.chen.heifeng.ewuyou.utils.player.AudioControl_01;
import com.chen.heifeng.ewuyou.utils.player.AudioControl_02;
import com.chen.heifeng.ewuyou.widget.ScrollViewPager;
import com.example.wechatutillib.WeChatImpl;
import com.flyco.tablayout.SlidingTabLayout;
import com.hjq.toast.ToastUtils;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view, as the share dialog's controller and as the Weibo share callback,
 * so the Weibo result methods near the end receive outcomes forwarded from onActivityResult.
 */
public final class CourseDetailsActivity
        extends MyActivity<CourseDetailsActivityPresenter>
        implements CourseDetailsActivityContract.IView, ShareDialog.ShareController, WbShareCallback {

    @BindView(R.id.stl_course_details)
    SlidingTabLayout stlCourseDetails;
    @BindView(R.id.vp_player)
    ScrollViewPager mVpPlayer;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * 课程id
     */
    private long courseId = 0;
    @BindView(R.id.tv_course_name)
    TextView mTvCourseName;
    @BindView(R.id.tv_course_author)
    TextView mTvCourseAuthor;
    @BindView(R.id.tv_course_download_num)
    TextView tvCourseDownloadNum;
    @BindView(R.id.tv_course_play_num)
    TextView tvCoursePlayNum;
    @BindView(R.id.tv_course_collect_count)
    TextView tvCourseCollectCount;
    @BindView(R.id.tv_course_goods_count)
    TextView tvCourseGoodsCount;
    @BindView(R.id.tv_course_comment_count)
    TextView tvCourseCommentCount;
    @BindView(R.id.tv_buy_course)
    TextView tvBuyCourse;
    @BindView(R.id.tv_course_select)
    TextView tvCourseSelect;
    @BindView(R.id.tv_course_desc)
    TextView tvCourseDesc;
    @BindView(R.id.tv_course_h5)
    TextView tvCourseH5;
    @BindView(R.id.l_course_desc)
    LinearLayout lCourseDesc;
    @BindView(R.id.l_course_h5)
    LinearLayout lCourseH5;
    @BindView(R.id.vp_more_details)
    ViewPager vpMoreDetails;
    /**
     * Pages behind vpMoreDetails, in the order they were added: the selection fragment first, then
     * the description and rich-text fragments only when their text was non-empty. Each is added at
     * most once because its field is null-checked first.
     */
    private List<MyFragment> moreTabFragments = new ArrayList<>();
    private CourseDetailsFragment_select fragment_select;
    private CourseDetailsFragment_desc fragment_desc;
    private CourseDetailsFragment_h5 fragment_h5;
    /**
     * Kept so that a repeated initMoreTabViewPager call can remove the previous listener before
     * adding a new one, instead of stacking duplicate tab updates.
     */
    private ViewPager.OnPageChangeListener moreTabPageListener;
    @BindView(R.id.tv_give_now)
    TextView mTvGiveNow;
    @BindView(R.id.tv_top_txt)
    TextView mTvTopTxt;
    @BindView(R.id.l_middle_collect)
    LinearLayout lMiddleCollect;
    @BindView(R.id.l_middle_good)
    LinearLayout lMiddleGood;

    /**
     * Runs on the main thread because reloading leads to view updates; subscription is active only
     * because isUseEventBus returns true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshCourseDetailsEvent(CourseDetailsRefreshEvent refreshEvent) {
        // Re-requests the course info whenever any part of the app posts a
        // CourseDetailsRefreshEvent.
        mPresenter.initCourseInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveShareChapterEvent(ShareChapterEvent event) {
        // Chapter mode makes getShareTitle return the event's title instead of the course name; it
        // stays set until the share icon resets it to course mode.
        mShareType = SHARE_TYPE_CHAPTER;
        mShareChapterTitle = event.getTitle();
        showShareDialog();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // Reads the orientation from the current resources rather than from newConfig. In
        // landscape it sets Jzvd's normal orientation to sensor portrait; in portrait it sets
        // Jzvd's fullscreen orientation to landscape.
        int orientation = getResources().getConfiguration().orientation;
        // 7: 传感器竖屏, 0: 横屏
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops all Jzvd playback when the screen leaves the foreground, then dismisses the
        // presenter's comment, input and reply dialogs and the share dialog, each only if it
        // exists.
        Jzvd.releaseAllVideos();
        if (mPresenter.getCommentDialogBuilder() != null) {
            mPresenter.getCommentDialogBuilder().dismiss();
        }
        if (mPresenter.getInputCommentBuilder() != null) {
            mPresenter.getInputCommentBuilder().dismiss();
        }
        if (mPresenter.getInputReplyBuilder() != null) {
            mPresenter.getInputReplyBuilder().dismiss();
        }
        if (builderShare != null) {
            builderShare.dismiss();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    public static void open(Context context, long courseId) {
        Intent intent = new Intent(context, CourseDetailsActivity.class);
        intent.putExtra("course_id", courseId);
        IntentUtil.startActivity(context, intent);
        // When launched from another details screen, that screen is finished with a right-slide
        // transition, so switching courses replaces the screen instead of stacking another one.
        if (context instanceof CourseDetailsActivity) {
            ((CourseDetailsActivity) context).finish();
            ((CourseDetailsActivity) context).overridePendingTransition(R.anim.activity_right_in, R.anim.activity_right_out);
        }
    }

    /**
     * Same as the two-argument open, but it also stores is_can_play for getIsCanPlay.
     */
    public static void open(Context context, long courseId, int is_can_play) {
        Intent intent = new Intent(context, CourseDetailsActivity.class);
        intent.putExtra("course_id", courseId);
        intent.putExtra("is_can_play", is_can_play);
        IntentUtil.startActivity(context, intent);
        if (context instanceof CourseDetailsActivity) {
            ((CourseDetailsActivity) context).finish();
            ((CourseDetailsActivity) context).overridePendingTransition(R.anim.activity_right_in, R.anim.activity_right_out);
        }
    }


    @Override
    public int getIsCanPlay() {
        // Returns 0 when the screen was opened through the two-argument open, because that path
        // never stores the extra.
        return getIntent().getIntExtra("is_can_play", 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_details;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
        // Only the share SDK clients are set up here; the course views are filled later from
        // presenter callbacks triggered in initData.
        initThirdParty();
    }

    @Override
    protected void initData() {
        // courseId is set before the presenter calls, so getCourseId already returns the requested
        // id when they run; a missing Intent or extra gives 0.
        courseId = getIntent() != null ? getIntent().getLongExtra("course_id", 0) : 0;
        mPresenter.initServiceBind();
        mPresenter.initCourseInfo();
    }

    @Override
    public long getCourseId() {
        return courseId;
    }

    @Override
    protected View getMyTitleBar() {
        return findViewById(R.id.r_title);
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    private Tencent mTencent;
    private ShareDialog.Builder builderShare;
    private IWBAPI mWBAPI;
    private WeChatImpl weChatImpl;

    /**
     * Creates the QQ, Weibo and WeChat clients once per activity. share() null-checks mTencent and
     * weChatImpl before using them.
     */
    private void initThirdParty() {
        // 参数1：腾讯开放平台的注册APP_ID,参数2：上下文
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this.getApplicationContext());
        // 初始化微博
        initWeibo();

        // WeChat failures are shown as a toast with the SDK's message; successes are ignored.
        weChatImpl = new WeChatImpl(mContext, new WeChatImpl.OnResultListener() {
            @Override
            public void onSuccess(int code, Object data) {

            }

            @Override
            public void onFailure(int code, String message) {
                ToastUtils.show(message);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every activity result to the Weibo SDK with this activity as WbShareCallback,
        // which is how onComplete, onError and onCancel below get called after a Weibo share.
        if (mWBAPI != null) {
            mWBAPI.doResultIntent(data, this);
        }
    }

    public void openVip() {
        mPresenter.openVip();
    }

    @OnClick({
            R.id.l_middle_good,
            R.id.l_middle_collect,
            R.id.l_middle_comment,
            R.id.iv_footprint,
            R.id.iv_back,
            R.id.iv_share,
            R.id.tv_buy_course,
            R.id.tv_course_select,
            R.id.l_course_desc,
            R.id.l_course_h5,
            R.id.tv_give_now,
            R.id.tv_open_vip,
    })
    public void onViewClicked(View view) {
        // Back is handled before the login check, so a user who is not logged in can still leave
        // the screen.
        if (view.getId() == R.id.iv_back) {
            finish();
            return;
        }
        // Every other listed view shows a login prompt and does nothing until DataUtils.isLogin
        // returns true.
        if (!DataUtils.isLogin()) {
            ToastUtils.show("请先登录");
            return;
        }
        switch (view.getId()) {
            default:
                break;
            case R.id.l_middle_good:
                // Operation type 0 means like and 1 means collect; setCourseGoodOrCollectSuccess
                // uses the same codes to pick which counter to update.
                mPresenter.setCourseGoodOrCollect(0);
                break;
            case R.id.l_middle_collect:
                mPresenter.setCourseGoodOrCollect(1);
                break;
            case R.id.l_middle_comment:
                mPresenter.showCommentDialog();
                break;
            case R.id.iv_footprint:
                HistoryActivity.open(mContext);
                break;
            case R.id.iv_share:
                // Resets to course mode because an earlier ShareChapterEvent may have left chapter
                // mode set.
                mShareType = SHARE_TYPE_COURSE;
                showShareDialog();
                break;
            case R.id.tv_buy_course:
                // detailsBean stays null until initCourseDetailsShow runs, so a tap before the
                // course loads shows an error toast instead of opening the payment screen.
                if (detailsBean != null) {
                    SecurePayForBuyCourseActivity.open(mContext,
                            courseId,
                            detailsBean.getName(),
                            detailsBean.getPrice(),
                            detailsBean.getCoverUrl(),
                            detailsBean.getCobble());
                } else {
                    ToastUtils.show("数据有误，请刷新页面");
                }
                break;
            case R.id.tv_course_select:
            case R.id.l_course_desc:
            case R.id.l_course_h5:
                // Passing true for isClicked also moves the pager to the page of the tapped tab.
                setSelectCourseMoreTab(view.getId(), true);
                break;
            case R.id.tv_give_now:
                // The action depends on the button's current label, which initCourseDetailsShow
                // sets from VIP status. VIP users see the give-now label, which opens the share
                // dialog; others see the buy-now label, which opens VIP purchase. Any other text
                // does nothing.
                String tv_txt = mTvGiveNow.getText().toString();
                switch (tv_txt) {
                    default:
                        break;
                    case "立即赠送":
                        showShareDialog();
                        break;
                    case "立即购买":
                        openVip();
                        break;
                }
                break;
            case R.id.tv_open_vip:
                openVip();
                break;
        }
    }


    /**
     * Share modes read by getShareTitle: course mode uses the course name, chapter mode uses the
     * title from the last ShareChapterEvent.
     */
    private static final int SHARE_TYPE_COURSE = 0;
    private static final int SHARE_TYPE_CHAPTER = 1;
    private int mShareType = SHARE_TYPE_COURSE;
    private String mShareChapterTitle = "";

    /**
     * Refuses to open before course data exists, because every share branch reads detailsBean.
     */
    private void showShareDialog() {
        if (detailsBean == null) {
            ToastUtils.show("分享失败");
            return;
        }
        // The builder is created once and reused; with this activity as controller, taps on
        // targets arrive in share(), and onPause dismisses the dialog.
        if (builderShare == null) {
            builderShare = new ShareDialog.Builder(mContext, false)
                    .setOnShareController(this)
                    .setOnClickListener(R.id.tv_cancel, (dialog, view) -> dialog.dismiss());
        }
        builderShare.show();
    }


    @Override
    public void refreshCommentCount(int count) {
        tvCourseCommentCount.setText(String.valueOf(count));
    }

    /**
     * 初始化课程详情底部Tab的ViewPager
     *
     * @param detailsDesc 课程简介
     * @param richText    课程h5文本
     */
    @Override
    public void initMoreTabViewPager(String detailsDesc, String richText) {
        // A null or empty description or rich text hides its tab header and skips its fragment.
        boolean hasDesc = !TextUtils.isEmpty(detailsDesc);
        boolean hasRichTxt = !TextUtils.isEmpty(richText);
        lCourseDesc.setVisibility(hasDesc ? View.VISIBLE : View.GONE);
        lCourseH5.setVisibility(hasRichTxt ? View.VISIBLE : View.GONE);
        // Fragments are created only on the first call; later calls keep the existing instances
        // and the text they were built with, even if the new arguments differ.
        if (fragment_select == null) {
            fragment_select = CourseDetailsFragment_select.newInstance();
            moreTabFragments.add(fragment_select);
        }
        if (hasDesc) {
            if (fragment_desc == null) {
                fragment_desc = CourseDetailsFragment_desc.newInstance(detailsDesc);
                moreTabFragments.add(fragment_desc);
            }
        }
        if (hasRichTxt) {
            if (fragment_h5 == null) {
                fragment_h5 = CourseDetailsFragment_h5.newInstance(richText);
                moreTabFragments.add(fragment_h5);
            }
        }
        // A new adapter is installed on every call and reads moreTabFragments live, so the page
        // count is 1 to 3 depending on which texts were non-empty.
        vpMoreDetails.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            @NonNull
            public Fragment getItem(int position) {
                return moreTabFragments.get(position);
            }

            @Override
            public int getCount() {
                return moreTabFragments.size();
            }
        });
        // Removing the old listener first keeps exactly one listener attached across repeated
        // calls.
        if (moreTabPageListener != null) {
            vpMoreDetails.removeOnPageChangeListener(moreTabPageListener);
        }
        moreTabPageListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Maps a page index to a tab header. Page 0 is always selection; page 1 is the
                // description when present, otherwise the rich text; page 2 is the rich text.
                // Example: empty description plus rich text gives pages [select, h5], so swiping
                // to page 1 highlights the H5 header.
                switch (position) {
                    default:
                        break;
                    case 0:
                        setSelectCourseMoreTab(R.id.tv_course_select);
                        break;
                    case 1:
                        if (hasDesc) {
                            setSelectCourseMoreTab(R.id.l_course_desc);
                        } else if (hasRichTxt) {
                            setSelectCourseMoreTab(R.id.l_course_h5);
                        } else {
                            setSelectCourseMoreTab(R.id.l_course_desc);
                        }
                        break;
                    case 2:
                        setSelectCourseMoreTab(R.id.l_course_h5);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        vpMoreDetails.addOnPageChangeListener(moreTabPageListener);
        // 设置默认选中的tab
        if (hasRichTxt) {
            // With rich text, its tab is highlighted and the pager is sent to index 2 through
            // isClicked. Otherwise only the selection header is highlighted and the pager is not
            // moved.
            setSelectCourseMoreTab(R.id.l_course_h5, true);
        } else {
            setSelectCourseMoreTab(R.id.tv_course_select);
        }
    }


    /**
     * Last course data received from the presenter; it is null until the first load and is checked
     * by the buy button, showShareDialog and share() before use.
     */
    private CourseDetailsBean.DataBean detailsBean;

    @Override
    public void initCourseDetailsShow(CourseDetailsBean.DataBean data, boolean showPay) {
        detailsBean = data;
        // Each time details arrive, the course id, name and cover URL are handed to DBManager's
        // addOneCourse.
        DBManager.getImpl().addOneCourse(courseId, data.getName(), data.getCoverUrl());
        findViewById(R.id.iv_footprint).setVisibility(View.VISIBLE);
        findViewById(R.id.iv_share).setVisibility(View.VISIBLE);
        mTvCourseName.setText(data.getName());
        mTvCourseAuthor.setText(data.getAuthor());
        // Download and play counts are formatted through NumUtils.num2Str, while collect, like and
        // comment counts are shown as plain integers.
        tvCourseDownloadNum.setText(NumUtils.num2Str(data.getDownloadCount()));
        tvCoursePlayNum.setText(NumUtils.num2Str(data.getPlayNum()));
        tvCourseCollectCount.setText(data.getCollectCount() + "");
        tvCourseGoodsCount.setText(data.getPraiseCount() + "");
        tvCourseCommentCount.setText(data.getCommentCount() + "");
        // The chapter-selection block is shown only when both the audio and the video lists are
        // non-null and non-empty; either one missing or empty hides it.
        if (data.getVideoList() == null || data.getAudioList() == null || data.getAudioList().size() == 0 || data.getVideoList().size() == 0) {
            findViewById(R.id.l_course_select).setVisibility(View.GONE);
        } else {
            findViewById(R.id.l_course_select).setVisibility(View.VISIBLE);
        }
        // Like and collect are highlighted only for flags equal to 1;
        // setCourseGoodOrCollectSuccess later toggles these selected states locally.
        lMiddleGood.setSelected(data.getIsPraise() == 1);
        lMiddleCollect.setSelected(data.getIsCollect() == 1);
        if (showPay) {
            // 需要支付的页面
            tvBuyCourse.setVisibility(View.VISIBLE);
            tvBuyCourse.setText("￥" + data.getPrice() + "购买");
        } else {
            // 无需付款的页面
            tvBuyCourse.setVisibility(View.GONE);
        }
        // A missing login record counts as non-VIP. isVip then drives the open-VIP button, the
        // banner text and the give/buy label that onViewClicked compares against.
        int isVip = DataUtils.getLoginData() != null && DataUtils.getLoginData().getIsVip() == 1 ? 1 : 0;
        findViewById(R.id.tv_open_vip).setVisibility(isVip == 0 ? View.VISIBLE : View.GONE);
        mTvTopTxt.setText(isVip != 0 ? "赠课给好友，可获得鹅卵石" : "购买会员，免费听全部课程");
        mTvGiveNow.setText(isVip != 0 ? "立即赠送" : "立即购买");
        findViewById(R.id.l_top_tips).setVisibility(View.VISIBLE);

        // The audio fragment is allowed to play every item only when no payment is required.
        if (mPresenter.getAudioFragment() != null) {
            mPresenter.getAudioFragment().setCanPlayAll(!showPay);
        }
    }

    /**
     * Flips the local selected state instead of reading a server flag, and shows the number the
     * presenter passes; oper_type 0 is like and any other value is collect.
     */
    @Override
    public void setCourseGoodOrCollectSuccess(int oper_type, int number) {
        if (oper_type == 0) {
            // 操作点赞
            lMiddleGood.setSelected(!lMiddleGood.isSelected());
            tvCourseGoodsCount.setText(number + "");
        } else {
            // 操作收藏
            lMiddleCollect.setSelected(!lMiddleCollect.isSelected());
            tvCourseCollectCount.setText(number + "");
        }
    }

    @Override
    public void onBackPressed() {
        // Jzvd gets the back press first; when it reports that it handled it, the activity stays
        // open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    private void setSelectCourseMoreTab(int viewId) {
        setSelectCourseMoreTab(viewId, false);
    }

    /**
     * Highlights the one header whose id matches viewId in bold and resets the other two to
     * normal. The pager is moved only when isClicked is true, so calls made from the page listener
     * do not call setCurrentItem again. Page indices are fixed: selection 0, description 1, H5 2.
     */
    private void setSelectCourseMoreTab(int viewId, boolean isClicked) {
        // 选集模块
        boolean select = tvCourseSelect.getId() == viewId;
        tvCourseSelect.setSelected(select);
        tvCourseSelect.setTypeface(select ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
        if (select && isClicked) {
            vpMoreDetails.setCurrentItem(0, false);
        }
        // 简介模块
        select = lCourseDesc.getId() == viewId;
        lCourseDesc.setSelected(select);
        tvCourseDesc.setTypeface(select ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
        if (select && isClicked) {
            vpMoreDetails.setCurrentItem(1, false);
        }
        // H5文本模块
        select = lCourseH5.getId() == viewId;
        lCourseH5.setSelected(select);
        tvCourseH5.setTypeface(select ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
        if (select && isClicked) {
            vpMoreDetails.setCurrentItem(2, false);
        }
    }

    /**
     * Registers the Weibo client with an app key, a redirect URL and a scope list; mWBAPI must
     * exist before doWeiboShare or onActivityResult use it.
     */
    private void initWeibo() {
        // 创建微博实例
        AuthInfo authInfo = new AuthInfo(mContext, "YOUR_WEIBO_APP_KEY", "https://www.app.example/",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
        mWBAPI = WBAPIFactory.createWBAPI(mContext);
        mWBAPI.registerApp(mContext, authInfo);
    }


    private void doWeiboShare() {
        // The cover loads asynchronously and the Weibo message is sent only after it loads; a
        // failed load shows a failure toast. The message combines fixed text with a webpage card
        // that has a random identify, the share title, the course content as description, and a
        // JPEG thumbnail at quality 85.
        BitmapUtils.getBitmap(detailsBean.getCoverUrl(), new BitmapUtils.OnBitmapResult() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                WeiboMultiMessage message = new WeiboMultiMessage();
                TextObject object = new TextObject();
                object.text = "我正在鹅无忧心理APP畅听好课";
                message.textObject = object;
                WebpageObject webpageObject = new WebpageObject();
                webpageObject.identify = UUID.randomUUID().toString();
                webpageObject.title = getShareTitle();
                webpageObject.description = detailsBean.getContent();
                ByteArrayOutputStream os = null;
                try {
                    os = new ByteArrayOutputStream();
                    // A compression error is only printed; the share still goes ahead without
                    // thumbData.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 85, os);
                    webpageObject.thumbData = os.toByteArray();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (os != null) {
                            os.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // The card links to the course details page with the course id and the current
                // user id as query parameters.
                webpageObject.actionUrl = "http://h5.app.example/details.html?id=" + getCourseId() + "&userid=" + DataUtils.getUser_id();
                message.mediaObject = webpageObject;

                mWBAPI.shareMessage(CourseDetailsActivity.this, message, true);
            }

            @Override
            public void onFailed(Exception e) {
                ToastUtils.show("分享失败");
            }
        });
    }


    /**
     * Called by the share dialog with the label of the tapped target; an unknown label is shown
     * back as a toast. Nothing is shared until detailsBean has loaded.
     */
    @Override
    public void share(String shareTag) {
        if (detailsBean == null) {
            ToastUtils.show("暂无课程数据，请检查网络后重试");
            return;
        }
        switch (shareTag) {
            default:
                ToastUtils.show(shareTag);
                break;
            case "微信":
                if (weChatImpl != null) {
                    // Builds a release-type mini-program card whose page path carries the course
                    // id, invite and share flags, the user id and the course price as shareMoney.
                    WXMiniProgramObject wxMiniprogramObject = new WXMiniProgramObject();
                    wxMiniprogramObject.webpageUrl = "http://www.qq.com";
                    wxMiniprogramObject.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
                    wxMiniprogramObject.userName = "YOUR_MINI_PROGRAM_ID";
                    wxMiniprogramObject.path = "/pages/details/details?id=" + getCourseId()
                            + "&Invite=1&share=1&shareType=1" + "&userId=" + DataUtils.getUser_id()
                            + "&courseId=" + getCourseId() + "&shareMoney=" + detailsBean.getPrice();
                    // The mini-program card is sent only after the cover bitmap loads; a failed
                    // load is logged and shows a failure message.
                    BitmapUtils.getBitmap(detailsBean.getCoverUrl(), new BitmapUtils.OnBitmapResult() {
                        @Override
                        public void onSuccess(Bitmap bitmap) {
                            // The loaded cover is converted with bmpToByteArray using 128 as its
                            // second argument, and the bytes are sent as the card's thumbnail.
                            byte[] bytes = BitmapUtils.bmpToByteArray(bitmap, 128);
                            weChatImpl.shareMiniProgram(wxMiniprogramObject, getShareTitle(), detailsBean.getContent(), bytes);
                        }

                        @Override
                        public void onFailed(Exception e) {
                            e.printStackTrace();
                            LogUtils.e(e.getMessage());
                            ToastUtils.show("分享失败");
                        }
                    });
                }
                break;
            case "朋友圈":
                if (weChatImpl != null) {
                    // Moments sharing passes true as the first argument and the same details link
                    // used for QQ and Weibo, with the cover URL given directly rather than a
                    // loaded bitmap.
                    weChatImpl.shareWebUrl(true, "http://h5.app.example/details.html?id=" + getCourseId() + "&userid=" + DataUtils.getUser_id(), getShareTitle(), detailsBean.getContent(), detailsBean.getCoverUrl());
                }
                break;
            case "微博":
                doWeiboShare();
                break;
            case "QQ":
                if (mTencent != null) {
                    // The QQ share bundle uses the title, summary, targetUrl, imageUrl and appName
                    // keys. Only errors produce a toast; completion and cancel are ignored.
                    final Bundle params = new Bundle();
                    params.putString("title", getShareTitle());
                    params.putString("summary", detailsBean.getContent());
                    params.putString("targetUrl", "http://h5.app.example/details.html?id=" + getCourseId() + "&userid=" + DataUtils.getUser_id());
                    params.putString("imageUrl", detailsBean.getCoverUrl());
                    params.putString("appName", "鹅无忧");
                    mTencent.shareToQQ(CourseDetailsActivity.this, params, new IUiListener() {
                        @Override
                        public void onComplete(Object o) {
                        }

                        @Override
                        public void onError(UiError uiError) {
                            ToastUtils.show(uiError.errorMessage);
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                }
                break;
        }

    }

    /**
     * 获取分享标题，根据类型返回课程名称或者单节课程名称
     *
     * @return 分享标题
     */
    private String getShareTitle() {
        // Course mode returns the course name; chapter mode returns the last event's title as
        // received.
        String mTitle = detailsBean.getName();
        if (mShareType == SHARE_TYPE_CHAPTER) {
            mTitle = mShareChapterTitle;
        }
        return mTitle;
    }

    /**
     * Weibo completion and cancel need no action; only onError below logs and shows the SDK
     * message.
     */
    @Override
    public void onComplete() {

    }

    @Override
    public void onError(com.sina.weibo.sdk.common.UiError uiError) {
        LogUtils.e("微博分享失败：" + uiError.errorMessage);
        ToastUtils.show(uiError.errorMessage);
    }

    @Override
    public void onCancel() {

    }


    /**
     * These getters expose the bound views, the fragment manager and the presenter's adapter
     * through the view contract.
     */
    @Override
    public SlidingTabLayout getStlCourseDetails() {
        return stlCourseDetails;
    }

    @Override
    public TextView getTvTitle() {
        return tvTitle;
    }

    @Override
    public ScrollViewPager getVpPlayer() {
        return mVpPlayer;
    }

    @Override
    public FragmentManager getFragManger() {
        return getSupportFragmentManager();
    }

    @Override
    public QueueAdapter_CourseDetails getTaskAdapter() {
        return mPresenter.getTaskAdapter();
    }

    /**
     * Can be called from any thread; the refresh is posted to the UI thread.
     */
    public void postNotifyDataChanged() {
        if (mPresenter.getTaskAdapter() != null) {
            // The adapter is checked again inside the posted task because that task runs later
            // than the first check.
            runOnUiThread(() -> {
                if (mPresenter.getTaskAdapter() != null) {
                    mPresenter.getTaskAdapter().notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void initAudioFragmentSpeed(int audioLevel) {
        if (mPresenter.getAudioFragment() != null) {
            int speedStatus = 0;
            //获取播放的实际速度
            float speed = 1f;
            // Level 1 reads AudioControl_01 and level 2 reads AudioControl_02; any other level
            // keeps speed 1, which gives status 0.
            if (audioLevel == 1) {
                speed = AudioControl_01.getInstance().getPlaySpeed();
            } else if (audioLevel == 2) {
                speed = AudioControl_02.getInstance().getPlaySpeed();
            }
            // Exact float comparisons work here because 1.25, 1.5, 2 and 0.75 are exactly
            // representable. The mapping is 1.25→1, 1.5→2, 2→3, 0.75→4, and anything else,
            // including 1.0, maps to 0.
            if (speed == 1.25f) speedStatus = 1;
            if (speed == 1.5) speedStatus = 2;
            if (speed == 2) speedStatus = 3;
            if (speed == 0.75) speedStatus = 4;
            mPresenter.getAudioFragment().setSpeed_status(speedStatus);
        }
    }
}
