/*
 * Lists collected courses, showing each course's cover, title, content, formatted play count and
 * creation date. Tapping a row opens that course's detail screen.
 */
package com.chen.heifeng.ewuyou.ui.mine.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.bean.PageCollectCourseBean;
import com.chen.heifeng.ewuyou.ui.course.activity.CourseDetailsActivity;
import com.chen.heifeng.ewuyou.utils.NumUtils;

public class MyCollectAdapter extends BaseQuickAdapter<PageCollectCourseBean.DataBean.RecordsBean,BaseViewHolder> {
    public MyCollectAdapter() {
        super(R.layout.item_rv_my_collect);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final PageCollectCourseBean.DataBean.RecordsBean item) {
        Glide.with(getContext()).load(item.getCoverUrl()).placeholder(R.color._dcdcdc).into((ImageView) helper.getView(R.id.iv_course_pic));
        // Keeps only the text before the first space of the creation time, so "A B" shows as "A".
        // A value with no space is shown whole.
        String createDate = item.getCreateTime().split(" ")[0];
        helper.setText(R.id.tv_course_title, item.getName())
                .setText(R.id.tv_course_content,item.getContent())
                .setText(R.id.tv_watch_num, NumUtils.num2Str(item.getPlayNum()))
                .setText(R.id.tv_create_time, createDate);
        // A new listener is set on every bind, so a recycled row always opens the course it
        // currently shows.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the id of the item captured by this bind.
                CourseDetailsActivity.open(getContext(),item.getId());
            }
        });
    }
}
