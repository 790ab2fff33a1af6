/*
 * Renders randomly recommended course entries into item_rv_course_recommend rows. Each row shows
 * the cover through Glide, then the name, content, formatted play count and the part of the create
 * time before its first space. Tapping a row opens the course details screen for the entry's id.
 */
package com.chen.heifeng.ewuyou.ui.home.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.bean.RandomCommendCourseBean;
import com.chen.heifeng.ewuyou.ui.course.activity.CourseDetailsActivity;
import com.chen.heifeng.ewuyou.utils.NumUtils;

import java.util.List;

/**
 * 推荐adapter
 */
public class RecommendAdapter extends BaseQuickAdapter<RandomCommendCourseBean.DataBean, BaseViewHolder> {
    /**
     * The given list is handed straight to the base adapter as its backing data.
     */
    public RecommendAdapter(List<RandomCommendCourseBean.DataBean> data) {
        super(R.layout.item_rv_course_recommend, data);

    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final RandomCommendCourseBean.DataBean item) {
        Glide.with(getContext())
                .load(item.getCoverUrl())
                .placeholder(R.color._dcdcdc)
                .into((ImageView) helper.getView(R.id.iv_course_pic));

        //日期处理
        final String createDate = item.getCreateTime().split(" ")[0];

        // Text fields are chained on the holder, and the date keeps only the text before the first
        // space of getCreateTime.
        helper.setText(R.id.tv_course_title, item.getName())
                .setText(R.id.tv_course_content, item.getContent())
                .setText(R.id.tv_watch_num, NumUtils.num2Str(item.getPlayNum()))
                .setText(R.id.tv_create_time, createDate);


        // The listener is rebound on every convert call, so a reused row never keeps a previous
        // item's id.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CourseDetailsActivity.open(getContext(), item.getId());
            }
        });

    }
}
