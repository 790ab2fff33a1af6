/*
 * Submits a partner application as three chained requests. After submit checks that the view has a
 * parameter map and both ID card images, the front image goes through ImageUtils and is uploaded,
 * and the returned value is stored under "cardFront". The back image follows the same path and is
 * stored under "cardBack", and finally the whole map is sent with apply. Each step starts the next
 * only when its response code is "0", so any failure stops the chain after a toast. The steps
 * share state only through the map returned by mView.getParamMap().
 */
package com.chen.heifeng.ewuyou.ui.mine.presenter;

import com.chen.heifeng.ewuyou.bean.ApplyBean;
import com.chen.heifeng.ewuyou.bean.UploadByByteBean;
import com.chen.heifeng.ewuyou.common.RxPresenter;
import com.chen.heifeng.ewuyou.network.Http;
import com.chen.heifeng.ewuyou.network.helper.RxUtil;
import com.chen.heifeng.ewuyou.ui.mine.contract.AskPartnerStepFragment_01Contract;
import com.chen.heifeng.ewuyou.utils.ImageUtils;
import com.chen.heifeng.ewuyou.utils.LogUtils;
import com.hjq.toast.ToastUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;

import javax.inject.Inject;

import okhttp3.MultipartBody;

public class AskPartnerStepFragment_01Presenter extends RxPresenter<AskPartnerStepFragment_01Contract.IView> implements AskPartnerStepFragment_01Contract.IPresenter {

    @Inject
    public AskPartnerStepFragment_01Presenter() {

    }

    //=============================     开始执行逻辑     =============================//

    // 1.提交
    @Override
    public void submit() {
        // A null map ends submission silently with no toast, unlike the two image checks below.
        if(null == mView.getParamMap()) {
            return;
        }
        if(mView.getCardFrontFile() == null) {
            ToastUtils.show("请上传身份证正面照");
            return;
        }
        if(mView.getCardBackFile() == null) {
            ToastUtils.show("请上传身份证背面照");
            return;
        }

        // 上传身份证正面
        uploadCardFront();
    }

    // 上传身份证正面
    private void uploadCardFront() {
        // ImageUtils yields a file from the image at the card's path, using the two 400 arguments,
        // and passes it to callBack, where the upload actually starts.
        ImageUtils.getInstance(mContext, new ImageUtils.OnImageCallBack() {
            @Override
            public void callBack(File file) {
                // The image is sent as a single multipart part named "file".
                MultipartBody.Part body = Http.getHttp(mContext)
                        .createMultipartBodyPart("file", file);
                // Each of the three requests shows its own dialog on subscribe and hides it in
                // both of its callbacks, so the dialog is hidden and shown again between steps.
                addSubscribe(Http.getInstance(mContext).uploadByByte(body)
                        .compose(RxUtil.rxSchedulers())
                        .compose(RxUtil.exceptionTransformer())
                        .doOnSubscribe((Disposable d) -> mView.showDialog())
                        .subscribe(new Consumer<UploadByByteBean>() {
                            @Override
                            public void accept(UploadByByteBean bean) throws Exception {
                                mView.hideDialog();
                                if ("0".equals(bean.getCode())) {
                                    LogUtils.e("身份证正面 >> " + bean.getData());
                                    // The map is fetched from the view again here, so the view
                                    // must return the same map instance on every call or this
                                    // value never reaches apply.
                                    mView.getParamMap().put("cardFront", bean.getData());
                                    // Only a successful front upload triggers the back upload; on
                                    // any other code the chain stops and the back image is never
                                    // sent.
                                    uploadBackFront();
                                } else {
                                    ToastUtils.show(bean.getMessage());
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                mView.hideDialog();
                                // Network or processing errors also end the chain, and nothing
                                // already stored in the map is removed.
                                ToastUtils.show(throwable.getMessage());
                            }
                        }));
            }
        }).bitmapFactory(mView.getCardFrontFile().getPath(), 400, 400);
    }

    // 上传身份证背面
    private void uploadBackFront() {
        ImageUtils.getInstance(mContext, new ImageUtils.OnImageCallBack() {
            @Override
            public void callBack(File file) {
                MultipartBody.Part body = Http.getHttp(mContext)
                        .createMultipartBodyPart("file", file);
                addSubscribe(Http.getInstance(mContext).uploadByByte(body)
                        .compose(RxUtil.rxSchedulers())
                        .compose(RxUtil.exceptionTransformer())
                        .doOnSubscribe((Disposable d) -> mView.showDialog())
                        .subscribe(new Consumer<UploadByByteBean>() {
                            @Override
                            public void accept(UploadByByteBean bean) throws Exception {
                                mView.hideDialog();
                                if ("0".equals(bean.getCode())) {
                                    LogUtils.e("身份证背面 >> " + bean.getData());
                                    // A repeated submit after a partial failure uploads both
                                    // images again and overwrites both keys.
                                    mView.getParamMap().put("cardBack", bean.getData());
                                    // Reached only after both keys are set in this run, so apply
                                    // receives cardFront and cardBack together.
                                    submitAllData();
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
        }).bitmapFactory(mView.getCardBackFile().getPath(), 400, 400);
    }

    // 提交所有数据
    private void submitAllData() {
        addSubscribe(Http.getInstance(mContext).apply(mView.getParamMap())
                .compose(RxUtil.rxSchedulers())
                .compose(RxUtil.exceptionTransformer())
                .doOnSubscribe((Disposable d) -> mView.showDialog())
                .doOnComplete(() -> mView.hideDialog())
                .subscribe(new Consumer<ApplyBean>() {
                    @Override
                    public void accept(ApplyBean bean) throws Exception {
                        mView.hideDialog();
                        // Only code "0" calls submitSuccess; other codes show the server message
                        // and leave the map as it is.
                        if ("0".equals(bean.getCode())) {
                            mView.submitSuccess();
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
}
