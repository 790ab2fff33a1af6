/*
 * Connects a screen to a TitleBar. The left button walks the view's Context back to its Activity
 * and triggers back handling. The title and right buttons do nothing unless overridden.
 * findTitleBar locates the bar in a layout with a depth-first search.
 */
package com.chen.heifeng.ewuyou.action;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.hjq.bar.TitleBar;

/**
 * 标题栏意图：界面中的 TitleBar 及其点击回调
 */
public interface TitleBarAction extends TitleBar.OnTitleBarListener {

    /**
     * 获取标题栏对象，界面中没有标题栏时为 null
     */
    @Nullable
    TitleBar getTitleBar();

    /**
     * 左边按钮（返回）被点击：与按下返回键相同
     */
    @Override
    default void onLeftClick(View v) {
        // The view's Context may be a ContextWrapper around the Activity rather than the Activity
        // itself, so it is unwrapped one layer at a time.
        Context context = v.getContext();
        // The loop ends when the chain reaches a Context that is not a wrapper; if no Activity
        // turned up, the click does nothing.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                ((Activity) context).onBackPressed();
                return;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
    }

    /**
     * 标题被点击
     */
    @Override
    default void onTitleClick(View v) {
    }

    /**
     * 右边按钮被点击
     */
    @Override
    default void onRightClick(View v) {
    }

    /**
     * 递归查找布局中的第一个 TitleBar，没有则返回 null
     */
    @Nullable
    default TitleBar findTitleBar(@Nullable ViewGroup group) {
        if (group == null) {
            return null;
        }
        // The search is depth-first in child order, so a TitleBar nested inside an earlier child
        // wins over one that is a later direct child.
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i);
            if (view instanceof TitleBar) {
                return (TitleBar) view;
            } else if (view instanceof ViewGroup) {
                TitleBar titleBar = findTitleBar((ViewGroup) view);
                if (titleBar != null) {
                    return titleBar;
                }
            }
        }
        return null;
    }
}
