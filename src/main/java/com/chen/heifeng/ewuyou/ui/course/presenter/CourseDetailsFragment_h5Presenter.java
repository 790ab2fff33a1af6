/*
 * Supplies the h5 course-details view with a paged list of all courses and a set of ads.
 * initRecommendList wires load-more to initData and loads the first page, with paging held in the
 * page field. getAds is a single independent request whose result goes to the view only when it is
 * non-empty. page is never reset, so repeated initialisation appends from the current page.
 */
package com.chen.heifeng.ewuyou.ui.course.presenter;

import com.chen.heifeng.ewuyou.common.RxPresenter;
import com.chen.heifeng.ewuyou.network.Http;
import com.chen.heifeng.ewuyou.network.helper.RxUtil;
import com.chen.heifeng.ewuyou.ui.course.contract.CourseDetailsFragment_h5Contract;
import com.chen.heifeng.ewuyou.utils.DataUtils;
import com.hjq.toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class CourseDetailsFragment_h5Presenter extends RxPresenter<CourseDetailsFragment_h5Contract.IView> implements CourseDetailsFragment_h5Contract.IPresenter {
    @Inject
    public CourseDetailsFragment_h5Presenter() {
    }

    /**
     * The next page to request. It stops advancing once it reaches the server's reported page
     * count.
     */
    private int page = 1;

    @Override
    public void initRecommendList() {
        // Every load-more request asks for the current page value, which the previous successful
        // response may have advanced.
        mView.getmSmartRefresh().setOnLoadMoreListener(layout -> {
            initData();
        });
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
                .subscribe(bean -> {
                    // The footer is finished before the code check, so it stops even when the
                    // server reports an error.
                    mView.getmSmartRefresh().finishLoadMore();
                    if ("0".equals(bean.getCode())) {
                        if (null != bean.getData().getRecords()) {
                            if (page == 1) {
                                mView.getRecommendAdapter().setNewData(bean.getData().getRecords());
                            } else {
                                mView.getRecommendAdapter().addData(bean.getData().getRecords());
                            }
                            // With pages = 2, the first response moves page to 2 and keeps
                            // load-more on. The second response disables load-more and leaves page
                            // at 2.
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
                }, throwable -> {
                    ToastUtils.show(throwable.getMessage());
                    // This is reported as a failed load and page stays put, so the same page is
                    // requested again next time.
                    mView.getmSmartRefresh().finishLoadMore(false);
                })
        );
    }

    @Override
    public void getAds() {
        // Ads are requested with type 6.
        addSubscribe(Http.getInstance(mContext)
                .getListByType(6)
                .compose(RxUtil.rxSchedulers())
                .compose(RxUtil.exceptionTransformer())
                .subscribe(bean -> {
                    if ("0".equals(bean.getCode())) {
                        // The view is called only when the data list is non-empty and the view is
                        // still attached. Otherwise a successful response is silently ignored.
                        if (null != bean.getData() && bean.getData().size() > 0 && null != mView) {
                            mView.getAdsSuccess(bean.getData());
                        }
                    }
                }, throwable -> ToastUtils.show(throwable.getMessage())));
    }
}
