/*
 * Supplies banner pages built from ListByTypeBean.DataBean items to the youth Banner widget.
 * onCreateHolder builds a full-size, center-cropped ImageView and stores the parent's Context in
 * mContext. onBindView then uses that Context to load each item's URL through Glide with 20dp
 * rounded corners. Binding therefore relies on onCreateHolder having run at least once before it.
 */
package com.chen.heifeng.ewuyou.ui.home.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.bean.ListByTypeBean;
import com.chen.heifeng.ewuyou.utils.CornerTransform;
import com.chen.heifeng.ewuyou.utils.PixelUtils;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class BannerImageAdapter extends
        BannerAdapter<ListByTypeBean.DataBean, BannerImageAdapter.BannerViewHolder> {

  private Context mContext;

  public BannerImageAdapter(List<ListByTypeBean.DataBean> datas) {
    //设置数据，也可以调用 banner.setDatas(imageUrls);
    super(datas);
  }

  @Override
  public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
    mContext = parent.getContext();
    ImageView imageView = new ImageView(parent.getContext());
    //注意，必须设置为match_parent，这个是viewpager2强制要求的
    LinearLayout.LayoutParams layoutParams =
            new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
    // The same 20dp margin on both sides insets the image from the banner's edges, while the
    // height still matches the parent.
    layoutParams.leftMargin = PixelUtils.dip2px(20);
    layoutParams.rightMargin = PixelUtils.dip2px(20);
    imageView.setLayoutParams(layoutParams);
    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    return new BannerViewHolder(imageView);
  }

  @Override
  public void onBindView(BannerViewHolder holder, ListByTypeBean.DataBean data, int position, int size) {
    CornerTransform transformation = new CornerTransform(mContext, PixelUtils.dip2px(20));
    // Both caches are skipped, so every bind fetches the URL again, and the placeholder shows
    // until that load finishes.
    Glide.with(mContext).load(data.getUrl())
        .placeholder(R.drawable.bg_home_banner_c20)
        //不做内存缓存
        .skipMemoryCache(true)
        //不做磁盘缓存
        .diskCacheStrategy(DiskCacheStrategy.NONE)
        .transform(transformation)

        .into(holder.imageView);
  }

  static class BannerViewHolder extends RecyclerView.ViewHolder {
    ImageView imageView;

    BannerViewHolder(@NonNull ImageView view) {
      super(view);
      this.imageView = view;
    }
  }
}
