/*
 * Fills each row of the system-notice list from a notice record. The record's type code selects
 * the icon, and a record read before is drawn at half alpha. Tapping a row opens the details
 * screen, flips the record's isRead to 1 in memory and redraws every row, so the tapped one turns
 * dim.
 */
package com.chen.heifeng.ewuyou.ui.message.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.bean.NoticePageBean;
import com.chen.heifeng.ewuyou.ui.message.MessageDetailsActivity;

public class SysNoticeAdapter extends BaseQuickAdapter<NoticePageBean.DataBean.RecordsBean, BaseViewHolder> {

    public SysNoticeAdapter() {
        super(R.layout.item_rv_sys_notice);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, NoticePageBean.DataBean.RecordsBean item) {
        String type = item.getType();

        // Any code that is not "0" through "5" falls through with this members icon; for example,
        // "9" looks the same as "2".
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

        holder.setText(R.id.tv_notice_title, item.getTitle())
                .setText(R.id.tv_notice_data, item.getCreateTime())
                .setText(R.id.tv_notice_content, item.getContent())
                .setImageResource(R.id.iv_sys_notice, iconResId);
        // The icon and title share the same rule: isRead of exactly 1 gives 0.5 alpha, and every
        // other value gives 1.0.
        holder.getView(R.id.iv_sys_notice).setAlpha(item.getIsRead() == 1 ? 0.5F : 1.0F);
        holder.getView(R.id.tv_notice_title).setAlpha(item.getIsRead()==1 ? 0.5F : 1.0F);

        // The listener is replaced on each bind so a recycled row never opens the notice it showed
        // before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // It passes true as the last argument, where the mine adapter passes false; the
                // read flag is set before the redraw so the dimming shows at once.
                MessageDetailsActivity.open(getContext(), item.getId(), true);
                item.setIsRead(1);
                notifyDataSetChanged();
            }
        });
    }
}
