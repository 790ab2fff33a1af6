/*
 * Binds one course record from a by-type page per row, reusing the all-courses row layout. Glide
 * loads the cover, and the text views get the title, the content, the formatted play count and the
 * creation date. A tap opens CourseDetailsActivity with the course id.
 */
package com.chen.heifeng.ewuyou.ui.course.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.bean.PageByTypeBean;
import com.chen.heifeng.ewuyou.ui.course.activity.CourseDetailsActivity;
import com.chen.heifeng.ewuyou.utils.NumUtils;

/**
 * The row binding matches the all-courses list, but its items come from PageByTypeBean rather than
 * PageAllCourseBean.
 */
public class TypeCourseAdapter extends BaseQuickAdapter<PageByTypeBean.DataBean.RecordsBean, BaseViewHolder> {
    public TypeCourseAdapter() {
        super(R.layout.item_rv_course_all);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PageByTypeBean.DataBean.RecordsBean item) {
        Glide.with(getContext())
                .load(item.getCoverUrl())
                .placeholder(R.color._dcdcdc)
                .into((ImageView) helper.getView(R.id.iv_course_pic));

        // The text before the first space of the creation time is kept, so "A B" shows as "A"; a
        // value without a space is kept whole.
        String createDate = item.getCreateTime().split(" ")[0];

        helper.setText(R.id.tv_course_title, item.getName())
                .setText(R.id.tv_course_content, item.getContent())
                .setText(R.id.tv_watch_num, NumUtils.num2Str(item.getPlayNum()))
                .setText(R.id.tv_create_time, createDate);

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CourseDetailsActivity.open(getContext(), item.getId());
            }
        });
    }
}
