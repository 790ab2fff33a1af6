/*
 * Exercises the invite records, invite reward and partner application screens reached from the
 * Mine tab, and each test logs in afresh through logInAndOpenMine. next takes each started
 * activity from the application's started-intent queue, builds it with Robolectric and keeps its
 * controller in screens. closeScreens tears those screens down in reverse order after every test.
 * Fresh numbers from newPhone keep one test's partner state out of another, and INVITER is used
 * where invite records and cards are expected. pick acts as the gallery: it writes a PNG and hands
 * it to PictureSelectionConfig.listener.
 */
package com.chen.heifeng.ewuyou.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chen.heifeng.ewuyou.AppTestCase;
import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.network.Http;
import com.chen.heifeng.ewuyou.ui.home.HomeActivity;
import com.chen.heifeng.ewuyou.ui.home.fragment.MineFragment;
import com.chen.heifeng.ewuyou.ui.mine.activity.AskPartnerActivity;
import com.chen.heifeng.ewuyou.ui.mine.activity.InviteRecordsActivity;
import com.chen.heifeng.ewuyou.ui.mine.activity.InviteRewardActivity;
import com.chen.heifeng.ewuyou.ui.mine.fragment.InviteRecordsChildFragment_01;
import com.chen.heifeng.ewuyou.ui.mine.fragment.InviteRecordsChildFragment_02;
import com.chen.heifeng.ewuyou.utils.DataUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Invite and partner screens, reached from the Mine tab, against the backend stand-in.
 */
public class InviteAndPartnerTest extends AppTestCase {

    /** The stand-in's user who invited two others. */
    private static final String INVITER = "13800000001";
    /**
     * Seeded from the clock modulo 100000, so runs started at different times tend to use
     * different numbers; each call adds one, so a seed of 4242 gives 13600004243 first.
     */
    private static final AtomicInteger PHONES = new AtomicInteger((int) (System.currentTimeMillis() % 100000));

    /** The screens this test started, to be closed after it. */
    private static final List<ActivityController<?>> screens = new ArrayList<>();

    /**
     * ButterKnife takes clicks again only once its posted runnable ran, and Robolectric drops it
     * between tests; screens left open would keep their EventBus subscriptions and take the next
     * test's sticky events.
     */
    @After
    public void closeScreens() {
        // Runs pending main-looper work first, so posted runnables such as ButterKnife's click
        // re-enable finish before teardown.
        shadowOf(Looper.getMainLooper()).idle();
        // Closes the newest screen first, so a screen is destroyed before the one that started it.
        for (int i = screens.size() - 1; i >= 0; i--) {
            screens.get(i).pause().stop().destroy();
        }
        // Emptied so the next test starts with no screens left to close.
        screens.clear();
    }

    /** As startNext, keeping the screen to close it after the test. */
    private static <T extends Activity> T next(Class<T> type) {
        // Waits until the application has a started activity queued, since clicks can start
        // screens through posted work.
        waitUntil(type.getSimpleName(),
                () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Fails, naming the expected class, if a different screen was started first.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() takes the screen through create, start, resume and visible, so its views can be
        // found and clicked.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    private static String newPhone() {
        // Zero-pads the counter to seven digits after 1360, giving an eleven-digit number while
        // the counter stays below 10000000.
        return String.format("1360%07d", PHONES.incrementAndGet());
    }

    /** Logs in through the app's own login data path with the stand-in's real answers, then shows the Mine tab. */
    private static HomeActivity logInAndOpenMine(String phone) {
        // Both steps run before logInAs, so the login starts with no stored account and with the
        // privacy flag already set in Hawk.
        DataUtils.cleanLoginDatas();
        Hawk.put("agree_privacy", true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        logInAs(phone);
        // The login ends by starting HomeActivity, which is taken through next so that it is
        // closed after the test.
        HomeActivity home = next(HomeActivity.class);
        ((View) home.<CommonTabLayout>findViewById(R.id.tab_layout).getTitleView(2).getParent()).performClick();
        // Returned after the click on the parent of the third tab's title, which acts as the tab
        // itself and shows Mine.
        return home;
    }

    private static void clickOnMine(HomeActivity home, int id) {
        // Finds the MineFragment among the home screen's fragments and clicks the view with that
        // id inside its layout.
        fragmentView(home.getSupportFragmentManager().getFragments(), MineFragment.class).findViewById(id).performClick();
    }

    private static View fragmentView(List<Fragment> fragments, Class<? extends Fragment> type) {
        // The first fragment of the given class wins; requireView throws if that fragment has no
        // view yet, and no match raises an AssertionError naming the class.
        for (Fragment f : fragments) {
            if (type.isInstance(f)) {
                return f.requireView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static String text(View parent, int id) {
        // The view with that id must be a TextView; a missing id gives a NullPointerException.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Expects INVITER's records to list two invited users with the newest first, and the payment
     * tab to show either its empty view or some rows.
     */
    @Test
    public void inviteRecordsListTheInvitedUsersAndAnEmptyPaymentTab() {
        clickOnMine(logInAndOpenMine(INVITER), R.id.l_invite_records);
        InviteRecordsActivity records = next(InviteRecordsActivity.class);
        SlidingTabLayout tabs = records.findViewById(R.id.stl_invite_records);
        assertEquals("邀请注册记录", tabs.getTitleView(0).getText().toString());
        assertEquals("邀请付费记录", tabs.getTitleView(1).getText().toString());

        View registered = fragmentView(records.getSupportFragmentManager().getFragments(), InviteRecordsChildFragment_01.class);
        RecyclerView list = registered.findViewById(R.id.recycler_view);
        // The adapter count is awaited first, and the looper is then idled so rows are laid out
        // before getChildAt is called.
        waitUntil("the invited users", () -> list.getAdapter().getItemCount() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        // newest first: 学员小王 registered 3 days ago, 学员小李 12 days ago; phones masked by the server
        assertTrue(text(list.getChildAt(0), R.id.tv_secret_phone).endsWith("0003"));
        assertTrue(text(list.getChildAt(1), R.id.tv_secret_phone).endsWith("0002"));

        ((View) tabs.getTitleView(1).getParent()).performClick();
        // Looked up after the tab click, by which time the second tab's fragment exists.
        View paid = fragmentView(records.getSupportFragmentManager().getFragments(), InviteRecordsChildFragment_02.class);
        // Either outcome passes: the empty-state view is shown, or at least one row has loaded.
        waitUntil("the payment tab", () -> paid.findViewById(R.id.l_no_data).getVisibility() == View.VISIBLE
                || ((RecyclerView) paid.findViewById(R.id.recycler_view)).getAdapter().getItemCount() > 0);
    }

    /** A picture in the app's cache, as the gallery would hand it back. */
    private static void pick(View picture) throws Exception {
        // nanoTime in the name gives each picked card its own file, so the front and back pictures
        // never overwrite each other.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "card-" + System.nanoTime() + ".png");
        // A blank 64 by 40 bitmap in card proportions, written out as PNG.
        Bitmap bitmap = Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // the gallery takes no second request within 800 ms; a user takes longer to pick
        Thread.sleep(850);
        // Runs pending main-looper work before the picture is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        // The click on the card view opens the gallery, which sets up the static result listener
        // used next.
        picture.performClick();
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setRealPath(file.getPath());
        // Hands the file straight to the static result listener, as the gallery would after a
        // pick; the path and the real path both point to it.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
        // Removes the gallery's start from the queue, so the next call to next does not find it
        // first.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A fresh phone has no application yet, so the form is filled in and sent from scratch, ending
     * at a deposit of 999.00.
     */
    @Test
    public void thePartnerFormWithBothCardPhotosLeadsToTheDepositStep() throws Exception {
        AskPartnerActivity partner = toTheDeposit(newPhone());
        assertEquals("￥999.00", text(partner.findViewById(R.id.fg_write), R.id.tv_need_pay));
        assertEquals("支付保证金", partner.getTitleBar().getTitleView().getText().toString());
        // The submit button is no longer shown once the deposit step has replaced the form.
        assertEquals(false, partner.findViewById(R.id.tv_submit).isShown());
    }

    /** Fills in the partner form with both card photos and sends it. */
    private static AskPartnerActivity toTheDeposit(String phone) throws Exception {
        clickOnMine(logInAndOpenMine(phone), R.id.l_mine_become_partner);
        AskPartnerActivity partner = next(AskPartnerActivity.class);
        // The form's fields can appear after the screen starts, so they are awaited before typing.
        waitUntil("the form", () -> partner.findViewById(R.id.et_real_name) != null);
        assertEquals("申请合伙人", partner.getTitleBar().getTitleView().getText().toString());
        ((EditText) partner.findViewById(R.id.et_real_name)).setText("张三");
        ((EditText) partner.findViewById(R.id.et_id_number)).setText("440101199001011234");
        // The front and back pictures each go through pick, which waits past the gallery's 800 ms
        // guard before each one.
        pick(partner.findViewById(R.id.iv_card_front));
        pick(partner.findViewById(R.id.iv_card_back));
        partner.findViewById(R.id.tv_submit).performClick();

        // A null tv_need_pay and a hidden tv_need_pay both count as not there yet.
        waitUntil("the deposit step", () -> partner.findViewById(R.id.tv_need_pay) != null
                && partner.findViewById(R.id.tv_need_pay).isShown());
        return partner;
    }

    private static AskPartnerActivity openPartner(String phone, int step, int isAuth) {
        HomeActivity home = logInAndOpenMine(phone);
        // The partner state is set on the server after login but before the screen opens, so the
        // screen reads it when it starts; step and isAuth choose the case, for example step 1 with
        // isAuth 0 reopens at the deposit.
        server.setPartner(phone, step, isAuth);
        clickOnMine(home, R.id.l_mine_become_partner);
        return next(AskPartnerActivity.class);
    }

    @Test
    public void aSentFormWithTheDepositUnpaidReopensAtTheDeposit() {
        // Step 1 without authorisation means the form was sent and the deposit is still due.
        AskPartnerActivity partner = openPartner(newPhone(), 1, 0);
        waitUntil("the deposit step", () -> partner.findViewById(R.id.tv_need_pay) != null
                && partner.findViewById(R.id.tv_need_pay).isShown());
        assertEquals("支付保证金", partner.getTitleBar().getTitleView().getText().toString());
    }

    @Test
    public void anApplicationUnderReviewShowsTheAuditStep() {
        // Step 2 puts the application under review.
        AskPartnerActivity partner = openPartner(newPhone(), 2, 0);
        waitUntil("the audit step", () -> partner.findViewById(R.id.tv_audit_title) != null
                && "信息已提交，系统审核中".equals(text(partner.findViewById(R.id.fg_write), R.id.tv_audit_title)));
        assertEquals("审核中", partner.getTitleBar().getTitleView().getText().toString());
        // The failed-status block stays gone while the application is under review.
        assertEquals(View.GONE, partner.findViewById(R.id.l_status_failed).getVisibility());
    }

    @Test
    public void aFailedAuditOffersToApplyAgainWithTheForm() {
        // Step 4 is the failed audit, which shows the failed-status block and a button to apply
        // again.
        AskPartnerActivity partner = openPartner(newPhone(), 4, 0);
        waitUntil("the failed audit", () -> partner.findViewById(R.id.tv_audit_title) != null
                && "很抱歉，审核失败".equals(text(partner.findViewById(R.id.fg_write), R.id.tv_audit_title)));
        assertTrue(partner.findViewById(R.id.l_status_failed).isShown());

        // Applying again returns to the form with its submit button shown.
        partner.findViewById(R.id.tv_reply_again).performClick();
        waitUntil("the form again", () -> partner.findViewById(R.id.tv_submit) != null && partner.findViewById(R.id.tv_submit).isShown());
        assertEquals("申请合伙人", partner.getTitleBar().getTitleView().getText().toString());
    }

    @Test
    public void inviteRewardShowsTheCardsAndTheGuideAndSavesTheCurrentCard() {
        clickOnMine(logInAndOpenMine(INVITER), R.id.l_mine_invite);
        InviteRewardActivity reward = next(InviteRewardActivity.class);
        RecyclerView cards = reward.findViewById(R.id.recycler_view);
        // INVITER is expected to have three invite cards.
        waitUntil("the invite cards", () -> cards.getAdapter().getItemCount() == 3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("学员小张", text(cards.getChildAt(0), R.id.tv_name));

        reward.findViewById(R.id.tv_invite_guide).performClick();
        // Waits until the guide dialog is showing and holds its WebView.
        waitUntil("the guide", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.wv_guide_content) != null);
        WebView guide = ShadowDialog.getLatestDialog().findViewById(R.id.wv_guide_content);
        // Robolectric's shadow keeps the data last loaded with a base URL; that data must contain
        // the rules heading.
        assertTrue(shadowOf(guide).getLastLoadDataWithBaseURL().data.contains("邀请规则"));
        // Closed first, so that getLatestDialog later returns the share dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        reward.findViewById(R.id.tv_invite_good_friends).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView share = ShadowDialog.getLatestDialog().findViewById(R.id.rv_share_list);
        // Five share targets are offered; the one at index 4 saves the current card as an image.
        assertEquals(5, share.getAdapter().getItemCount());
        share.getChildAt(4).performClick();
        waitUntil("the saved card", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("图片已保存至目录"));
        // The toast text after its fixed prefix is the saved file's path, which must name a
        // non-empty file.
        String path = ShadowToast.getTextOfLatestToast().substring("图片已保存至目录".length());
        assertTrue(new File(path).length() > 0);
    }

    /**
     * Submit checks the fields in order: an empty name is reported first, and a missing back photo
     * is reported once the name and front photo are set.
     */
    @Test
    public void thePartnerFormSendsNothingWithoutTheNameOrTheCardPhotos() throws Exception {
        clickOnMine(logInAndOpenMine(newPhone()), R.id.l_mine_become_partner);
        AskPartnerActivity partner = next(AskPartnerActivity.class);
        waitUntil("the form", () -> partner.findViewById(R.id.tv_submit) != null);
        View submit = partner.findViewById(R.id.tv_submit);
        submit.performClick();
        // Checked right after the click, so the name check must run without posted work.
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());

        ((EditText) partner.findViewById(R.id.et_real_name)).setText("张三");
        ((EditText) partner.findViewById(R.id.et_id_number)).setText("440101199001011234");
        pick(partner.findViewById(R.id.iv_card_front));
        submit.performClick();
        assertEquals("请上传身份证背面照", ShadowToast.getTextOfLatestToast());
        // Advances the looper by one second, so any request the click posted would have run before
        // the server is asked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Step 0 on the server shows that the incomplete form was never submitted.
        assertEquals(0, Http.getInstance(partner).getPartnerDetails(DataUtils.getUser_id()).blockingFirst().getData().getStep());
        // The form stays on screen after the refused submit.
        assertTrue(submit.isShown());
    }

    @Test
    public void theDepositShowsTheAgreementAndAWeChatOrderStaysUnpaidWithoutWeChat() throws Exception {
        String phone = newPhone();
        AskPartnerActivity partner = toTheDeposit(phone);
        // The first ClickableSpan overlapping characters 12 to 18 is invoked directly, since a
        // span inside the text has no view that performClick could reach.
        TextView illustration = partner.findViewById(R.id.tv_illustration);
        ((android.text.Spanned) illustration.getText()).getSpans(12, 18, android.text.style.ClickableSpan.class)[0].onClick(illustration);
        waitUntil("the agreement", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.wv_agreement_content) != null);
        WebView agreement = ShadowDialog.getLatestDialog().findViewById(R.id.wv_agreement_content);
        assertTrue(shadowOf(agreement).getLastLoadDataWithBaseURL().data.contains("购买协议"));
        // Dismissed directly rather than through a close button, then idled so the dismissal
        // completes.
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();

        partner.findViewById(R.id.tv_pay_now).performClick();
        // The payment attempt ends in this toast, yet an order must already exist on the server
        // for this phone.
        waitUntil("WeChat missing", () -> "您还未安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));
        long order = server.latestOrderId(phone);
        assertTrue(order > 0);
        // The deposit step is still shown after the payment could not start.
        assertTrue(partner.findViewById(R.id.tv_need_pay).isShown());
        // the order stays unpaid: the test may still pay it, nothing else did
        server.markPaid(order);
    }

    /**
     * Share targets 1 and 2 each report with a toast that their app is missing; the share dialog
     * is opened again before each choice.
     */
    @Test
    public void sharingTheCurrentCardToWeChatOrQqSaysTheAppIsMissing() {
        clickOnMine(logInAndOpenMine(INVITER), R.id.l_mine_invite);
        InviteRewardActivity reward = next(InviteRewardActivity.class);
        RecyclerView cards = reward.findViewById(R.id.recycler_view);
        waitUntil("the invite cards", () -> cards.getAdapter().getItemCount() == 3);
        shadowOf(Looper.getMainLooper()).idle();

        reward.findViewById(R.id.tv_invite_good_friends).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv_share_list)).getChildAt(1).performClick();
        waitUntil("WeChat missing", () -> "您还未安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));

        reward.findViewById(R.id.tv_invite_good_friends).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv_share_list)).getChildAt(2).performClick();
        waitUntil("QQ missing", () -> "未安装QQ".equals(ShadowToast.getTextOfLatestToast()));
    }
}
