/*
 * Binds each district entry's name into a list row and hides the bottom divider on the last row,
 * so dividers appear only between rows.
 */
package com.chen.heifeng.ewuyou.dialog.addresspw;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.bean.FindDistrictBypIdBean;

import java.util.List;

public class DistrictAdapter extends BaseQuickAdapter<FindDistrictBypIdBean.DataBean, BaseViewHolder> {
    public DistrictAdapter(List<FindDistrictBypIdBean.DataBean> dataList) {
        super(R.layout.item_rv_district, dataList);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, FindDistrictBypIdBean.DataBean dataBean) {

        baseViewHolder.setText(R.id.tv_district, dataBean.getName());

        // With 5 items, position 4 equals getItemCount() - 1, so its divider is gone. Rows 0 to 3
        // keep theirs.
        boolean isVisible = baseViewHolder.getLayoutPosition() != getItemCount() - 1;
        baseViewHolder.setGone(R.id.b_line, !isVisible);
    }
}
