/*
 * Loads the recommend tab's content and handles its taps. Each loader sends one request through
 * Http, routes it through RxUtil's schedulers and error mapping, and registers it with
 * addSubscribe so RxPresenter holds the subscription. A reply with code "0" is success and fills
 * the view or an adapter; most other codes, and every thrown error, end in a toast. The two
 * adapters and mMiddleBannerData are the state kept between calls: the init methods must run
 * before their lists get data, and jumpMiddleBanner depends on what getMiddleBannerImage last
 * stored. openVip and openVipPage chain two requests, and each shows the progress dialog and hides
 * it on either outcome.
 */
package com.chen.heifeng.ewuyou.ui.home.presenter;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chen.heifeng.ewuyou.bean.ActivityCountBean;
import com.chen.heifeng.ewuyou.bean.ListByTypeBean;
import com.chen.heifeng.ewuyou.bean.NewCourseBean;
import com.chen.heifeng.ewuyou.bean.PageFreeCourseBean;
import com.chen.heifeng.ewuyou.bean.RandomCommendCourseBean;
import com.chen.heifeng.ewuyou.bean.UserDetailsBean;
import com.chen.heifeng.ewuyou.common.RxPresenter;
import com.chen.heifeng.ewuyou.network.Http;
import com.chen.heifeng.ewuyou.network.helper.RxUtil;
import com.chen.heifeng.ewuyou.ui.course.activity.CourseDetailsActivity;
import com.chen.heifeng.ewuyou.ui.h5.ActivityDetailsActivity;
import com.chen.heifeng.ewuyou.ui.h5.PromotionActivity;
import com.chen.heifeng.ewuyou.ui.home.adapter.BannerImageAdapter;
import com.chen.heifeng.ewuyou.ui.home.adapter.FreeCourseAdapter;
import com.chen.heifeng.ewuyou.ui.home.adapter.RecommendAdapter;
import com.chen.heifeng.ewuyou.ui.home.contract.HomePageChild01FragmentContract;
import com.chen.heifeng.ewuyou.ui.mine.activity.VipActivity;
import com.chen.heifeng.ewuyou.utils.DataUtils;
import com.chen.heifeng.ewuyou.utils.IntentUtil;
import com.hjq.toast.ToastUtils;
import com.youth.banner.indicator.CircleIndicator;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Presenter of the "推荐" home tab: the top banner, this week's new course, the free-course strip,
 * the random recommendations ("换一批") and the middle banner with its VIP / promotion jump.
 */
public class HomePageChild01FragmentPresenter extends RxPresenter<HomePageChild01FragmentContract.IView> implements HomePageChild01FragmentContract.IPresenter {

    /**
     * advertisement/listByType 的位置：1 首页轮播，2 首页中部横幅
     */
    private static final int AD_TYPE_HOME_BANNER = 1;
    private static final int AD_TYPE_HOME_MIDDLE = 2;

    /**
     * 广告跳转类型：0 课程，1 会员，2 活动，3 链接
     */
    private static final int JUMP_COURSE = 0;
    private static final int JUMP_VIP = 1;
    private static final int JUMP_ACTIVITY = 2;
    private static final int JUMP_LINK = 3;

    /**
     * Free courses shown on this tab: the newest ones, two rows of two; the arrow next to the
     * title switches to the free tab for the rest.
     */
    private static final int FREE_COURSE_SIZE = 4;
    private static final int FREE_COURSE_SPAN = 2;

    /**
     * Replaced with a fresh empty adapter on every initFreeCourseLayout call, so a repeat call
     * clears the grid until its reply arrives.
     */
    private FreeCourseAdapter freeCourseAdapter;
    /**
     * Built on the first initRecommendLayout only; later "换一批" calls reuse it and swap only its
     * data.
     */
    private RecommendAdapter recommendAdapter;

    /**
     * First middle banner from the last successful load; while null a tap opens the VIP flow.
     */
    private ListByTypeBean.DataBean mMiddleBannerData;

    /**
     * Takes nothing; mView and mContext, inherited from RxPresenter, must be set before any method
     * here is called.
     */
    @Inject
    public HomePageChild01FragmentPresenter() {
    }

    // 首页轮播
    @Override
    public void initBanner() {
        // Ad type 1 asks for the top carousel's entries.
        addSubscribe(Http.getInstance(mContext)
                .getListByType(AD_TYPE_HOME_BANNER)
                .compose(RxUtil.rxSchedulers())
                .compose(RxUtil.exceptionTransformer())
                .subscribe(new Consumer<ListByTypeBean>() {
                    @Override
                    public void accept(ListByTypeBean bean) throws Exception {
                        // Any code other than "0" shows the server's message and leaves the banner
                        // unchanged.
                        if ("0".equals(bean.getCode())) {
                            List<ListByTypeBean.DataBean> data = bean.getData();
                            // A null or empty list returns quietly: no adapter is set and start is
                            // never called, so no empty carousel runs.
                            if (data == null || data.isEmpty()) {
                                return;
                            }
                            // The click listener casts item back to DataBean, which holds because
                            // the adapter is built from this same list; each tap goes through
                            // jump, as the middle banner's does.
                            mView.getBanner()
                                    .setAdapter(new BannerImageAdapter(data))
                                    .setIndicator(new CircleIndicator(mContext))
                                    .setOnBannerListener((item, position) -> jump((ListByTypeBean.DataBean) item));
                            // Started only after the adapter and indicator are in place.
                            mView.getBanner().start();
                        } else {
                            ToastUtils.show(bean.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors only toast, and the banner keeps its earlier state.
                        ToastUtils.show(throwable.getMessage());
                    }
                }));
    }

    // 本周新课
    @Override
    public void getNewCourse() {
        addSubscribe(Http.getInstance(mContext)
                .getNewCourse()
                .compose(RxUtil.rxSchedulers())
                .compose(RxUtil.exceptionTransformer())
                .subscribe(new Consumer<NewCourseBean>() {
                    @Override
                    public void accept(NewCourseBean bean) throws Exception {
                        // Without a new course the card stays hidden, as the layout leaves it.
                        if ("0".equals(bean.getCode()) && bean.getData() != null) {
                            // Reached only with code "0" and non-null data; any other reply is
                            // dropped without a toast, unlike the other loaders.
                            mView.getNewCourseSuccess(bean.getData());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.show(throwable.getMessage());
                    }
                }));
    }

    // 免费课程
    @Override
    public void initFreeCourseLayout() {
        mView.getRvFreeCourse().setLayoutManager(new GridLayoutManager(mContext, FREE_COURSE_SPAN));
        // The adapter is attached empty before the request, so the grid already has one while
        // loading and setNewData fills it later.
        freeCourseAdapter = new FreeCourseAdapter(new ArrayList<>());
        mView.getRvFreeCourse().setAdapter(freeCourseAdapter);

        Map<String, Object> map = new HashMap<>();
        // Page 1 with size 4, so only the first FREE_COURSE_SIZE records are requested.
        map.put("current", 1);
        map.put("size", FREE_COURSE_SIZE);
        // time 0: newest first, as the free tab starts.
        map.put("time", 0);
        addSubscribe(Http.getInstance(mContext)
                .getPageFreeCourse(map)
                .compose(RxUtil.rxSchedulers())
                .compose(RxUtil.exceptionTransformer())
                .subscribe(new Consumer<PageFreeCourseBean>() {
                    @Override
                    public void accept(PageFreeCourseBean bean) throws Exception {
                        if ("0".equals(bean.getCode())) {
                            if (bean.getData() != null) {
                                // The records replace the adapter's whole list; a success with
                                // null data leaves the grid as it was.
                                freeCourseAdapter.setNewData(bean.getData().getRecords());
                            }
                        } else {
                            ToastUtils.show(bean.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.show(throwable.getMessage());
                    }
                }));
    }

    // 为你推荐，"换一批"再次调用
    @Override
    public void initRecommendLayout() {
        // Setup runs once; a second call goes straight to the request.
        if (recommendAdapter == null) {
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            mView.getRvRecommendForYou().setLayoutManager(manager);
            // The list sits inside the page's scroll view, which does the scrolling.
            mView.getRvRecommendForYou().setNestedScrollingEnabled(false);
            recommendAdapter = new RecommendAdapter(new ArrayList<>());
            mView.getRvRecommendForYou().setAdapter(recommendAdapter);
        }
        // Every call sends a new request; if two overlap, the reply that arrives last sets the
        // list.
        addSubscribe(Http.getInstance(mContext)
                .getRandomCommendCourse()
                .compose(RxUtil.rxSchedulers())
                .compose(RxUtil.exceptionTransformer())
                .subscribe(new Consumer<RandomCommendCourseBean>() {
                    @Override
                    public void accept(RandomCommendCourseBean bean) throws Exception {
                        // Each answer is a new random batch and replaces the previous one.
                        if ("0".equals(bean.getCode())) {
                            recommendAdapter.setNewData(bean.getData());
                        } else {
                            ToastUtils.show(bean.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.show(throwable.getMessage());
                    }
                }));
    }

    // 中部横幅
    @Override
    public void getMiddleBannerImage() {
        addSubscribe(Http.getInstance(mContext)
                .getListByType(AD_TYPE_HOME_MIDDLE)
                .compose(RxUtil.rxSchedulers())
                .compose(RxUtil.exceptionTransformer())
                .subscribe(new Consumer<ListByTypeBean>() {
                    @Override
                    public void accept(ListByTypeBean bean) throws Exception {
                        if ("0".equals(bean.getCode())) {
                            // Only the first entry is shown and kept for taps. An empty list keeps
                            // the banner loaded before.
                            List<ListByTypeBean.DataBean> data = bean.getData();
                            if (data != null && !data.isEmpty()) {
                                // This stored entry is what jumpMiddleBanner reads; a later load
                                // with data overwrites it.
                                mMiddleBannerData = data.get(0);
                                mView.setMiddleBannerImage(mMiddleBannerData.getUrl());
                            }
                        } else {
                            ToastUtils.show(bean.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.show(throwable.getMessage());
                    }
                }));
    }

    /**
     * With an entry stored, the tap follows its type through jump, the same way a top-carousel tap
     * does.
     */
    @Override
    public void jumpMiddleBanner() {
        // No banner loaded yet: the middle banner is the VIP entry, so open the VIP flow.
        if (mMiddleBannerData == null) {
            openVip();
            return;
        }
        jump(mMiddleBannerData);
    }

    /**
     * Opens the target of an advert: 0 course, 1 VIP, 2 offline activity (its id is carried in
     * courseId), 3 web link. Any other type does nothing.
     */
    private void jump(ListByTypeBean.DataBean data) {
        // Types are compared as ints against the JUMP constants; for example, an entry of type 2
        // with courseId 15 opens ActivityDetailsActivity with the string "15".
        switch (data.getType()) {
            case JUMP_COURSE:
                // A course gets courseId as it is, while the activity case converts it to a
                // String.
                CourseDetailsActivity.open(mContext, data.getCourseId());
                break;
            case JUMP_VIP:
                openVip();
                break;
            case JUMP_ACTIVITY:
                ActivityDetailsActivity.open(mContext, String.valueOf(data.getCourseId()));
                break;
            case JUMP_LINK:
                IntentUtil.openWebLink(mContext, data.getLinkUrl());
                break;
        }
    }

    /**
     * 跳转vip
     * A running promotion (activityDiscount/count above 0) opens the promotion page; otherwise the
     * user's details are loaded and VipActivity opens with them.
     */
    @Override
    public void openVip() {
        // Each call first asks for the promotion count; the dialog appears when the subscription
        // starts.
        addSubscribe(Http.getInstance(mContext)
                .getActivityCount()
                .compose(RxUtil.rxSchedulers())
                .compose(RxUtil.exceptionTransformer())
                .doOnSubscribe((Disposable d) -> mView.showDialog())
                .subscribe(new Consumer<ActivityCountBean>() {
                    @Override
                    public void accept(ActivityCountBean bean) throws Exception {
                        // The dialog is hidden before any branch, so it never stays over the
                        // promotion page or a toast; the error path does the same.
                        mView.hideDialog();
                        if ("0".equals(bean.getCode())) {
                            // A count of 1 or more opens the promotion page; 0 or below goes on to
                            // the VIP page.
                            if (bean.getData() > 0) {
                                PromotionActivity.open(mContext);
                            } else {
                                // Starts a second request, which shows the dialog again for its
                                // own duration.
                                openVipPage();
                            }
                        } else {
                            ToastUtils.show(bean.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.hideDialog();
                        ToastUtils.show(throwable.getMessage());
                    }
                }));
    }

    /**
     * VipActivity takes the user's details, so a visitor is asked to log in first.
     */
    private void openVipPage() {
        // Checked before any request, so a visitor gets only the toast and no dialog.
        if (!DataUtils.isLogin()) {
            ToastUtils.show("请先登录");
            return;
        }
        addSubscribe(Http.getInstance(mContext)
                .getUserDetails(DataUtils.getUser_id())
                .compose(RxUtil.rxSchedulers())
                .compose(RxUtil.exceptionTransformer())
                .doOnSubscribe((Disposable d) -> mView.showDialog())
                .subscribe(new Consumer<UserDetailsBean>() {
                    @Override
                    public void accept(UserDetailsBean bean) throws Exception {
                        mView.hideDialog();
                        if ("0".equals(bean.getCode())) {
                            // A success without user details is treated like a missing login.
                            if (bean.getData() == null) {
                                ToastUtils.show("请先登录");
                            } else {
                                // VipActivity receives the details object as loaded.
                                VipActivity.open(mContext, bean.getData());
                            }
                        } else {
                            ToastUtils.show(bean.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The dialog is hidden on failure too, so it never stays up after an
                        // error.
                        mView.hideDialog();
                        ToastUtils.show(throwable.getMessage());
                    }
                }));
    }
}
