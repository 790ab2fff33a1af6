/*
 * Runs a paged course search by name and shows the results in a vertical list with a no-data
 * fallback. initLayout builds the adapter, sets the refresh layout's defaults, and wires three
 * triggers to searchData: the Enter key in the search box, pull-to-refresh and load-more. All
 * requests share one parameter map and one page counter. A new search or a refresh resets page to
 * 1 and clears the list, and each loaded page either replaces or extends the list. A dialog is
 * shown only while a first page is loading.
 */
package com.chen.heifeng.ewuyou.ui.course.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chen.heifeng.ewuyou.bean.PageAllCourseBean;
import com.chen.heifeng.ewuyou.common.RxPresenter;
import com.chen.heifeng.ewuyou.network.Http;
import com.chen.heifeng.ewuyou.network.helper.RxUtil;
import com.chen.heifeng.ewuyou.ui.course.adapter.SearchCourseAdapter;
import com.chen.heifeng.ewuyou.ui.course.contract.SearchCourseActivityContract;
import com.chen.heifeng.ewuyou.utils.DataUtils;
import com.hjq.toast.ToastUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;

public class SearchCourseActivityPresenter extends RxPresenter<SearchCourseActivityContract.IView> implements SearchCourseActivityContract.IPresenter {

    @Inject
    public SearchCourseActivityPresenter() {
    }

    /**
     * Created in initLayout, which must therefore run before any listener or searchData touches
     * it.
     */
    private SearchCourseAdapter adapter;
    /**
     * Request parameters reused by every search: userId is set once in initLayout, name by the
     * Enter key, and current by each searchData call; no size entry is ever put.
     */
    private Map<String, Object> allCourseMap = new HashMap<>();
    /**
     * Next page to request; reset to 1 by a new search or a refresh, and raised only after a
     * loaded page shows that more pages remain.
     */
    private int page = 1;

    @Override
    public void initLayout() {

        mView.getEtInputSearchKey().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) { // 修改回车键功能
                    // 先隐藏键盘
                    ((InputMethodManager) Objects.requireNonNull(mContext.getSystemService(Context.INPUT_METHOD_SERVICE)))
                            .hideSoftInputFromWindow(Objects.requireNonNull(((Activity) mContext).getCurrentFocus()).getWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);
                    // Resetting page and clearing the list happen before the key is checked, so an
                    // empty key leaves an empty list and a toast.
                    String key = mView.getEtInputSearchKey().getText().toString().trim();
                    page = 1;
                    adapter.setNewData(null);
                    if (TextUtils.isEmpty(key)) {
                        ToastUtils.show("请输入关键字");
                    } else {
                        // The name stays in the shared map, so later refresh and load-more
                        // requests repeat the last search; a refresh before any search sends no
                        // name.
                        allCourseMap.put("name", key);
                        searchData();
                    }
                }
                // Returning false does not consume the key event, so the view's own handling of it
                // still runs.
                return false;
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mView.getRecyclerView().setLayoutManager(linearLayoutManager);
        adapter = new SearchCourseAdapter();
        mView.getRecyclerView().setAdapter(adapter);
        //下拉刷新，上拉加载
        mView.getRefresh().setEnableRefresh(true);
        // Load-more starts off and is turned on only after a loaded page reports that more pages
        // exist.
        mView.getRefresh().setEnableLoadMore(false);
        allCourseMap.put("userId", DataUtils.getUser_id());
        mView.getRefresh().setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts from the first page with the same parameters, so the results
                // are replaced, not appended.
                page = 1;
                adapter.setNewData(null);
                searchData();
            }
        });
        mView.getRefresh().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more reuses page as left by the last success, which already points at the
                // next page.
                searchData();
            }
        });
    }

    private void searchData() {
        // Only current changes per call; the other entries keep the values set earlier.
        allCourseMap.put("current", page);
        addSubscribe(Http.getInstance(mContext).getPageAllCourse(allCourseMap)
                .compose(RxUtil.rxSchedulers())
                .compose(RxUtil.exceptionTransformer())
                .doOnSubscribe(disposable -> {
                    // The blocking dialog is used only for first-page loads; later pages rely on
                    // the load-more footer instead.
                    if (page == 1) {
                        mView.showDialog();
                    }
                })
                .doOnComplete(() -> mView.hideDialog())
                .subscribe(new Consumer<PageAllCourseBean>() {
                               @Override
                               public void accept(PageAllCourseBean pageAllCourseBean) throws Exception {
                                   // Both indicators are finished because this callback serves
                                   // refresh and load-more requests alike.
                                   mView.getRefresh().finishLoadMore();
                                   mView.getRefresh().finishRefresh();
                                   mView.hideDialog();
                                   if ("0".equals(pageAllCourseBean.getCode())) {
                                       if (pageAllCourseBean.getData().getRecords() != null) {
                                           // An empty first page shows the no-data view in place
                                           // of the list.
                                           if (pageAllCourseBean.getData().getRecords().size() == 0 && page == 1) {
                                               mView.getlNoData().setVisibility(View.VISIBLE);
                                               mView.getRecyclerView().setVisibility(View.GONE);
                                           } else if (pageAllCourseBean.getData().getRecords().size() == 0) {
                                               mView.getRefresh().setEnableLoadMore(false);
                                           } else {
                                               mView.getlNoData().setVisibility(View.GONE);
                                               mView.getRecyclerView().setVisibility(View.VISIBLE);
                                               if (page == 1) {
                                                   adapter.setNewData(pageAllCourseBean.getData().getRecords());
                                               } else {
                                                   adapter.addData(pageAllCourseBean.getData().getRecords());
                                               }
                                               // Example: with getPages() = 2, page 1 arrives, 1 <
                                               // 2, so page becomes 2 and load-more is on; page 2
                                               // then arrives and 2 >= 2 turns it off.
                                               if (page >= pageAllCourseBean.getData().getPages()) {
                                                   mView.getRefresh().setEnableLoadMore(false);
                                               } else {
                                                   page++;
                                                   mView.getRefresh().setEnableLoadMore(true);
                                               }
                                           }
                                       }
                                   } else {
                                       ToastUtils.show(pageAllCourseBean.getMessage());
                                   }
                               }
                           }
                        , throwable -> {
                            ToastUtils.show(throwable.getMessage());
                            mView.hideDialog();
                            // On failure, page is left unchanged, so the next refresh or load-more
                            // asks for the same page.
                            mView.getRefresh().finishLoadMore(false);
                            mView.getRefresh().finishRefresh(false);
                        }));
    }
}
