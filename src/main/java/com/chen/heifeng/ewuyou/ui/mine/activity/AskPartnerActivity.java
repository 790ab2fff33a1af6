/*
 * Runs a three-page partner application. initData asks the presenter for the partner details, and
 * getPartnerDetailsSuccess then builds the three step fragments, links the progress view to the
 * title bar, and turns the server step into a page through goToStep. The progress view's status
 * and the visible fragment change together in stepOneNext and stepTwoNext. stepTwoNext also posts
 * a sticky event, so the third page can read the status even if it subscribes later. The fragment
 * fields must exist before any step method runs, because switching uses them directly.
 */
package com.chen.heifeng.ewuyou.ui.mine.activity;

import android.content.Context;

import butterknife.BindView;

import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.bean.PartnerDetailsBean;
import com.chen.heifeng.ewuyou.common.MyActivity;
import com.chen.heifeng.ewuyou.event.AskPartnerStatusEvent;
import com.chen.heifeng.ewuyou.ui.mine.contract.AskPartnerActivityContract;
import com.chen.heifeng.ewuyou.ui.mine.fragment.AskPartnerStepFragment_01;
import com.chen.heifeng.ewuyou.ui.mine.fragment.AskPartnerStepFragment_02;
import com.chen.heifeng.ewuyou.ui.mine.fragment.AskPartnerStepFragment_03;
import com.chen.heifeng.ewuyou.ui.mine.presenter.AskPartnerActivityPresenter;
import com.chen.heifeng.ewuyou.utils.FragmentUtils;
import com.chen.heifeng.ewuyou.utils.IntentUtil;
import com.chen.heifeng.ewuyou.widget.ApplyPartnerView;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 *    desc   : 合夥人申請
 */
public final class AskPartnerActivity extends MyActivity<AskPartnerActivityPresenter> implements
    AskPartnerActivityContract.IView {

  @BindView(R.id.apv_progress)
  ApplyPartnerView apvProgress;

  /**
   * Created once in initStepView and then reused; all three stay null until the first details
   * response arrives.
   */
  private AskPartnerStepFragment_01 fragment01;
  private AskPartnerStepFragment_02 fragment02;
  private AskPartnerStepFragment_03 fragment03;

  public static void open(Context context) {
    IntentUtil.startActivity(context, AskPartnerActivity.class);
  }

  @Override
  protected void initInject() {
    getActivityComponent().inject(this);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_ask_partner;
  }

  private void initProgressView() {
    // Each status change from the progress view becomes the title text; requireNonNull throws if
    // this screen has no title bar.
    apvProgress.setOnStatusChange(str -> Objects.requireNonNull(getTitleBar()).setTitle(str));

  }

  @Override
  protected void initView() {

  }

  @Override
  protected void initData() {
    // The reply comes back in getPartnerDetailsSuccess, which sets up the pages; no step page is
    // shown before that.
    mPresenter.getPartnerDetails();
  }

  public void stepOneNext() {
    apvProgress.setStatus(1);
    FragmentUtils.switchFragment(getSupportFragmentManager(), fragment02);
  }

  public void stepTwoNext(int status) {
    apvProgress.setStatus(status);
    FragmentUtils.switchFragment(getSupportFragmentManager(), fragment03);
    // Sticky, so a subscriber that registers after this post still gets the latest status.
    EventBus.getDefault().postSticky(new AskPartnerStatusEvent(status));
  }

  @Override
  public void getPartnerDetailsSuccess(PartnerDetailsBean.DataBean data) {
    // Must come before goToStep, because the step methods switch to the fragment fields this call
    // fills.
    initStepView(data);
    int status;
    // Example: step 4 with isAuth 1 gives status 4, and with any other isAuth value it gives 3;
    // steps 0 and 3 and unknown values all restart at 0.
    switch (data.getStep()) {
      case 0:
      case 3:
      default:
        status = 0;
        break;
      case 1:
        status = 1;
        break;
      case 2:
        status = 2;
        break;
      case 4:
        status = data.getIsAuth() == 1 ? 4 : 3;
        break;
    }
    goToStep(status);
  }

  /**
   * Step 0 shows page one with progress 0, step 1 goes to page two through stepOneNext. Steps 2 to
   * 4 go through stepTwoNext so the third page gets the status. Any other value changes nothing.
   */
  public void goToStep(int step) {
    switch (step) {
      case 0:
        apvProgress.setStatus(0);
        FragmentUtils.switchFragment(getSupportFragmentManager(), fragment01);
        break;
      case 1:
        stepOneNext();
        break;
      case 2:
        stepTwoNext(2);
        break;
      case 3:
        stepTwoNext(3);
        break;
      case 4:
        stepTwoNext(4);
        break;
    }
  }

  private void initStepView(PartnerDetailsBean.DataBean data) {
    if (fragment01 == null) {
      fragment01 = AskPartnerStepFragment_01.newInstance();
    }
    if (fragment02 == null) {
      // Money and right are read only when the page is first built; later responses leave this
      // page unchanged.
      fragment02 = AskPartnerStepFragment_02.newInstance(
          data.getMoney(), data.getRight());
    }
    if (fragment03 == null) {
      fragment03 = AskPartnerStepFragment_03.newInstance();
    }
    // Set up before goToStep runs, so status changes made there can reach the title.
    initProgressView();
  }
}
