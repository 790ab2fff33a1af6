/*
 * Stand-in (not the real library): replaces com.hjq.toast.ToastUtils of the hjq "AndroidProject"
 * template's toast module, which no registry serves. Written from the app's calls only:
 * ToastUtils.show(...) with a String (298 calls) or another object (a Throwable), plus the
 * init(Application) that common/BaseApp makes. Each call shows a real android.widget.Toast.
 */
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

public final class ToastUtils {

    private static Application sApplication;

    /** The toast on screen, cancelled when the next one comes so messages don't queue up. */
    private static Toast sToast;

    private ToastUtils() {
    }

    /**
     * Must run once in Application.onCreate before the first show.
     */
    public static void init(Application application) {
        sApplication = application;
    }

    /**
     * Shows the text as a short toast; an empty or null text shows nothing. Safe from any thread:
     * off the main thread the toast is posted to it.
     */
    public static void show(CharSequence text) {
        if (sApplication == null) {
            throw new IllegalStateException("ToastUtils.init(Application) has not been called");
        }
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(text);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> showNow(text));
        }
    }

    /**
     * Shows the object's text, e.g. a Throwable's toString().
     */
    public static void show(Object object) {
        show(String.valueOf(object));
    }

    private static void showNow(CharSequence text) {
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = Toast.makeText(sApplication, text, Toast.LENGTH_SHORT);
        sToast.show();
    }
}
