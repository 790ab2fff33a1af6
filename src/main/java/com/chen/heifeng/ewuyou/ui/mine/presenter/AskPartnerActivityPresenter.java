/*
 * Loads the current user's partner details and hands them to the view. A modal dialog is shown
 * when the request is subscribed and hidden on both success and failure. A response code of "0"
 * passes the data on, while any other code or an error only shows a toast.
 */
package com.chen.heifeng.ewuyou.ui.mine.presenter;

import com.chen.heifeng.ewuyou.bean.PartnerDetailsBean;
import com.chen.heifeng.ewuyou.common.RxPresenter;
import com.chen.heifeng.ewuyou.network.Http;
import com.chen.heifeng.ewuyou.network.helper.RxUtil;
import com.chen.heifeng.ewuyou.ui.mine.contract.AskPartnerActivityContract;
import com.chen.heifeng.ewuyou.utils.DataUtils;
import com.hjq.toast.ToastUtils;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class AskPartnerActivityPresenter extends RxPresenter<AskPartnerActivityContract.IView> implements AskPartnerActivityContract.IPresenter {

    @Inject
    public AskPartnerActivityPresenter() {

    }

    // 查询汇伙人详情
    @Override
    public void getPartnerDetails() {
        addSubscribe(Http.getInstance(mContext).getPartnerDetails(DataUtils.getUser_id())
                .compose(RxUtil.rxSchedulers())
                .compose(RxUtil.exceptionTransformer())
                .doOnSubscribe((Disposable d) -> mView.showDialog())
                .subscribe((PartnerDetailsBean bean) -> {
                    mView.hideDialog();
                    // Comparing against the literal keeps a null code on the failure branch
                    // instead of throwing.
                    if ("0".equals(bean.getCode())) {
                        mView.getPartnerDetailsSuccess(bean.getData());
                    } else {
                        ToastUtils.show(bean.getMessage());
                    }
        }, (Throwable throwable) -> {
                    mView.hideDialog();
                    ToastUtils.show(throwable.getMessage());
                }));
    }
}
