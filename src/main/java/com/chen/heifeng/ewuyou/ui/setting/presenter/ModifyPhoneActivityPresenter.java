/*
 * Drives a phone-number change in two requests. getCode asks the Http client for an SMS code for
 * the old phone with the type "update". submit checks the inputs and sends the code, user id, new
 * phone and old phone to updatePhone. Both requests open the view's dialog on subscribe and hide
 * it when a result or error arrives. A response code of "0" calls the view back; any other code,
 * or an error, is toasted with its message.
 */
package com.chen.heifeng.ewuyou.ui.setting.presenter;

import android.text.TextUtils;

import com.chen.heifeng.ewuyou.bean.UpdatePhoneBean;
import com.chen.heifeng.ewuyou.common.RxPresenter;
import com.chen.heifeng.ewuyou.network.Http;
import com.chen.heifeng.ewuyou.network.helper.RxUtil;
import com.chen.heifeng.ewuyou.ui.setting.contract.ModifyPhoneActivityContract;
import com.chen.heifeng.ewuyou.utils.DataUtils;
import com.hjq.toast.ToastUtils;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

public class ModifyPhoneActivityPresenter extends RxPresenter<ModifyPhoneActivityContract.IView> implements ModifyPhoneActivityContract.IPresenter {

    @Inject
    public ModifyPhoneActivityPresenter() {
    }


    @Override
    public void submit() {
        // Inputs are checked in order: new phone, then code. The first empty one toasts its prompt
        // and returns before any request is made, so at most one prompt shows per call.
        String newPhone = mView.getNewPhone();
        if (TextUtils.isEmpty(newPhone)) {
            ToastUtils.show("请输入新手机号");
            return;
        }
        String codeInput = mView.getCodeInput();
        if (TextUtils.isEmpty(codeInput)) {
            ToastUtils.show("请输入验证码");
            return;
        }
        // The old phone is read from the view at call time and passed as it is, with no empty
        // check.
        addSubscribe(Http.getInstance(mContext)
                .updatePhone(codeInput, DataUtils.getUser_id(), newPhone, mView.getOldPhone())
                .compose(RxUtil.rxSchedulers())
                .compose(RxUtil.exceptionTransformer())
                .doOnSubscribe(o -> mView.showDialog())
                .subscribe(new Consumer<UpdatePhoneBean>() {
                    @Override
                    public void accept(UpdatePhoneBean bean) throws Exception {
                        mView.hideDialog();
                        if ("0".equals(bean.getCode())) {
                            // newPhone is the value checked above; the inner class captures it
                            // because it is effectively final.
                            mView.submitSuccess(newPhone);
                        } else {
                            ToastUtils.show(bean.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Nothing else in this chain hides the dialog on error, so this call is
                        // what closes it.
                        mView.hideDialog();
                        ToastUtils.show(throwable.getMessage());
                    }
                })
        );

    }

    @Override
    public void getCode() {
        // Sends whatever getOldPhone returns, with no empty check, together with the fixed type
        // "update".
        addSubscribe(Http.getInstance(mContext)
                .getSmsCode(mView.getOldPhone(), "update")
                .compose(RxUtil.rxSchedulers())
                .compose(RxUtil.exceptionTransformer())
                .doOnSubscribe(o -> mView.showDialog())
                .subscribe(bean -> {
                    mView.hideDialog();
                    if ("0".equals(bean.getCode())) {
                        // The view is only notified here; any follow-up, such as what happens to
                        // the TextView from getGetCodeTv, is left to the view.
                        mView.getCodeSuccess();
                    } else {
                        ToastUtils.show(bean.getMessage());
                    }
                }, throwable -> {
                    mView.hideDialog();
                    ToastUtils.show(throwable.getMessage());
                }));
    }
}
