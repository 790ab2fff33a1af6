/*
 * Pairs the home activity's view and presenter. The view exposes its tab layout, non-swiping view
 * pager and fragment manager so that the presenter can build the home layout. The presenter also
 * checks new messages and download status, reports a fragment index to stop, and saves history
 * from a SaveHistoryEvent.
 */
package com.chen.heifeng.ewuyou.ui.home.contract;

import androidx.fragment.app.FragmentManager;

import com.chen.heifeng.ewuyou.common.BasePresenter;
import com.chen.heifeng.ewuyou.common.BaseView;
import com.chen.heifeng.ewuyou.event.SaveHistoryEvent;
import com.flyco.tablayout.CommonTabLayout;
import com.hjq.widget.layout.NoScrollViewPager;

public interface HomeActivityContract {


    interface IView extends BaseView {

        CommonTabLayout getTabLayout();

        NoScrollViewPager getNsvpHome();

        FragmentManager getMainFragmentManager();

    }


    interface IPresenter extends BasePresenter<IView> {


        int getNeedStopFragmentIndex();

        void isDownloading();

        void initLayout();

        /**
         * 检查新消息
         */
        void checkNewMsg();

        void saveHistory(SaveHistoryEvent event);

    }


}
