/*
 * Builds a share dialog that shows four share channels in one grid row and reports which one the
 * user tapped. The Builder constructor sets the layout, fills a local list of icon and label
 * pairs, and hands that list to ShareAdapter for display. It then wires a click listener and sizes
 * the grid to the list. A tap looks up the item's label, passes it to the optional
 * ShareController, and then closes the dialog.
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
public final class ShareInviteJoinTeamDialog {

    /**
     * Each label is both the text shown under the icon and the value passed to
     * ShareController.share, so callbacks should compare against these constants.
     */
    public static final String SHARE_WECHAT = "微信";
    public static final String SHARE_CIRCLE = "朋友圈";
    public static final String SHARE_QQ = "QQ";
    public static final String SHARE_WEIBO = "微博";

    public static final class Builder extends BaseDialog.Builder<Builder> {
        /**
         * Read only when an item is tapped, so the controller can be set after the constructor has
         * built the list. When it is null, a tap just closes the dialog.
         */
        private ShareController onShareController;

        public Builder setOnShareController(ShareController onShareController) {
            this.onShareController = onShareController;
            return this;
        }

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_share);

            // The order items are added here is the left-to-right order on screen.
            List<ShareBean> data = new ArrayList<>();
            data.add(new ShareBean(getDrawable(R.mipmap.ic_share_circle), SHARE_CIRCLE));
            data.add(new ShareBean(getDrawable(R.mipmap.ic_share_wechat), SHARE_WECHAT));
            data.add(new ShareBean(getDrawable(R.mipmap.ic_share_qq), SHARE_QQ));
            data.add(new ShareBean(getDrawable(R.mipmap.ic_share_weibo), SHARE_WEIBO));
            ShareAdapter adapter = new ShareAdapter();
            adapter.setNewData(data);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (onShareController != null) {
                        // Position indexes the local list, which relies on the adapter showing
                        // that list's items in the same order.
                        onShareController.share(data.get(position).mShareName);
                    }
                    // The dialog closes after every tap, whether or not a controller is set.
                    dismiss();
                }
            });
            RecyclerView recyclerView = findViewById(R.id.rv_share_list);
            // The span count equals the item count, so all four channels sit in a single row, and
            // adding a channel widens that row.
            recyclerView.setLayoutManager(new GridLayoutManager(context, data.size()));
            recyclerView.setAdapter(adapter);

        }

    }

    /**
     * Binds each ShareBean's label to the item's text view and its icon to the item's image view.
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
     * Immutable icon and label pair for one grid cell.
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

    /**
     * Receives the label of the tapped channel, which is one of the SHARE_ constants.
     */
    public interface ShareController {
        void share(String channel);
    }
}
