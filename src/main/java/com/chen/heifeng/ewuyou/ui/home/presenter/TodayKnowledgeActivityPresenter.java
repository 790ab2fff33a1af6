/*
 * Presenter for the today-knowledge screen. It has only an injectable no-argument constructor, and
 * any behaviour comes from RxPresenter.
 */
package com.chen.heifeng.ewuyou.ui.home.presenter;

import com.chen.heifeng.ewuyou.common.RxPresenter;
import com.chen.heifeng.ewuyou.ui.home.contract.TodayKnowledgeActivityContract;

import javax.inject.Inject;

public class TodayKnowledgeActivityPresenter extends RxPresenter<TodayKnowledgeActivityContract.IView> implements TodayKnowledgeActivityContract.IPresenter {

    @Inject
    public TodayKnowledgeActivityPresenter() {
    }


}
