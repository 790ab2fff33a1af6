/*
 * Collects free-text feedback, shows a live character count against 500, and submits the trimmed
 * text through the presenter. A text watcher refreshes the counter after each edit. The submit
 * click rejects empty input before calling mPresenter.submit, and the presenter answers through
 * submitSuccess, which closes the screen.
 */
package com.chen.heifeng.ewuyou.ui.setting.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.common.MyActivity;
import com.chen.heifeng.ewuyou.ui.setting.contract.FeedbackActivityContract;
import com.chen.heifeng.ewuyou.ui.setting.presenter.FeedbackActivityPresenter;
import com.chen.heifeng.ewuyou.utils.IntentUtil;
import com.hjq.toast.ToastUtils;

public final class FeedbackActivity extends MyActivity<FeedbackActivityPresenter> implements
        FeedbackActivityContract.IView {

    @BindView(R.id.et_feedback)
    EditText etFeedback;
    @BindView(R.id.tv_txt_count)
    TextView tvTxtCount;

    /**
     * Starts this screen from any context and needs no extras.
     */
    public static void open(Context context) {
        IntentUtil.startActivity(context, FeedbackActivity.class);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {
        initEt();
    }

    @Override
    protected void initData() {

    }

    /**
     * Runs after every edit of the feedback field, including pasted text, so the counter always
     * matches the current length.
     */
    @SuppressLint("SetTextI18n")
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            int length = s.length();
            // Nothing caps the input here. While the length is 500 or more, every further edit
            // repeats the toast and the counter keeps counting; for example, 501 characters show
            // 501/500.
            if (length >= 500)
                ToastUtils.show("字数不得超过500");
            tvTxtCount.setText(length + "/500");
        }
    };

    private void initEt() {
        etFeedback.addTextChangedListener(textWatcher);
    }

    @OnClick({R.id.btn_submit})
    public void onViewClicked() {

        // Because the text is trimmed, input made only of spaces or newlines counts as empty and
        // is rejected below.
        String feedback = etFeedback.getText().toString().trim();

        if (TextUtils.isEmpty(feedback)) {
            ToastUtils.show("请先填写反馈内容");
            return;
        }

        mPresenter.submit(feedback);
    }

    @Override
    public void submitSuccess() {
        ToastUtils.show("提交成功");
        // The screen closes only after the presenter reports success.
        finish();
    }
}
