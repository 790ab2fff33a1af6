/*
 * Binds free-course records into item_rv_course_free rows for a RecyclerView. Each row shows the
 * record's cover, loaded through Glide with a colour placeholder, and its name. Tapping the row
 * opens the course details screen for that record's id. The list passed to the constructor becomes
 * the adapter's data.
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

import java.util.List;

public class FreeCourseAdapter extends BaseQuickAdapter<PageFreeCourseBean.DataBean.RecordsBean, BaseViewHolder> {
    public FreeCourseAdapter(List<PageFreeCourseBean.DataBean.RecordsBean> data) {
        super(R.layout.item_rv_course_free, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final PageFreeCourseBean.DataBean.RecordsBean item) {
        Glide.with(getContext())
                .load(item.getCoverUrl())
                .placeholder(R.color._dcdcdc)
                .into((ImageView) helper.getView(R.id.iv_course_pic));


        helper.setText(R.id.tv_course_title, item.getName());

        // The listener is set again on every bind, so a recycled row always opens the course it
        // currently shows.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CourseDetailsActivity.open(getContext(), item.getId());
            }
        });

    }
}
