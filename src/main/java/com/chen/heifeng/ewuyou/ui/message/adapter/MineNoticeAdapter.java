/*
 * Binds each notice record to one row of the mine-notice list: it picks an icon from the record's
 * type code, dims rows already read, and opens the details screen on tap. A tap marks the record
 * read in place and refreshes the list, so that row is drawn dimmed the next time it binds.
 */
package com.chen.heifeng.ewuyou.ui.message.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.bean.NoticePageBean;
import com.chen.heifeng.ewuyou.ui.message.MessageDetailsActivity;

public class MineNoticeAdapter extends BaseQuickAdapter<NoticePageBean.DataBean.RecordsBean, BaseViewHolder> {

    public MineNoticeAdapter() {
        super(R.layout.item_rv_mine_notice);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, NoticePageBean.DataBean.RecordsBean bean) {

        String type = bean.getType();
        // Codes outside "0" to "5" keep this default, so type "7" shows the same members icon as
        // type "2".
        int iconResId = R.mipmap.ic_msg_members;
        switch (type) {
            case "0":
                iconResId = R.mipmap.ic_msg_notice_light;
                break;
            case "1":
                iconResId = R.mipmap.ic_msg_order;
                break;
            case "2":
                iconResId = R.mipmap.ic_msg_members;
                break;
            case "3":
                iconResId = R.mipmap.ic_msg_group;
                break;
            case "4":
                iconResId = R.mipmap.ic_msg_activity;
                break;
            case "5":
                iconResId = R.mipmap.ic_msg_pebbles;
                break;
        }

        holder.setText(R.id.tv_notice_title, bean.getTitle())
                .setText(R.id.tv_notice_data, bean.getCreateTime())
                .setText(R.id.tv_notice_content, bean.getContent())
                .setImageResource(R.id.iv_mine_notice, iconResId);
        // Only isRead equal to 1 halves the alpha of the icon and title; 0 or any other value
        // keeps them fully opaque.
        holder.getView(R.id.iv_mine_notice).setAlpha(bean.getIsRead() == 1 ? 0.5F : 1.0F);
        holder.getView(R.id.tv_notice_title).setAlpha(bean.getIsRead() == 1 ? 0.5F : 1.0F);

        // Views are recycled, so the listener is set again on every bind and captures the record
        // now in this row.
        holder.itemView.setOnClickListener(v -> {
            MessageDetailsActivity.open(getContext(), bean.getId(), false);
            // This must run before notifyDataSetChanged, or the rebind would still draw the row as
            // unread; false is passed to open, where the system adapter passes true.
            bean.setIsRead(1);
            notifyDataSetChanged();
        });

    }
}
