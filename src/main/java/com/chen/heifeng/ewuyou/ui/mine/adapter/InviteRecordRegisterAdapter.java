/*
 * Fills one row per registration invite record with the avatar, phone text and creation time.
 * Unlike the paid-record adapter, it shows no amount.
 */
package com.chen.heifeng.ewuyou.ui.mine.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.bean.InviteRecordPageBean;

public class InviteRecordRegisterAdapter extends BaseQuickAdapter<InviteRecordPageBean.DataBean.RecordsBean,BaseViewHolder> {
    public InviteRecordRegisterAdapter() {
        super(R.layout.item_rv_invite_records_register);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, InviteRecordPageBean.DataBean.RecordsBean item) {
        // The default avatar stays until the record's cover URL loads.
        Glide.with(getContext()).load(item.getCoverUrl()).placeholder(R.mipmap.default_avatar).into((ImageView) helper.getView(R.id.civ_head));
        // Phone and time are shown as the record gives them; no masking or date formatting happens
        // here.
        helper.setText(R.id.tv_secret_phone,item.getPhone())
                .setText(R.id.tv_date,item.getCreateTime());
    }
}
