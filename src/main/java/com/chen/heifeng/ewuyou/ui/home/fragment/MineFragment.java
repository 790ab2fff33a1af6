/*
 * Shows the "mine" profile page and routes its taps to other screens, choosing what it shows from
 * the user's account state. initView reads the stored login data into one of four modes, and
 * initMineData fills the header, the three count columns and the membership line to match that
 * mode. Presenter callbacks (user details, sign state, banner image) and EventBus events update
 * these views or redraw them from the stored login data. Click handling reads the same mode, so
 * the meaning of the second and third count columns in each layout must stay in step with
 * onViewClicked.
 */
package com.chen.heifeng.ewuyou.ui.home.fragment;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.bean.LoginBean;
import com.chen.heifeng.ewuyou.bean.UserDetailsBean;
import com.chen.heifeng.ewuyou.common.MyFragment;
import com.chen.heifeng.ewuyou.download.db.DBManager;
import com.chen.heifeng.ewuyou.event.HaveNewMsgMineEvent;
import com.chen.heifeng.ewuyou.event.ModifySuccessEvent;
import com.chen.heifeng.ewuyou.event.RefreshUserInfoEvent;
import com.chen.heifeng.ewuyou.ui.download.activity.MyDownloadActivity;
import com.chen.heifeng.ewuyou.ui.guide.activity.LoginActivity;
import com.chen.heifeng.ewuyou.ui.h5.HelpActivity;
import com.chen.heifeng.ewuyou.ui.h5.HistoryActivity;
import com.chen.heifeng.ewuyou.ui.h5.MyAccountActivity;
import com.chen.heifeng.ewuyou.ui.h5.MyActivityActivity;
import com.chen.heifeng.ewuyou.ui.h5.MyOrderActivity;
import com.chen.heifeng.ewuyou.ui.h5.MyPointsActivity;
import com.chen.heifeng.ewuyou.ui.h5.MyTeamActivity;
import com.chen.heifeng.ewuyou.ui.h5.QuestionActivity;
import com.chen.heifeng.ewuyou.ui.h5.SignUpActivity;
import com.chen.heifeng.ewuyou.ui.h5.UnderLineActivity;
import com.chen.heifeng.ewuyou.ui.home.HomeActivity;
import com.chen.heifeng.ewuyou.ui.home.contract.MineFragmentContract;
import com.chen.heifeng.ewuyou.ui.home.presenter.MineFragmentPresenter;
import com.chen.heifeng.ewuyou.ui.message.MessageCenterActivity;
import com.chen.heifeng.ewuyou.ui.mine.activity.AskPartnerActivity;
import com.chen.heifeng.ewuyou.ui.mine.activity.InviteRecordsActivity;
import com.chen.heifeng.ewuyou.ui.mine.activity.InviteRewardActivity;
import com.chen.heifeng.ewuyou.ui.mine.activity.MyCollectActivity;
import com.chen.heifeng.ewuyou.ui.setting.activity.FeedbackActivity;
import com.chen.heifeng.ewuyou.ui.setting.activity.SettingActivity;
import com.chen.heifeng.ewuyou.utils.DataUtils;
import com.chen.heifeng.ewuyou.utils.LogUtils;
import com.chen.heifeng.ewuyou.widget.PointImageView;
import com.chen.heifeng.ewuyou.widget.SingleLineTextView;
import com.hjq.toast.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的页面
 */
public class MineFragment extends MyFragment<MineFragmentPresenter, HomeActivity> implements MineFragmentContract.IView {
    /**
     * Display modes held in mode; each value selects one of the four init...Show methods in
     * initMineData.
     */
    private final int VISITOR_MODE = -1;
    private final int NORMAL_MODE = 0;
    private final int VIP_MODE = 1;
    private final int PARTNER_MODE = 2;
    @BindView(R.id.civ_mine_head)
    CircleImageView civMineHead;
    @BindView(R.id.tv_mine_name)
    TextView tvMineName;
    @BindView(R.id.iv_mine_head_foot)
    ImageView ivMineHeadFoot;
    @BindView(R.id.tv_vip_end_time)
    TextView tvVipEndTime;
    @BindView(R.id.l_mine_become_partner)
    RelativeLayout lMineBecomePartner;
    @BindView(R.id.l_mine_download)
    RelativeLayout lMineDownload;
    @BindView(R.id.piv_home_message)
    PointImageView mPicHomeMessage;
    @BindView(R.id.tv_head_title_01)
    TextView tvHeadTitle01;
    @BindView(R.id.tv_head_count_01)
    SingleLineTextView tvHeadCount01;
    @BindView(R.id.tv_head_title_02)
    TextView tvHeadTitle02;
    @BindView(R.id.tv_head_count_02)
    SingleLineTextView tvHeadCount02;
    @BindView(R.id.tv_head_title_03)
    TextView tvHeadTitle03;
    @BindView(R.id.tv_head_count_03)
    SingleLineTextView tvHeadCount03;
    @BindView(R.id.tv_sign)
    TextView mTvSign;
    /**
     * 中间广告或VIP付款区域
     */
    @BindView(R.id.ivMiddleBanner)
    ImageView mIvMiddleBanner;
    @BindView(R.id.rl_vip_pay)
    View mVipPay;
    /**
     * Starts as NORMAL_MODE and is recomputed from login data on every initView call, including
     * after each successful user-details fetch.
     */
    private int mode = NORMAL_MODE;

    public static MineFragment newInstance() {
        // The arguments bundle is left empty; the fragment takes all of its data from DataUtils
        // and the presenter.
        Bundle bundle = new Bundle();
        MineFragment fragment = new MineFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_mine;
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected View getMyTitleBar() {
        return findViewById(R.id.l_top_bar);
    }

    @Override
    protected void initView() {
        // Partner status wins over VIP: with isPartner 1 and isVip 1 the mode is PARTNER_MODE, and
        // the partner layout shows the VIP line itself. Missing login data counts as a visitor
        // even if the login status flag is set.
        if (DataUtils.getLoginStatus() && DataUtils.getLoginData() != null) {
            if (DataUtils.getLoginData().getIsPartner() == 1) {
                mode = PARTNER_MODE;
            } else if (DataUtils.getLoginData().getIsVip() == 1) {
                mode = VIP_MODE;
            } else {
                mode = NORMAL_MODE;
            }
        } else {
            mode = VISITOR_MODE;
        }
        initMineData();
    }

    @Override
    protected void initData() {
        // Visitors get no user-details request because there is no account to fetch, while the
        // banner is requested for everyone. This reads mode, so initView must have set it first;
        // otherwise the initial NORMAL_MODE would trigger a fetch.
        if (mode != VISITOR_MODE) {
            // Each caller passes its own request code: 0 for plain refreshes here and in
            // refreshUserInfoEvent, 1 from the personal-data row, 2 from the VIP pay area.
            mPresenter.getUserDetails(0);
        }
        mPresenter.getMiddleBannerImage();
    }

    private void initMineData() {
        // There is no default branch, so a mode outside the four constants leaves the views
        // untouched.
        switch (mode) {
            case VISITOR_MODE:
                initVisitorShow();
                break;
            case NORMAL_MODE:
                initNormalShow();
                break;
            case VIP_MODE:
                initVIPShow();
                break;
            case PARTNER_MODE:
                initPartnerShow();
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    private void initPartnerShow() {
        // The switch in initMineData reaches the logged-in layouts only in a non-visitor mode, and
        // initView sets such a mode only when login data is non-null.
        LoginBean.DataBean loginData = DataUtils.getLoginData();
        tvMineName.setText(loginData.getNickname());
        Glide.with(getAttachActivity()).load(loginData.getCoverUrl())
                .placeholder(R.mipmap.default_avatar)
                .into(civMineHead);
        ivMineHeadFoot.setImageResource(R.mipmap.mine_partner);
        ivMineHeadFoot.setVisibility(View.VISIBLE);
        lMineBecomePartner.setVisibility(View.GONE);
        // Partners get the download row in place of the become-partner row, because their third
        // column no longer shows downloads.
        lMineDownload.setVisibility(View.VISIBLE);
        tvHeadTitle01.setText("鹅卵石");
        // The score is cast to int, so a fractional score such as 15.9 shows as 15.
        tvHeadCount01.setText((int) loginData.getScore() + "");
        tvHeadTitle02.setText("佣金");
        // Commission is rounded half-up to two decimals, so 12.345 becomes 12.35. Converting back
        // to double drops trailing zeros, so 12.30 is shown as 12.3.
        double money = BigDecimal.valueOf(loginData.getCommission()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        tvHeadCount02.setText(String.valueOf(money));
        // The partner layout moves collections to the third column, and onViewClicked routes
        // rl_head_02 and rl_head_03 to match.
        tvHeadTitle03.setText("收藏");
        tvHeadCount03.setText(loginData.getCollectCount() + "");
        // A partner may not be a VIP, so the end date is shown only when isVip is 1.
        if (loginData.getIsVip() == 1) {
            String endTime = loginData.getEndTime();
            //去除后面的时分秒
            if (!TextUtils.isEmpty(endTime)) {
                // Keeps the text before the first space, dropping a space-separated time part; a
                // value with no space is kept whole.
                endTime = endTime.split(" ")[0];
            } else {
                endTime = "";
            }
            tvVipEndTime.setText("会员体验到期：" + endTime);
        } else {
            tvVipEndTime.setText("会员已过期");
        }
    }

    @SuppressLint("SetTextI18n")
    private void initVIPShow() {
        LoginBean.DataBean loginData = DataUtils.getLoginData();
        tvMineName.setText(loginData.getNickname());
        //如果头像为null的情况，会显示调用占位图
        Glide.with(getAttachActivity()).load(loginData.getCoverUrl())
                .placeholder(R.mipmap.default_avatar)
                .into(civMineHead);
        ivMineHeadFoot.setImageResource(R.mipmap.mine_vip);
        ivMineHeadFoot.setVisibility(View.VISIBLE);
        // VIP and normal users see the become-partner row and not the download row; their download
        // count sits in the third column instead.
        lMineBecomePartner.setVisibility(View.VISIBLE);
        lMineDownload.setVisibility(View.GONE);
        tvHeadTitle01.setText("鹅卵石");
        tvHeadCount01.setText((int) loginData.getScore() + "");
        tvHeadTitle02.setText("收藏");
        tvHeadCount02.setText(loginData.getCollectCount() + "");
        tvHeadTitle03.setText("下载");
        // The download count comes from the local download database rather than from login data,
        // so it can change without a server fetch; refreshUserInfoEvent reads it again.
        tvHeadCount03.setText(DBManager.getImpl().getMineDownloadCourseCount() + "");
        String endTime = loginData.getEndTime();
        //去除后面的时分秒
        if (!TextUtils.isEmpty(endTime)) {
            endTime = endTime.split(" ")[0];
        } else {
            endTime = "";
        }
        tvVipEndTime.setText("会员体验到期：" + endTime);
    }

    private void initVisitorShow() {
        // The visitor layout reads no login data, so it works when none is stored; all counts are
        // fixed at 0.
        tvMineName.setText("去登录");
        // This text replaces the membership line that the logged-in layouts fill with an end date
        // or expiry notice.
        tvVipEndTime.setText("登录即可获得7天会员体验");
        civMineHead.setImageResource(R.mipmap.default_avatar);
        lMineBecomePartner.setVisibility(View.VISIBLE);
        lMineDownload.setVisibility(View.GONE);
        ivMineHeadFoot.setVisibility(View.GONE);
        tvHeadCount01.setText("0");
        tvHeadCount02.setText("0");
        tvHeadCount03.setText("0");
        tvHeadTitle01.setText("鹅卵石");
        tvHeadTitle02.setText("收藏");
        tvHeadTitle03.setText("下载");
    }

    @SuppressLint("SetTextI18n")
    private void initNormalShow() {
        LoginBean.DataBean loginData = DataUtils.getLoginData();
        tvMineName.setText(loginData.getNickname());
        Glide.with(getAttachActivity()).load(loginData.getCoverUrl())
                .placeholder(R.mipmap.default_avatar)
                .into(civMineHead);
        lMineBecomePartner.setVisibility(View.VISIBLE);
        lMineDownload.setVisibility(View.GONE);
        ivMineHeadFoot.setVisibility(View.GONE);
        tvHeadTitle01.setText("鹅卵石");
        tvHeadCount01.setText((int) loginData.getScore() + "");
        tvHeadTitle02.setText("收藏");
        tvHeadCount02.setText(loginData.getCollectCount() + "");
        tvHeadTitle03.setText("下载");
        tvHeadCount03.setText(DBManager.getImpl().getMineDownloadCourseCount() + "");
        // Normal mode means logged in but neither partner nor VIP, so the expired-membership text
        // is shown.
        tvVipEndTime.setText("会员已过期");
    }

    @Override
    protected void initInject() {
        // Fills mPresenter through the fragment component; every presenter call in this class
        // needs it.
        getFragmentComponent().inject(this);
    }

    @OnClick({R.id.rl_head_01, R.id.rl_head_02, R.id.rl_head_03, R.id.l_mine_invite, R.id.l_psy_assistant, R.id.tv_mine_name, R.id.l_my_active, R.id.l_sys_setting, R.id.l_mine_data
            , R.id.l_unline_active, R.id.l_mine_order, R.id.l_mine_group, R.id.l_feedback, R.id.civ_mine_head, R.id.l_mine_become_partner, R.id.tv_sign,
            R.id.iv_home_footprint, R.id.l_invite_records, R.id.l_usual_question, R.id.piv_home_message, R.id.rl_vip_pay, R.id.l_mine_download})
    public void onViewClicked(View view) {
        // When not logged in, only settings opens freely. The name or avatar opens login only in
        // VISITOR_MODE, and any other tap, including name or avatar in another mode, shows a login
        // prompt. The return keeps the switch below from running.
        if (!DataUtils.isLogin()) {
            //跳转到设置界面
            if (view.getId() == R.id.l_sys_setting) {
                SettingActivity.open(getAttachActivity());
            } else if ((view.getId() == R.id.tv_mine_name || view.getId() == R.id.civ_mine_head) && mode == VISITOR_MODE) {
                LoginActivity.open(getAttachActivity());
            } else {
                ToastUtils.show("请先登录");
            }
            return;
        }
        switch (view.getId()) {
            case R.id.l_sys_setting:
                SettingActivity.open(getAttachActivity());
                break;
            case R.id.l_mine_data:
                //重新获取个人详情
                mPresenter.getUserDetails(1);
                break;
            case R.id.tv_mine_name:
                // Reached only when logged in; it still opens login if mode is VISITOR_MODE, for
                // example when no login data is stored.
                if (mode == VISITOR_MODE) {
                    LoginActivity.open(getAttachActivity());
                }
                break;
            case R.id.l_mine_order:
                MyOrderActivity.open(getAttachActivity());
                break;
            case R.id.l_invite_records:
                InviteRecordsActivity.open(getAttachActivity());
                break;
            case R.id.l_mine_group:
                MyTeamActivity.open(getAttachActivity());
                break;
            case R.id.l_my_active:
                MyActivityActivity.open(getAttachActivity());
                break;
            case R.id.l_mine_invite:
                InviteRewardActivity.open(getAttachActivity());
                break;
            case R.id.l_feedback:
                FeedbackActivity.open(getAttachActivity());
                break;
            case R.id.l_psy_assistant:
                HelpActivity.open(getAttachActivity());
                break;
            case R.id.l_unline_active:
                UnderLineActivity.open(getAttachActivity());
                break;
            case R.id.l_usual_question:
                QuestionActivity.open(getAttachActivity());
                break;
            case R.id.l_mine_become_partner:
                AskPartnerActivity.open(getAttachActivity());
                break;
            // Column meanings follow the layout drawn for the mode: partners see points,
            // commission and collections, while the other modes see points, collections and
            // downloads.
            case R.id.rl_head_01:
                MyPointsActivity.open(getAttachActivity());
                break;
            case R.id.rl_head_02:
                //如果用户为合伙人,则跳转到账户管理界面，显示佣金
                if (mode == PARTNER_MODE) {
                    MyAccountActivity.open(getAttachActivity());
                } else {
                    //否则跳转到收藏列表
                    MyCollectActivity.open(getAttachActivity());
                }
                break;
            case R.id.rl_head_03:
                //如果是合伙人，则跳转到收藏列表
                if (mode == PARTNER_MODE) {
                    MyCollectActivity.open(getAttachActivity());
                } else {
                    //否则跳转到下载列表
                    MyDownloadActivity.open(getAttachActivity());
                }
                break;
            case R.id.l_mine_download:
                MyDownloadActivity.open(getAttachActivity());
                break;
            case R.id.tv_sign:
                //跳转到签到列表
                SignUpActivity.open(getAttachActivity());
                break;
            case R.id.iv_home_footprint:
                //跳转到足迹界面
                HistoryActivity.open(getAttachActivity());
                break;
            case R.id.piv_home_message:
                //跳转到消息中心
                MessageCenterActivity.open(getAttachActivity());
                break;
            case R.id.rl_vip_pay:
                //跳转到支付界面
                mPresenter.getUserDetails(2);
                break;
        }
    }

    /**
     * 点击中间的广告
     */
    @OnClick(R.id.ivMiddleBanner)
    public void onClickMiddleBanner(View view) {
        // Banner taps by visitors are only logged, with no toast, unlike the prompt shown in
        // onViewClicked.
        if (!DataUtils.isLogin()) {
            LogUtils.e(getString(R.string.login_first));
            return;
        }
        mPresenter.jumpMiddleBanner();
    }

    private void hadSigned() {
        // Disables the sign button so that a second sign-in can't be sent, and dims it.
        mTvSign.setEnabled(false);
        mTvSign.setAlpha(0.6f);
        mTvSign.setText("已签到");
    }

    @Override
    public void getUserDetailsSuccess(UserDetailsBean.DataBean bean) {
        // Stores the fresh details first so that initView recomputes mode from them; a user who
        // has just become partner or VIP switches layout here. initData is not called, so this
        // does not start another fetch.
        DataUtils.updateLoginData(bean);
        initView();
    }

    /**
     * 修改个人数据成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void modifySuccessEvent(ModifySuccessEvent event) {
        // Redraws from the stored login data using the current mode; mode is not recomputed and
        // nothing is fetched.
        initMineData();
    }

    /**
     * 刷新用户信息
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshUserInfoEvent(RefreshUserInfoEvent event) {
        // This sticky event is never removed here, so the latest refresh event is delivered again
        // whenever the fragment registers. Visitors are skipped because they have no details or
        // sign state to fetch.
        if (mode != VISITOR_MODE) {
            mPresenter.getUserDetails(0);
            //刷新下载个数
            if (mode == NORMAL_MODE || mode == VIP_MODE) {
                tvHeadTitle03.setText("下载");
                String downloadCount = DBManager.getImpl().getMineDownloadCourseCount() + "";
                tvHeadCount03.setText(downloadCount);
            }
            //重新获取签到状态
            mPresenter.isSign();
        }
    }

    /**
     * "我的"页面小红点提示
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void checkNewMsgEvent(HaveNewMsgMineEvent event) {
        // Any count above zero shows the dot, and zero or less clears it.
        mPicHomeMessage.setHaveMessage(event.getNewMsgCount() > 0);
        // Removing the sticky event means it is handled once and not replayed when the fragment
        // registers again.
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * 是否签到
     */
    @Override
    public void isSign(boolean isSign) {
        // The signed state dims the button to 0.5 and disables it so it can't be tapped again; the
        // unsigned state restores full opacity.
        mTvSign.setAlpha(isSign ? 0.5f : 1f);
        mTvSign.setEnabled(!isSign);
        mTvSign.setText(isSign ? "已签到" : "签到");
    }

    /**
     * 设置中间区域的广告
     *
     * @param imageUrl 广告图片地址
     */
    @Override
    public void setMiddleBannerImage(String imageUrl) {
        // The banner and the VIP pay area share one slot: a loaded image replaces the pay area,
        // and a failed load shows the pay area instead. Glide.with(this) ties the request to the
        // fragment's lifecycle.
        Glide.with(this)
                .load(imageUrl)
                .into(new SimpleTarget<Drawable>() {

                    //当图片资源准备就绪后被调用
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        mVipPay.setVisibility(View.GONE);
                        mIvMiddleBanner.setVisibility(View.VISIBLE);
                        mIvMiddleBanner.setImageDrawable(resource);
                    }

                    //加载失败时调用
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        mIvMiddleBanner.setVisibility(View.GONE);
                        mVipPay.setVisibility(View.VISIBLE);
                    }
                });
    }
}
