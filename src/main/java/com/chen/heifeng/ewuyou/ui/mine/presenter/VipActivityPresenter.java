/*
 * Loads the user's VIP offer and buys membership through WeChat Pay, Alipay or a cobble exchange.
 * getVipInfo caches the offer, and getVipPrice and both paid flows read that cache. The paid flows
 * refuse to start until the offer has loaded. Each paid flow first creates an order with
 * addAnOrder. If that succeeds, it requests payment parameters for the order. WeChat parameters go
 * to a WeChatImpl that is created on first use, and the Alipay order string goes to the view. A
 * WeChat success callback and a successful cobble exchange both post CourseDetailsRefreshEvent and
 * open VipPayResultActivity.
 */
package com.chen.heifeng.ewuyou.ui.mine.presenter;

import com.chen.heifeng.ewuyou.bean.VipInfoBean;
import com.chen.heifeng.ewuyou.common.RxPresenter;
import com.chen.heifeng.ewuyou.event.CourseDetailsRefreshEvent;
import com.chen.heifeng.ewuyou.network.Http;
import com.chen.heifeng.ewuyou.network.helper.RxUtil;
import com.chen.heifeng.ewuyou.ui.mine.contract.VipActivityContract;
import com.chen.heifeng.ewuyou.ui.pay.activity.PayResultActivity;
import com.chen.heifeng.ewuyou.ui.pay.activity.VipPayResultActivity;
import com.chen.heifeng.ewuyou.utils.DataUtils;
import com.example.wechatutillib.WeChatImpl;
import com.example.wechatutillib.bean.WeiXinPay;
import com.hjq.toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class VipActivityPresenter extends RxPresenter<VipActivityContract.IView>
        implements VipActivityContract.IPresenter {

    /**
     * Null until getVipInfo gets a "0" response. wxPay and aliPay check it before doing anything,
     * and getVipPrice reads the price from it.
     */
    private VipInfoBean.DataBean vipInfoBean;
    /**
     * Created on the first wxPay call and reused after that, so only one result listener is ever
     * set up.
     */
    private WeChatImpl weChatImpl;

    @Inject
    public VipActivityPresenter() {
    }

    /**
     * On code "0", caches the offer and hands it to the view. Any other code shows the server's
     * message and leaves the previous cache in place. A request error shows the exception message.
     */
    @Override
    public void getVipInfo() {
        addSubscribe(
                Http.getInstance(mContext).getVipInfo(DataUtils.getUser_id())
                        .compose(RxUtil.rxSchedulers())
                        .compose(RxUtil.exceptionTransformer())
                        .doOnSubscribe(disposable -> {
                            mView.showDialog();
                        })
                        .subscribe(bean -> {
                            mView.hideDialog();
                            if ("0".equals(bean.getCode())) {
                                vipInfoBean = bean.getData();
                                mView.getVipInfoSuccess(bean.getData());
                            } else {
                                ToastUtils.show(bean.getMessage());
                            }
                        }, throwable -> {
                            mView.hideDialog();
                            ToastUtils.show(throwable.getMessage());
                        })
        );
    }

    @Override
    public double getVipPrice() {
        // Returns 0 before the offer has loaded, so callers never see a null price.
        if (vipInfoBean == null) {
            return 0;
        }
        return vipInfoBean.getMoney();
    }

    @Override
    public void wxPay() {
        // Without a loaded offer there is no price to order, so the user is asked to refresh
        // instead.
        if (vipInfoBean == null) {
            ToastUtils.show("网络错误，请刷新页面");
            return;
        }
        if (weChatImpl == null) {
            weChatImpl = new WeChatImpl(mContext, new WeChatImpl.OnResultListener() {
                @Override
                public void onSuccess(int errCode, Object extra) {
                    // Posts the event so that subscribers of CourseDetailsRefreshEvent can reload,
                    // then opens the VIP result screen.
                    EventBus.getDefault().post(new CourseDetailsRefreshEvent());
                    VipPayResultActivity.open(mContext);
                }

                @Override
                public void onFailure(int errCode, String errMsg) {
                    // A failed or cancelled payment opens the general result screen, with false
                    // and the cached price.
                    PayResultActivity.open(mContext, false, getVipPrice());
                }
            });
        }
        Map<String, Object> params = new HashMap<>();
        // The amount comes from the cached offer. Both paid flows send type 4 and differ only in
        // payType: 1 here and 2 in aliPay.
        params.put("money", getVipPrice());
        params.put("orderName", "开通会员");
        params.put("payType", 1);
        params.put("type", 4);
        params.put("userId", DataUtils.getUser_id());
        addSubscribe(
                Http.getInstance(mContext).addAnOrder(params)
                        .compose(RxUtil.rxSchedulers())
                        .compose(RxUtil.exceptionTransformer())
                        .doOnSubscribe(disposable -> {
                            mView.showDialog();
                        })
                        .doOnComplete(() -> {
                            // doOnComplete hides the dialog when the stream completes. The success
                            // and error handlers also hide it themselves.
                            mView.hideDialog();
                        })
                        .subscribe(orderBean -> {
                            mView.hideDialog();
                            if ("0".equals(orderBean.getCode())) {
                                // The payment request starts only inside the success branch of
                                // order creation, so it always refers to an order the server has
                                // just accepted. It is also registered with addSubscribe.
                                addSubscribe(
                                        Http.getInstance(mContext)
                                                .appWxPay(orderBean.getData().getOrderName(), String.valueOf(orderBean.getData().getOrderId()),
                                                        String.valueOf(orderBean.getData().getMoney()), "android", "APP")
                                                .compose(RxUtil.rxSchedulers())
                                                .compose(RxUtil.exceptionTransformer())
                                                .doOnSubscribe(disposable -> {
                                                    mView.showDialog();
                                                })
                                                .subscribe(payBean -> {
                                                    mView.hideDialog();
                                                    if ("0".equals(payBean.getCode())) {
                                                        WeiXinPay weiXinPay = new WeiXinPay();
                                                        weiXinPay.setNoncestr(payBean.getData().getNoncestr());
                                                        // The package value is a fixed constant. Every other
                                                        // field is copied from the server's payment
                                                        // response.
                                                        weiXinPay.setPackage_value("Sign=WXPay");
                                                        weiXinPay.setPrepayid(payBean.getData().getPrepayid());
                                                        weiXinPay.setPartnerid(payBean.getData().getPartnerid());
                                                        weiXinPay.setTimestamp(payBean.getData().getTimestamp());
                                                        weiXinPay.setSign(payBean.getData().getSign());
                                                        // Hands the request to WeChat. The result comes back
                                                        // through the listener set up when weChatImpl was
                                                        // created, not through this stream.
                                                        weChatImpl.pay(weiXinPay);
                                                    } else {
                                                        ToastUtils.show(payBean.getMessage());
                                                    }
                                                }, throwable -> {
                                                    mView.hideDialog();
                                                    ToastUtils.show(throwable.getMessage());
                                                })
                                );
                            } else {
                                ToastUtils.show(orderBean.getMessage());
                            }
                        }, throwable -> {
                            mView.hideDialog();
                            ToastUtils.show(throwable.getMessage());
                        })
        );
    }

    /**
     * Follows the same two-step flow as wxPay, ordering with payType 2 and then requesting an
     * Alipay order string.
     */
    @Override
    public void aliPay() {
        if (vipInfoBean == null) {
            ToastUtils.show("网络错误，请刷新页面");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("money", getVipPrice());
        params.put("orderName", "开通会员");
        params.put("payType", 2);
        params.put("type", 4);
        params.put("userId", DataUtils.getUser_id());
        addSubscribe(
                Http.getInstance(mContext).addAnOrder(params)
                        .compose(RxUtil.rxSchedulers())
                        .compose(RxUtil.exceptionTransformer())
                        .doOnSubscribe(disposable -> {
                            mView.showDialog();
                        })
                        .doOnComplete(() -> {
                            mView.hideDialog();
                        })
                        .subscribe(orderBean -> {
                            mView.hideDialog();
                            if ("0".equals(orderBean.getCode())) {
                                addSubscribe(
                                        Http.getInstance(mContext)
                                                .appAliPay(String.valueOf(orderBean.getData().getMoney()), String.valueOf(orderBean.getData().getOrderId()), orderBean.getData().getOrderName())
                                                .compose(RxUtil.rxSchedulers())
                                                .compose(RxUtil.exceptionTransformer())
                                                .doOnSubscribe(disposable -> {
                                                    mView.showDialog();
                                                })
                                                .subscribe(payBean -> {
                                                    mView.hideDialog();
                                                    if ("0".equals(payBean.getCode())) {
                                                        // The order string goes to the view's aliPay. This
                                                        // presenter does no further handling of the Alipay
                                                        // result.
                                                        String orderString = payBean.getData();
                                                        mView.aliPay(orderString);
                                                    } else {
                                                        ToastUtils.show(payBean.getMessage());
                                                    }
                                                }, throwable -> {
                                                    mView.hideDialog();
                                                    ToastUtils.show(throwable.getMessage());
                                                })
                                );
                            } else {
                                ToastUtils.show(orderBean.getMessage());
                            }
                        }, throwable -> {
                            mView.hideDialog();
                            ToastUtils.show(throwable.getMessage());
                        })
        );
    }

    /**
     * Unlike the paid flows, this does not check the cached offer and sends no amount. It makes a
     * single cobbleExchange request with type 6 and payType 3, with no separate order step.
     */
    @Override
    public void cobblePay() {
        Map<String, Object> params = new HashMap<>();
        params.put("type", 6);
        params.put("userId", DataUtils.getUser_id());
        params.put("orderName", "开通会员");
        params.put("payType", 3);
        addSubscribe(Http.getInstance(mContext).cobbleExchange(params)
                .compose(RxUtil.rxSchedulers())
                .compose(RxUtil.exceptionTransformer())
                .doOnSubscribe(disposable -> mView.showDialog())
                .doOnComplete(() -> mView.hideDialog())
                .subscribe(bean -> {
                    mView.hideDialog();
                    if ("0".equals(bean.getCode())) {
                        // A successful exchange takes the same path as a WeChat success: the
                        // refresh event and VipPayResultActivity, plus a short confirmation toast.
                        EventBus.getDefault().post(new CourseDetailsRefreshEvent());
                        ToastUtils.show("兑换成功");
                        VipPayResultActivity.open(mContext);
                    } else {
                        ToastUtils.show(bean.getMessage());
                    }
                }, throwable -> {
                    mView.hideDialog();
                    ToastUtils.show(throwable.getMessage());
                })
        );
    }
}
