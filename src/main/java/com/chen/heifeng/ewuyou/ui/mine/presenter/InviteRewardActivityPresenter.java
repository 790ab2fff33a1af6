/*
 * Runs the invite reward screen. initLayout sets up a horizontal card carousel whose current item
 * is read from a BannerScaleHelper, then loads the cards by requesting list type 4. getGuideRule
 * fetches rule 5 and passes its first remark to the view's guide dialog. getShareBitmap,
 * getCurruntView, getCurrentImgUrl and changeShareType all locate the current card through
 * scaleHelper's current item, so they depend on initLayout having run and on the cards having
 * loaded.
 */
package com.chen.heifeng.ewuyou.ui.mine.presenter;

import android.graphics.Bitmap;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chen.heifeng.ewuyou.common.RxPresenter;
import com.chen.heifeng.ewuyou.network.Http;
import com.chen.heifeng.ewuyou.network.helper.RxUtil;
import com.chen.heifeng.ewuyou.ui.mine.adapter.InviteCardAdapter;
import com.chen.heifeng.ewuyou.ui.mine.contract.InviteRewardActivityContract;
import com.chen.heifeng.ewuyou.utils.ScreenShopUtils;
import com.hjq.toast.ToastUtils;
import com.view.jameson.library.BannerScaleHelper;

import javax.inject.Inject;

public class InviteRewardActivityPresenter extends RxPresenter<InviteRewardActivityContract.IView> implements InviteRewardActivityContract.IPresenter {
    /**
     * Kept as a field so getCurruntView can turn the current item index into its on-screen view.
     */
    private LinearLayoutManager linearLayoutManager;
    private InviteCardAdapter cardAdapter;
    private BannerScaleHelper scaleHelper;

    @Inject
    public InviteRewardActivityPresenter() {
    }

    @Override
    public void initLayout() {
        linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        mView.getRv().setLayoutManager(linearLayoutManager);
        cardAdapter = new InviteCardAdapter();
        mView.getRv().setAdapter(cardAdapter);
        scaleHelper = new BannerScaleHelper();
        scaleHelper.attachToRecyclerView(mView.getRv());
        // doOnSubscribe shows the dialog when the request starts. Both the success handler and the
        // error handler hide it again.
        addSubscribe(Http.getInstance(mContext)
                .getListByType(4)
                .compose(RxUtil.rxSchedulers())
                .compose(RxUtil.exceptionTransformer())
                .doOnSubscribe(disposable -> mView.showDialog())
                .subscribe(bean -> {
                    mView.hideDialog();
                    if ("0".equals(bean.getCode())) {
                        cardAdapter.setNewData(bean.getData());
                    } else {
                        ToastUtils.show(bean.getMessage());
                    }
                }, throwable -> {
                    mView.hideDialog();
                    ToastUtils.show(throwable.getMessage());
                }));
    }

    @Override
    public void getGuideRule() {
        addSubscribe(Http.getInstance(mContext)
                .getRule(5)
                .compose(RxUtil.rxSchedulers())
                .compose(RxUtil.exceptionTransformer())
                .doOnSubscribe(disposable -> mView.showDialog())
                .subscribe(bean -> {
                    mView.hideDialog();
                    if ("0".equals(bean.getCode())) {
                        mView.showGuideDialog(bean.getData().getRemark1());
                    } else {
                        ToastUtils.show(bean.getMessage());
                    }
                }, throwable -> {
                    mView.hideDialog();
                    ToastUtils.show(throwable.getMessage());
                }));
    }

    @Override
    public Bitmap getShareBitmap() {
        // Returns null when no view is found. This happens before initLayout, or when the current
        // card is not laid out, because findViewByPosition returns null for a position that has no
        // view.
        View view = getCurruntView();
        if (view == null) {
            return null;
        }
        return ScreenShopUtils.getBitmapFromView(view);
    }

    @Override
    public View getCurruntView() {
        if (linearLayoutManager == null) {
            return null;
        }
        return linearLayoutManager.findViewByPosition(scaleHelper.getCurrentItem());
    }

    @Override
    public String getCurrentImgUrl() {
        // Returns an empty string before initLayout has created the adapter and the helper.
        if (cardAdapter == null || scaleHelper == null) {
            return "";
        }
        return (cardAdapter.getData().get(scaleHelper.getCurrentItem())).getUrl();
    }

    @Override
    public void changeShareType(int type) {
        // Type 0 marks the current card through setVip; any other value goes to setInvite.
        if (type == 0) {
            cardAdapter.setVip(scaleHelper.getCurrentItem());
        } else {
            cardAdapter.setInvite(scaleHelper.getCurrentItem());
        }
    }


}
