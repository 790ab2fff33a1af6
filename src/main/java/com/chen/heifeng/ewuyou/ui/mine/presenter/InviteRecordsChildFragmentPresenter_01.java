/*
 * Loads the user's invite registration records page by page into a RecyclerView with
 * pull-to-refresh and load-more. initLayout wires the list and both listeners, then makes the
 * first request; every request goes through initData, which reads the shared page field and
 * advances it only after a page arrives and the server reports more remain. Load-more stays
 * disabled until a reply shows further pages, so a scroll cannot request a page before the
 * previous reply is known.
 */
package com.chen.heifeng.ewuyou.ui.mine.presenter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chen.heifeng.ewuyou.bean.InviteRecordPageBean;
import com.chen.heifeng.ewuyou.common.RxPresenter;
import com.chen.heifeng.ewuyou.network.Http;
import com.chen.heifeng.ewuyou.network.helper.RxUtil;
import com.chen.heifeng.ewuyou.ui.mine.adapter.InviteRecordRegisterAdapter;
import com.chen.heifeng.ewuyou.ui.mine.contract.InviteRecordsChildFragmentContract_01;
import com.chen.heifeng.ewuyou.utils.DataUtils;
import com.hjq.toast.ToastUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

public class InviteRecordsChildFragmentPresenter_01 extends RxPresenter<InviteRecordsChildFragmentContract_01.IView> implements InviteRecordsChildFragmentContract_01.IPresenter {

    private InviteRecordRegisterAdapter adapter;
    /**
     * Next page number to request, starting at 1; refresh resets it to 1 and only initData's
     * success path increments it.
     */
    private int page = 1;//分页
    @Inject
    public InviteRecordsChildFragmentPresenter_01() {

    }

    @Override
    public void initLayout() {
        // Load-more stays off until a reply shows more pages exist.
        mView.getRefresh().setEnableLoadMore(false);
        mView.getRefresh().setEnableRefresh(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mView.getRecyclerView().setLayoutManager(layoutManager);

        adapter = new InviteRecordRegisterAdapter();
        mView.getRecyclerView().setAdapter(adapter);

        mView.getRefresh().setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh clears the list and disables load-more before asking for page 1 again,
                // so stale rows and a stale page count are not kept.
                page = 1;
                adapter.setNewData(null);
                mView.getRefresh().setEnableLoadMore(false);
                initData();
            }
        });
        mView.getRefresh().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                initData();
            }
        });
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Requests the page held in page for the current user; the other two arguments are the
        // same on every call.
        addSubscribe(Http.getInstance(mContext).getRecordPage(
                0,
                DataUtils.getUser_id(),
                page,
                10
                )
                .compose(RxUtil.rxSchedulers())
                .compose(RxUtil.exceptionTransformer())
                .subscribe(new Consumer<InviteRecordPageBean>() {
                               @Override
                               public void accept(InviteRecordPageBean bean) throws Exception {
                                   // Both indicators are stopped whichever gesture started the
                                   // request.
                                   mView.getRefresh().finishRefresh();
                                   mView.getRefresh().finishLoadMore();
                                   if ("0".equals(bean.getCode())) {
                                       // Zero records hides the list and shows the empty view
                                       // instead.
                                       if (bean.getData().getTotal() == 0) {
                                           mView.getRefresh().setEnableLoadMore(false);
                                           mView.getRecyclerView().setVisibility(View.GONE);
                                           mView.getlNoData().setVisibility(View.VISIBLE);
                                       } else {
                                           // A reply for page 1 replaces the list and later pages
                                           // are appended, chosen by the server's current value
                                           // rather than the local page.
                                           if (bean.getData().getCurrent() == 1) {
                                               adapter.setNewData(bean.getData().getRecords());
                                           } else {
                                               adapter.addData(bean.getData().getRecords());
                                           }
                                           // Example: current 1 of 3 pages sets page to 2 and
                                           // enables load-more; current 3 of 3 disables it and
                                           // page stays 3.
                                           if (bean.getData().getCurrent() < bean.getData().getPages()) {
                                               page ++;
                                               mView.getRefresh().setEnableLoadMore(true);
                                           } else {
                                               mView.getRefresh().setEnableLoadMore(false);
                                           }
                                           mView.getRecyclerView().setVisibility(View.VISIBLE);
                                           mView.getlNoData().setVisibility(View.GONE);
                                       }
                                   } else {
                                       // A non-"0" code only shows the message; the list, page and
                                       // load-more setting stay as they were.
                                       ToastUtils.show(bean.getMessage());
                                   }


                               }},
                        new Consumer<Throwable>(){
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   // Stops both indicators in the failed state; page is unchanged,
                                   // so the next attempt asks for the same page.
                                   mView.getRefresh().finishRefresh(false);
                                   mView.getRefresh().finishLoadMore(false);
                                   ToastUtils.show(throwable.getMessage());
                               }
                           })
        );


    }
}
