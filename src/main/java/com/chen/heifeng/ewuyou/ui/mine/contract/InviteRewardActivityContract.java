package com.chen.heifeng.ewuyou.ui.mine.contract;

import android.graphics.Bitmap;
import android.view.View;

import com.chen.heifeng.ewuyou.common.BasePresenter;
import com.chen.heifeng.ewuyou.common.BaseView;
import com.view.jameson.library.BannerRecyclerView;

/**
 * Contract for the invite-reward screen: a card carousel whose current card is shared as an image.
 */
public interface InviteRewardActivityContract {

    interface IView extends BaseView {

        BannerRecyclerView getRv();

        /**
         * Shows the guide (rule) page at the given url.
         */
        void showGuideDialog(String url);
    }

    interface IPresenter extends BasePresenter<IView> {

        void initLayout();

        // 邀请指南
        void getGuideRule();

        /**
         * The current card drawn as a bitmap, or null when no card is laid out.
         */
        Bitmap getShareBitmap();

        View getCurruntView();

        String getCurrentImgUrl();

        /**
         * 0 marks the current card as VIP share, any other value as invite share.
         */
        void changeShareType(int type);
    }
}
