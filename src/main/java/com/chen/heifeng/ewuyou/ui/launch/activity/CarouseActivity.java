/*
 * Guide-page activity that fills a ViewPager with pictures. It uses the URL list passed in its
 * intent, or the presenter's local set when none is passed. open stores the list under the
 * "carouse_list" extra, and initView reads that extra back. getVPManger gives the presenter the
 * support fragment manager for the pager.
 */
package com.chen.heifeng.ewuyou.ui.launch.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.common.MyActivity;
import com.chen.heifeng.ewuyou.ui.launch.contract.CarouseActivityContract;
import com.chen.heifeng.ewuyou.ui.launch.presenter.CarouseActivityPresenter;
import com.chen.heifeng.ewuyou.utils.IntentUtil;

import java.util.ArrayList;
import java.util.List;

public final class CarouseActivity extends MyActivity<CarouseActivityPresenter> implements CarouseActivityContract.IView {

    @BindView(R.id.vp_carouse)
    ViewPager vpCarouse;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_carouse;
    }

    public static void open(Context context, ArrayList<String> netUrlList) {
        Intent intent = new Intent(context, CarouseActivity.class);
        intent.putStringArrayListExtra("carouse_list", netUrlList);
        IntentUtil.startActivity(context, intent);
        // When started from LaunchActivity, the splash screen is finished so it leaves the back
        // stack. The right-in and right-out animations are applied to the switch.
        if (context instanceof LaunchActivity) {
            ((LaunchActivity) context).finish();
            ((LaunchActivity) context).overridePendingTransition(R.anim.activity_right_in, R.anim.activity_right_out);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        List<String> netUrlList = getIntent().getStringArrayListExtra("carouse_list");
        // A missing extra and an empty list are treated the same way: both fall back to the local
        // pictures.
        if (netUrlList == null || netUrlList.size() == 0) {
            //本地
            mPresenter.initViewPagerLocal(vpCarouse);
        } else {
            mPresenter.initViewPagerByNet(vpCarouse, netUrlList);
        }
    }

    @Override
    public FragmentManager getVPManger() {
        return getSupportFragmentManager();
    }

}
