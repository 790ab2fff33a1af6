/*
 * Binds one search-result course per row. Each row shows a cover image passed through
 * CornerTransform, along with the title, content, formatted play count and creation date. A row
 * tap opens CourseDetailsActivity for that course id.
 */
package com.chen.heifeng.ewuyou.ui.course.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.bean.PageAllCourseBean;
import com.chen.heifeng.ewuyou.ui.course.activity.CourseDetailsActivity;
import com.chen.heifeng.ewuyou.utils.CornerTransform;
import com.chen.heifeng.ewuyou.utils.NumUtils;
import com.chen.heifeng.ewuyou.utils.PixelUtils;

public class SearchCourseAdapter extends BaseQuickAdapter<PageAllCourseBean.DataBean.RecordsBean, BaseViewHolder> {
    public SearchCourseAdapter() {
        super(R.layout.item_rv_course_search);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PageAllCourseBean.DataBean.RecordsBean bean) {
        // A new transform is built on each bind, using 4dp converted to pixels through
        // PixelUtils.dip2px.
        CornerTransform transform = new CornerTransform(getContext(), PixelUtils.dip2px( 4.0F));
        // Memory and disk caching are both turned off for this request, so each bind loads the
        // cover from its source again.
        Glide.with(getContext())
                .load(bean.getCoverUrl())
                .placeholder(R.color._dcdcdc)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(transform)
                .into((ImageView) helper.getView(R.id.iv_course_pic));
        // Only the part before the first space of the creation time is shown; a value without a
        // space is shown whole.
        String createDate = bean.getCreateTime().split(" ")[0];

        helper.setText(R.id.tv_course_title, bean.getName())
                .setText(R.id.tv_course_content, bean.getContent())
                .setText(R.id.tv_watch_num, NumUtils.num2Str(bean.getPlayNum()))
                .setText(R.id.tv_create_time, createDate);
        helper.itemView.setOnClickListener(v -> {
                CourseDetailsActivity.open(getContext(), bean.getId());
            });
    }
}
