/*
 * Fills one row per paid invite record with the avatar, phone text, amount and creation time, each
 * read directly from the record.
 */
package com.chen.heifeng.ewuyou.ui.mine.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.bean.InviteRecordPageBean;

public class InviteRecordPayAdapter extends BaseQuickAdapter<InviteRecordPageBean.DataBean.RecordsBean,BaseViewHolder> {
    public InviteRecordPayAdapter() {
        super(R.layout.item_rv_invite_records_pay);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, InviteRecordPageBean.DataBean.RecordsBean item) {
        // Shows the default avatar until the record's cover image has loaded.
        Glide.with(getContext()).load(item.getCoverUrl()).placeholder(R.mipmap.default_avatar).into((ImageView) helper.getView(R.id.civ_head));
        // The amount is placed after the ￥ sign exactly as getMoney returns it, with no rounding
        // or formatting applied here.
        helper.setText(R.id.tv_secret_phone,item.getPhone())
                .setText(R.id.tv_money,"￥"+item.getMoney())
                .setText(R.id.tv_date,item.getCreateTime());
    }
}
