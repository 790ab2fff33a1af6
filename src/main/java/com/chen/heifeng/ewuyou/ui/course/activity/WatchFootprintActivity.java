/*
 * Screen with a refreshable list and an empty-state panel, which the presenter sets up through the
 * contract getters in initView. The title bar's right button shows a dialog and, after a delay on
 * a Timer, runs the presenter's deleteAll on the UI thread. onDestroy cancels that Timer, which
 * also drops any deletion still waiting.
 */
package com.chen.heifeng.ewuyou.ui.course.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.common.MyActivity;
import com.chen.heifeng.ewuyou.ui.course.contract.WatchFootprintActivityContract;
import com.chen.heifeng.ewuyou.ui.course.presenter.WatchFootprintActivityPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.Timer;
import java.util.TimerTask;

public final class WatchFootprintActivity extends MyActivity<WatchFootprintActivityPresenter> implements WatchFootprintActivityContract.IView {

  @BindView(R.id.recycler_view)
  RecyclerView recyclerView;
  @BindView(R.id.refresh)
  SmartRefreshLayout refresh;
  @BindView(R.id.l_no_data)
  LinearLayout lNodata;

  /**
   * Null until the first right-button tap, and null again after onDestroy.
   */
  private Timer mTimer;

  @Override
  public LinearLayout getlNodata() {
    return lNodata;
  }

  /**
   * Plain explicit intent with no extras.
   */
  public static void open(Context context) {
    context.startActivity(new Intent(context, WatchFootprintActivity.class));
  }

  /**
   * The title bar's right button shows a dialog, waits 1500 ms, then has the presenter delete all
   * entries. All taps share one Timer, which is cancelled when the activity is destroyed.
   */
  @Override
  public void onRightClick(View view) {
    showDialog();
    // Each tap schedules its own task, so two taps 500 ms apart run deleteAll twice, at 1500 ms
    // and at 2000 ms after the first tap.
    if (mTimer == null) {
      mTimer = new Timer();
    }
    mTimer.schedule(new TimerTask() {
      @Override
      public void run() {
        // This task runs on the Timer's background thread, not the UI thread.
        hideDialog();
        if (mPresenter != null) {
          // deleteAll is posted back to the UI thread instead of running on the Timer thread.
          runOnUiThread(new Runnable() {
            @Override
            public void run() {
              mPresenter.deleteAll();
            }
          });
        }
      }
    }, 1500);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_watch_footprint;
  }

  @Override
  protected void initInject() {
    getActivityComponent().inject(this);
  }

  @Override
  protected void initView() {
    // Needs mPresenter already injected by initInject.
    mPresenter.initLayout();
  }

  @Override
  protected void initData() {

  }

  @Override
  public SmartRefreshLayout getRefresh() {
    return refresh;
  }

  @Override
  public RecyclerView getRv() {
    return recyclerView;
  }

  @Override
  protected void onDestroy() {
    if (mTimer != null) {
      // Cancelling discards tasks not yet run, so a tap less than 1500 ms before destruction
      // deletes nothing. Nulling the field means a later tap builds a new Timer instead of
      // scheduling on a cancelled one, which would throw IllegalStateException.
      mTimer.cancel();
      mTimer = null;
    }
    super.onDestroy();
  }

}
