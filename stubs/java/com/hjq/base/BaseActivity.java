/*
 * Stand-in (not the real library): replaces com.hjq.base.BaseActivity of the hjq "AndroidProject"
 * template's base module, which no registry serves. Written from what its subclasses use
 * (common/MyWebViewActivity directly, common/MyActivity and through it every screen): the
 * getLayoutId/initLayout/initView/initData template run from onCreate, getContentView() and the
 * mContext field.
 */
package com.hjq.base;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {

    /** This activity, as the Context handed to helpers, presenters and dialogs. */
    protected Context mContext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        initLayout();
        initView();
        initData();
    }

    /**
     * Sets the layout of getLayoutId() as the content view; subclasses extend this to bind views.
     */
    protected void initLayout() {
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
        }
    }

    /**
     * The root view holding this activity's layout.
     */
    public ViewGroup getContentView() {
        return findViewById(Window.ID_ANDROID_CONTENT);
    }

    /**
     * The layout of this screen.
     */
    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * Sets up the views; runs after the layout is set.
     */
    protected abstract void initView();

    /**
     * Loads the data; runs after initView.
     */
    protected abstract void initData();
}
