/*
 * Drives one course list page, either over all courses or over one course type, with
 * pull-to-refresh, paged load-more and two sort toggles. Each init method sets up a vertical list,
 * its adapter and the refresh and load-more listeners, then loads the first page. The matching
 * private loader builds its query from the shared page, heatNumber and time fields, then replaces
 * or appends adapter data and turns load-more on or off. setSortType changes the sort fields and
 * starts a refresh, whose listener resets page to 1 before reloading.
 */
package com.chen.heifeng.ewuyou.ui.course.presenter;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chen.heifeng.ewuyou.bean.PageByTypeBean;
import com.chen.heifeng.ewuyou.common.RxPresenter;
import com.chen.heifeng.ewuyou.network.Http;
import com.chen.heifeng.ewuyou.network.helper.RxUtil;
import com.chen.heifeng.ewuyou.ui.course.adapter.AllCourseAdapter;
import com.chen.heifeng.ewuyou.ui.course.adapter.TypeCourseAdapter;
import com.chen.heifeng.ewuyou.ui.course.contract.AllCourseChildFragmentContract;
import com.chen.heifeng.ewuyou.utils.DataUtils;
import com.hjq.toast.ToastUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class AllCourseChildFragmentPresenter extends RxPresenter<AllCourseChildFragmentContract.IView> implements AllCourseChildFragmentContract.IPresenter {
    private AllCourseAdapter allAdapter;
    private TypeCourseAdapter typeAdapter;
    /**
     * -1 means the field is left out of the query; time starts at 0, so the first load sends
     * time=0 and no heatNumber.
     */
    private int heatNumber = -1;
    private int time = 0;
    /**
     * Next page to request. It only grows after a successful reply that reports more pages, so a
     * failed load-more asks for the same page again.
     */
    private int page = 1;

    @Inject
    public AllCourseChildFragmentPresenter() {
    }

    @Override
    public void initAllCourseListLayout() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mView.getRecyclerView().setLayoutManager(layoutManager);
        allAdapter = new AllCourseAdapter();
        mView.getRecyclerView().setAdapter(allAdapter);
        mView.getRefresh().setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                // The list is emptied at once, before the first page's reply arrives.
                allAdapter.setNewData(null);
                initAllData();
            }
        });
        mView.getRefresh().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                initAllData();
            }
        });
        // The first load is called directly, without the refresh animation, using the page field's
        // initial value of 1.
        initAllData();
    }

    private void initAllData() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", DataUtils.getUser_id());
        map.put("current", page);
        // Example: setSortType(1, view) on an unselected view gives heatNumber=1 and time=-1, so
        // the query carries heatNumber=1 and no time.
        if (heatNumber != -1) {
            map.put("heatNumber", heatNumber);
        }
        if (time != -1) {
            map.put("time", time);
        }
        addSubscribe(Http.getInstance(mContext)
                .getPageAllCourse(map)
                .compose(RxUtil.rxSchedulers())
                .compose(RxUtil.exceptionTransformer())
                .subscribe(bean -> {
                            // Both finish calls run on every reply, because this loader serves
                            // both refresh and load-more.
                            mView.getRefresh().finishLoadMore();
                            mView.getRefresh().finishRefresh();
                            if ("0".equals(bean.getCode())) {
                                // A null record list leaves the adapter, page and load-more state
                                // as they were.
                                if (bean.getData().getRecords() != null) {
                                    // Page 1 replaces the list (refresh or first load), and any
                                    // later page is appended.
                                    if (page == 1) {
                                        allAdapter.setNewData(bean.getData().getRecords());
                                    } else {
                                        allAdapter.addData(bean.getData().getRecords());
                                    }
                                    // Example with pages=3: the replies for page 1 and page 2
                                    // raise page to 2 and then 3 and keep load-more on; the reply
                                    // for page 3 turns load-more off and leaves page at 3.
                                    if (page >= bean.getData().getPages()) {
                                        mView.getRefresh().setEnableLoadMore(false);
                                    } else {
                                        page++;
                                        mView.getRefresh().setEnableLoadMore(true);
                                    }
                                }
                            } else {
                                ToastUtils.show(bean.getMessage());
                            }
                        },
                        throwable -> {
                            ToastUtils.show(throwable.getMessage());
                            // Passing false ends the refresh or load-more in its failed state;
                            // page is left unchanged.
                            mView.getRefresh().finishLoadMore(false);
                            mView.getRefresh().finishRefresh(false);
                        }));

    }

    /**
     * The type id is captured by both listeners, so every reload of this page queries the same
     * type.
     */
    @Override
    public void initTypeCourseListLayout(long id) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mView.getRecyclerView().setLayoutManager(layoutManager);
        typeAdapter = new TypeCourseAdapter();
        mView.getRecyclerView().setAdapter(typeAdapter);
        mView.getRefresh().setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                // Load-more stays off until the first page's reply decides whether there are
                // further pages.
                mView.getRefresh().setEnableLoadMore(false);
                typeAdapter.setNewData(null);
                initDataByTypeId(id);
            }
        });
        mView.getRefresh().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                initDataByTypeId(id);
            }
        });
        initDataByTypeId(id);
    }

    private void initDataByTypeId(long id) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", DataUtils.getUser_id());
        map.put("id", id);
        // This mode asks for a fixed 10 records per page, while the all-courses query sends no
        // size.
        map.put("size", 10);
        map.put("current", page);
        if (heatNumber!=-1){
            map.put("heatNumber", heatNumber);
        }
        if (time!=-1){
            map.put("time", time);
        }
        addSubscribe(Http.getInstance(mContext)
                .getPageByType(map)
                .compose(RxUtil.rxSchedulers())
                .compose(RxUtil.exceptionTransformer())
                .subscribe(new Consumer<PageByTypeBean>() {
                               @Override
                               public void accept(PageByTypeBean bean) throws Exception {
                                   mView.getRefresh().finishLoadMore();
                                   mView.getRefresh().finishRefresh();
                                   if ("0".equals(bean.getCode())) {
                                       // A total of 0 leaves the adapter as it is; after a refresh
                                       // it was already emptied, so the list shows empty. Replace
                                       // or append is decided here by the server's current page,
                                       // not by the local page field.
                                       if (bean.getData().getTotal() != 0) {
                                           if (bean.getData().getCurrent() == 1) {
                                               typeAdapter.setNewData(bean.getData().getRecords());
                                           } else {
                                               typeAdapter.addData(bean.getData().getRecords());
                                           }
                                           // Example with pages=2: the reply for page 1 raises
                                           // page to 2 and keeps load-more on; the next reply has
                                           // pages 2, which is not greater than 2, so load-more
                                           // turns off.
                                           if (bean.getData().getPages()>page){
                                               page++;
                                               mView.getRefresh().setEnableLoadMore(true);
                                           }else {
                                               mView.getRefresh().setEnableLoadMore(false);
                                           }
                                       }
                                   } else {
                                       ToastUtils.show(bean.getMessage());
                                   }
                               }
                           },
                        throwable -> {
                            ToastUtils.show(throwable.getMessage());
                            mView.getRefresh().finishLoadMore(false);
                            mView.getRefresh().finishRefresh(false);
                        }));

    }

    @Override
    public void setSortType(int type, TextView tvType) {
        // Only one sort field is active at a time, and the other is set to -1 so the loaders drop
        // it. The value is 0 if the view is selected and 1 if it is not, and then the selection
        // flips. For example, an unselected view with type 0 gives time=1 and becomes selected,
        // and the next tap gives time=0. Any other type only flips the selection and refreshes.
        if (type == 0) {
            time = tvType.isSelected() ? 0 : 1;
            heatNumber = -1;
        } else if (type == 1) {
            heatNumber = tvType.isSelected() ? 0 : 1;
            time = -1;
        }
        tvType.setSelected(!tvType.isSelected());
        // autoRefresh fires the onRefresh listener installed by the init method, which resets page
        // to 1, clears the list and reloads with the new sort.
        mView.getRefresh().autoRefresh();
    }
}
