/*
 * Loads a paged, sortable course list for one course type. initLayout wires a vertical
 * RecyclerView to a HomeCourseAdapter and attaches refresh and load-more listeners that both call
 * initData. Each request sends the user id, the view's type id, ten records per page, the page
 * number, and whichever of time and heatNumber is not -1. setSortType changes those two fields and
 * triggers a refresh, which resets page to 1 and clears the list. initLayout must run first, since
 * the other methods use its adapter.
 */
package com.chen.heifeng.ewuyou.ui.home.presenter;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chen.heifeng.ewuyou.bean.PageByTypeBean;
import com.chen.heifeng.ewuyou.common.RxPresenter;
import com.chen.heifeng.ewuyou.network.Http;
import com.chen.heifeng.ewuyou.network.helper.RxUtil;
import com.chen.heifeng.ewuyou.ui.home.adapter.HomeCourseAdapter;
import com.chen.heifeng.ewuyou.ui.home.contract.HomePageChildOtherFragmentContract;
import com.chen.heifeng.ewuyou.utils.DataUtils;
import com.hjq.toast.ToastUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class HomePageChildOtherFragmentPresenter extends RxPresenter<HomePageChildOtherFragmentContract.IView> implements HomePageChildOtherFragmentContract.IPresenter {

    /**
     * -1 drops the parameter from the request. Since time starts at 0 and heatNumber at -1, the
     * first request sends time=0 only.
     */
    private int heatNumber = -1 ;
    private int time = 0 ;
    /**
     * Page to fetch next: it is incremented only when a successful response reports more pages,
     * and set back to 1 by a refresh.
     */
    private int page = 1 ;

    @Inject
    public HomePageChildOtherFragmentPresenter() {
    }

    private HomeCourseAdapter adapter;

    @Override
    public void initLayout() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mView.getRv().setLayoutManager(manager);

        adapter = new HomeCourseAdapter();
        mView.getRv().setAdapter(adapter);

        mView.getRefresh().setEnableRefresh(true);
        mView.getRefresh().setEnableLoadMore(false);

        mView.getRefresh().setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1 ;
                // The refresh indicator is closed here before the request is sent, and again when
                // the response or the error arrives.
                mView.getRefresh().finishRefresh() ;
                adapter.setNewData(null);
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

    @Override
    public void initData() {

        Map<String, Object> map = new HashMap<>() ;
        map.put("userId",DataUtils.getUser_id()) ;
        map.put("id",mView.getType_id()) ;
        map.put("size",10) ;
        map.put("current",page) ;
        if(heatNumber != -1) map.put("heatNumber",heatNumber) ;
        if(time != -1)   map.put("time",time) ;
        addSubscribe(Http.getInstance(mContext)
                .getPageByType(map)
                .compose(RxUtil.rxSchedulers())
                .compose(RxUtil.exceptionTransformer())
                .subscribe(new Consumer<PageByTypeBean>() {
                    @Override
                    public void accept(PageByTypeBean pageByTypeBean) throws Exception {
                        mView.getRefresh().finishLoadMore() ;
                        mView.getRefresh().finishRefresh() ;
                        if("0".equals(pageByTypeBean.getCode())){
                            if(pageByTypeBean.getData().getTotal() != 0){
                                // The current page from the server picks between setNewData and
                                // addData, so a page-1 response replaces the list.
                                if(pageByTypeBean.getData().getCurrent() == 1){
                                    adapter.setNewData(pageByTypeBean.getData().getRecords());
                                }else{
                                    adapter.addData(pageByTypeBean.getData().getRecords());
                                }
                                // Example: with pages=2, after page 1 arrives page becomes 2 and
                                // load-more is turned on; after page 2, 2 > 2 is false, so it is
                                // turned off.
                                if(pageByTypeBean.getData().getPages() > page ){
                                    page++ ;
                                    mView.getRefresh().setEnableLoadMore(true);
                                }else{
                                    mView.getRefresh().setEnableLoadMore(false);
                                }
                            }
                        }else{
                            ToastUtils.show(pageByTypeBean.getMessage()) ;
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.show(throwable.getMessage()) ;
                        // The failure flags tell the layout the load did not succeed. page stays
                        // unchanged, so pulling again retries the same page.
                        mView.getRefresh().finishLoadMore(false);
                        mView.getRefresh().finishRefresh(false);
                    }
                })
        );
    }

    @Override
    public void setSortType(int position, TextView textView) {
        // The picked field becomes 1 if the view was unselected and 0 if it was selected, and the
        // other field is set to -1 so it is left out. Example: tapping an unselected tab 1 sends
        // heatNumber=1. Other positions change neither field but still toggle the view and
        // refresh.
        if(position == 0){
            time = textView.isSelected() ? 0 : 1 ;
            heatNumber = -1 ;
        }else if(position == 1){
            heatNumber =  textView.isSelected() ? 0 : 1 ;
            time = -1 ;
        }
        textView.setSelected(!textView.isSelected());
        // Triggers the refresh listener, so the list reloads from page 1 with the new sort.
        mView.getRefresh().autoRefresh();
    }
}
