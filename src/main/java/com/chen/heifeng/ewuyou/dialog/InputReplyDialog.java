/*
 * Reply input dialog on the same layout as the comment input, but with the sub-title shown so
 * setReplyWho can name the person being answered. The submit view passes the trimmed text to
 * OnInputResult without dismissing. The up icon dismisses, and every dismissal empties the text
 * field.
 */
package com.chen.heifeng.ewuyou.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chen.heifeng.ewuyou.R;
import com.hjq.base.BaseDialog;

/**
 *    desc   : 回复评论弹窗
 */
public class InputReplyDialog {

    public interface OnInputResult {
        void replyResult(String replyStr);
    }

    public static final class Builder extends BaseDialog.Builder<Builder> {
        private EditText mEtInputIdea;
        private ImageView mIvUp;
        private TextView mTvInputSub;
        private TextView mTvEvaluate;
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


        /**
         * Makes the sub-title visible explicitly, because InputCommentDialog hides this same view
         * in the shared layout.
         */
        private void initView() {
            mTvInputSub = findViewById(R.id.tv_input_sub);
            mTvInputSub.setVisibility(View.VISIBLE);
            mIvUp = findViewById(R.id.iv_up);

            mIvUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            mEtInputIdea = findViewById(R.id.et_input_idea);

            mTvEvaluate = findViewById(R.id.tv_evaluate);
            mTvEvaluate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onInputResult!= null) {
                        // The trimmed text can be empty, and empty replies still reach the
                        // callback.
                        String commentStr = mEtInputIdea.getText().toString().trim();
                        onInputResult.replyResult(commentStr);
                    }
                }
            });

            addOnDismissListener(new BaseDialog.OnDismissListener() {
                @Override
                public void onDismiss(BaseDialog dialog) {
                    mEtInputIdea.setText("");
                }
            });
        }
        /**
         * Call this before showing, or while the dialog is shown, to set the sub-title. For
         * example, who "A" gives "回复 A 的评论", and a null who appears as the text null.
         */
        @SuppressLint("SetTextI18n")
        public void setReplyWho(String who){
            mTvInputSub.setText("回复 " + who + " 的评论");
        }
    }

}
