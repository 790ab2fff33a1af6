/*
 * Declares an empty view and presenter pair for the today-knowledge activity; each only inherits
 * BaseView or BasePresenter.
 */
package com.chen.heifeng.ewuyou.ui.home.contract;

import com.chen.heifeng.ewuyou.common.BasePresenter;
import com.chen.heifeng.ewuyou.common.BaseView;

public interface TodayKnowledgeActivityContract {


    interface IView extends BaseView {

    }


    interface IPresenter extends BasePresenter<IView> {

    }


}
