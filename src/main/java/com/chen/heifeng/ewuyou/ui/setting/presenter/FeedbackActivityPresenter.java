/*
 * Sends the user's feedback text, with the stored user id, through the Http client and reports the
 * outcome to the view. The view's dialog opens on subscribe. A response code of "0" counts as
 * success. Any other code, or an error, is shown as a toast carrying the server or exception
 * message.
 */
package com.chen.heifeng.ewuyou.ui.setting.presenter;

import com.chen.heifeng.ewuyou.bean.AddFeedbackBean;
import com.chen.heifeng.ewuyou.common.RxPresenter;
import com.chen.heifeng.ewuyou.network.Http;
import com.chen.heifeng.ewuyou.network.helper.RxUtil;
import com.chen.heifeng.ewuyou.ui.setting.contract.FeedbackActivityContract;
import com.chen.heifeng.ewuyou.utils.DataUtils;
import com.hjq.toast.ToastUtils;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

public class FeedbackActivityPresenter extends RxPresenter<FeedbackActivityContract.IView> implements FeedbackActivityContract.IPresenter {

    @Inject
    public FeedbackActivityPresenter() {
    }

    @Override
    public void submit(final String content) {
        // The chain is handed to addSubscribe from RxPresenter. Scheduling comes from
        // RxUtil.rxSchedulers and error mapping from exceptionTransformer, applied in that order.
        addSubscribe(Http.getInstance(mContext)
                .addFeedback(DataUtils.getUser_id(), content)
                .compose(RxUtil.rxSchedulers())
                .compose(RxUtil.exceptionTransformer())
                .doOnSubscribe(o -> mView.showDialog())
                .doOnComplete(() -> mView.hideDialog())
                .subscribe(new Consumer<AddFeedbackBean>() {
                    @Override
                    public void accept(AddFeedbackBean bean) throws Exception {
                        // The dialog is hidden here as well as in doOnComplete, so it closes as
                        // soon as a result arrives.
                        mView.hideDialog();
                        if ("0".equals(bean.getCode())) {
                            mView.submitSuccess();
                        } else {
                            ToastUtils.show(bean.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // An error skips doOnComplete, so this is the only place the dialog closes
                        // on failure.
                        mView.hideDialog();
                        ToastUtils.show(throwable.getMessage());
                    }
                }));
    }
}
