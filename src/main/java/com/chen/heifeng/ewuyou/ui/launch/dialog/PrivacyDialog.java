/*
 * Shows a privacy consent dialog with a tappable detail text and two buttons, and reports either
 * choice to the listener registered through setListener. Neither button closes the dialog here;
 * each callback receives the dialog so the listener can dismiss it.
 */
package com.chen.heifeng.ewuyou.ui.launch.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chen.heifeng.ewuyou.R;

public class PrivacyDialog extends Dialog {

    public PrivacyDialog(@NonNull Context context) {
        // Applies the shared custom dialog style instead of the platform default.
        super(context, R.style.CommonCustomDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privacy);
        initView();
    }

    /**
     * Stays null until setListener is called; taps made before then do nothing.
     */
    private Listener mListener;

    public void setListener(Listener listener) {
        mListener = listener;
    }

    private void initView() {
        TextView tvNegative = findViewById(R.id.tvNegative);
        TextView tvAgree = findViewById(R.id.tvAgree);
        TextView tvPrivacyDetail = findViewById(R.id.tvPrivacyDetail);
        // Without LinkMovementMethod, links inside the detail text would show but not respond to
        // taps.
        tvPrivacyDetail.setMovementMethod(LinkMovementMethod.getInstance());

        tvNegative.setOnClickListener((v) -> {
            if (mListener != null) {
                mListener.onNegative(this);
            }
        });
        tvAgree.setOnClickListener((v) -> {
            if (mListener != null) {
                mListener.onAgree(this);
            }
        });
    }


    /**
     * Each callback receives this dialog, so one listener can close it or act on it.
     */
    public interface Listener {
        void onNegative(Dialog dialog);

        void onAgree(Dialog dialog);
    }

}
