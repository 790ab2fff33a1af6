/*
 * Drives a paged list of invite records inside a pull-to-refresh layout. initLayout sets up a
 * vertical RecyclerView and its adapter, registers refresh and load-more listeners, and sends the
 * first request. Each request asks for page `page` with a page size of 10. The success handler
 * replaces the list for page 1, appends for later pages, and advances `page` only while the server
 * reports more pages. Refresh resets `page` to 1 and clears the adapter before requesting, so
 * load-more always continues from the last page the server confirmed. A zero total hides the list
 * and shows the no-data view.
 */
package com.chen.heifeng.ewuyou.ui.mine.presenter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chen.heifeng.ewuyou.bean.InviteRecordPageBean;
import com.chen.heifeng.ewuyou.common.RxPresenter;
import com.chen.heifeng.ewuyou.network.Http;
import com.chen.heifeng.ewuyou.network.helper.RxUtil;
import com.chen.heifeng.ewuyou.ui.mine.adapter.InviteRecordPayAdapter;
import com.chen.heifeng.ewuyou.ui.mine.contract.InviteRecordsChildFragmentContract_02;
import com.chen.heifeng.ewuyou.utils.DataUtils;
import com.hjq.toast.ToastUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

public class InviteRecordsChildFragmentPresenter_02 extends RxPresenter<InviteRecordsChildFragmentContract_02.IView> implements InviteRecordsChildFragmentContract_02.IPresenter {
    @Inject
    public InviteRecordsChildFragmentPresenter_02() {
    }

    /**
     * Created in initLayout and used by both listeners and by initData, so initLayout must run
     * before any of them.
     */
    private InviteRecordPayAdapter adapter;
    /**
     * Next page to request, counted from 1. It is raised only after a successful response reports
     * more pages, and refresh sets it back to 1.
     */
    private int page = 1;

    @Override
    public void initLayout() {
        // Load-more stays off until a response shows that more pages exist, so page 2 cannot be
        // requested before page 1 has arrived.
        mView.getRefresh().setEnableLoadMore(false);
        mView.getRefresh().setEnableRefresh(true);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mView.getRecyclerView().setLayoutManager(manager);
        adapter = new InviteRecordPayAdapter();
        mView.getRecyclerView().setAdapter(adapter);

        mView.getRefresh().setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting before initData makes the request ask for page 1, and the success
                // handler then sets that response as new data instead of appending it.
                page = 1;
                adapter.setNewData(null);
                mView.getRefresh().setEnableLoadMore(false);
                initData();
            }
        });

        mView.getRefresh().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Uses the current page value, which the previous success already advanced. If
                // that response had no more pages, load-more was switched off and this listener is
                // not reached.
                initData();
            }
        });
        initData();
    }

    private void initData() {
        // Queries with a fixed first argument of 1, the user id, the current page and a page size
        // of 10. The subscription is passed to addSubscribe.
        addSubscribe(Http.getInstance(mContext)
                .getRecordPage(1, DataUtils.getUser_id(), page, 10)
                .compose(RxUtil.rxSchedulers())
                .compose(RxUtil.exceptionTransformer())
                .subscribe(new Consumer<InviteRecordPageBean>() {
                               @Override
                               public void accept(InviteRecordPageBean bean) throws Exception {
                                   // Both finish calls run on every response, because this one
                                   // handler serves both refresh and load-more.
                                   mView.getRefresh().finishRefresh();
                                   mView.getRefresh().finishLoadMore();
                                   // For a code other than "0", only the server message is shown;
                                   // the list, the page counter and the load-more state stay as
                                   // they were.
                                   if ("0".equals(bean.getCode())) {
                                       if (bean.getData().getTotal() == 0) {
                                           mView.getRefresh().setEnableLoadMore(false);
                                           mView.getRecyclerView().setVisibility(View.GONE);
                                           mView.getlNoData().setVisibility(View.VISIBLE);
                                       } else {
                                           // The server's current page, not the local counter,
                                           // decides whether to replace or append: page 1 replaces
                                           // the list, and page 3, for example, appends to it.
                                           if (bean.getData().getCurrent() == 1) {
                                               adapter.setNewData(bean.getData().getRecords());
                                           } else {
                                               adapter.addData(bean.getData().getRecords());
                                           }
                                           // Example: current 2 with 3 pages sets page to 3 and
                                           // keeps load-more on. Current 3 with 3 pages turns
                                           // load-more off and leaves page at 3.
                                           if (bean.getData().getCurrent() < bean.getData().getPages()) {
                                               page++;
                                               mView.getRefresh().setEnableLoadMore(true);
                                           } else {
                                               mView.getRefresh().setEnableLoadMore(false);
                                           }
                                           mView.getRecyclerView().setVisibility(View.VISIBLE);
                                           mView.getlNoData().setVisibility(View.GONE);
                                       }
                                   } else {
                                       ToastUtils.show(bean.getMessage());
                                   }
                               }
                           }
                        , new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Finishing with false marks the refresh or load as failed. Page is not
                        // changed, so a retry requests the same page again.
                        mView.getRefresh().finishRefresh(false);
                        mView.getRefresh().finishLoadMore(false);
                        ToastUtils.show(throwable.getMessage());
                    }
                }));
    }
}
