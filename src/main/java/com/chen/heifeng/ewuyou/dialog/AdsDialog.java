/*
 * Builds an ad popup from the dialog_advertisement layout. The constructor inflates the layout and
 * wires the close icon to dismiss. loadAdsCover loads the ad image with Glide into the cover view
 * with rounded corners. show clears the global BaseApp.isShowAds flag before the dialog is
 * displayed.
 */
package com.chen.heifeng.ewuyou.dialog;

import android.content.Context;
import android.util.TypedValue;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.bean.ListByTypeBean;
import com.chen.heifeng.ewuyou.common.BaseApp;
import com.hjq.base.BaseDialog;

/**
 *    desc   : 广告弹窗
 */
public class AdsDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> {
        private ImageView ivAdsCover;

        public ImageView getIvAdsCover() {
            return ivAdsCover;
        }

        /**
         * Returns this for chaining; the corner radius is 5dp converted to pixels with the display
         * density, e.g. 15 px at density 3.0.
         */
        public Builder loadAdsCover(ListByTypeBean.DataBean bean){
            Glide.with(this.getContext())
                    .load(bean.getUrl())
                    .transform(new RoundedCorners((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5,
                            getResources().getDisplayMetrics())))
                    .into(ivAdsCover);

            return this;
        }


        public Builder(Context context) {
            super(context);

            setContentView(R.layout.dialog_advertisement);

            initView();
        }

        private void initView() {
            ivAdsCover = findViewById(R.id.iv_ads_cover);
            findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        }

        @Override
        public BaseDialog show() {
            //防止首页弹窗显示
            BaseApp.isShowAds = false;
            return super.show();
        }
    }
}
