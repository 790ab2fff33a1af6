/*
 * Connects HomeFloatPlayer's four view fields and its click handler to views found in a source
 * view, and undoes both in unbind. The play icon is both a field and a click source, while the
 * close button and the whole bar are click sources only. All three clicks go to onViewClicked,
 * which switches on the view id. unbind may succeed only once; a second call throws.
 */
package com.chen.heifeng.ewuyou.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chen.heifeng.ewuyou.R;

public class HomeFloatPlayer_ViewBinding implements Unbinder {
    private HomeFloatPlayer target;

    /**
     * These are the views that received click listeners, kept so that unbind can detach them.
     */
    private View view7f080132;
    private View view7f080130;
    private View view7f08020f;

    @UiThread
    public HomeFloatPlayer_ViewBinding(HomeFloatPlayer target) {
        this(target, target);
    }

    @UiThread
    public HomeFloatPlayer_ViewBinding(final HomeFloatPlayer target, View source) {
        this.target = target;

        View view;
        target.ivFloatCover = Utils.findRequiredViewAsType(source, R.id.iv_float_cover, "field 'ivFloatCover'", ImageView.class);
        target.tvFloatTitle = Utils.findRequiredViewAsType(source, R.id.tv_float_title, "field 'tvFloatTitle'", MarqueeTextView.class);
        target.tvFloatAuthor = Utils.findRequiredViewAsType(source, R.id.tv_float_author, "field 'tvFloatAuthor'", TextView.class);
        // One lookup serves both the field and the listener; castView then checks the class.
        view = Utils.findRequiredView(source, R.id.iv_float_play, "field 'mIvFloatPlay' and method 'onViewClicked'");
        target.mIvFloatPlay = Utils.castView(view, R.id.iv_float_play, "field 'mIvFloatPlay'", ImageView.class);
        view7f080132 = view;
        // Debounced, so a rapid double tap is not delivered twice and does not toggle play and
        // pause at once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_float_close, "method 'onViewClicked'");
        view7f080130 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_float_player, "method 'onViewClicked'");
        view7f08020f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Read into a local first, so a second unbind throws IllegalStateException instead of
        // failing on null.
        HomeFloatPlayer target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivFloatCover = null;
        target.tvFloatTitle = null;
        target.tvFloatAuthor = null;
        target.mIvFloatPlay = null;

        // The listeners are removed so these views no longer reach the target through their click
        // handlers.
        view7f080132.setOnClickListener(null);
        view7f080132 = null;
        view7f080130.setOnClickListener(null);
        view7f080130 = null;
        view7f08020f.setOnClickListener(null);
        view7f08020f = null;
    }
}
