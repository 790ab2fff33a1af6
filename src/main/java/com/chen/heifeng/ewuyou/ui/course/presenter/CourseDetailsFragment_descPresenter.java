/*
 * Fills the view's recommendation adapter with all courses, 10 per page, loading further pages
 * when the view's refresh layout asks for more. initRecommendList registers the load-more listener
 * and fetches the first page. Later loads reuse the page counter held here. page never returns to
 * 1, so calling initRecommendList again continues from the current page and appends.
 */
package com.chen.heifeng.ewuyou.ui.course.presenter;

import androidx.annotation.NonNull;

import com.chen.heifeng.ewuyou.bean.PageAllCourseBean;
import com.chen.heifeng.ewuyou.common.RxPresenter;
import com.chen.heifeng.ewuyou.network.Http;
import com.chen.heifeng.ewuyou.network.helper.RxUtil;
import com.chen.heifeng.ewuyou.ui.course.contract.CourseDetailsFragment_descContract;
import com.chen.heifeng.ewuyou.utils.DataUtils;
import com.hjq.toast.ToastUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class CourseDetailsFragment_descPresenter extends RxPresenter<CourseDetailsFragment_descContract.IView> implements CourseDetailsFragment_descContract.IPresenter {

    @Inject
    public CourseDetailsFragment_descPresenter() {
    }

    /**
     * The next page to request. It advances only while it is below the server's reported page
     * count.
     */
    private int page = 1;

    @Override
    public void initRecommendList() {
        mView.getmSmartRefresh().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                initData();
            }
        });
        initData();
    }


    private void initData() {
        // The query sends the user id, the page number as "current" and a fixed page size of 10.
        Map<String, Object> map = new HashMap<>();
        map.put("userId", DataUtils.getUser_id());
        map.put("current", page);
        map.put("size", 10);
        addSubscribe(Http.getInstance(mContext).getPageAllCourse(map)
                .compose(RxUtil.rxSchedulers())
                .compose(RxUtil.exceptionTransformer())
                .subscribe(new Consumer<PageAllCourseBean>() {
                    @Override
                    public void accept(PageAllCourseBean bean) throws Exception {
                        // Load-more is finished before the code check, so the footer stops even
                        // when the server reports an error.
                        mView.getmSmartRefresh().finishLoadMore();
                        if ("0".equals(bean.getCode())) {
                            // A null record list changes nothing, neither the adapter nor the
                            // load-more state.
                            if (null != bean.getData().getRecords()) {
                                if (page == 1) {
                                    mView.getRecommendAdapter().setNewData(bean.getData().getRecords());
                                } else {
                                    mView.getRecommendAdapter().addData(bean.getData().getRecords());
                                }
                                // With pages = 3, page goes from 1 to 2 and then to 3. The
                                // response for page 3 disables load-more and leaves page at 3.
                                if (page >= bean.getData().getPages()) {
                                    mView.getmSmartRefresh().setEnableLoadMore(false);
                                } else {
                                    page++;
                                    mView.getmSmartRefresh().setEnableLoadMore(true);
                                }
                            }
                        } else {
                            ToastUtils.show(bean.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.show(throwable.getMessage());
                        // The load is marked as failed. page is unchanged, so the next load-more
                        // retries the same page.
                        mView.getmSmartRefresh().finishLoadMore(false);
                    }
                })
        );
    }
}
