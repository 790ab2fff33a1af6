/*
 * Drives the downloaded-course detail screen. initLayout fills the view's RecyclerView with the
 * course's download tasks read from DBManager. openVip fetches the current user from the server
 * and opens VipActivity with the result. deleteAll removes the course's tasks and closes the
 * screen. Every method reads from mView, so the view must be attached before any call.
 */
package com.chen.heifeng.ewuyou.ui.download.presenter;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chen.heifeng.ewuyou.common.RxPresenter;
import com.chen.heifeng.ewuyou.download.adapter.QueueAdapter_DownloadDetails;
import com.chen.heifeng.ewuyou.download.db.DBManager;
import com.chen.heifeng.ewuyou.event.RefreshDownloadListEvent;
import com.chen.heifeng.ewuyou.network.Http;
import com.chen.heifeng.ewuyou.network.helper.RxUtil;
import com.chen.heifeng.ewuyou.ui.download.contract.DownloadDetailsActivityContract;
import com.chen.heifeng.ewuyou.ui.mine.activity.VipActivity;
import com.chen.heifeng.ewuyou.utils.DataUtils;
import com.hjq.toast.ToastUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class DownloadDetailsActivityPresenter extends RxPresenter<DownloadDetailsActivityContract.IView>
    implements DownloadDetailsActivityContract.IPresenter {
  @Inject public DownloadDetailsActivityPresenter() {
  }

  @Override public void initLayout() {
    // Without course details there is no id to query, so the list is left unset.
    if (mView.getCourseDetails() == null) {
      return;
    }
    LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
    mView.getRecyclerView().setLayoutManager(mLayoutManager);
    // The adapter gets the whole course details, and the list then gets the tasks selected by
    // course id and by the view's isFinish flag.
    QueueAdapter_DownloadDetails adapter = new QueueAdapter_DownloadDetails(mView.getCourseDetails());
    mView.getRecyclerView().setAdapter(adapter);
    mView.getlTaskList().setVisibility(View.VISIBLE);
    adapter.setNewData(DBManager.getImpl().getDownloadTaskByCourseId(mView.getCourseDetails().getId(),mView.isFinish()));
    // The label counts finished tasks from the adapter, so it has to be built after setNewData.
    String str="已下载"+adapter.getFinishCount()+"期";
    mView.getTvTaskCount().setText(str);
  }

  @Override public void openVip() {
    // The dialog is shown on subscribe and hidden in both the success and the error callback. A
    // code of "0" with null data shows a login prompt, and any other code shows the server's
    // message.
    addSubscribe(
        Http.getInstance(mContext).getUserDetails(DataUtils.getUser_id())
            .compose(RxUtil.rxSchedulers())
            .compose(RxUtil.exceptionTransformer())
            .doOnSubscribe(disposable -> mView.showDialog())
            .subscribe(userDetailsBean -> {
              mView.hideDialog();
              if ("0".equals(userDetailsBean.getCode())) {
                if (userDetailsBean.getData()!=null){
                  VipActivity.open(mContext,userDetailsBean.getData());
                }else {
                  ToastUtils.show("请先登录");
                }
              } else {
                ToastUtils.show(userDetailsBean.getMessage());
              }
            }, throwable -> {
              mView.hideDialog();
              ToastUtils.show(throwable.getMessage());
            }));
  }

  @Override public void deleteAll() {
    if (mView.getCourseDetails()==null) {
      ToastUtils.show("课程数据为空，清空失败");
      return;
    }
    mView.showDialog();
    DBManager.getImpl().deleteCourseById(mView.getCourseDetails().getId(),mView.isFinish());
    // EventBus keeps sticky posts, so list screens that register later still receive them. One
    // event is sent with 0 and one with 1, the two type values the download fragments use.
    EventBus.getDefault().postSticky(new RefreshDownloadListEvent(0));
    EventBus.getDefault().postSticky(new RefreshDownloadListEvent(1));
    mView.hideDialog();
    ((Activity)mView).finish();
  }
}
