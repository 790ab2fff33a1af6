/*
 * Binds one recommended course record per row on the course details screen. Glide loads the cover
 * with a grey placeholder, and the text views get the title, the content, the formatted play count
 * and the creation time. A row tap opens CourseDetailsActivity for that course id.
 */
package com.chen.heifeng.ewuyou.ui.course.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.bean.PageAllCourseBean;
import com.chen.heifeng.ewuyou.ui.course.activity.CourseDetailsActivity;
import com.chen.heifeng.ewuyou.utils.NumUtils;

public class CourseDetailsRecommendAdapter extends BaseQuickAdapter<PageAllCourseBean.DataBean.RecordsBean, BaseViewHolder> {
    public CourseDetailsRecommendAdapter() {
        // Rows inflate item_rv_course_details_recommend, a layout separate from the all-courses
        // rows.
        super(R.layout.item_rv_course_details_recommend);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PageAllCourseBean.DataBean.RecordsBean item) {
        Glide.with(getContext())
                .load(item.getCoverUrl())
                .placeholder(R.color._dcdcdc)
                .into((ImageView) helper.getView(R.id.iv_course_pic));

        // Unlike the other course lists, the creation time is shown unchanged rather than cut at
        // the first space.
        helper.setText(R.id.tv_course_title, item.getName())
                .setText(R.id.tv_course_content, item.getContent())
                .setText(R.id.tv_watch_num, NumUtils.num2Str(item.getPlayNum()))
                .setText(R.id.tv_create_time, item.getCreateTime());

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CourseDetailsActivity.open(getContext(), item.getId());
            }
        });

    }
}
