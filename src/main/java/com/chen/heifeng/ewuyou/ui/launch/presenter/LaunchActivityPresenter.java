/*
 * Requests two picture lists from the server by type and hands the results to the attached view.
 * getLaunchPic asks for type 7 and passes on the first URL, and getCarouseList asks for type 8 and
 * passes on every URL. Each request runs through RxUtil's scheduler and exception transformers. A
 * result reaches the view only when the code is "0", the data list is non-empty and a view is
 * attached; failures are only logged.
 */
package com.chen.heifeng.ewuyou.ui.launch.presenter;

import com.chen.heifeng.ewuyou.bean.ListByTypeBean;
import com.chen.heifeng.ewuyou.common.RxPresenter;
import com.chen.heifeng.ewuyou.network.Http;
import com.chen.heifeng.ewuyou.network.helper.RxUtil;
import com.chen.heifeng.ewuyou.ui.launch.contract.LaunchActivityContract;
import com.chen.heifeng.ewuyou.utils.LogUtils;

import java.util.ArrayList;

import javax.inject.Inject;

public class LaunchActivityPresenter extends RxPresenter<LaunchActivityContract.IView>
        implements LaunchActivityContract.IPresenter {
    @Inject
    public LaunchActivityPresenter() {
        // dagger需要引入
    }

    /**
     * 获取启动屏
     */
    @Override
    public void getLaunchPic() {

        Http.getInstance(mContext)
                .getListByType(7)
                .compose(RxUtil.rxSchedulers())
                .compose(RxUtil.exceptionTransformer())
                .subscribe((respondBase) -> {
                    // The "0" literal comes first so a null code gives false instead of throwing;
                    // mView is checked because it may be null when the response arrives.
                    if ("0".equals(respondBase.getCode()) && respondBase.getData() != null
                            && respondBase.getData().size() > 0 && mView != null) {
                        // Only the first item counts: for data [a, b] the view receives a's URL.
                        mView.getLaunchPic(respondBase.getData().get(0).getUrl());
                    }
                }, throwable -> LogUtils.e("getLaunchPic >> " + throwable.getMessage()));
    }

    /**
     * 获取引导页
     */
    @Override
    public void getCarouseList() {
        // On error the view gets no callback at all, so it must not wait for one before moving on.
        Http.getInstance(mContext)
                .getListByType(8)
                .compose(RxUtil.rxSchedulers())
                .compose(RxUtil.exceptionTransformer())
                .subscribe((respondBase) -> {
                    if ("0".equals(respondBase.getCode()) && respondBase.getData() != null
                            && respondBase.getData().size() > 0 && mView != null) {
                        // Keeps the server's order, so three items give three URLs in that order;
                        // an item with a null URL still adds an entry.
                        ArrayList<String> list = new ArrayList<>();
                        for (ListByTypeBean.DataBean data : respondBase.getData()) {
                            list.add(data.getUrl());
                        }
                        mView.addNetPicUrls(list);
                    }
                }, throwable -> LogUtils.e("getCarouseList >> " + throwable.getMessage()));
    }
}
