/*
 * Shows the downloads of one course and, for members close to expiry, a membership warning. open()
 * refuses to start the screen once the remaining membership time is negative. Otherwise it passes
 * the course model and a finish flag as intent extras, which getCourseDetails and isFinish later
 * read back. The presenter reaches the task count, list and container views through the IView
 * getters. initView wires the title bar's right view to deleteAll, sets up the tip and asks the
 * presenter to build the layout, while initData fills in cover and title.
 */
package com.chen.heifeng.ewuyou.ui.download.activity;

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
import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.common.MyActivity;
import com.chen.heifeng.ewuyou.download.db.ModelCourseDetails;
import com.chen.heifeng.ewuyou.ui.download.contract.DownloadDetailsActivityContract;
import com.chen.heifeng.ewuyou.ui.download.presenter.DownloadDetailsActivityPresenter;
import com.chen.heifeng.ewuyou.utils.DataUtils;
import com.chen.heifeng.ewuyou.utils.IntentUtil;
import com.chen.heifeng.ewuyou.utils.player.AudioDownloadControl;
import com.hjq.toast.ToastUtils;

import java.util.Objects;

public final class DownloadDetailsActivity extends MyActivity<DownloadDetailsActivityPresenter> implements DownloadDetailsActivityContract.IView {

    @BindView(R.id.tv_task_count)
    TextView tvTaskCount;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.l_task_list)
    LinearLayout lTaskList;

    @BindView(R.id.iv_course_cover)
    ImageView mIvCourseCover;
    @BindView(R.id.tv_course_title)
    TextView mTvCourseTitle;
    @BindView(R.id.l_vip_tips)
    LinearLayout mLVipTips;
    @BindView(R.id.tv_vip_tips)
    TextView mTvVipTops;

    private ModelCourseDetails courseDetails;

    public static void open(Context context, ModelCourseDetails model, boolean isFinish) {
        // A negative remaining time counts as expired, so the user gets a toast and no screen; a
        // value of 0 still opens it.
        if(DataUtils.getVipLeaveTime()<0){
            ToastUtils.show("会员已过期" );
            return;
        }
        Intent intent = new Intent(context, DownloadDetailsActivity.class);
        intent.putExtra("course_model", model);
        intent.putExtra("is_finish", isFinish);
        IntentUtil.startActivity(context, intent);
    }

    @Override
    public ModelCourseDetails getCourseDetails() {
        // The model is cached after the first read; if the extra is absent the field stays null
        // and every call reads the intent again.
        if (courseDetails == null)
            courseDetails = getIntent().getParcelableExtra("course_model");

        return courseDetails;
    }

    @Override
    public TextView getTvTaskCount() {
        return tvTaskCount;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public LinearLayout getlTaskList() {
        return lTaskList;
    }

    @Override
    public boolean isFinish() {
        // Defaults to false when the caller never supplied the flag.
        return getIntent().getBooleanExtra("is_finish", false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_download_details;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {

        // requireNonNull throws a NullPointerException if the layout has no title bar, instead of
        // failing later on getRightView.
        Objects.requireNonNull(getTitleBar()).getRightView().setOnClickListener(view -> {
            mPresenter.deleteAll();
        });
        initVipTips();
        mPresenter.initLayout();


    }

    private void initVipTips() {
        // The tip row is only made visible under 7 days, but its text is set in every case; the
        // day count shown is the remaining time plus one, so 3 displays as 4.
        if(DataUtils.getVipLeaveTime()<7){
            mLVipTips.setVisibility(View.VISIBLE);
        }
        String s = "还有" + (DataUtils.getVipLeaveTime()+1) + "天就到期啦，过期后下载音频无法继续收听哦~";
        mTvVipTops.setText(s);
    }

    @Override
    protected void onDestroy() {
        // The shared audio control is released before the base teardown runs, so playback started
        // from this screen does not outlive it.
        AudioDownloadControl.getInstance().release();
        super.onDestroy();
    }

    @Override
    protected void initData() {
        // Without a course model, cover and title are left unset rather than throwing on the
        // getters below.
        if(getCourseDetails()==null){
            return;
        }

        Glide.with(mContext)
                .load(getCourseDetails().getCover_url())
                .placeholder(R.color._dcdcdc)
                .into(mIvCourseCover);

        mTvCourseTitle.setText(getCourseDetails().getName());



    }


    /**
     * Bound to tv_open_vip by the view binder, which routes clicks through a debouncing listener;
     * the work is left to the presenter.
     */
    @OnClick(R.id.tv_open_vip)
    public void onViewClicked() {
        mPresenter.openVip();
    }
}
