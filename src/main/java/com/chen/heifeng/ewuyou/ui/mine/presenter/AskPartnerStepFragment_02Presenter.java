/*
 * Runs the second step of the partner application: it charges a deposit through WeChat Pay or
 * Alipay and shows the partner agreement dialog. Each payment first creates an order with
 * addAnOrder and, only when that reply's code is "0", asks the server for payment parameters for
 * that order, so the two requests always run in that order. WeChat payments finish inside a lazily
 * built WeChatImpl whose listener reports back to the view, while Alipay hands the server's order
 * string to the view. The agreement dialog builder is fetched once, cached in a field and exposed
 * through getBuilder.
 */
package com.chen.heifeng.ewuyou.ui.mine.presenter;

import com.chen.heifeng.ewuyou.common.RxPresenter;
import com.chen.heifeng.ewuyou.dialog.PurchaseAgreementDialog;
import com.chen.heifeng.ewuyou.network.Http;
import com.chen.heifeng.ewuyou.network.helper.RxUtil;
import com.chen.heifeng.ewuyou.ui.mine.contract.AskPartnerStepFragment_02Contract;
import com.chen.heifeng.ewuyou.utils.DataUtils;
import com.example.wechatutillib.WeChatImpl;
import com.example.wechatutillib.bean.WeiXinPay;
import com.hjq.toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class AskPartnerStepFragment_02Presenter extends RxPresenter<AskPartnerStepFragment_02Contract.IView> implements AskPartnerStepFragment_02Contract.IPresenter {
    /**
     * Created on the first wxPay call and reused afterwards, so the result listener bound at
     * creation serves every later WeChat payment made by this presenter.
     */
    private WeChatImpl weChatImpl;
    //合伙人协议弹窗
    private PurchaseAgreementDialog.Builder builder;
    /**
     * Takes no arguments so the Dagger factory can build it; mContext and mView used below are not
     * set here.
     */
    @Inject
    public AskPartnerStepFragment_02Presenter() {

    }

    @Override
    public void wxPay(String money) {
        // Lazy creation means a presenter that only ever pays by Alipay never builds a WeChat
        // client.
        if (weChatImpl == null) {
            weChatImpl = new WeChatImpl(mContext, new WeChatImpl.OnResultListener() {

                @Override
                public void onSuccess(int msgWhat, Object object) {
                    // Any successful result goes straight to the view; the message id and payload
                    // object are ignored.
                    mView.paySuccess();
                }

                @Override
                public void onFailure(int msgWhat, String errorMessage) {
                    // A failed payment only shows the error text; the view is not told.
                    ToastUtils.show(errorMessage);
                }
            });
        }
        // Order request body; aliPay sends the same keys with the same order name, type 3 and
        // stored user id, differing only in payType (1 here, 2 there).
        Map<String, Object> map = new HashMap<String,Object>() {
            {
                put("money", money);
                put("orderName", "申请合伙人保证金");
                put("payType", 1);
                put("type", 3);
                put("userId", DataUtils.getUser_id());
            }
        };
        // Step one creates the order; the loading dialog shows on subscribe and is hidden on
        // success, error and completion, so hideDialog can run twice for one request.
        addSubscribe(Http.getInstance(mContext).addAnOrder(map)
                .compose(RxUtil.rxSchedulers())
                .compose(RxUtil.exceptionTransformer())
                .doOnSubscribe(disposable -> mView.showDialog())
                .doOnComplete(() -> mView.hideDialog())
                .subscribe(addAnOrderBean -> {
                    mView.hideDialog();
                    // Only code "0" counts as success; any other code shows the server message and
                    // stops before the payment request.
                    if ("0".equals(addAnOrderBean.getCode())) {
                        // Step two asks for WeChat prepay parameters for the order just created,
                        // passing its name, id and money as strings plus two fixed client values.
                        addSubscribe(Http.getInstance(mContext).appWxPay(
                                addAnOrderBean.getData().getOrderName(),
                                String.valueOf(addAnOrderBean.getData().getOrderId()),
                                String.valueOf(addAnOrderBean.getData().getMoney()),
                                "android",
                                "APP"
                        ).compose(RxUtil.rxSchedulers())
                                .compose(RxUtil.exceptionTransformer())
                                .doOnSubscribe(disposable -> mView.showDialog())
                                .subscribe(stringApiResponse -> {
                                    mView.hideDialog();
                                    // The reply's fields are copied one by one into the WeiXinPay
                                    // object that the WeChat client expects.
                                    if ("0".equals(stringApiResponse.getCode())) {
                                        WeiXinPay weiXinPay = new WeiXinPay();
                                        weiXinPay.setNoncestr(stringApiResponse.getData().getNoncestr());
                                        // Fixed value rather than a field from the server reply.
                                        weiXinPay.setPackage_value("Sign=WXPay");
                                        weiXinPay.setPrepayid(stringApiResponse.getData().getPrepayid());
                                        weiXinPay.setPartnerid(stringApiResponse.getData().getPartnerid());
                                        weiXinPay.setTimestamp(stringApiResponse.getData().getTimestamp());
                                        weiXinPay.setSign(stringApiResponse.getData().getSign());
                                        // Hands off to the WeChat client; the outcome arrives
                                        // later through the listener set when weChatImpl was
                                        // created, not here.
                                        weChatImpl.pay(weiXinPay);
                                    } else {
                                        ToastUtils.show(stringApiResponse.getMessage());
                                    }

                                }, throwable -> {
                                    mView.hideDialog();
                                    ToastUtils.show(throwable.getMessage());
                                }));
                    } else {
                        ToastUtils.show(addAnOrderBean.getMessage());
                    }

                }, throwable -> {
                    // Network or transformer errors from the order request end here, hiding the
                    // dialog and showing the exception message.
                    mView.hideDialog();
                    ToastUtils.show(throwable.getMessage());
                }));
    }

    /**
     * Returns the cached agreement builder, which is null until showAgreement has received rule
     * data at least once.
     */
    @Override
    public PurchaseAgreementDialog.Builder getBuilder() {
        return builder;
    }

    /**
     * Same two-step flow as wxPay, but the second request asks for Alipay parameters and the
     * result goes to the view instead of a local client.
     */
    @Override
    public void aliPay(String money) {
        Map<String,Object> map = new HashMap<>();
        map.put("money",money);
        map.put("orderName","申请合伙人保证金");
        map.put("payType",2);
        map.put("type",3);
        map.put("userId", DataUtils.getUser_id());
        addSubscribe(Http.getInstance(mContext).addAnOrder(map)
                .compose(RxUtil.rxSchedulers())
                .compose(RxUtil.exceptionTransformer())
                .doOnSubscribe(disposable -> mView.showDialog())
                .doOnComplete(() -> mView.hideDialog())
                .subscribe(addAnOrderBean -> {
                    mView.hideDialog();
                    if ("0".equals(addAnOrderBean.getCode())) {
                        // Money and order id become strings by concatenation with an empty string;
                        // the argument order is money, id, name, unlike the WeChat call.
                        addSubscribe(Http.getInstance(mContext).appAliPay(
                                addAnOrderBean.getData().getMoney() + "",
                                addAnOrderBean.getData().getOrderId() + "",
                                addAnOrderBean.getData().getOrderName())
                                .compose(RxUtil.rxSchedulers())
                                .compose(RxUtil.exceptionTransformer())
                                .doOnSubscribe(disposable -> mView.showDialog())
                                .subscribe(response -> {
                                    mView.hideDialog();
                                    if ("0".equals(response.getCode())) {
                                        String bean = response.getData();
                                        // The data string is passed to the view's aliPay
                                        // unchanged.
                                        mView.aliPay(bean);
                                    } else {
                                        ToastUtils.show(response.getMessage());
                                    }

                                }, throwable -> {
                                    mView.hideDialog();
                                    ToastUtils.show(throwable.getMessage());
                                }));
                    } else {
                        ToastUtils.show(addAnOrderBean.getMessage());
                    }

                }, throwable -> {
                    mView.hideDialog();
                    ToastUtils.show(throwable.getMessage());
                }));
    }

    @Override
    public void showAgreement() {
        // The rule is fetched only while no builder is cached; once built, later calls just show
        // it again.
        if (builder == null) {
            addSubscribe(Http.getInstance(mContext).getRule(2)
                    .compose(RxUtil.rxSchedulers())
                    .compose(RxUtil.exceptionTransformer())
                    .doOnSubscribe(disposable -> mView.showDialog())
                    .subscribe(ruleBean -> {
                        mView.hideDialog();
                        if ("0".equals(ruleBean.getCode())) {
                            // A "0" reply with no data neither shows nor caches anything, so the
                            // next call fetches again.
                            if (ruleBean.getData() != null) {
                                // The dialog text comes from the rule's remark2 field.
                                builder = new PurchaseAgreementDialog.Builder(mContext)
                                        .setAgreementTxt(ruleBean.getData().getRemark2());
                                builder.show();
                            }
                        } else {
                            ToastUtils.show(ruleBean.getMessage());
                        }

                    }, throwable -> {
                        mView.hideDialog();
                        ToastUtils.show(throwable.getMessage());
                    }));
        } else {
            // Reuses the cached builder, so the agreement text is not refreshed for the
            // presenter's lifetime.
            builder.show();
        }
    }
}
