package com.chen.heifeng.ewuyou.ui.message.presenter;

import com.chen.heifeng.ewuyou.bean.ActivityDetailsBean;
import com.chen.heifeng.ewuyou.bean.NoticeDetailBean;
import com.chen.heifeng.ewuyou.bean.SetReadBean;
import com.chen.heifeng.ewuyou.common.RxPresenter;
import com.chen.heifeng.ewuyou.network.Http;
import com.chen.heifeng.ewuyou.network.helper.RxUtil;
import com.chen.heifeng.ewuyou.ui.message.contract.MessageDetailsActivityContract;
import com.chen.heifeng.ewuyou.utils.DataUtils;
import com.chen.heifeng.ewuyou.utils.LogUtils;
import com.hjq.toast.ToastUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import javax.inject.Inject;

/**
 * Loads one notice (notice/detail), marks it read (notice/setRead) and, for an activity notice,
 * loads the offline activity it points to (activity/detail).
 */
public class MessageDetailsActivityPresenter extends RxPresenter<MessageDetailsActivityContract.IView> implements MessageDetailsActivityContract.IPresenter {

    /**
     * 消息类型 "4" 为活动消息，同 NoticePageBean
     */
    private static final String TYPE_ACTIVITY = "4";

    @Inject
    public MessageDetailsActivityPresenter() {
    }

    @Override
    public void getDetails(long sysNoticeId) {
        addSubscribe(Http.getInstance(mContext)
                .getNoticeDetail(sysNoticeId)
                .compose(RxUtil.rxSchedulers())
                .compose(RxUtil.exceptionTransformer())
                .doOnSubscribe((Disposable d) -> mView.showDialog())
                .subscribe(new Consumer<NoticeDetailBean>() {
                    @Override
                    public void accept(NoticeDetailBean bean) throws Exception {
                        mView.hideDialog();
                        if ("0".equals(bean.getCode()) && bean.getData() != null) {
                            mView.getDetailsSuccess(bean.getData());
                            // The notice counts as read only once it has been shown.
                            setRead(sysNoticeId);
                            if (TYPE_ACTIVITY.equals(bean.getData().getType())
                                    && bean.getData().getActivityId() > 0) {
                                getActiDetails(bean.getData().getActivityId());
                            }
                        } else {
                            ToastUtils.show(bean.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.hideDialog();
                        ToastUtils.show(throwable.getMessage());
                    }
                }));
    }

    // 更新已读状态
    private void setRead(long id) {
        // Read state is kept per user on the server, so a visitor has nothing to update.
        if (!DataUtils.isLogin()) {
            return;
        }
        addSubscribe(Http.getInstance(mContext)
                .setRead(id)
                .compose(RxUtil.rxSchedulers())
                .compose(RxUtil.exceptionTransformer())
                .subscribe(new Consumer<SetReadBean>() {
                    @Override
                    public void accept(SetReadBean bean) throws Exception {
                        // 静默更新，失败只记录
                        if (!"0".equals(bean.getCode())) {
                            LogUtils.e("setRead >> " + bean.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.e("setRead >> " + throwable.getMessage());
                    }
                }));
    }

    // 线下活动详情
    private void getActiDetails(long activityId) {
        // The activity card greets the logged-in user by name, so it needs a login.
        if (!DataUtils.isLogin()) {
            return;
        }
        addSubscribe(Http.getInstance(mContext)
                .getActiDetails(activityId, DataUtils.getUser_id())
                .compose(RxUtil.rxSchedulers())
                .compose(RxUtil.exceptionTransformer())
                .subscribe(new Consumer<ActivityDetailsBean>() {
                    @Override
                    public void accept(ActivityDetailsBean bean) throws Exception {
                        if ("0".equals(bean.getCode()) && bean.getData() != null) {
                            mView.getActiDetailsSuccess(bean.getData());
                        } else {
                            ToastUtils.show(bean.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.show(throwable.getMessage());
                    }
                }));
    }
}
