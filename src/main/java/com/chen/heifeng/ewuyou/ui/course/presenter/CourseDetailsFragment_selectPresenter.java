/*
 * Loads the current user's paged course list into the view's recommend adapter, ten records per
 * request. initRecommendList hooks the refresh layout's load-more gesture to the same fetch, then
 * runs the first fetch. Each successful response replaces the list when the page is 1 and appends
 * to it otherwise. It then either advances the page counter or turns load-more off once the
 * server's page count is reached. A code other than "0" or a failed request shows a toast.
 */
package com.chen.heifeng.ewuyou.ui.course.presenter;

import com.chen.heifeng.ewuyou.common.RxPresenter;
import com.chen.heifeng.ewuyou.network.Http;
import com.chen.heifeng.ewuyou.network.helper.RxUtil;
import com.chen.heifeng.ewuyou.ui.course.contract.CourseDetailsFragment_selectContract;
import com.chen.heifeng.ewuyou.utils.DataUtils;
import com.hjq.toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class CourseDetailsFragment_selectPresenter extends RxPresenter<CourseDetailsFragment_selectContract.IView> implements CourseDetailsFragment_selectContract.IPresenter {

    @Inject
    public CourseDetailsFragment_selectPresenter() {
    }

    /**
     * Number of the next page to request; it is never reset here and only grows after a page loads
     * while more pages remain.
     */
    private int page = 1;

    @Override
    public void initRecommendList() {
        mView.getmSmartRefresh().setOnLoadMoreListener(refreshLayout -> initData());
        initData();
    }

    private void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", DataUtils.getUser_id());
        map.put("current", page);
        map.put("size", 10);
        addSubscribe(Http.getInstance(mContext).getPageAllCourse(map)
                .compose(RxUtil.rxSchedulers())
                .compose(RxUtil.exceptionTransformer())
                .subscribe(pageAllCourseBean -> {
                    // Runs first on every response, so the load-more footer stops even when the
                    // code is not "0" or the records are null.
                    mView.getmSmartRefresh().finishLoadMore();
                    if ("0".equals(pageAllCourseBean.getCode())) {
                        if (pageAllCourseBean.getData().getRecords() != null) {
                            if (page == 1) {
                                mView.getRecommendAdapter().setNewData(pageAllCourseBean.getData().getRecords());
                            } else {
                                mView.getRecommendAdapter().addData(pageAllCourseBean.getData().getRecords());
                            }
                            // Example: with getPages() = 3, pages 1 and 2 each move page up by
                            // one; when page 3 arrives, 3 >= 3 turns load-more off and page stays
                            // 3.
                            if (page >= pageAllCourseBean.getData().getPages()) {
                                mView.getmSmartRefresh().setEnableLoadMore(false);
                            } else {
                                page++;
                                mView.getmSmartRefresh().setEnableLoadMore(true);
                            }
                        }
                    }else {
                        ToastUtils.show(pageAllCourseBean.getMessage());
                    }
                }, throwable -> {
                    ToastUtils.show(throwable.getMessage());
                    // Passing false marks the load as failed; page was not advanced, so the next
                    // load-more asks for the same page again.
                    mView.getmSmartRefresh().finishLoadMore(false);
                }));
    }

}
