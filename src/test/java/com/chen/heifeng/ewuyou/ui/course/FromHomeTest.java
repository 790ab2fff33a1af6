/*
 * Checks three ways Home leads into other screens after a login: the search bar, the all-courses
 * entry and a row on the Mine page. Each click must start the matching activity. Home's pages are
 * nested fragments, so all walks the whole fragment tree, and view picks the first fragment of a
 * type and returns its view.
 */
package com.chen.heifeng.ewuyou.ui.course;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.ui.course.activity.AllCourseActivity;
import com.chen.heifeng.ewuyou.ui.course.activity.SearchCourseActivity;
import com.chen.heifeng.ewuyou.ui.home.HomeActivity;
import com.chen.heifeng.ewuyou.ui.home.fragment.HomePageChild01Fragment;
import com.chen.heifeng.ewuyou.ui.home.fragment.HomePageFragment;
import com.chen.heifeng.ewuyou.ui.home.fragment.MineFragment;
import com.chen.heifeng.ewuyou.ui.mine.activity.MyCollectActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Home's ways into the course screens: search, all courses, and Mine's collections. */
public class FromHomeTest extends CourseTestCase {

    /**
     * Pre-order walk: each fragment is listed before its children. Only added fragments are
     * descended into, because asking a detached fragment for its child manager throws
     * IllegalStateException.
     */
    private static List<Fragment> all(List<Fragment> top) {
        List<Fragment> out = new ArrayList<>();
        for (Fragment f : top) {
            out.add(f);
            if (f.isAdded()) {
                out.addAll(all(f.getChildFragmentManager().getFragments()));
            }
        }
        return out;
    }

    /**
     * The first match in pre-order wins. getView can be null when the fragment has not created its
     * view yet, which is why the test waits before using it.
     */
    private static View view(HomeActivity home, Class<? extends Fragment> type) {
        for (Fragment f : all(home.getSupportFragmentManager().getFragments())) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void homeLeadsToSearchAllCoursesAndMyCollections() {
        logIn("13900000607");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The latest dialog must hold tvAgree. Tapping it lets Home go on to build its pages.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvAgree).performClick();
        // view() would return null for the child page until it has a view, so this waits for both
        // the fragment and its view.
        waitUntil("home's pages", () -> all(home.getSupportFragmentManager().getFragments()).stream()
                .anyMatch(f -> f instanceof HomePageChild01Fragment && f.getView() != null));
        view(home, HomePageFragment.class).findViewById(R.id.tv_search_course).performClick();
        startNext(SearchCourseActivity.class);
        view(home, HomePageChild01Fragment.class).findViewById(R.id.r_all_course).performClick();
        startNext(AllCourseActivity.class);
        // Clicked without switching to the Mine tab, so this relies on Home having already created
        // the Mine fragment's view.
        view(home, MineFragment.class).findViewById(R.id.rl_head_02).performClick();
        startNext(MyCollectActivity.class);
    }
}
