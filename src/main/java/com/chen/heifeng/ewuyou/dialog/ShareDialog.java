/*
 * Share picker dialog showing a single-row grid of share targets, each an icon with a label, built
 * in the constructor. Four targets are always listed, and a fifth save-image entry is added when
 * isSaveImg is true. Tapping a target passes its label string to the ShareController and then
 * dismisses the dialog. Callers compare that label against the public constants to decide what to
 * do.
 */
package com.chen.heifeng.ewuyou.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chen.heifeng.ewuyou.R;
import com.hjq.base.BaseDialog;

import java.util.ArrayList;
import java.util.List;

/**
 *    desc   : 分享
 */
public final class ShareDialog {

    /**
     * These labels are both the text shown on screen and the value passed to
     * ShareController.share, so changing one changes what callers receive.
     */
    public static final String SHARE_CIRCLE = "朋友圈";
    public static final String SHARE_WECHAT = "微信";
    public static final String SHARE_QQ     = "QQ";
    public static final String SHARE_WEIBO  = "微博";
    public static final String SAVE_IMG     = "保存图片";

    public interface ShareController {
        void share(String shareWhat);
    }

    public static final class Builder extends BaseDialog.Builder<Builder> {

        private ShareController onShareController;

        public Builder setOnShareController(ShareController onShareController) {
            this.onShareController = onShareController;
            return this;
        }

        public Builder(Context context, boolean isSaveImg) {
            super(context);

            setContentView(R.layout.dialog_share);

            // 初始化分享数据
            List<ShareBean> data = new ArrayList<>();
            data.add(new ShareBean(getDrawable(R.mipmap.ic_share_circle), SHARE_CIRCLE));
            data.add(new ShareBean(getDrawable(R.mipmap.ic_share_wechat), SHARE_WECHAT));
            data.add(new ShareBean(getDrawable(R.mipmap.ic_share_qq), SHARE_QQ));
            data.add(new ShareBean(getDrawable(R.mipmap.ic_share_weibo), SHARE_WEIBO));
            // The save entry is added last, so its position is 4 and the grid gets 5 columns
            // instead of 4.
            if (isSaveImg) data.add(new ShareBean(getDrawable(R.mipmap.ic_share_download), SAVE_IMG));

            ShareAdapter adapter = new ShareAdapter();
            adapter.setNewData(data);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                    // The label is read from the local list, the same list given to the adapter,
                    // so the positions line up.
                    if (onShareController != null)
                        onShareController.share(data.get(position).mShareName);
                    dismiss();
                }
            });

            RecyclerView recyclerView = findViewById(R.id.rv_share_list);
            // The span count equals the item count, so every target fits in one row.
            recyclerView.setLayoutManager(new GridLayoutManager(context, data.size()));
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Immutable icon and label pair; only the dialog's adapter and its click handler read it.
     */
    private static class ShareBean {

        // 图标
        private final Drawable mShareIcon;
        // 名称
        private final String   mShareName;

        private ShareBean(Drawable icon, String name) {
            mShareIcon = icon;
            mShareName = name;
        }

        private Drawable getShareIcon() {
            return mShareIcon;
        }

        private String getShareName() {
            return mShareName;
        }
    }

    /**
     * Binds each ShareBean to item_dialog_share, setting the label text and the icon drawable.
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
}
