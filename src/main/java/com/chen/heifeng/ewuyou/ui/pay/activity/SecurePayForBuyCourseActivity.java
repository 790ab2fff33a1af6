/*
 * Checkout screen for buying one course. open puts the course id, name, price, cover and cobble
 * amount into an intent. initView reads them back, shows them, preselects WeChat as the payment
 * way and builds the clickable purchase-agreement line. The confirm button hands the chosen way to
 * the presenter, which can read the id, price and cover back through the getters here. aliPay
 * takes an order string, pays on a worker thread and posts the result to mHandler, which posts a
 * refresh event on success and opens PayResultActivity with the outcome and price either way.
 */
package com.chen.heifeng.ewuyou.ui.pay.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.common.MyActivity;
import com.chen.heifeng.ewuyou.event.CourseDetailsRefreshEvent;
import com.chen.heifeng.ewuyou.ui.pay.contract.SecurePayForBuyCourseActivityContract;
import com.chen.heifeng.ewuyou.ui.pay.presenter.SecurePayForBuyCourseActivityPresenter;
import com.chen.heifeng.ewuyou.utils.DataUtils;
import com.chen.heifeng.ewuyou.utils.IntentUtil;
import com.hjq.toast.ToastUtils;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 1.  确认付款界面
 */
public final class SecurePayForBuyCourseActivity
        extends MyActivity<SecurePayForBuyCourseActivityPresenter>
        implements SecurePayForBuyCourseActivityContract.IView {

    //****************************************************************************
    //*********************************   视图的定义  ***************************
    //****************************************************************************
    @BindView(R.id.iv_course_pic)
    ImageView ivCoursePic;// 课程图片
    @BindView(R.id.tv_illustration)
    TextView tvIllustration; // 购买协议的说明
    @BindView(R.id.iv_pay_wechat)
    ImageView ivPayWechat;//点击切换为微信支付
    @BindView(R.id.iv_pay_ali)
    ImageView ivPayAli;//点击切换为支付宝支付
    @BindView(R.id.iv_pay_cobble)
    ImageView ivPayCobble;//点击切换为鹅卵石支付
    @BindView(R.id.tv_price)
    TextView mTvPrice;//课程价格
    @BindView(R.id.tv_title)
    TextView mTvTitle;//课程名
    @BindView(R.id.tv_user_cobble)
    TextView mTvUserCobble;//用户可用鹅卵石
    @BindView(R.id.tv_course_cobble)
    TextView mTvCourseCobble;//等额的课程鹅卵石

    //****************************************************************************
    //*********************************   数据的定义  ***********************************
    //****************************************************************************
    /**
     * 购买的课程Id
     */
    private long course_id = 0L;
    /**
     * 购买课程的价格
     */
    private double course_price = 0.00d;
    /**
     * 课程图片
     */
    private String courseCover = "";

    //****************************************************************************
    //*********************************   支付宝支付回调  ***********************************
    //****************************************************************************
    private final int SDK_PAY_FLAG = 612;

    /**
     * The handler is built along with the activity, so its callback runs on that thread's looper
     * and can start activities. Returning false for other what values leaves those messages to
     * default handling.
     */
    private Handler mHandler = new Handler(message -> {
        if (message.what == SDK_PAY_FLAG) {
            @SuppressWarnings("unchecked")
            Map<String, String> resultMap = (Map<String, String>) message.obj;
            String resultCode = resultMap.get("resultStatus");
            // Only resultStatus 9000 counts as paid; any other value, or a missing key, goes to
            // the failure screen without the refresh event.
            if ("9000".equals(resultCode)) {
                // The event is posted before the result screen opens, so EventBus subscribers for
                // CourseDetailsRefreshEvent can refresh first.
                EventBus.getDefault().post(new CourseDetailsRefreshEvent());
                PayResultActivity.open(mContext, true, course_price);
            } else {
                PayResultActivity.open(mContext, false, course_price);
            }
            return true;
        }
        return false;
    });

    @Override
    protected void initInject() {
        // Fills mPresenter through the activity component; onPause and onViewClicked call the
        // presenter and depend on this injection.
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
        initCourseDetails();
        initCobbleAndPayWay();
        initBuySubscription();
    }

    /**
     * 跳转
     *
     * @param context       上下文
     * @param courseId      课程 id
     * @param courseName    课程 名称
     * @param coursePrice   课程 价格
     * @param courseCover   课程 封面
     * @param course_cobble 课程 鹅卵石
     */
    public static void open(Context context, long courseId, String courseName, double coursePrice, String courseCover, double course_cobble) {
        Intent intent = new Intent(context, SecurePayForBuyCourseActivity.class);
        intent.putExtra("COURSE_ID", courseId);
        intent.putExtra("COURSE_NAME", courseName);
        intent.putExtra("COURSE_PRICE", coursePrice);
        intent.putExtra("COURSE_COVER", courseCover);
        intent.putExtra("COURSE_COBBLE", course_cobble);
        IntentUtil.startActivity(context, intent);
    }

    @Override
    public String getCourseCover() {
        return courseCover;
    }

    @Override
    public void aliPay(final String orderInfo) {
        // payV2 returns only after the Alipay flow ends, so it runs off the UI thread. Its result
        // map travels in a Message tagged SDK_PAY_FLAG back to mHandler.
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(SecurePayForBuyCourseActivity.this);
            Map<String, String> result = alipay.payV2(orderInfo, true);
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public long getCourse_id() {
        return course_id;
    }

    @Override
    public double getCourse_price() {
        return course_price;
    }

    /**
     * 获取课程详情的数据
     */
    private void initCourseDetails() {
        course_id = getIntent().getLongExtra("COURSE_ID", 0L);
        // A missing price defaults to -1.0, which the price view then shows and getCourse_price
        // returns.
        course_price = getIntent().getDoubleExtra("COURSE_PRICE", -1.0d);
        String courseName = getIntent().getStringExtra("COURSE_NAME");
        double courseCobble = getIntent().getDoubleExtra("COURSE_COBBLE", 0.0d);

        mTvPrice.setText(String.valueOf(course_price));
        mTvTitle.setText(courseName);
        // The cobble amount is cast to int, which drops the fraction, so 12.9 shows as 鹅卵石：12.
        mTvCourseCobble.setText("鹅卵石：" + (int) courseCobble);
        courseCover = getIntent().getStringExtra("COURSE_COVER");
        // Glide is asked to load only when a cover URL was passed; the placeholder colour shows
        // while the image loads.
        if (!TextUtils.isEmpty(courseCover)) {
            Glide.with(mContext).load(courseCover)
                    .placeholder(R.color._dcdcdc).into(ivCoursePic);
        }
    }

    /**
     * 获取鹅卵石和支付方式的数据
     */
    private void initCobbleAndPayWay() {
        if (DataUtils.getLoginData() != null) {
            // The score is truncated the same way, so 35.8 shows as (可用鹅卵石：35); without login data
            // the line shows 0.
            mTvUserCobble.setText("(可用鹅卵石：" + ((int) DataUtils.getLoginData().getScore()) + ")");
        } else {
            mTvUserCobble.setText("(可用鹅卵石：0)");
        }
        // WeChat is the preselected payment way when the screen opens.
        selectPayWay(ivPayWechat);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The presenter may not have built the agreement dialog yet, hence the null check.
        // Dismissing it on pause keeps it from staying up once the screen is paused.
        if (mPresenter.getPurchaseAgreementBuilder() != null) {
            mPresenter.getPurchaseAgreementBuilder().dismiss();
        }
    }

    /**
     * 设置可点击样式的字符串,点击查看《购买协议》
     */
    private void initBuySubscription() {
        SpannableStringBuilder spannable = new SpannableStringBuilder();

        // 《购买协议》 occupies characters 12 to 17 of this 18-character text, so both spans use start
        // 12 and an exclusive end of 18.
        spannable.append("点击确认支付表示你已同意《购买协议》");
        spannable.setSpan(
                new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        mPresenter.showPurchaseAgreement();
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        //去掉下划线
                        ds.setColor(ds.linkColor);
                        // Keeps the link colour but drops the underline that ClickableSpan draws
                        // by default.
                        ds.setUnderlineText(false);
                    }
                }, 12, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvIllustration.setText(spannable);

        // The colour span over the same range is added after the first setText; the final setText
        // below leaves the view with both spans.
        spannable.setSpan(
                new ForegroundColorSpan(getResources().getColor(R.color._221e16)),
                12, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        tvIllustration.setMovementMethod(LinkMovementMethod.getInstance());
        tvIllustration.setText(spannable);
    }

    @OnClick({R.id.iv_pay_wechat, R.id.iv_pay_cobble, R.id.iv_pay_ali, R.id.tv_sure_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_pay_wechat:// 微信支付
                selectPayWay(ivPayWechat);
                break;
            case R.id.iv_pay_ali:// 点击切换为支付宝支付
                selectPayWay(ivPayAli);
                break;
            case R.id.iv_pay_cobble:// 用于切换为鹅卵石支付
                selectPayWay(ivPayCobble);
                break;
            case R.id.tv_sure_pay:// 确认支付,正式购买课程
                // Each selectPayWay call in this class leaves exactly one of the three icons
                // selected, so only one branch matches.
                if (ivPayCobble.isSelected()) {
                    mPresenter.cobblePay();
                } else if (ivPayAli.isSelected()) {
                    mPresenter.aliPay();
                } else if (ivPayWechat.isSelected()) {
                    mPresenter.wxPay();
                } else {
                    ToastUtils.show("请选择支付方式");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 选择支付方式
     *
     * @param imageView 需要被选中的视图
     */
    private void selectPayWay(ImageView imageView) {
        // Selection is decided by view id: the passed view is selected and the other two are
        // cleared. For example, passing ivPayAli sets cobble, Alipay and WeChat to false, true and
        // false.
        ivPayCobble.setSelected(ivPayCobble.getId() == imageView.getId());
        ivPayAli.setSelected(ivPayAli.getId() == imageView.getId());
        ivPayWechat.setSelected(ivPayWechat.getId() == imageView.getId());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_secure_pay;
    }

    @Override
    protected void initData() {
    }
}
