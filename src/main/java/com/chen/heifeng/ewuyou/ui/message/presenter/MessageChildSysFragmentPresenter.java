package com.chen.heifeng.ewuyou.ui.message.presenter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chen.heifeng.ewuyou.bean.NoticePageBean;
import com.chen.heifeng.ewuyou.common.RxPresenter;
import com.chen.heifeng.ewuyou.network.Http;
import com.chen.heifeng.ewuyou.network.helper.RxUtil;
import com.chen.heifeng.ewuyou.ui.message.adapter.SysNoticeAdapter;
import com.chen.heifeng.ewuyou.ui.message.contract.MessageChildSysFragmentContract;
import com.hjq.toast.ToastUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

/**
 * 系统消息: loads system notices 10 at a time (notice/page), with pull to refresh and load more.
 */
public class MessageChildSysFragmentPresenter extends RxPresenter<MessageChildSysFragmentContract.IView> implements MessageChildSysFragmentContract.IPresenter {

    private SysNoticeAdapter adapter;
    /**
     * Next page to request, starting at 1. It advances only after a successful response that
     * reports more pages.
     */
    private int page = 1;//分页

    @Inject
    public MessageChildSysFragmentPresenter() {
    }

    @Override
    public void initLayout() {
        // Load more stays off until a response shows that a further page exists.
        mView.getRefresh().setEnableLoadMore(false);
        mView.getRefresh().setEnableRefresh(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mView.getRecyclerView().setLayoutManager(layoutManager);

        adapter = new SysNoticeAdapter();
        mView.getRecyclerView().setAdapter(adapter);

        mView.getRefresh().setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Back to the first page; the list is replaced when it arrives.
                page = 1;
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
    }

    /**
     * 加载当前页
     */
    @Override
    public void initData() {
        addSubscribe(Http.getInstance(mContext).getNoticeList_sys(
                MessageCenterActivityPresenter.TYPE_SYS,
                page,
                10
                )
                .compose(RxUtil.rxSchedulers())
                .compose(RxUtil.exceptionTransformer())
                .subscribe(new Consumer<NoticePageBean>() {
                               @Override
                               public void accept(NoticePageBean bean) throws Exception {
                                   // Either a refresh or a load more may have started this
                                   // request, so both are finished.
                                   mView.getRefresh().finishRefresh();
                                   mView.getRefresh().finishLoadMore();
                                   if ("0".equals(bean.getCode())) {
                                       // With no messages, the empty view replaces the list.
                                       if (bean.getData() == null || bean.getData().getTotal() == 0) {
                                           adapter.setNewData(null);
                                           mView.getRefresh().setEnableLoadMore(false);
                                           mView.getRecyclerView().setVisibility(View.GONE);
                                           mView.getlNoData().setVisibility(View.VISIBLE);
                                       } else {
                                           // The server's current page decides between replacing
                                           // and appending.
                                           if (bean.getData().getCurrent() == 1) {
                                               adapter.setNewData(bean.getData().getRecords());
                                           } else {
                                               adapter.addData(bean.getData().getRecords());
                                           }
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
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // page is unchanged, so the next load asks for the same page again.
                                mView.getRefresh().finishRefresh(false);
                                mView.getRefresh().finishLoadMore(false);
                                ToastUtils.show(throwable.getMessage());
                            }
                        })
        );
    }
}
