/*
 * Stand-in (not the real library): replaces com.hjq.base.BaseDialog and BaseDialog.Builder of the
 * hjq "AndroidProject" template's base module, which no registry serves. Written from the app's
 * calls only: the dialog/ package (AdsDialog, CourseDetailsCommentDialog, Input*Dialog, Share*Dialog,
 * PurchaseAgreementDialog, InviteGuideDialog, WaitDialog, addresspw/AddressListDialog), and
 * ModifyPhoneActivity, ModifyMineInfoActivity and the share screens, which build plain
 * BaseDialog.Builder dialogs.
 *
 * The Builder inflates its layout at once (so findViewById works in a subclass constructor) and
 * makes the dialog on the first create() or show(). The dialog window is transparent and takes its
 * size and position from the layout's root: layout_width, layout_height and layout_gravity (centre
 * when no gravity is given).
 */
package com.hjq.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class BaseDialog extends AppCompatDialog implements DialogInterface.OnDismissListener {

    /**
     * Click on a view of the dialog's layout, with the dialog it belongs to.
     */
    public interface OnClickListener {
        void onClick(BaseDialog dialog, View view);
    }

    /**
     * Called after the dialog has been dismissed.
     */
    public interface OnDismissListener {
        void onDismiss(BaseDialog dialog);
    }

    private final List<OnDismissListener> mDismissListeners = new ArrayList<>();

    public BaseDialog(Context context) {
        super(context);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.setOnDismissListener(this);
    }

    public void addOnDismissListener(OnDismissListener listener) {
        mDismissListeners.add(listener);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        for (OnDismissListener listener : new ArrayList<>(mDismissListeners)) {
            listener.onDismiss(this);
        }
    }

    /**
     * Does nothing once the owning activity is finishing or destroyed, since its window can no
     * longer take a dialog (for example when a network reply arrives after the user left).
     */
    @Override
    public void show() {
        Activity activity = findActivity(getContext());
        if (activity != null && (activity.isFinishing() || activity.isDestroyed())) {
            return;
        }
        super.show();
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder> {

        private final Context mContext;
        private BaseDialog mDialog;
        private View mContentView;

        private boolean mCancelable = true;
        private boolean mCanceledOnTouchOutside = true;
        private final List<OnDismissListener> mDismissListeners = new ArrayList<>();

        public Builder(Context context) {
            mContext = context;
        }

        /**
         * Inflates the layout now; its root's layout params later size and place the window.
         */
        public B setContentView(@LayoutRes int id) {
            mContentView = LayoutInflater.from(mContext).inflate(id, new FrameLayout(mContext), false);
            return (B) this;
        }

        public B setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            if (mDialog != null) {
                mDialog.setCancelable(cancelable);
                if (cancelable) {
                    mDialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
                }
            }
            return (B) this;
        }

        public B setCanceledOnTouchOutside(boolean cancel) {
            mCanceledOnTouchOutside = cancel;
            // Dialog.setCanceledOnTouchOutside(true) would also make a non-cancelable dialog
            // cancelable.
            if (mDialog != null && mCancelable) {
                mDialog.setCanceledOnTouchOutside(cancel);
            }
            return (B) this;
        }

        /**
         * Sets a click listener on the layout's view with this id; an id the layout lacks is
         * skipped.
         */
        public B setOnClickListener(@IdRes int id, OnClickListener listener) {
            View view = findViewById(id);
            if (view != null) {
                view.setOnClickListener(v -> listener.onClick(create(), v));
            }
            return (B) this;
        }

        public B addOnDismissListener(OnDismissListener listener) {
            if (mDialog != null) {
                mDialog.addOnDismissListener(listener);
            } else {
                mDismissListeners.add(listener);
            }
            return (B) this;
        }

        public B setText(@IdRes int id, CharSequence text) {
            ((TextView) findViewById(id)).setText(text);
            return (B) this;
        }

        /**
         * Builds the dialog the first time and returns that same dialog afterwards.
         */
        public BaseDialog create() {
            if (mContentView == null) {
                throw new IllegalStateException("setContentView must be called before create");
            }
            if (mDialog == null) {
                mDialog = new BaseDialog(mContext);
                mDialog.setContentView(mContentView);
                mDialog.setCancelable(mCancelable);
                if (mCancelable) {
                    mDialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
                }
                for (OnDismissListener listener : mDismissListeners) {
                    mDialog.addOnDismissListener(listener);
                }
                mDismissListeners.clear();
                fitWindow(mDialog.getWindow());
            }
            return mDialog;
        }

        /**
         * Window as large as the layout root asks for, placed by its layout_gravity, with a
         * transparent background so only the layout is seen.
         */
        private void fitWindow(Window window) {
            if (window == null) {
                return;
            }
            ViewGroup.LayoutParams params = mContentView.getLayoutParams();
            int gravity = Gravity.CENTER;
            if (params instanceof FrameLayout.LayoutParams
                    && ((FrameLayout.LayoutParams) params).gravity != FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY) {
                gravity = ((FrameLayout.LayoutParams) params).gravity;
            }
            if (params instanceof FrameLayout.LayoutParams) {
                // Inside a window wider than the layout (dialog themes set a minimum width) the
                // layout still sits where the window does.
                ((FrameLayout.LayoutParams) params).gravity = gravity;
            }
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = params != null ? params.width : WindowManager.LayoutParams.WRAP_CONTENT;
            attributes.height = params != null ? params.height : WindowManager.LayoutParams.WRAP_CONTENT;
            attributes.gravity = gravity;
            window.setAttributes(attributes);
        }

        public BaseDialog show() {
            BaseDialog dialog = create();
            dialog.show();
            return dialog;
        }

        public void dismiss() {
            if (mDialog != null) {
                mDialog.dismiss();
            }
        }

        public boolean isShowing() {
            return mDialog != null && mDialog.isShowing();
        }

        public <V extends View> V findViewById(@IdRes int id) {
            if (mContentView == null) {
                throw new IllegalStateException("setContentView must be called before findViewById");
            }
            return mContentView.findViewById(id);
        }

        public Context getContext() {
            return mContext;
        }

        public Resources getResources() {
            return mContext.getResources();
        }

        public Drawable getDrawable(@DrawableRes int id) {
            return ContextCompat.getDrawable(mContext, id);
        }
    }
}
