/*
 * Fills item_rv_course_home rows from paged course records. Each row shows the cover through
 * Glide, then the title, content, a play count formatted by NumUtils.num2Str and the creation
 * date. Tapping a row opens the course details screen by id. The constructor passes no list, so
 * records must be supplied to the adapter after it is built.
 */
package com.chen.heifeng.ewuyou.ui.home.adapter;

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

public class HomeCourseAdapter extends BaseQuickAdapter<PageByTypeBean.DataBean.RecordsBean, BaseViewHolder> {
    public HomeCourseAdapter() {
        super(R.layout.item_rv_course_home);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final PageByTypeBean.DataBean.RecordsBean item) {
        Glide.with(getContext())
                .load(item.getCoverUrl())
                .placeholder(R.color._dcdcdc)
                .into((ImageView) helper.getView(R.id.iv_course_pic));

        //日期处理
        final String createDate = item.getCreateTime().split(" ")[0];

        // createDate is only the text before the first space of the create time, so a value shaped
        // as day part, space, time part shows just the day part; with no space the whole string is
        // kept.
        helper.setText(R.id.tv_course_title, item.getName())
                .setText(R.id.tv_course_content, item.getContent())
                .setText(R.id.tv_watch_num, NumUtils.num2Str(item.getPlayNum()))
                .setText(R.id.tv_create_time, createDate);


        // The listener is rebuilt per bind so that recycled rows open their current item.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CourseDetailsActivity.open(getContext(), item.getId());
            }
        });

    }
}
