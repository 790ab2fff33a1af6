/*
 * Shows a list of district entries in a dialog. Tapping an entry passes that entry to an optional
 * callback and then closes the dialog. The Builder sets the layout and builds the list in its
 * constructor. The click listener reads the callback field only when a click happens, so
 * setOnSelectResult can still be called after construction.
 */
package com.chen.heifeng.ewuyou.dialog.addresspw;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.bean.FindDistrictBypIdBean;
import com.hjq.base.BaseDialog;

import java.util.List;

public class AddressListDialog {
    public static final class Builder extends BaseDialog.Builder<Builder> {

        /**
         * Receives the tapped entry. It may stay null, in which case a tap only closes the dialog.
         */
        private SelectResult onSelectResult;

        public Builder(Context context, List<FindDistrictBypIdBean.DataBean> dataBeans) {
            super(context);
            // Must come before initView, because findViewById looks the list up inside this
            // layout.
            setContentView(R.layout.dialog_address_list);

            initView(dataBeans);
        }

        public Builder setOnSelectResult(SelectResult onSelectResult) {
            this.onSelectResult = onSelectResult;
            return this;
        }

        private void initView(List<FindDistrictBypIdBean.DataBean> dataBeans) {

            RecyclerView rv_address = findViewById(R.id.rv_address);

            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            rv_address.setLayoutManager(layoutManager);

            DistrictAdapter districtAdapter = new DistrictAdapter(dataBeans);
            districtAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (onSelectResult != null) {
                        // Looks the item up by the clicked position in the same list that was
                        // handed to the adapter.
                        onSelectResult.getResult(dataBeans.get(position));
                    }
                    // Runs whether or not a callback is set, so any tap closes the dialog.
                    dismiss();
                }
            });

            rv_address.setAdapter(districtAdapter);
        }
    }

    public interface SelectResult {
        void getResult(FindDistrictBypIdBean.DataBean dataBean);
    }

}
