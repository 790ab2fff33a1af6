package com.chen.heifeng.ewuyou.ui.home.presenter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.bean.AddHistoryBean;
import com.chen.heifeng.ewuyou.bean.NumByNoReadBean;
import com.chen.heifeng.ewuyou.common.MyFragment;
import com.chen.heifeng.ewuyou.common.RxPresenter;
import com.chen.heifeng.ewuyou.download.db.DBManager;
import com.chen.heifeng.ewuyou.event.HaveNewMsgMainEvent;
import com.chen.heifeng.ewuyou.event.HaveNewMsgMineEvent;
import com.chen.heifeng.ewuyou.event.IsDownloadingEvent;
import com.chen.heifeng.ewuyou.event.ResetCurrentIndexEvent;
import com.chen.heifeng.ewuyou.event.SaveHistoryEvent;
import com.chen.heifeng.ewuyou.network.Http;
import com.chen.heifeng.ewuyou.network.helper.RxUtil;
import com.chen.heifeng.ewuyou.ui.h5.HistoryActivity;
import com.chen.heifeng.ewuyou.ui.home.contract.HomeActivityContract;
import com.chen.heifeng.ewuyou.ui.home.fragment.HomePageFragment;
import com.chen.heifeng.ewuyou.ui.home.fragment.MineFragment;
import com.chen.heifeng.ewuyou.ui.message.presenter.MessageCenterActivityPresenter;
import com.chen.heifeng.ewuyou.utils.DataUtils;
import com.chen.heifeng.ewuyou.utils.LogUtils;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.hjq.toast.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * 主页
 * Builds the bottom tabs and the two pages of the home screen, checks unread messages and the
 * download state for the badges, and uploads the play history.
 */
public class HomeActivityPresenter extends RxPresenter<HomeActivityContract.IView> implements HomeActivityContract.IPresenter {

    /**
     * Bottom tabs: 首页 (page 0), 足迹 (opens the viewing history, no page of its own) and
     * 我的 (page 1). This is why HomeActivity maps any page other than 0 to tab 2.
     */
    private static final int TAB_HOME = 0;
    private static final int TAB_FOOTPRINT = 1;
    private static final int TAB_MINE = 2;

    private static final int PAGE_HOME = 0;
    private static final int PAGE_MINE = 1;

    private List<MyFragment> mFragments;
    /**
     * The page the pager shows, which a tab that only opens another screen must return to.
     */
    private int needStopFragmentIndex = PAGE_HOME;

    @Inject
    public HomeActivityPresenter() {
        mFragments = new ArrayList<>();
    }

    @Override
    public void initLayout() {
        if (mFragments.isEmpty()) {
            mFragments.add(HomePageFragment.newInstance());
            mFragments.add(MineFragment.newInstance());
        }

        mView.getNsvpHome().setOffscreenPageLimit(mFragments.size());
        mView.getNsvpHome().setAdapter(new FragmentPagerAdapter(mView.getMainFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }

            // Left empty so neither page is detached while home is shown.
            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            }
        });

        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        tabs.add(new TabEntity("首页", R.mipmap.ic_tab_home_select, R.mipmap.ic_tab_home_normal));
        tabs.add(new TabEntity("足迹", R.mipmap.ic_tab_footprint_select, R.mipmap.ic_tab_footprint_normal));
        tabs.add(new TabEntity("我的", R.mipmap.ic_tab_mine_select, R.mipmap.ic_tab_mine_normal));
        mView.getTabLayout().setTabData(tabs);
        mView.getTabLayout().setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                switch (position) {
                    case TAB_HOME:
                        needStopFragmentIndex = PAGE_HOME;
                        mView.getNsvpHome().setCurrentItem(PAGE_HOME, false);
                        break;
                    case TAB_MINE:
                        needStopFragmentIndex = PAGE_MINE;
                        mView.getNsvpHome().setCurrentItem(PAGE_MINE, false);
                        break;
                    case TAB_FOOTPRINT:
                        // 足迹 needs a login, like the footprint buttons of the pages.
                        if (DataUtils.isLogin()) {
                            HistoryActivity.open(mContext);
                        } else {
                            ToastUtils.show("请先登录");
                        }
                        // The tab has no page: the selection goes back to the page still shown.
                        EventBus.getDefault().post(new ResetCurrentIndexEvent());
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {
                // Tapping 足迹 again opens the history again.
                if (position == TAB_FOOTPRINT) {
                    onTabSelect(position);
                }
            }
        });
        mView.getTabLayout().setCurrentTab(TAB_HOME);
        mView.getNsvpHome().setCurrentItem(PAGE_HOME, false);

        // 下载角标
        isDownloading();
    }

    @Override
    public int getNeedStopFragmentIndex() {
        return needStopFragmentIndex;
    }

    @Override
    public void isDownloading() {
        // Rows with status 0 are the tasks still downloading. Sticky, because the home page may
        // register after this runs.
        int downloadingCount = DBManager.getImpl().getDownloadingTasks().size();
        EventBus.getDefault().postSticky(new IsDownloadingEvent(downloadingCount));
    }

    /**
     * 检查新消息
     */
    @Override
    public void checkNewMsg() {
        // A visitor has no messages; posting 0 also clears the dots left from a logged-out user.
        if (!DataUtils.isLogin()) {
            postNewMsgCount(0);
            return;
        }
        // The unread system and personal counts together decide the dots on home and mine.
        addSubscribe(Observable.zip(
                Http.getInstance(mContext).numByNoRead(DataUtils.getUser_id(), MessageCenterActivityPresenter.TYPE_SYS),
                Http.getInstance(mContext).numByNoRead(DataUtils.getUser_id(), MessageCenterActivityPresenter.TYPE_MINE),
                (NumByNoReadBean sys, NumByNoReadBean mine) ->
                        ("0".equals(sys.getCode()) ? sys.getData() : 0)
                                + ("0".equals(mine.getCode()) ? mine.getData() : 0))
                .compose(RxUtil.rxSchedulers())
                .compose(RxUtil.exceptionTransformer())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer count) throws Exception {
                        postNewMsgCount(count);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // 静默获取，失败只记录
                        LogUtils.e("numByNoRead >> " + throwable.getMessage());
                    }
                }));
    }

    /**
     * Sticky, so a page that registers later still gets the count; each page removes it once
     * shown.
     */
    private void postNewMsgCount(int count) {
        EventBus.getDefault().postSticky(new HaveNewMsgMainEvent(count));
        EventBus.getDefault().postSticky(new HaveNewMsgMineEvent(count));
    }

    @Override
    public void saveHistory(SaveHistoryEvent event) {
        // History belongs to a user; a visitor's listening is not recorded.
        if (!DataUtils.isLogin()) {
            return;
        }
        addSubscribe(Http.getInstance(mContext)
                .addHistory(event.getCourseId(),
                        event.getFileId(),
                        event.getIsFinish(),
                        event.getSecond(),
                        event.getFileSecond(),
                        DataUtils.getUser_id())
                .compose(RxUtil.rxSchedulers())
                .compose(RxUtil.exceptionTransformer())
                .subscribe(new Consumer<AddHistoryBean>() {
                    @Override
                    public void accept(AddHistoryBean bean) throws Exception {
                        // 静默上传，失败只记录
                        if (!"0".equals(bean.getCode())) {
                            LogUtils.e("addHistory >> " + bean.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.e("addHistory >> " + throwable.getMessage());
                    }
                }));
    }

    /**
     * One bottom tab: its title and the icons for the selected and unselected state.
     */
    private static class TabEntity implements CustomTabEntity {
        private final String title;
        private final int selectedIcon;
        private final int unSelectedIcon;

        TabEntity(String title, int selectedIcon, int unSelectedIcon) {
            this.title = title;
            this.selectedIcon = selectedIcon;
            this.unSelectedIcon = unSelectedIcon;
        }

        @Override
        public String getTabTitle() {
            return title;
        }

        @Override
        public int getTabSelectedIcon() {
            return selectedIcon;
        }

        @Override
        public int getTabUnselectedIcon() {
            return unSelectedIcon;
        }
    }
}
