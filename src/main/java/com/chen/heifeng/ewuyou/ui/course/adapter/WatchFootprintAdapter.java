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

/**
 * 观看足迹adapter
 * Binds the watched courses as the same cards as the all-course list; tapping a card opens the
 * course again.
 */
public class WatchFootprintAdapter extends BaseQuickAdapter<PageAllCourseBean.DataBean.RecordsBean, BaseViewHolder> {
    public WatchFootprintAdapter() {
        super(R.layout.item_rv_course_all);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PageAllCourseBean.DataBean.RecordsBean item) {
        Glide.with(getContext())
                .load(item.getCoverUrl())
                .placeholder(R.color._dcdcdc)
                .into((ImageView) helper.getView(R.id.iv_course_pic));

        //日期处理
        String createDate = item.getCreateTime().split(" ")[0];

        helper.setText(R.id.tv_course_title, item.getName())
                .setText(R.id.tv_course_content, item.getContent())
                .setText(R.id.tv_watch_num, NumUtils.num2Str(item.getPlayNum()))
                .setText(R.id.tv_create_time, createDate);

        // Reset on every bind so a recycled row opens the course it now shows.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CourseDetailsActivity.open(getContext(), item.getId());
            }
        });
    }
}
