/*
 * Edits the user's profile and selects an address through three cascading district lists. submit
 * either uploads a newly picked image and puts the returned URL in the update map, or reuses the
 * stored cover URL. Both paths end in realSubmit, which adds id, address, nickname, qq and sex and
 * sends the update. The province, city and area lookups share one district endpoint keyed by
 * parent id. Each level caches its last result, so reopening a level with the same parent shows
 * the cached list without a new request. bindWx sends a key together with the current user id.
 */
package com.chen.heifeng.ewuyou.ui.mine.presenter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chen.heifeng.ewuyou.bean.FindDistrictBypIdBean;
import com.chen.heifeng.ewuyou.common.RxPresenter;
import com.chen.heifeng.ewuyou.network.Http;
import com.chen.heifeng.ewuyou.network.helper.RxUtil;
import com.chen.heifeng.ewuyou.ui.mine.contract.ModifyMineInfoActivityContract;
import com.chen.heifeng.ewuyou.utils.DataUtils;
import com.chen.heifeng.ewuyou.utils.ImageUtils;
import com.hjq.toast.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MultipartBody;

public class ModifyMineInfoActivityPresenter extends RxPresenter<ModifyMineInfoActivityContract.IView> implements ModifyMineInfoActivityContract.IPresenter {
    @Inject
    public ModifyMineInfoActivityPresenter() {
    }

    /**
     * The last loaded list for each level. Null means nothing is cached, and the next show call
     * must send a request.
     */
    private List<FindDistrictBypIdBean.DataBean> provinceList, cityList, areaList;
    /**
     * Parent id 0 fetches the top level. Because the parent never changes, the province list is
     * loaded once and then reused.
     */
    private static final long provincePId = 0L;
    /**
     * Parent ids of the cached city and area lists. They start at -1, so the first call for each
     * level always sends a request.
     */
    private long cityPId = -1, areaPId = -1;

    @Override
    public void submit() {
        // A new image is uploaded only when the view returns an existing regular file. Otherwise
        // the current cover URL from the login data is kept.
        if (mView.getImgFile() != null && mView.getImgFile().isFile() && mView.getImgFile().exists()) {
            ImageUtils.getInstance(mContext, file -> {
                        // The file passed to the callback is sent as a multipart part named
                        // "file", and the response data is used as the cover URL.
                        MultipartBody.Part part = Http.getHttp(mContext).createMultipartBodyPart("file", file);
                        addSubscribe(Http.getInstance(mContext)
                                .uploadByByte(part)
                                .compose(RxUtil.rxSchedulers())
                                .compose(RxUtil.exceptionTransformer())
                                .doOnSubscribe(disposable -> mView.showDialog())
                                .subscribe(bean -> {
                                    mView.hideDialog();
                                    if ("0".equals(bean.getCode())) {
                                        // Writes the new URL into the view's bean before the
                                        // profile update is sent, so the shown details match what
                                        // is submitted.
                                        mView.getUserDetailsBean().setCoverUrl(bean.getData());
                                        Map<String, Object> map = new HashMap<>();
                                        map.put("coverUrl", bean.getData());
                                        realSubmit(map);
                                    } else {
                                        ToastUtils.show(bean.getMessage());
                                    }
                                }, throwable -> {
                                    mView.hideDialog();
                                    ToastUtils.show(throwable.getMessage());
                                }));
                    }
            ).bitmapFactory(mView.getImgFile().getPath(), 400, 400);
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("coverUrl", DataUtils.getLoginData().getCoverUrl());
            realSubmit(map);
        }

    }

    private void realSubmit(Map<String, Object> map) {
        // realSubmit adds the remaining fields to the map it receives, so callers only need to
        // supply coverUrl.
        map.put("id", DataUtils.getUser_id());
        // TextUtils.isEmpty also catches null, so a null or empty new address sends the stored
        // login address instead.
        if (!TextUtils.isEmpty(mView.getNewAddress())) {
            map.put("address", mView.getNewAddress());
        } else {
            map.put("address", DataUtils.getLoginData().getAddress());
        }
        // Nickname, qq and sex are read from the view's bean, so any edits must already be written
        // into it before submit.
        map.put("nickname", mView.getUserDetailsBean().getNickname());
        map.put("qq", mView.getUserDetailsBean().getQq());
        map.put("sex", mView.getUserDetailsBean().getSex());
        addSubscribe(Http.getInstance(mContext)
                .update(map)
                .compose(RxUtil.rxSchedulers())
                .compose(RxUtil.exceptionTransformer())
                .doOnSubscribe(disposable -> mView.showDialog())
                .subscribe(bean -> {
                    mView.hideDialog();
                    if ("0".equals(bean.getCode())) {
                        mView.showSubmitSuccess();
                    } else {
                        ToastUtils.show(bean.getMessage());
                    }
                }, throwable -> {
                    mView.hideDialog();
                    ToastUtils.show(throwable.getMessage());
                }));
    }

    @Override
    public void showAreaList(long pId, TextView tv_province, TextView tv_city, TextView tv_area) {
        // Sends a request when the parent differs from the cached one or when nothing is cached.
        // For example, picking parent 12 twice reuses the list, while then picking 15 reloads it.
        if (areaPId != pId || areaList == null) {
            // Clearing the list first means a failed request leaves it null, so the next call
            // requests again instead of showing the old parent's list.
            areaList = null;
            addSubscribe(Http.getInstance(mContext)
                    .findDistrictBypId(pId)
                    .compose(RxUtil.rxSchedulers())
                    .compose(RxUtil.exceptionTransformer())
                    .doOnSubscribe(disposable -> mView.showDialog())
                    .subscribe(bean -> {
                        mView.hideDialog();
                        if ("0".equals(bean.getCode())) {
                            mView.showAddressListDialog_area(bean.getData(), tv_province, tv_city, tv_area);
                            // The cache is updated only on success, after the dialog has been
                            // shown.
                            areaPId = pId;
                            areaList = bean.getData();
                        } else {
                            ToastUtils.show(bean.getMessage());
                        }
                    }, throwable -> {
                        mView.hideDialog();
                        ToastUtils.show(throwable.getMessage());
                    }));
        } else {
            mView.showAddressListDialog_area(areaList, tv_province, tv_city, tv_area);
        }
    }

    @Override
    public void showCityList(long pId, TextView tv_province, TextView tv_city, TextView tv_area) {
        // Uses the same caching rule as the area list, keyed by the chosen province id.
        if (cityPId != pId || cityList == null) {
            cityList = null;
            addSubscribe(Http.getInstance(mContext)
                    .findDistrictBypId(pId)
                    .compose(RxUtil.rxSchedulers())
                    .compose(RxUtil.exceptionTransformer())
                    .doOnSubscribe(disposable -> mView.showDialog())
                    .subscribe(bean -> {
                        mView.hideDialog();
                        if ("0".equals(bean.getCode())) {
                            mView.showAddressListDialog_city(bean.getData(), tv_province, tv_city, tv_area);
                            cityPId = pId;
                            cityList = bean.getData();
                        } else {
                            ToastUtils.show(bean.getMessage());
                        }
                    }, throwable -> {
                        mView.hideDialog();
                        ToastUtils.show(throwable.getMessage());
                    }));
        } else {
            mView.showAddressListDialog_city(cityList, tv_province, tv_city, tv_area);
        }
    }

    @Override
    public void showProvinceList(TextView tv_province, TextView tv_city, TextView tv_area) {
        // Only a null list triggers a request, because the parent is always provincePId.
        if (provinceList == null) {
            addSubscribe(Http.getInstance(mContext)
                    .findDistrictBypId(provincePId)
                    .compose(RxUtil.rxSchedulers())
                    .compose(RxUtil.exceptionTransformer())
                    .doOnSubscribe(disposable -> mView.showDialog())
                    .subscribe(bean -> {
                        mView.hideDialog();
                        if ("0".equals(bean.getCode())) {
                            mView.showAddressListDialog_province(bean.getData(), tv_province, tv_city, tv_area);
                            provinceList = bean.getData();
                        } else {
                            ToastUtils.show(bean.getMessage());
                        }
                    }, throwable -> {
                        mView.hideDialog();
                        ToastUtils.show(throwable.getMessage());
                    }));
        } else {
            mView.showAddressListDialog_province(provinceList, tv_province, tv_city, tv_area);
        }
    }

    @Override
    public void bindWx(String key) {
        // Sends the key with the current user id. On code "0" the view is told that binding
        // succeeded; otherwise the server message is shown.
        addSubscribe(Http.getInstance(mContext)
                .bindWeixin(key, DataUtils.getUser_id())
                .compose(RxUtil.rxSchedulers())
                .compose(RxUtil.exceptionTransformer())
                .doOnSubscribe(disposable -> mView.showDialog())
                .subscribe(bean -> {
                    mView.hideDialog();
                    if ("0".equals(bean.getCode())) {
                        mView.bindWxSuccess();
                    } else {
                        ToastUtils.show(bean.getMessage());
                    }
                }, throwable -> {
                    mView.hideDialog();
                    ToastUtils.show(throwable);
                }));
    }
}
