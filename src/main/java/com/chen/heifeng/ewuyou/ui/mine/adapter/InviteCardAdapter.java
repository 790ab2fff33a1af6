/*
 * Shows one invite card per course item: the logged-in user's name and avatar, the course cover
 * and a QR code. The QR code encodes one of two share links built for that course. setNewData
 * builds a list of per-item share state (a type flag plus both links) at the same indexes as the
 * data. convert picks the link by the flag found at the holder's layout position. setVip and
 * setInvite change that flag for one position and redraw the list.
 */
package com.chen.heifeng.ewuyou.ui.mine.adapter;

import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.bean.ListByTypeBean;
import com.chen.heifeng.ewuyou.utils.DataUtils;
import com.chen.heifeng.ewuyou.utils.ZXingUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class InviteCardAdapter extends BaseQuickAdapter<ListByTypeBean.DataBean,BaseViewHolder> {

/**
 * Runs parallel to the adapter data: entry i holds the share state for item i.
 */
private List<InviteShareBean> shareBeans = new ArrayList<>();

    public InviteCardAdapter() {
        super(R.layout.item_invite_skid_right);
    }

    @Override
    public void setNewData(@Nullable List<ListByTypeBean.DataBean> data) {
        // A fresh list replaces the old one; null data leaves it empty.
        shareBeans = new ArrayList<>();
        if (data != null) {
            for (ListByTypeBean.DataBean bean:data){
                String courseId = String.valueOf(bean.getCourseId());
                // Encodes the cover URL so it can sit inside a query parameter, keeping ':' and
                // '/' as they are. For example, a space becomes %20 and '?' becomes %3F.
                String cover = Uri.encode(bean.getUrl(), ":/");

                // Every entry starts at type 0. The first link carries source=free and the second
                // source=pay; both carry the current user id, the course id and the encoded cover.
                InviteShareBean shareBean = new InviteShareBean(0,
                        "http://h5.example//invite.html?source=free&type=0&userid=" + DataUtils.getUser_id() + "&courseid="+ courseId+"&cover="+cover,
                        "http://h5.example//invite.html?source=pay&userid=" + DataUtils.getUser_id() + "&courseid="+ courseId+"&cover="+cover);

                shareBeans.add(shareBean);
            }
        }
        // The base adapter receives the data only after the share entries exist, so any rebind
        // finds a matching entry.
        super.setNewData(data);
    }

    public void setVip(int position) {
        // A position at or past the end is ignored; for example, with 3 cards, setVip(3) does
        // nothing.
        if (shareBeans.size()<=position){
            return;
        }
        shareBeans.get(position).setType(0);
        // Redraws every card, not just the changed one, which rebuilds each visible QR code.
        notifyDataSetChanged();
    }

    public void setInvite(int position) {
        if (shareBeans.size()<=position){
            return;
        }
        // Type 1 makes convert encode the second link.
        shareBeans.get(position).setType(1);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ListByTypeBean.DataBean item) {
        // Name and avatar come from the login data rather than from the item, so every card shows
        // the same user.
        holder.setText(R.id.tv_name,DataUtils.getLoginData().getNickname());
        Glide.with(getContext()).load(DataUtils.getLoginData().getCoverUrl())
                .placeholder(R.mipmap.default_avatar).into((CircleImageView)holder.getView(R.id.civ_head));

        Glide.with(getContext()).load(item.getUrl()).placeholder(R.color._dcdcdc).into((ImageView)holder.getView(R.id.iv_invite_cover));

        // Uses the holder's layout position as the index into the share list, treating it as equal
        // to the data index.
        InviteShareBean shareBean = shareBeans.get(holder.getLayoutPosition());
        Bitmap qrCode;
        // Type 0 encodes the first link and any other value encodes the second. A new 300 by 300
        // bitmap is built on every bind.
        if (shareBean.getType()==0){
            qrCode = ZXingUtils.createQRImage(shareBean.getVipUrl(), 300, 300);
        }else{
            qrCode = ZXingUtils.createQRImage(shareBean.getInviteUrl(), 300, 300);
        }
        Glide.with(getContext()).load(qrCode).into((ImageView) holder.getView(R.id.iv_invite_qr_code));

    }

    /**
     * Per-card share state, where type selects which of the two links the QR code encodes.
     */
    private class InviteShareBean{
        private int type;
        private String vipUrl;
        private String inviteUrl;

        public InviteShareBean(int type, String vipUrl, String inviteUrl) {
            this.type = type;
            this.vipUrl = vipUrl;
            this.inviteUrl = inviteUrl;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getVipUrl() {
            return vipUrl;
        }

        public void setVipUrl(String vipUrl) {
            this.vipUrl = vipUrl;
        }

        public String getInviteUrl() {
            return inviteUrl;
        }

        public void setInviteUrl(String inviteUrl) {
            this.inviteUrl = inviteUrl;
        }
    }

}
