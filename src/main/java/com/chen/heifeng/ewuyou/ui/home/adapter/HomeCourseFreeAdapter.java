/*
 * Shows free-course records in the same item_rv_course_home layout that HomeCourseAdapter uses,
 * filling the cover, title, content, formatted play count and creation date. Tapping a row opens
 * course details by id. It starts without data, so records are added later through the base
 * adapter.
 */
package com.chen.heifeng.ewuyou.ui.home.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.bean.PageFreeCourseBean;
import com.chen.heifeng.ewuyou.ui.course.activity.CourseDetailsActivity;
import com.chen.heifeng.ewuyou.utils.NumUtils;

public class HomeCourseFreeAdapter extends BaseQuickAdapter<PageFreeCourseBean.DataBean.RecordsBean, BaseViewHolder> {
    public HomeCourseFreeAdapter() {
        super(R.layout.item_rv_course_home);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final PageFreeCourseBean.DataBean.RecordsBean item) {
        Glide.with(getContext())
                .load(item.getCoverUrl())
                .placeholder(R.color._dcdcdc)
                .into((ImageView) helper.getView(R.id.iv_course_pic));

        //日期处理
        final String createDate = item.getCreateTime().split(" ")[0];

        // The date shown is the create time cut at its first space; NumUtils.num2Str turns the raw
        // play count into the display text.
        helper.setText(R.id.tv_course_title, item.getName())
                .setText(R.id.tv_course_content, item.getContent())
                .setText(R.id.tv_watch_num, NumUtils.num2Str(item.getPlayNum()))
                .setText(R.id.tv_create_time, createDate);

        // Each bind sets a fresh listener that captures this item, so a recycled row opens the
        // course it currently shows.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CourseDetailsActivity.open(getContext(), item.getId());
            }
        });

    }
}
