package com.chen.heifeng.ewuyou.ui.message.presenter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.chen.heifeng.ewuyou.bean.NumByNoReadBean;
import com.chen.heifeng.ewuyou.common.MyFragment;
import com.chen.heifeng.ewuyou.common.RxPresenter;
import com.chen.heifeng.ewuyou.network.Http;
import com.chen.heifeng.ewuyou.network.helper.RxUtil;
import com.chen.heifeng.ewuyou.ui.message.contract.MessageCenterActivityContract;
import com.chen.heifeng.ewuyou.ui.message.fragment.MessageChildMineFragment;
import com.chen.heifeng.ewuyou.ui.message.fragment.MessageChildSysFragment;
import com.chen.heifeng.ewuyou.utils.DataUtils;
import com.chen.heifeng.ewuyou.utils.LogUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Builds the two message tabs (system, mine) and marks the tabs that hold unread messages.
 */
public class MessageCenterActivityPresenter extends RxPresenter<MessageCenterActivityContract.IView> implements MessageCenterActivityContract.IPresenter {

    /**
     * notice/page 与 notice/numByNoRead 的 type：0 系统消息，1 我的消息。
     * 也是两个 tab 在 ViewPager 中的位置。
     */
    public static final int TYPE_SYS = 0;
    public static final int TYPE_MINE = 1;

    private List<MyFragment> mFragments;
    private MessageChildSysFragment sysFragment;
    private MessageChildMineFragment mineFragment;

    @Inject
    public MessageCenterActivityPresenter() {
        mFragments = new ArrayList<>();
    }

    @Override
    public void initLayout() {
        // Titles follow the order of mFragments: system first, mine second.
        String[] titles = {"系统消息", "我的消息"};

        // The null checks keep a second initLayout from adding the same page twice.
        if (sysFragment == null) {
            sysFragment = MessageChildSysFragment.newInstance();
            mFragments.add(sysFragment);
        }
        if (mineFragment == null) {
            mineFragment = MessageChildMineFragment.newInstance();
            mFragments.add(mineFragment);
        }
        mView.getVpMessage().setAdapter(new FragmentPagerAdapter(mView.getFM()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }

            // Left empty so both pages keep their lists while the screen is shown.
            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            }
        });
        mView.getStlMessage().setViewPager(mView.getVpMessage(), titles);
        mView.getStlMessage().setSnapOnTabClick(true);
        mView.getVpMessage().setCurrentItem(TYPE_SYS);
    }

    // 初始化 有无未读消息角标
    @Override
    public void initNoRead() {
        // Unread counts belong to a user, so a visitor has no badges to show.
        if (!DataUtils.isLogin()) {
            return;
        }
        checkNoRead(TYPE_SYS);
        checkNoRead(TYPE_MINE);
    }

    /**
     * Asks for the unread count of one message type and shows or hides the dot on its tab.
     */
    private void checkNoRead(final int type) {
        addSubscribe(Http.getInstance(mContext)
                .numByNoRead(DataUtils.getUser_id(), type)
                .compose(RxUtil.rxSchedulers())
                .compose(RxUtil.exceptionTransformer())
                .subscribe(new Consumer<NumByNoReadBean>() {
                    @Override
                    public void accept(NumByNoReadBean bean) throws Exception {
                        // The view may already be gone when the answer arrives.
                        if (mView == null) {
                            return;
                        }
                        if ("0".equals(bean.getCode())) {
                            if (bean.getData() > 0) {
                                mView.getStlMessage().showDot(type);
                            } else {
                                mView.getStlMessage().hideMsg(type);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // 角标静默获取，失败时只记录
                        LogUtils.e("numByNoRead >> " + throwable.getMessage());
                    }
                }));
    }
}
