/*
 * Runs course purchases for the secure payment screen. WeChat and Alipay both first create an
 * order through addAnOrder from the view's course id, price and cover. They then request payment
 * parameters for that order and pass them to the WeChat wrapper or to the view. cobblePay
 * exchanges the course in a single request. Each request is registered with addSubscribe and shows
 * the view's loading dialog on subscribe. It hides the dialog on every outcome and shows the
 * server message as a toast when the code is not "0". The agreement dialog builder is fetched once
 * and then reused.
 */
package com.chen.heifeng.ewuyou.ui.pay.presenter;

import android.app.Activity;

import com.chen.heifeng.ewuyou.common.RxPresenter;
import com.chen.heifeng.ewuyou.dialog.PurchaseAgreementDialog;
import com.chen.heifeng.ewuyou.event.CourseDetailsRefreshEvent;
import com.chen.heifeng.ewuyou.network.Http;
import com.chen.heifeng.ewuyou.network.helper.RxUtil;
import com.chen.heifeng.ewuyou.ui.pay.activity.PayResultActivity;
import com.chen.heifeng.ewuyou.ui.pay.contract.SecurePayForBuyCourseActivityContract;
import com.chen.heifeng.ewuyou.utils.DataUtils;
import com.example.wechatutillib.WeChatImpl;
import com.example.wechatutillib.bean.WeiXinPay;
import com.hjq.toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * 安全支付界面逻辑处理
 */

public class SecurePayForBuyCourseActivityPresenter extends RxPresenter<SecurePayForBuyCourseActivityContract.IView> implements SecurePayForBuyCourseActivityContract.IPresenter {
    /**
     * Stays null until a rule fetch succeeds with data. Until then getPurchaseAgreementBuilder
     * returns null.
     */
    private PurchaseAgreementDialog.Builder builder;
    /**
     * Created on the first wxPay call and reused afterwards. Its listener reads the view's price
     * when the callback runs, not when the order is placed.
     */
    WeChatImpl weChatImpl;
    @Inject
    public SecurePayForBuyCourseActivityPresenter() {

    }

    @Override
    public PurchaseAgreementDialog.Builder getPurchaseAgreementBuilder() {
        return builder;
    }
   @Override
   public void wxPay(){
        if (weChatImpl==null)
            weChatImpl=new WeChatImpl(mContext, new WeChatImpl.OnResultListener() {
                @Override
                public void onSuccess(int requestCode, Object object) {
                    // On success, a CourseDetailsRefreshEvent is posted so that subscribers
                    // reload, and then the result screen opens with the success flag true.
                    EventBus.getDefault().post(new CourseDetailsRefreshEvent());
                    PayResultActivity.open(mContext,true,mView.getCourse_price());
                }

                @Override
                public void onFailure(int requestCode, String errorMsg) {
                    // On failure, the same result screen opens with the flag false and the same
                    // price.
                    PayResultActivity.open(mContext,false,mView.getCourse_price());
                }
            });
        // Order fields for this path are payType 1 and type 1. aliPay sends payType 2 with type 1,
        // and cobblePay sends type 2 with payType 3.
        Map<String, Object> map = new HashMap<>();
        map.put("courseId", mView.getCourse_id());
        map.put("money", mView.getCourse_price());
        map.put("orderName", "购买课程");
        // Appending an empty string turns a null cover into the text "null" instead of sending
        // null.
        map.put("orderUrl", mView.getCourseCover() + "");
        map.put("payType", 1);
        map.put("type", 1);
        map.put("userId", DataUtils.getUser_id());
        // doOnComplete and the success handler both hide the dialog. The nested payment request
        // then shows it again when it subscribes.
        addSubscribe(Http.getInstance(mContext).addAnOrder(map)
                .compose(RxUtil.rxSchedulers())
                .compose(RxUtil.exceptionTransformer())
                .doOnSubscribe(disposable -> mView.showDialog())
                .doOnComplete(() -> mView.hideDialog())
                .subscribe(bean -> {
                    mView.hideDialog();
                    // Only code "0" counts as success. The payment request takes the order name,
                    // id and money from the server's order response, not from the view. Each value
                    // is converted with String.valueOf and passed in the order name, id, money,
                    // followed by "android" and "APP".
                    if ("0".equals(bean.getCode())) {
                        //添加成功去请求支付接口
                        addSubscribe(Http.getInstance(mContext).appWxPay(bean.getData().getOrderName(),String.valueOf(bean.getData().getOrderId()),String.valueOf(bean.getData().getMoney()),"android","APP")
                                .compose(RxUtil.rxSchedulers())
                                .compose(RxUtil.exceptionTransformer())
                                .doOnSubscribe(disposable -> mView.showDialog())
                                .subscribe(payBean -> {
                                    // The nested request has no doOnComplete, so the dialog is
                                    // hidden only in its two handlers.
                                    mView.hideDialog();
                                    if ("0".equals(payBean.getCode())) {
                                        // Copies the prepay fields from the response into the SDK
                                        // bean. The package value is the fixed text "Sign=WXPay",
                                        // not a server field.
                                        WeiXinPay weiXinPay=new WeiXinPay();
                                        weiXinPay.setNoncestr(payBean.getData().getNoncestr());
                                        weiXinPay.setPackage_value("Sign=WXPay");
                                        weiXinPay.setPrepayid(payBean.getData().getPrepayid());
                                        weiXinPay.setPartnerid(payBean.getData().getPartnerid());
                                        weiXinPay.setTimestamp(payBean.getData().getTimestamp());
                                        weiXinPay.setSign(payBean.getData().getSign());
                                        // The payment outcome arrives later through the listener
                                        // built at the top of this method, not here.
                                        weChatImpl.pay(weiXinPay);
                                    }else {
                                        ToastUtils.show(payBean.getMessage());
                                    }
                                }, throwable -> {
                                    mView.hideDialog();
                                    ToastUtils.show(throwable.getMessage());
                                }));
                    } else {
                        ToastUtils.show(bean.getMessage());
                    }
                }, throwable -> {
                    mView.hideDialog();
                    ToastUtils.show(throwable.getMessage());
                }));
    }

    @Override
    public void cobblePay() {
        // The exchange sends no money or cover, only the course and user ids with type 2, payType
        // 3 and an order name.
        Map<String, Object> map = new HashMap<>();
        map.put("type", 2);
        map.put("userId", DataUtils.getUser_id());
        map.put("orderName", "鹅卵石兑换课程");
        map.put("courseId", mView.getCourse_id());
        map.put("payType", 3);
        addSubscribe(Http.getInstance(mContext).cobbleExchange(map)
                .compose(RxUtil.rxSchedulers())
                .compose(RxUtil.exceptionTransformer())
                .doOnSubscribe(disposable -> mView.showDialog())
                .doOnComplete(() -> mView.hideDialog())
                .subscribe(bean -> {
                    mView.hideDialog();
                    if ("0".equals(bean.getCode())) {
                        //刷新当前界面
                        EventBus.getDefault().post(new CourseDetailsRefreshEvent());
                        // After the toast, the screen is closed by casting mContext to Activity.
                        // This requires the presenter to be attached with an Activity context, or
                        // the cast throws.
                        ToastUtils.show("兑换成功");
                        ((Activity) mContext).finish();
                    } else {
                        ToastUtils.show(bean.getMessage());
                    }
                }, throwable -> {
                    mView.hideDialog();
                    ToastUtils.show(throwable.getMessage());
                }));
    }

    @Override
    public void aliPay() {
        // Builds the same order as wxPay except for payType 2. No WeChatImpl is involved.
        Map<String, Object> map = new HashMap<>();
        map.put("courseId", mView.getCourse_id());
        map.put("money", mView.getCourse_price());
        map.put("orderName", "购买课程");
        map.put("orderUrl", mView.getCourseCover() + "");
        map.put("payType", 2);
        map.put("type", 1);
        map.put("userId", DataUtils.getUser_id());
        addSubscribe(Http.getInstance(mContext).addAnOrder(map)
                .compose(RxUtil.rxSchedulers())
                .compose(RxUtil.exceptionTransformer())
                .doOnSubscribe(disposable -> mView.showDialog())
                .doOnComplete(() -> mView.hideDialog())
                .subscribe(bean -> {
                    mView.hideDialog();
                    // The Alipay request takes its arguments in the order money, order id, name,
                    // each turned into text by concatenation. This differs from appWxPay's order
                    // of name, id, money.
                    if ("0".equals(bean.getCode())) {
                        //添加成功去请求支付接口
                        addSubscribe(Http.getInstance(mContext).appAliPay(bean.getData().getMoney()+"",bean.getData().getOrderId()+"",bean.getData().getOrderName())
                                .compose(RxUtil.rxSchedulers())
                                .compose(RxUtil.exceptionTransformer())
                                .doOnSubscribe(disposable -> mView.showDialog())
                                .subscribe(payBean -> {
                                    mView.hideDialog();
                                    if ("0".equals(payBean.getCode())) {
                                            // The server's data string goes unchanged to the
                                            // view's aliPay. This presenter receives no payment
                                            // result for Alipay.
                                            String payMsg=payBean.getData();
                                        mView.aliPay(payMsg);
                                    }else {
                                        ToastUtils.show(payBean.getMessage());
                                    }
                                }, throwable -> {
                                    mView.hideDialog();
                                    ToastUtils.show(throwable.getMessage());
                                }));
                    } else {
                        ToastUtils.show(bean.getMessage());
                    }
                }, throwable -> {
                    mView.hideDialog();
                    ToastUtils.show(throwable.getMessage());
                }));
    }

    @Override
    public void showPurchaseAgreement() {
        // Rule 2 is requested only while builder is null. A success with null data leaves builder
        // null, so the next call requests the rule again.
        if (builder == null)
            addSubscribe(Http.getInstance(mContext).getRule(2)
                    .compose(RxUtil.rxSchedulers())
                    .compose(RxUtil.exceptionTransformer())
                    .doOnSubscribe(disposable -> mView.showDialog())
                    .subscribe(bean -> {
                        mView.hideDialog();
                        if ("0".equals(bean.getCode())) {
                            if (bean.getData() != null) {
                                // The builder keeps mContext and the agreement text from remark2,
                                // so later calls show the same text without a network call.
                                builder = new PurchaseAgreementDialog.Builder(mContext)
                                        .setAgreementTxt(bean.getData().getRemark2());
                                builder.show();
                            }
                        } else {
                            ToastUtils.show(bean.getMessage());
                        }
                    }, throwable -> {
                        mView.hideDialog();
                        ToastUtils.show(throwable.getMessage());
                    }));
        else
            builder.show();
    }
}
