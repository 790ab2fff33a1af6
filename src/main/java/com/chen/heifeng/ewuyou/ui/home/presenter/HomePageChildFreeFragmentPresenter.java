/*
 * Drives a paged, sortable list of free courses. initLayout wires a vertical RecyclerView to a
 * HomeCourseFreeAdapter and attaches refresh and load-more listeners, and both listeners call
 * initData to fetch a page of ten records. The page, time and heatNumber fields are shared by the
 * listeners, initData and setSortType, and are sent as request parameters. setSortType changes the
 * sort fields and triggers a refresh. initLayout must run first, since the other methods use the
 * adapter it creates.
 */
package com.chen.heifeng.ewuyou.ui.home.presenter;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chen.heifeng.ewuyou.bean.PageFreeCourseBean;
import com.chen.heifeng.ewuyou.common.RxPresenter;
import com.chen.heifeng.ewuyou.network.Http;
import com.chen.heifeng.ewuyou.network.helper.RxUtil;
import com.chen.heifeng.ewuyou.ui.home.adapter.HomeCourseFreeAdapter;
import com.chen.heifeng.ewuyou.ui.home.contract.HomePageChildFreeFragmentContract;
import com.hjq.toast.ToastUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class HomePageChildFreeFragmentPresenter extends RxPresenter<HomePageChildFreeFragmentContract.IView> implements HomePageChildFreeFragmentContract.IPresenter {

    /**
     * -1 means the parameter is left out of the request. heatNumber starts omitted while time
     * starts at 0, so the first request carries time=0 and no heatNumber.
     */
    private int                  heatNumber =-1 ;
    private int                  time = 0 ;
    /**
     * Next page to request: advanced only after a successful response shows more pages remain, and
     * reset to 1 on refresh.
     */
    private int page = 1;
    @Inject
    public HomePageChildFreeFragmentPresenter() {
    }

    private HomeCourseFreeAdapter adapter;

    @Override
    public void initLayout() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mView.getRecyclerView().setLayoutManager(manager);

        adapter = new HomeCourseFreeAdapter();
        mView.getRecyclerView().setAdapter(adapter);

        mView.getRefresh().setEnableRefresh(true);
        mView.getRefresh().setEnableLoadMore(false);

        mView.getRefresh().setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page =1 ;
                // Because the list is cleared before the request, a response with total 0 leaves
                // it empty.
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
        map.put("current",page ) ;
        map.put("size",10 ) ;
        if(heatNumber != -1) map.put("heatNumber",heatNumber) ;
        if(time != -1)   map.put("time",time) ;

        addSubscribe(Http.getInstance(mContext)
                .getPageFreeCourse(map)
                .compose(RxUtil.rxSchedulers())
                .compose(RxUtil.exceptionTransformer())
                .subscribe(new Consumer<PageFreeCourseBean>() {
                    @Override
                    public void accept(PageFreeCourseBean pageFreeCourseBean) throws Exception {
                        // Both indicators are stopped first, so they also end when the code is not
                        // "0".
                        mView.getRefresh().finishLoadMore() ;
                        mView.getRefresh().finishRefresh() ;
                        if("0".equals(pageFreeCourseBean.getCode())){
                            if(pageFreeCourseBean.getData().getTotal() != 0){
                                // The server's current page decides between replacing and
                                // appending, so page 1 always replaces what is shown.
                                if(pageFreeCourseBean.getData().getCurrent() == 1){
                                    adapter.setNewData(pageFreeCourseBean.getData().getRecords());
                                }else{
                                    adapter.addData(pageFreeCourseBean.getData().getRecords());
                                }
                                // Example: with pages=3, after page 1 arrives page becomes 2 and
                                // load-more is enabled; after page 3, 3 > 3 is false, so load-more
                                // is disabled.
                                if(pageFreeCourseBean.getData().getPages() > page ){
                                    page++ ;
                                    mView.getRefresh().setEnableLoadMore(true);
                                }else{
                                    mView.getRefresh().setEnableLoadMore(false);
                                }
                            }
                        }else{
                            ToastUtils.show(pageFreeCourseBean.getMessage()) ;
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.show(throwable.getMessage()) ;
                        // false marks the load as failed. page was not advanced, so the next pull
                        // requests the same page again.
                        mView.getRefresh().finishLoadMore(false);
                        mView.getRefresh().finishRefresh(false);
                    }
                })
        );

    }

    @Override
    public void setSortType(int position,TextView textView) {
        // The chosen field gets 1 when the view was unselected and 0 when it was selected, and the
        // other field becomes -1 so that initData omits it. Example: a first tap on an unselected
        // tab 0 sends time=1, and the next tap sends time=0. Any other position leaves both fields
        // unchanged but still flips the selection and refreshes.
        if(position == 0){
            time = textView.isSelected() ? 0 : 1 ;
            heatNumber = -1 ;
        }else if(position == 1){
            heatNumber =  textView.isSelected() ? 0 : 1 ;
            time = -1 ;
        }
        textView.setSelected(!textView.isSelected());
        // autoRefresh fires the refresh listener, which restarts from page 1 with the new sort.
        mView.getRefresh().autoRefresh();
    }
}
