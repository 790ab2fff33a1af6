/*
 * Base fragment that runs a fixed setup and teardown order for each screen. After inflating the
 * subclass layout, it binds views, offsets the title bar, lets the subclass inject, attaches the
 * presenter, and then calls initView and initData, all before any EventBus registration.
 * onDestroyView unwinds these steps. The host activity reference lives from onAttach to onDetach
 * and carries the wait-dialog calls.
 */
package com.chen.heifeng.ewuyou.common;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chen.heifeng.ewuyou.dagger.component.DaggerFragmentComponent;
import com.chen.heifeng.ewuyou.dagger.component.FragmentComponent;
import com.chen.heifeng.ewuyou.dagger.module.FragmentModule;
import com.gyf.immersionbar.ImmersionBar;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * 项目中的 Fragment 基类：布局、ButterKnife 绑定、Dagger 注入 Presenter、EventBus 注册、
 * 顶部栏留出状态栏高度，等待弹窗交给所在的 Activity 显示
 *
 * @param <P> 界面的 Presenter
 * @param <A> 所在的 Activity
 */
public abstract class MyFragment<P extends BasePresenter, A extends MyActivity> extends Fragment
        implements BaseView {

    /**
     * Stays null for screens whose initInject does nothing, which is why every use below checks
     * for null first.
     */
    @Inject
    protected P mPresenter;

    /** 所在的 Activity */
    private A mActivity;
    /** 根布局 */
    private View mRootView;
    /**
     * Set in onViewCreated and cleared after unbinding in onDestroyView, so the next view created
     * for this fragment gets a fresh binding.
     */
    private Unbinder mUnbinder;

    @SuppressWarnings("unchecked")
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // After erasure this cast is checked only against MyActivity; a host of the wrong subclass
        // fails later, where a caller uses it as A.
        mActivity = (A) requireActivity();
    }

    @Override
    public void onDetach() {
        mActivity = null;
        super.onDetach();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mRootView = inflater.inflate(getLayoutId(), container, false);
        return mRootView;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mUnbinder = ButterKnife.bind(this, view);
        // 顶部栏下移一个状态栏的高度
        View titleBar = getMyTitleBar();
        if (titleBar != null) {
            ImmersionBar.setTitleBar(this, titleBar);
        }
        // 注入 Presenter 并绑定 View
        initInject();
        // The presenter gets the host activity as well as this view, and it is attached before
        // initView and initData, so those hooks may already use it.
        if (mPresenter != null) {
            mPresenter.attachView(getAttachActivity(), this);
        }
        initView();
        initData();
        // 界面初始化完成后再注册，粘性事件到达时控件和 Presenter 都已就绪
        if (isUseEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        // Checks first because only subclasses that opted in through isUseEventBus were
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        // Cleared so the fragment does not keep the old view tree after it is destroyed.
        mRootView = null;
        super.onDestroyView();
    }

    /**
     * 所在的 Activity
     */
    public A getAttachActivity() {
        return mActivity;
    }

    protected FragmentComponent getFragmentComponent() {
        // Builds a fresh component on every call, so repeated calls give separately built graphs.
        // Its module reads the activity from this fragment, so the fragment must be attached by
        // then.
        return DaggerFragmentComponent.builder()
                .appComponent(BaseApp.getInstance().getAppComponent())
                .fragmentModule(new FragmentModule(this))
                .build();
    }

    /**
     * 在根布局中查找控件
     */
    protected <V extends View> V findViewById(@IdRes int id) {
        // Works only while a view exists; before onCreateView or after onDestroyView, mRootView is
        // null and this throws.
        return mRootView.findViewById(id);
    }

    protected int getColor(@ColorRes int id) {
        return ContextCompat.getColor(requireContext(), id);
    }

    /**
     * 需要留出状态栏高度的顶部控件，没有则为 null
     */
    protected View getMyTitleBar() {
        return null;
    }

    /**
     * 是否注册 EventBus
     */
    protected boolean isUseEventBus() {
        return false;
    }

    /**
     * 显示等待弹窗（所在 Activity 的弹窗）
     */
    @Override
    public void showDialog() {
        if (mActivity != null) {
            mActivity.showDialog();
        }
    }

    /**
     * 隐藏等待弹窗
     */
    @Override
    public void hideDialog() {
        if (mActivity != null) {
            mActivity.hideDialog();
        }
    }

    /**
     * 布局
     */
    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * 注入 Presenter，没有 Presenter 的界面留空
     */
    protected abstract void initInject();

    /**
     * 初始化控件
     */
    protected abstract void initView();

    /**
     * 初始化数据
     */
    protected abstract void initData();
}
