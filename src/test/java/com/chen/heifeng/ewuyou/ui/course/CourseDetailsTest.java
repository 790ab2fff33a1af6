/*
 * Drives the course detail screen under Robolectric and checks four things: what a course page
 * shows, how the buy, VIP and give buttons follow login and purchase state, how a course the
 * server does not return refuses actions, and that both VIP entry points open VipActivity.
 * openCourse, fragment and text are static so LikeAndCollectTest and ShareTest can import them.
 * Each test relies on CourseTestCase having reset the login and ButterKnife's click switch before
 * it runs.
 */
package com.chen.heifeng.ewuyou.ui.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.download.db.DBManager;
import com.chen.heifeng.ewuyou.ui.course.activity.CourseDetailsActivity;
import com.chen.heifeng.ewuyou.ui.course.fragment.CourseDetailsFragment_h5;
import com.chen.heifeng.ewuyou.ui.course.fragment.CourseDetailsFragment_select;
import com.chen.heifeng.ewuyou.ui.mine.activity.VipActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class CourseDetailsTest extends CourseTestCase {

    /**
     * open only asks the application to start the page, and startNext then brings up that started
     * activity. The adapter on the detail ViewPager is used as the sign that the course data has
     * arrived, so callers can read the page's views right away.
     */
    static CourseDetailsActivity openCourse(long id) {
        CourseDetailsActivity.open(RuntimeEnvironment.getApplication(), id);
        CourseDetailsActivity page = startNext(CourseDetailsActivity.class);
        ViewPager more = page.findViewById(R.id.vp_more_details);
        // Without this wait, the assertions that follow would read views that have not been filled
        // yet.
        waitUntil("the course", () -> more.getAdapter() != null);
        return page;
    }

    /**
     * Searches only the activity's top-level fragments and returns the first instance of the type.
     * Fragments nested in child managers are not found. When no fragment matches, an
     * AssertionError names the missing type, so the failure says which tab is absent.
     */
    static <T extends Fragment> T fragment(CourseDetailsActivity page, Class<T> type) {
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * The id must name a TextView. Any other view type fails with ClassCastException, and an id
     * missing from root fails with NullPointerException.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void aCourseOpensWithItsChaptersDetailAndRecommendations() {
        // Course 2 is expected to come back with this name, author and price label on the header.
        CourseDetailsActivity page = openCourse(2);
        assertEquals("专注力提升训练营", text(page.getWindow().getDecorView(), R.id.tv_course_name));
        assertEquals("林老师", text(page.getWindow().getDecorView(), R.id.tv_course_author));
        assertEquals("￥19.9购买", text(page.getWindow().getDecorView(), R.id.tv_buy_course));

        // the chapter tab: the four chapters and the other courses
        View select = fragment(page, CourseDetailsFragment_select.class).getView();
        RecyclerView chapters = select.findViewById(R.id.rv_course_select);
        // The chapter list is asserted without waiting, because it is filled by the time
        // openCourse returns. The recommendation list below fills later, so it is polled instead.
        assertEquals(4, chapters.getAdapter().getItemCount());
        RecyclerView recommended = select.findViewById(R.id.rv_course_details);
        waitUntil("the recommendations", () -> recommended.getAdapter().getItemCount() == 1 + 7);

        // the detail tab, shown first: the HTML detail and the course-page advert
        ViewPager more = page.findViewById(R.id.vp_more_details);
        assertEquals(2, more.getAdapter().getCount());
        // Index 1 of the two pages is current, so the detail page, not the first page, is the one
        // shown on opening.
        assertEquals(1, more.getCurrentItem());
        View h5 = fragment(page, CourseDetailsFragment_h5.class).getView();
        WebView web = h5.findViewById(R.id.wv_course_h5);
        // The detail HTML is passed through loadDataWithBaseURL, and the shadow keeps the last
        // call's data for this check.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("视觉专注"));
        // The advert is shown asynchronously after the page loads, so its visibility is polled
        // rather than asserted.
        waitUntil("the advert", () -> h5.findViewById(R.id.rl_course_h5_ads).getVisibility() == View.VISIBLE);
        // the intro tab is never built: the presenter gives no intro text
        assertEquals(View.GONE, page.findViewById(R.id.l_course_desc).getVisibility());

        // the course is kept on the device
        // (read through the app's own database handle: it is opened once per process)
        Object controller = ReflectionHelpers.getField(DBManager.getImpl(), "dbController");
        // Reflection reaches DBManager's private controller and its open database, so the query
        // sees the same connection the app wrote through. The try block closes only the cursor and
        // leaves the app's database open.
        SQLiteDatabase db = ReflectionHelpers.getField(controller, "db");
        try (Cursor row = db.rawQuery("SELECT name FROM coursesmanger WHERE id = ?", new String[]{"2"})) {
            // moveToFirst is false when no row has that id, meaning the course was not stored.
            assertTrue(row.moveToFirst());
            assertEquals("专注力提升训练营", row.getString(0));
        }
    }

    @Test
    public void theBuyAndVipButtonsFollowThePurchaseState() {
        String phone = "13900000601";
        // Logs in through CourseTestCase.logIn, which drops the Home start that the login queues.
        logIn(phone);
        // Course 3 is not yet bought by this user, so both the buy and open-VIP buttons show, and
        // the give button reads as a buy action.
        CourseDetailsActivity page = openCourse(3);
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_buy_course).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_open_vip).getVisibility());
        assertEquals("立即购买", text(page.getWindow().getDecorView(), R.id.tv_give_now));

        // A freshly opened page fetches the new state. The earlier page instance is not checked
        // again.
        server.markCoursePurchased(phone, 3);
        page = openCourse(3);
        assertEquals(View.GONE, page.findViewById(R.id.tv_buy_course).getVisibility());

        // After the account becomes VIP, course 5, which this test never buys, also hides buy and
        // open-VIP, and the give button switches to its give label.
        server.setVip(phone, 30);
        page = openCourse(5);
        assertEquals(View.GONE, page.findViewById(R.id.tv_buy_course).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.tv_open_vip).getVisibility());
        assertEquals("立即赠送", text(page.getWindow().getDecorView(), R.id.tv_give_now));
    }

    @Test
    public void aCourseThatFailsToLoadRefusesSharingAndBuying() {
        logIn("13900000608");
        // Course id 99 is not among the server's courses. openCourse is not used here because its
        // adapter wait would never end.
        CourseDetailsActivity.open(RuntimeEnvironment.getApplication(), 99);
        CourseDetailsActivity page = startNext(CourseDetailsActivity.class);
        // The server's error comes back asynchronously as a toast.
        waitUntil("the server's answer", () -> "课程不存在".equals(ShadowToast.getTextOfLatestToast()));
        page.findViewById(R.id.iv_share).performClick();
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        // Lets ButterKnife's posted re-enable run, so the next performClick is not dropped.
        shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.tv_buy_course).performClick();
        assertEquals("数据有误，请刷新页面", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        // The like control checks for course data on its own and shows a message different from
        // the buy button's.
        page.findViewById(R.id.l_middle_good).performClick();
        assertEquals("暂无该课程数据，或请刷新页面后重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theVipButtonAndTheAdvertOpenTheVipPage() {
        logIn("13900000609");
        CourseDetailsActivity page = openCourse(7);
        // Each startNext expects VipActivity to be the next started activity, first from the
        // button and then from the advert.
        page.findViewById(R.id.tv_open_vip).performClick();
        startNext(VipActivity.class);
        View ads = fragment(page, CourseDetailsFragment_h5.class).getView().findViewById(R.id.rl_course_h5_ads);
        // The advert appears only after the page finishes loading, so it must be visible before it
        // can be clicked.
        waitUntil("the advert", () -> ads.getVisibility() == View.VISIBLE);
        ads.performClick();
        startNext(VipActivity.class);
    }
}
