/*
 * Builds a dialog that shows a personal check-in poster above a row of five actions: four share
 * channels and saving the image. The constructor sets the layout and then calls initView. initView
 * fills the poster's nickname, avatar and day-count text from DataUtils login and usage data, and
 * builds the action grid. Callers add the poster background and QR code through setShareCover and
 * setQrCode, which Glide loads asynchronously into the layout's views. getShareBitmap and
 * getShareView expose the poster card so callers can share or save it. A tap on an action passes
 * its label to the Builder's ShareController and then dismisses the dialog.
 */
package com.chen.heifeng.ewuyou.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.utils.DataUtils;
import com.chen.heifeng.ewuyou.utils.ScreenShopUtils;
import com.hjq.base.BaseDialog;

import java.util.ArrayList;
import java.util.List;

/**
 *    desc   : 展示打卡海报
 */
public final class ShareSignupDialog {

    /**
     * The labels serve as both the displayed text and the value reported to ShareController.share.
     */
    public static final String SHARE_WECHAT = "微信";
    public static final String SHARE_CIRCLE = "朋友圈";
    public static final String SHARE_QQ = "QQ";
    public static final String SHARE_WEIBO = "微博";
    /**
     * Saving the image is reported through the same callback as the share channels, so the
     * controller tells it apart by this label.
     */
    public static final String SAVE_IMG = "保存图片";
    public static final class Builder extends BaseDialog.Builder<Builder> {
        /**
         * Read when an item is tapped, so it can be set after initView has run. When it is null,
         * taps only dismiss.
         */
        private ShareController onShareController;

        public Builder setOnShareController(ShareController onShareController) {
            this.onShareController = onShareController;
            return this;
        }

        public Builder(Context context) {
            super(context);
            // The layout must be in place before initView, because every findViewById there
            // resolves against it.
            setContentView(R.layout.dialog_share_signup);// R.layout.dialog_share_signup
            initView();
        }

        private void initView() {
            TextView tv_nickname = findViewById(R.id.tv_nickname);
            TextView tv_dialog_details = findViewById(R.id.tv_dialog_details);
            // The day count from DataUtils.getUseAppTime() is concatenated into a fixed sentence.
            tv_dialog_details.setText("我在鹅无忧已坚持学习"+DataUtils.getUseAppTime()+"天啦！识别二维码，和我一起学习吧！");
            tv_nickname.setText(DataUtils.getLoginData().getNickname());
            ImageView iv_dialog_head = findViewById(R.id.civ_dialog_head);
            // The placeholder avatar is shown while the login cover URL is loading.
            Glide.with(getContext())
                    .load(DataUtils.getLoginData().getCoverUrl())
                    .placeholder(R.mipmap.default_avatar)
                    .into(iv_dialog_head);

            // There are five actions, and their insertion order is the on-screen order.
            List<ShareBean> data = new ArrayList<>();
            data.add(new ShareBean(getDrawable(R.mipmap.ic_share_circle), SHARE_CIRCLE));
            data.add(new ShareBean(getDrawable(R.mipmap.ic_share_wechat), SHARE_WECHAT));
            data.add(new ShareBean(getDrawable(R.mipmap.ic_share_qq), SHARE_QQ));
            data.add(new ShareBean(getDrawable(R.mipmap.ic_share_weibo), SHARE_WEIBO));
            data.add(new ShareBean(getDrawable(R.mipmap.ic_share_download), SAVE_IMG));
            ShareAdapter adapter = new ShareAdapter();
            adapter.setNewData(data);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (onShareController != null) {
                        // The label of the tapped item is looked up by position in the local list
                        // that backs the adapter.
                        onShareController.share(data.get(position).mShareName);
                    }
                    dismiss();
                }
            });
            RecyclerView recyclerView = findViewById(R.id.rv_share_list);
            // The span count equals the five items, keeping every action in one row.
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), data.size()));
            recyclerView.setAdapter(adapter);

        }

        /**
         * Loads the image as a Bitmap and sets it as the background of rl_words once it arrives.
         * The method returns immediately, so the background appears later.
         */
        public Builder setShareCover(String cover_url) {
            Glide.with(getContext())
                    .asBitmap()
                    .load(cover_url)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap bitmap, Transition<? super Bitmap> transition) {
                            Drawable bitmapBg = new BitmapDrawable(bitmap);
                            findViewById(R.id.rl_words).setBackground(bitmapBg);
                        }
                    });
            return this;
        }
        /**
         * 二维码
         */
        public Builder setQrCode(String cover_url) {
            // Loads the QR image from a URL into iv_dialog_qrcode, showing a solid colour
            // placeholder until it arrives.
            Glide.with(getContext())
                    .load(cover_url)
                    .placeholder(R.color._e2ac69)
                    .into((ImageView)findViewById(R.id.iv_dialog_qrcode));
            return this;
        }

        /**
         * Overload for a QR code already held as a Bitmap. It uses the same target view and
         * placeholder as the URL version.
         */
        public Builder setQrCode(Bitmap qrCode) {
            Glide.with(getContext())
                    .load(qrCode)
                    .placeholder(R.color._e2ac69)
                    .into((ImageView)findViewById(R.id.iv_dialog_qrcode));
            return this;
        }
        public Bitmap getShareBitmap() {
            // Renders the poster card view into a Bitmap through ScreenShopUtils for sharing or
            // saving.
            return ScreenShopUtils.getBitmapFromView(findViewById(R.id.cardview_share));
        }
        /**
         * Returns the same card view as getShareBitmap, for callers that render or capture it
         * themselves.
         */
        public View getShareView() {
            return findViewById(R.id.cardview_share);
        }

        /**
         * Nested inside Builder in this dialog. It receives one of the four channel labels or
         * SAVE_IMG.
         */
        public interface ShareController {
            void share(String channel);
        }
    }

    /**
     * Binds each action's label and icon into item_dialog_share.
     */
    private static class ShareAdapter extends BaseQuickAdapter<ShareBean, BaseViewHolder> {

        ShareAdapter() {
            super(R.layout.item_dialog_share);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, ShareBean item) {
            helper.setText(R.id.tv_share_text, item.getShareName())
                    .setImageDrawable(R.id.iv_share_image, item.getShareIcon());
        }

    }

    /**
     * Immutable icon and label pair for one action cell.
     */
    private static class ShareBean {
        private final Drawable mShareIcon;
        private final String mShareName;

        private ShareBean(Drawable shareIcon, String shareName) {
            mShareIcon = shareIcon;
            mShareName = shareName;
        }

        private Drawable getShareIcon() {
            return mShareIcon;
        }

        private String getShareName() {
            return mShareName;
        }
    }
}
