/*
 * Fetches the current user's details before opening the info-editing screen. gotoModifyInfo
 * requests them by the stored user id and shows the view's dialog while waiting. On a "0" code
 * with data, it opens ModifyMineInfoActivity from the presenter's context with that data. A "0"
 * code with no data prompts the user to log in; other codes and errors are toasted with their
 * message.
 */
package com.chen.heifeng.ewuyou.ui.setting.presenter;

import com.chen.heifeng.ewuyou.bean.UserDetailsBean;
import com.chen.heifeng.ewuyou.common.RxPresenter;
import com.chen.heifeng.ewuyou.network.Http;
import com.chen.heifeng.ewuyou.network.helper.RxUtil;
import com.chen.heifeng.ewuyou.ui.mine.activity.ModifyMineInfoActivity;
import com.chen.heifeng.ewuyou.ui.setting.contract.SettingActivityContract;
import com.chen.heifeng.ewuyou.utils.DataUtils;
import com.hjq.toast.ToastUtils;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

public class SettingActivityPresenter extends RxPresenter<SettingActivityContract.IView> implements SettingActivityContract.IPresenter {

    @Inject
    public SettingActivityPresenter() {
    }

    @Override
    public void gotoModifyInfo() {
        // No doOnComplete is attached, so both callbacks below must hide the dialog themselves.
        addSubscribe(Http.getInstance(mContext)
                .getUserDetails(DataUtils.getUser_id())
                .compose(RxUtil.rxSchedulers())
                .compose(RxUtil.exceptionTransformer())
                .doOnSubscribe(o -> mView.showDialog())
                .subscribe(new Consumer<UserDetailsBean>() {
                    @Override
                    public void accept(UserDetailsBean bean) throws Exception {
                        mView.hideDialog();
                        if ("0".equals(bean.getCode())) {
                            // A success code with null data is treated as not logged in rather
                            // than as an error.
                            if (bean.getData() == null) {
                                ToastUtils.show("请先登录");
                            } else {
                                //跳转到基本信息
                                ModifyMineInfoActivity.open(mContext, bean.getData());
                            }
                        } else {
                            ToastUtils.show(bean.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // doOnSubscribe opened the dialog and no other hook closes it on error, so
                        // it is hidden here.
                        mView.hideDialog();
                        ToastUtils.show(throwable.getMessage());
                    }
                }));
    }
}
