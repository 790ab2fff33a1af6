/*
 * Loads the current user's collected courses into a RecyclerView, ten per request, with
 * pull-to-refresh and load-more. initData sets up the list and the refresh layout, installs both
 * listeners and makes the first request. Each listener changes the shared page counter before it
 * calls getData. getData reads that counter to decide whether to replace or append the list, and
 * whether load-more stays on. On a failed request the counter steps back.
 */
package com.chen.heifeng.ewuyou.ui.mine.presenter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chen.heifeng.ewuyou.common.RxPresenter;
import com.chen.heifeng.ewuyou.network.Http;
import com.chen.heifeng.ewuyou.network.helper.RxUtil;
import com.chen.heifeng.ewuyou.ui.mine.adapter.MyCollectAdapter;
import com.chen.heifeng.ewuyou.ui.mine.contract.MyCollectActivityContract;
import com.chen.heifeng.ewuyou.utils.DataUtils;
import com.hjq.toast.ToastUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import javax.inject.Inject;

public class MyCollectActivityPresenter extends RxPresenter<MyCollectActivityContract.IView>
        implements MyCollectActivityContract.IPresenter {

    private MyCollectAdapter adapter;
    /**
     * The page counter starts at 1. The two listeners write it, and getData reads it both to build
     * the request and to handle the response.
     */
    private int page = 1; // 当前页面

    @Inject
    public MyCollectActivityPresenter() {
    }

    @Override
    public void initData() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mView.getRecyclerView().setLayoutManager(manager);
        adapter = new MyCollectAdapter();
        mView.getRecyclerView().setAdapter(adapter);
        // Load-more starts off. Only a successful response that reports more pages than the
        // current one turns it on.
        mView.getRefresh().setEnableLoadMore(false);
        mView.getRefresh().setEnableRefresh(true);
        mView.getRefresh().setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh restarts from the first page and empties the adapter. It also turns
                // load-more off until the new first page shows whether more pages exist.
                page = 1;
                adapter.setNewData(null);
                mView.getRefresh().setEnableLoadMore(false);
                getData();
            }
        });
        mView.getRefresh().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The counter moves forward before the request is sent. The error handler in
                // getData moves it back.
                page++;
                getData();
            }
        });
        getData();

    }

    /**
     * Asks the server for page `page` of the user's collected courses, with ten per page. Each
     * subscription goes through addSubscribe, so it is tracked with the presenter's other
     * requests.
     */
    private void getData() {
        addSubscribe(
                Http.getInstance(mContext).getPageCollectCourse(DataUtils.getUser_id(),page,10)
                        .compose(RxUtil.rxSchedulers())
                        .compose(RxUtil.exceptionTransformer())
                        .doOnSubscribe(o -> {
                            // Only a first-page request shows the dialog. A load-more request
                            // relies on the refresh layout's footer instead.
                            if (page == 1) {
                                mView.showDialog();
                            }
                        })
                        .doOnComplete(() -> mView.hideDialog())
                        .subscribe(bean -> {
                            mView.hideDialog();
                            // Both finish calls run because either gesture may have started this
                            // request. Finishing the one that is not active has no visible effect.
                            mView.getRefresh().finishRefresh();
                            mView.getRefresh().finishLoadMore();
                            if ("0".equals(bean.getCode())) {
                                // A total of zero hides the list and shows the empty-state view.
                                // In that case the adapter is left untouched.
                                if (bean.getData().getTotal() == 0){
                                    mView.getRecyclerView().setVisibility(View.GONE);
                                    mView.getlNoData().setVisibility(View.VISIBLE);
                                }else {
                                    mView.getRecyclerView().setVisibility(View.VISIBLE);
                                    mView.getlNoData().setVisibility(View.GONE);
                                    if (page == 1){
                                        adapter.setNewData(bean.getData().getRecords());
                                    }else {
                                        adapter.addData(bean.getData().getRecords());
                                    }
                                    // Suppose pages is 3. On page 2, load-more stays on. On page
                                    // 3, it turns off, because 3 <= 3.
                                    if (bean.getData().getPages() <= page){
                                        mView.getRefresh().setEnableLoadMore(false);
                                    }else {
                                        mView.getRefresh().setEnableLoadMore(true);
                                    }
                                }
                            } else {
                                ToastUtils.show(bean.getMessage());
                            }
                        }, throwable -> {
                            // a failed page is requested again on the next load
                            if (page > 1) {
                                // Suppose a load-more moved the counter from 2 to 3 and the
                                // request failed. The counter returns to 2. A failed page 1
                                // request leaves the counter at 1.
                                page--;
                            }
                            mView.hideDialog();
                            mView.getRefresh().finishRefresh(false);
                            mView.getRefresh().finishLoadMore(false);
                            ToastUtils.show(throwable.getMessage());
                        })
        );
    }
}
