/*
 * Comment input dialog built on the shared comment-input layout with its sub-title hidden. The
 * submit view passes the trimmed text to OnInputResult, the up icon dismisses, and each dismissal
 * clears the field. Submitting does not close the dialog; the caller decides when to close it.
 */
package com.chen.heifeng.ewuyou.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.chen.heifeng.ewuyou.R;
import com.hjq.base.BaseDialog;

/**
 *    desc   : 输入评论弹窗
 */
public class InputCommentDialog {

    public interface OnInputResult {
           void commentResult(String commentStr);
    }

    public static final class Builder extends BaseDialog.Builder<Builder> {
        private EditText mEtInputIdea;
        private OnInputResult onInputResult;



        public Builder setOnInputResult(OnInputResult onInputResult) {
            this.onInputResult = onInputResult;
            return this;
        }

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_course_details_comment_input);
            initView();
        }

        private void initView() {
            findViewById(R.id.tv_input_sub).setVisibility(View.GONE);
            findViewById(R.id.iv_up).setOnClickListener(v -> dismiss());

            mEtInputIdea = findViewById(R.id.et_input_idea);

            findViewById(R.id.tv_evaluate).setOnClickListener(v -> {
                if(onInputResult!= null) {
                    // The trimmed text may be empty; no length check happens here, so the callback
                    // must handle that case.
                    String commentStr = mEtInputIdea.getText().toString().trim();
                    onInputResult.commentResult(commentStr);
                }
            });

            // Clearing on dismiss means a reused builder opens blank the next time.
            addOnDismissListener(dialog -> {
                mEtInputIdea.setText("");
            });
        }
    }

}
