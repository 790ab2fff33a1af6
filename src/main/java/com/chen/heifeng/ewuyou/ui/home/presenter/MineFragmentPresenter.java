/*
 * Runs the network work behind the "mine" screen: loading user details, checking today's sign-in,
 * loading the middle banner, and sending a banner tap or VIP request to the right screen. Each
 * request is built from Http, passed through RxUtil's scheduler and exception transformers, and
 * registered with addSubscribe. getMiddleBannerImage stores the first banner in mMiddleBannerData,
 * and jumpMiddleBanner reads it later. If no banner has arrived yet, a tap falls back to the VIP
 * flow. A response succeeds only when its code string is "0". Any other code shows the server
 * message as a toast, and stream errors show the throwable's message.
 */
package com.chen.heifeng.ewuyou.ui.home.presenter;

import com.chen.heifeng.ewuyou.bean.ActivityCountBean;
import com.chen.heifeng.ewuyou.bean.ListByTypeBean;
import com.chen.heifeng.ewuyou.bean.SignContinuityBean;
import com.chen.heifeng.ewuyou.bean.UserDetailsBean;
import com.chen.heifeng.ewuyou.common.RxPresenter;
import com.chen.heifeng.ewuyou.network.Http;
import com.chen.heifeng.ewuyou.network.helper.RxUtil;
import com.chen.heifeng.ewuyou.ui.course.activity.CourseDetailsActivity;
import com.chen.heifeng.ewuyou.ui.h5.ActivityDetailsActivity;
import com.chen.heifeng.ewuyou.ui.h5.PromotionActivity;
import com.chen.heifeng.ewuyou.ui.home.contract.MineFragmentContract;
import com.chen.heifeng.ewuyou.ui.mine.activity.ModifyMineInfoActivity;
import com.chen.heifeng.ewuyou.ui.mine.activity.VipActivity;
import com.chen.heifeng.ewuyou.utils.DataUtils;
import com.chen.heifeng.ewuyou.utils.IntentUtil;
import com.chen.heifeng.ewuyou.utils.LogUtils;
import com.hjq.toast.ToastUtils;

import java.util.List;

import javax.inject.Inject;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class MineFragmentPresenter extends RxPresenter<MineFragmentContract.IView> implements MineFragmentContract.IPresenter {

    @Inject
    public MineFragmentPresenter() {
    }

    /**
     * Holds the first banner of the last non-empty middle banner response. It stays null until
     * such a response arrives, and jumpMiddleBanner uses it to choose where a tap goes.
     */
    private ListByTypeBean.DataBean mMiddleBannerData;

    /**
     * Type 2 never reaches the user endpoint here, because it goes straight to openVip. Types 1
     * and 0 fetch the current user's details. On success the view always receives the data, and
     * type 1 also opens the profile editor with the same bean.
     */
    @Override
    public void getUserDetails(final int type) {//2打开VIP，1打开修改资料页，0静默
        if (type == 2) {
            openVip();
            return;
        }
        addSubscribe(Http.getInstance(mContext)
                .getUserDetails(DataUtils.getUser_id())
                .compose(RxUtil.<UserDetailsBean>rxSchedulers())
                .compose(RxUtil.<UserDetailsBean>exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Type 0 is the silent refresh, so no loading dialog is shown for it.
                        if (type != 0) {
                            mView.showDialog();
                        }
                    }
                })
                .subscribe(new Consumer<UserDetailsBean>() {
                    @Override
                    public void accept(UserDetailsBean bean) throws Exception {
                        mView.hideDialog();
                        // Only a code of "0" counts as success. Any other code falls through to
                        // the server message toast below.
                        if ("0".equals(bean.getCode())) {
                            // A success code with no data is treated as having no logged-in user.
                            // A login prompt is shown, and neither the view nor the editor gets
                            // anything.
                            if (bean.getData() == null) {
                                ToastUtils.show("请先登录");
                            } else {
                                mView.getUserDetailsSuccess(bean.getData());
                                if (type == 1) {
                                    ModifyMineInfoActivity.open(mContext, bean.getData());
                                }
                            }
                        } else {
                            ToastUtils.show(bean.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The dialog is hidden on failure too, so a dialog shown for type 1 does
                        // not stay on screen.
                        mView.hideDialog();
                        ToastUtils.show(throwable.getMessage());
                    }
                }));
    }

    /**
     * Quietly reads the continuous sign-in record and tells the view whether today's flag equals
     * 1. For example, today == 1 gives true and 0 gives false. A non-zero code, missing data or an
     * error never reaches the view; an error is only logged.
     */
    @Override
    public void isSign() {
        addSubscribe(Http.getInstance(mContext)
                .isSignContinuity(DataUtils.getUser_id())
                .compose(RxUtil.<SignContinuityBean>rxSchedulers())
                .compose(RxUtil.<SignContinuityBean>exceptionTransformer())
                .subscribe(new Consumer<SignContinuityBean>() {
                    @Override
                    public void accept(SignContinuityBean bean) throws Exception {
                        if ("0".equals(bean.getCode())) {
                            if (bean.getData() != null) {
                                mView.isSign(bean.getData().getToday() == 1);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.e("isSign error = " + throwable.getMessage());
                    }
                }));
        //静默获取即可，不必加弹窗
    }

    /**
     * Loads the banner list of list type 10 and uses only its first entry. That entry supplies
     * both the image shown now and the target of a later tap.
     */
    @Override
    public void getMiddleBannerImage() {
        addSubscribe(Http.getInstance(mContext)
                .getListByType(10)
                .compose(RxUtil.<ListByTypeBean>rxSchedulers())
                .compose(RxUtil.<ListByTypeBean>exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new Consumer<ListByTypeBean>() {
                    @Override
                    public void accept(ListByTypeBean bean) throws Exception {
                        if ("0".equals(bean.getCode())) {

                            List<ListByTypeBean.DataBean> data = bean.getData();
                            // With a success code but a null list, nothing is stored or shown.
                            if (data == null) {
                                return;
                            }
                            /*打印每一条横幅数据*/
                            for (ListByTypeBean.DataBean bean1 : data) {
                                String url = bean1.getUrl();
                                String linkUrl = bean1.getLinkUrl();
                                int type = bean1.getType();
                                LogUtils.e("URL = " + url);
                                LogUtils.e("linkUrl = " + linkUrl);
                                LogUtils.e("type = " + type);
                            }
                            // An empty list leaves mMiddleBannerData unchanged, so an earlier
                            // banner, or null, still decides what a tap does.
                            if (!data.isEmpty()) {
                                mMiddleBannerData = data.get(0);
                                mView.setMiddleBannerImage(mMiddleBannerData.getUrl());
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

    /**
     * Opens the screen that matches the stored banner's type. The banner must have been loaded by
     * getMiddleBannerImage first.
     */
    @Override
    public void jumpMiddleBanner() {
        // With no banner loaded yet, a tap starts the VIP flow through getUserDetails(2).
        if (mMiddleBannerData == null) {
            getUserDetails(2);
            return;
        }
        // Type 0 opens course details with courseId and type 1 runs the VIP flow. Type 2 opens
        // activity details with courseId passed as a string, and type 3 opens linkUrl through
        // IntentUtil.openWebLink. Any other type does nothing.
        switch (mMiddleBannerData.getType()) {
            case 0:
                CourseDetailsActivity.open(mContext, mMiddleBannerData.getCourseId());
                break;
            case 1:
                openVip();
                break;
            case 2:
                ActivityDetailsActivity.open(mContext, String.valueOf(mMiddleBannerData.getCourseId()));
                break;
            case 3:
                IntentUtil.openWebLink(mContext, mMiddleBannerData.getLinkUrl());
                break;
        }
    }

    /**
     * VIP entry takes two steps. The activity count is fetched first: a count above zero opens the
     * promotion page, and otherwise a second request loads the user details and opens VipActivity
     * with them. For example, a count of 2 goes to PromotionActivity, while 0 goes on to the user
     * lookup. The dialog is hidden after the first response and shown again for the second.
     */
    private void openVip() {
        addSubscribe(Http.getInstance(mContext)
                .getActivityCount()
                .compose(RxUtil.<ActivityCountBean>rxSchedulers())
                .compose(RxUtil.<ActivityCountBean>exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        mView.showDialog();
                    }
                })
                .subscribe(new Consumer<ActivityCountBean>() {
                    @Override
                    public void accept(ActivityCountBean bean) throws Exception {
                        mView.hideDialog();
                        if ("0".equals(bean.getCode())) {
                            // A count of zero or less skips the promotion page.
                            if (bean.getData() > 0) {
                                PromotionActivity.open(mContext);
                            } else {
                                // The follow-up request is registered through addSubscribe in the
                                // same way as the outer one.
                                addSubscribe(Http.getInstance(mContext)
                                        .getUserDetails(DataUtils.getUser_id())
                                        .compose(RxUtil.<UserDetailsBean>rxSchedulers())
                                        .compose(RxUtil.<UserDetailsBean>exceptionTransformer())
                                        .doOnSubscribe(new Consumer<Disposable>() {
                                            @Override
                                            public void accept(Disposable disposable) throws Exception {
                                                mView.showDialog();
                                            }
                                        })
                                        .subscribe(new Consumer<UserDetailsBean>() {
                                            @Override
                                            public void accept(UserDetailsBean bean) throws Exception {
                                                mView.hideDialog();
                                                if ("0".equals(bean.getCode())) {
                                                    // As in getUserDetails, missing data under a success
                                                    // code shows the login prompt instead of opening the
                                                    // VIP page.
                                                    if (bean.getData() == null) {
                                                        ToastUtils.show("请先登录");
                                                    }  else {
                                                        VipActivity.open(mContext, bean.getData());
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
