/*
 * Pairs the message details screen with its presenter: getDetails takes a long notice id, and the
 * view has two success callbacks, one for notice details and one for activity details.
 */
package com.chen.heifeng.ewuyou.ui.message.contract;

import com.chen.heifeng.ewuyou.bean.ActivityDetailsBean;
import com.chen.heifeng.ewuyou.bean.NoticeDetailBean;
import com.chen.heifeng.ewuyou.common.BasePresenter;
import com.chen.heifeng.ewuyou.common.BaseView;

public interface MessageDetailsActivityContract {

    interface IView extends BaseView {
        void getDetailsSuccess(NoticeDetailBean.DataBean detailBean);

        void getActiDetailsSuccess(ActivityDetailsBean.DataBean detailsBean);
    }

    interface IPresenter extends BasePresenter<IView> {
        void getDetails(long sysNoticeId);

    }
}
