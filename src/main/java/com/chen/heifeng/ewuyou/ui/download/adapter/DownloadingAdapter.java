/*
 * Binds each course with downloads still in progress to a row with its title and cover, using a
 * grey placeholder until the image loads. Tapping a row opens the details screen for that course
 * with the flag set to false, the opposite of the finished list.
 */
package com.chen.heifeng.ewuyou.ui.download.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.download.db.ModelCourseDetails;
import com.chen.heifeng.ewuyou.ui.download.activity.DownloadDetailsActivity;

public class DownloadingAdapter extends BaseQuickAdapter<ModelCourseDetails, BaseViewHolder> {
    public DownloadingAdapter() {
        super(R.layout.item_rv_download);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ModelCourseDetails item) {
        holder.setText(R.id.tv_course_title, item.getName());
        Glide.with(getContext())
                .load(item.getCover_url())
                .placeholder(R.color._dcdcdc)
                .into((ImageView) holder.getView(R.id.iv_course_pic));
        // The false flag marks the course as opened from the in-progress list.
        holder.itemView.setOnClickListener(v -> DownloadDetailsActivity.open(getContext(), item, false));
    }
}
