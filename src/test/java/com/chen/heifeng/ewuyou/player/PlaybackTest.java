/*
 * Drives the course player through the real screens: log in, open a course, tap the controls, and
 * let time pass so the audio and video players advance. Checks read the time the seek bar draws,
 * the static PlayerStatus fields, the two AudioControl singletons and the home float player, and
 * they read the history the server recorded. The players, PlayerStatus and the default EventBus
 * are shared across the process. So setUp resets players and status before each test, and tearDown
 * releases the players and empties the bus after it. The helpers at the end idle the main looper
 * after each action, so an assertion sees what the action posted.
 */
package com.chen.heifeng.ewuyou.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chen.heifeng.ewuyou.AppTestCase;
import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.event.HomeFloatPlayerHideEvent;
import com.chen.heifeng.ewuyou.ui.course.activity.CourseDetailsActivity;
import com.chen.heifeng.ewuyou.ui.home.HomeActivity;
import com.chen.heifeng.ewuyou.ui.mine.activity.VipActivity;
import com.chen.heifeng.ewuyou.ui.other.service.AudioPlayerService;
import com.chen.heifeng.ewuyou.utils.DataUtils;
import com.chen.heifeng.ewuyou.utils.player.AudioControl;
import com.chen.heifeng.ewuyou.utils.player.AudioControl_01;
import com.chen.heifeng.ewuyou.utils.player.AudioControl_02;
import com.chen.heifeng.ewuyou.utils.player.listener.PlayerStatus;
import com.chen.heifeng.ewuyou.utils.player.widget.EwuyouSeekBar;
import com.liulishuo.okdownload.OkDownloadProvider;
import com.orhanobut.hawk.Hawk;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

/**
 * Playing chapters as a user does, against the stand-in's media files. Robolectric has no codecs:
 * the WAV chapters play through {@link ShadowPlayingAudioTrack}, whose head moves with the clock; the
 * placeholder MP4 has no decoder here, so ExoPlayer runs through it on its own clock.
 */
@Config(shadows = ShadowPlayingAudioTrack.class)
public class PlaybackTest extends AppTestCase {

    /**
     * history() only looks up entries saved for this number, so a test that checks history must
     * log in with it.
     */
    private static final String PHONE = "13800000003";

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(OkDownloadProvider.class);
        // the players are the app's singletons: they outlive a test's application
        AudioControl_01.getInstance().resetCourse();
        AudioControl_02.getInstance().resetCourse();
        // Both status fields start paused, so pauseAudio's STATUS_PLAY_02 check and any assertion
        // on the status begin from a known value.
        PlayerStatus.details_player_status = PlayerStatus.STATUS_PAUSE;
        PlayerStatus.player_status = PlayerStatus.STATUS_PAUSE;
    }

    @After
    public void tearDown() throws Exception {
        // Releases the video and audio players so the next test does not start with anything still
        // playing.
        Jzvd.releaseAllVideos();
        AudioControl.releaseAll();
        // screens of this test stay registered on the app-wide bus: drop them
        Field field = EventBus.class.getDeclaredField("typesBySubscriber");
        field.setAccessible(true);
        for (Object subscriber : new ArrayList<>(((Map<?, ?>) field.get(EventBus.getDefault())).keySet())) {
            EventBus.getDefault().unregister(subscriber);
        }
        // Without this, a sticky event such as the HomeFloatPlayerHideEvent posted in one test
        // would reach the next test's screens as soon as they register.
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void listensToAChapterFromHome() {
        HomeActivity home = logIn(PHONE);
        RecyclerView freeCourses = home.findViewById(R.id.rv_free_course);
        waitUntil("the free courses", () -> freeCourses.getChildCount() > 0);
        freeCourses.getChildAt(0).performClick();
        CourseDetailsActivity details = startNext(CourseDetailsActivity.class);
        waitForAudio(details, 195000); // course 4, chapter 1: 03:15

        click(details, R.id.iv_control);
        // Five seconds on the clock move the playback head, so the shown position is past 00:00
        // and the bar's progress is above 0.
        play(5000);
        assertTrue(AudioControl_02.getInstance().isPlaying());
        int atFive = seconds(shownTime(details));
        assertTrue(shownTime(details), atFive > 0 && shownTime(details).endsWith("/03:15"));
        assertTrue(((EwuyouSeekBar) details.findViewById(R.id.audio_seek_bar)).getProgress() > 0);
        // the float player on Home shows what plays
        assertEquals(View.VISIBLE, home.findViewById(R.id.home_float_player).getVisibility());
        assertTrue(home.findViewById(R.id.iv_float_play).isSelected());
        assertEquals("第1讲 挑选绘本", ((TextView) home.findViewById(R.id.tv_float_title)).getText().toString());

        // pauseAudio may need two taps. The extra second lets the pause settle before the position
        // is taken as the baseline.
        pauseAudio(details);
        play(1000);
        int paused = seconds(shownTime(details));
        // Both jumps happen while paused, so only the jump moves the position and it must come
        // back to the baseline exactly: paused at 00:05 gives 00:20, then 00:05.
        click(details, R.id.iv_go_15s);
        play(1000);
        assertEquals(paused + 15, seconds(shownTime(details)));
        click(details, R.id.tv_back_15s);
        play(1000);
        assertEquals(paused, seconds(shownTime(details)));
        assertFalse(AudioControl_02.getInstance().isPlaying());
        assertFalse(home.findViewById(R.id.iv_float_play).isSelected());

        click(details, R.id.iv_control);
        play(5000);
        // The seconds gained over five seconds at normal speed, measured from the paused baseline.
        int atOne = seconds(shownTime(details)) - paused;
        // Three taps step the speed up to 2.0. Only that final value is asserted, not the steps
        // between.
        click(details, R.id.iv_play_speed);
        click(details, R.id.iv_play_speed);
        click(details, R.id.iv_play_speed);
        assertEquals(2.0f, AudioControl_02.getInstance().getPlaySpeed(), 0);
        int before = seconds(shownTime(details));
        play(5000);
        int atTwo = seconds(shownTime(details)) - before;
        // At double speed the same five seconds should cover about twice as far. The minus 2
        // allows for whole-second rounding of the readings, so atOne 5 needs atTwo of at least 8.
        assertTrue(atOne + " s at 1.0, " + atTwo + " s at 2.0", atOne > 0 && atTwo >= 2 * atOne - 2);

        EwuyouSeekBar bar = details.findViewById(R.id.audio_seek_bar);
        // Drags to the middle of the track. The target second treats progress as a share out of
        // 100 of the 195-second chapter, so progress 50 gives 97.
        drag(bar, 0.5f);
        int target = bar.getProgress() * 195 / 100;
        play(1000);
        // After one more second, the shown time may lead the target by at most 3 s. A target above
        // 60 confirms the drag moved well past the start.
        assertTrue(target + " -> " + shownTime(details), target > 60 && seconds(shownTime(details)) - target <= 3);

        pauseAudio(details);
        // the history went to the server: the chapter's length on its first tick, the position on pause
        waitUntil("the history", () -> history(401) != null && history(401)[0] >= target);
        // Index 1 is the fileSecond value, as history() builds the array.
        assertEquals(195L, history(401)[1]);
    }

    @Test
    public void watchesAVideoChapterAndTheAudioMakesWay() {
        CourseDetailsActivity details = openCourse(logIn(PHONE), 1);
        waitForAudio(details, 260000);
        click(details, R.id.iv_control);
        play(1000);
        assertTrue(AudioControl_02.getInstance().isPlaying());

        showTab(details, 1);
        JzvdStd video = details.findViewById(R.id.player_course);
        // Starting the video is expected to pause the audio. The checks below look at both the
        // player and the adapter's flags.
        video.startButton.performClick();
        waitUntil("the video", () -> video.state == Jzvd.STATE_PLAYING);
        // the audio was paused for it, and its fragment heard PauseAudioEvent
        assertFalse(AudioControl_02.getInstance().isPlaying());
        assertFalse(details.getTaskAdapter().isAudioPlay());
        assertTrue(details.getTaskAdapter().isVideoPlay());
        // After three seconds on the clock the position must be at least 2000 ms, which leaves one
        // second of slack for start-up.
        play(3000);
        assertEquals(190000, video.mediaInterface.getDuration());
        assertTrue(video.mediaInterface.getCurrentPosition() >= 2000);

        // Each tap on the start button changes the state at once, without idling the looper.
        video.startButton.performClick();
        assertEquals(Jzvd.STATE_PAUSE, video.state);
        assertFalse(video.mediaInterface.isPlaying());
        video.startButton.performClick();
        assertEquals(Jzvd.STATE_PLAYING, video.state);

        // the audio, played again, pauses the video through PauseVideoEvent
        showTab(details, 0);
        click(details, R.id.iv_control);
        assertTrue(AudioControl_02.getInstance().isPlaying());
        assertEquals(Jzvd.STATE_PAUSE, video.state);
        assertFalse(video.mediaInterface.isPlaying());
    }

    @Test
    public void aCourseNotBoughtStopsAtTheEndOfThePreview() {
        CourseDetailsActivity details = openCourse(logIn(PHONE), 2);
        waitForAudio(details, 220000);
        assertEquals(View.VISIBLE, details.findViewById(R.id.iv_ewuyou_seek_bar_more).getVisibility());
        // Ten 15-second jumps would reach 150 s (02:30). The assertions below expect playback to
        // halt with the bar at 02:18.
        for (int i = 0; i < 10; i++) {
            click(details, R.id.iv_go_15s);
        }
        click(details, R.id.iv_control);
        play(3000);
        assertFalse(AudioControl_02.getInstance().isPlaying());
        assertEquals(PlayerStatus.STATUS_PAUSE, PlayerStatus.details_player_status);
        assertEquals("02:18", shownTime(details).split("/")[0]);

        // chapter 2 is not free: its video stops there too and offers VIP
        JzvdStd video = watchChapter(details, 1);
        // 140 s on the clock is longer than the preview, so a position below 140000 ms shows the
        // video stopped by itself.
        play(140000);
        assertEquals(Jzvd.STATE_PAUSE, video.state);
        assertTrue(video.mediaInterface.getCurrentPosition() < 140000);
        assertEquals(View.VISIBLE, video.openVipLayout.getVisibility());
        // Home's storage-permission request may still be pending
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            continue;
        }
        video.openVipLayout.performClick();
        startNext(VipActivity.class);
    }

    @Test
    public void aBoughtCoursePlaysOnPastThePreview() {
        String buyer = "13800000002";
        // Marks course 3 as bought for this buyer before logging in, so the details screen opens
        // it as owned.
        server.markCoursePurchased(buyer, 3);
        CourseDetailsActivity details = openCourse(logIn(buyer), 3);
        waitForAudio(details, 240000);
        assertEquals(View.GONE, details.findViewById(R.id.iv_ewuyou_seek_bar_more).getVisibility());
        for (int i = 0; i < 10; i++) {
            click(details, R.id.iv_go_15s);
        }
        click(details, R.id.iv_control);
        play(3000);
        assertTrue(AudioControl_02.getInstance().isPlaying());
        // Ten jumps plus three seconds of play put the position past 150 s, which is beyond where
        // the unbought course stopped.
        assertTrue(shownTime(details), seconds(shownTime(details)) > 150);

        JzvdStd video = watchChapter(details, 1);
        play(140000);
        assertEquals(Jzvd.STATE_PLAYING, video.state);
        assertTrue(video.mediaInterface.getCurrentPosition() > 138000);
        assertEquals(View.GONE, video.openVipLayout.getVisibility());
    }

    @Test
    public void theHomeFloatPlayerCarriesTheAudioOn() {
        HomeActivity home = logIn(PHONE);
        CourseDetailsActivity details = openCourse(home, 1);
        waitForAudio(details, 260000);
        click(details, R.id.iv_control);
        play(1000);
        // Leaves the details screen while audio plays. The checks below expect the float player on
        // Home to keep it going.
        click(details, R.id.iv_back);
        assertTrue(details.isFinishing());

        assertEquals(View.VISIBLE, home.findViewById(R.id.home_float_player).getVisibility());
        assertEquals("第1讲 为什么习惯比成绩重要", ((TextView) home.findViewById(R.id.tv_float_title)).getText().toString());
        assertEquals("陈老师", ((TextView) home.findViewById(R.id.tv_float_author)).getText().toString());
        // Each tap on the float play button toggles both the player and the button's selected
        // state.
        click(home, R.id.iv_float_play);
        assertFalse(AudioControl_02.getInstance().isPlaying());
        assertFalse(home.findViewById(R.id.iv_float_play).isSelected());
        click(home, R.id.iv_float_play);
        assertTrue(AudioControl_02.getInstance().isPlaying());
        assertTrue(home.findViewById(R.id.iv_float_play).isSelected());

        // the bar opens the playing course, where the audio goes on
        click(home, R.id.rl_float_player);
        CourseDetailsActivity again = startNext(CourseDetailsActivity.class);
        assertEquals(1, again.getCourseId());
        // The reopened screen is ready once its bar shows the same chapter's 04:20 length.
        waitUntil("the course", () -> again.findViewById(R.id.iv_control) != null && shownTime(again).endsWith("/04:20"));
        int shown = seconds(shownTime(again));
        play(3000);
        assertTrue(AudioControl_02.getInstance().isPlaying());
        assertTrue(seconds(shownTime(again)) > shown);

        // Posted as sticky. Idling the main looper delivers it before the visibility check, and
        // tearDown removes it afterwards.
        EventBus.getDefault().postSticky(new HomeFloatPlayerHideEvent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, home.findViewById(R.id.home_float_player).getVisibility());
    }

    @Test
    public void theAudioServiceIsBoundWhileACourseIsOpen() {
        Application app = RuntimeEnvironment.getApplication();
        CourseDetailsActivity.open(logIn(PHONE), 1);
        // Built through an ActivityController instead of startNext, so the test can pause, stop
        // and destroy the screen and then count unbound connections.
        ActivityController<CourseDetailsActivity> course =
                Robolectric.buildActivity(CourseDetailsActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        assertEquals(1, shadowOf(app).getBoundServiceConnections().size());
        waitForAudio(course.get(), 260000);
        click(course.get(), R.id.iv_control);
        play(1000);

        // closing the course unbinds; the audio goes on (the float player carries it)
        course.pause().stop().destroy();
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
        play(2000);
        assertTrue(AudioControl_02.getInstance().isPlaying());
        // the user removes the app's task: the service releases the players
        Robolectric.setupService(AudioPlayerService.class).onTaskRemoved(null);
        assertFalse(AudioControl_02.getInstance().isCurrentControl());
    }

    @Test
    public void anotherChapterAndAnotherCoursePlayInTurn() {
        HomeActivity home = logIn(PHONE);
        CourseDetailsActivity details = openCourse(home, 1);
        waitForAudio(details, 260000);
        click(details, R.id.iv_control);
        play(1000);
        // chapter 3 has only audio: the player moves to it and goes on playing
        RecyclerView chapters = details.findViewById(R.id.rv_course_select);
        // The third row in the chapter list.
        chapters.getChildAt(2).performClick();
        play(2000);
        assertTrue(AudioControl_02.getInstance().isPlaying());
        // 372000 is 6×60+12 = 372 seconds in the same unit waitForAudio compares, which matches
        // the /06:12 shown.
        assertEquals(372000, AudioControl_02.getInstance().getEwuyouDurationUs());
        assertTrue(shownTime(details), shownTime(details).endsWith("/06:12"));
        assertEquals("第3讲 阅读习惯的三个台阶", ((TextView) home.findViewById(R.id.tv_float_title)).getText().toString());

        // a second course takes the other player; playing it lets the first one go
        click(details, R.id.iv_back);
        CourseDetailsActivity other = openCourse(home, 6);
        // Course 6 loads into AudioControl_01 while AudioControl_02 still plays course 1. 210000
        // matches the /03:30 length checked below.
        waitUntil("the second course", () -> other.findViewById(R.id.iv_control) != null
                && AudioControl_01.getInstance().getEwuyouDurationUs() == 210000);
        assertTrue(AudioControl_02.getInstance().isPlaying());
        click(other, R.id.iv_control);
        play(4000);
        assertTrue(AudioControl_01.getInstance().isPlaying());
        // Once the second course plays, the first player's getCourseId returns -1.
        assertEquals(-1, AudioControl_02.getInstance().getCourseId());
        assertTrue(shownTime(other), seconds(shownTime(other)) > 0 && shownTime(other).endsWith("/03:30"));
        assertEquals("第1讲 早餐的营养结构", ((TextView) home.findViewById(R.id.tv_float_title)).getText().toString());
    }

    // ------------------------------------------------------------------ helpers

    /** Logs in with the stand-in's answers to the app's own calls, then as the login screen does. */
    private static HomeActivity logIn(String phone) {
        // Clears saved login data so a login from an earlier test does not carry over. The privacy
        // agreement is then marked accepted in Hawk before logging in.
        DataUtils.cleanLoginDatas();
        Hawk.put("agree_privacy", true);
        logInAs(phone);
        return startNext(HomeActivity.class);
    }

    /** The chapter's saved history as {playSecond, fileSecond}, or null. */
    private static long[] history(long fileId) {
        // Each history entry is a slash-separated string. Field 1 is the file id, and fields 2 and
        // 3 become {playSecond, fileSecond}; the first match wins. For example, "x/401/97/195"
        // gives {97, 195}.
        return server.histories(PHONE).stream().map(h -> h.split("/"))
                .filter(h -> Long.parseLong(h[1]) == fileId)
                .map(h -> new long[]{Long.parseLong(h[2]), Long.parseLong(h[3])}).findFirst().orElse(null);
    }

    private static CourseDetailsActivity openCourse(HomeActivity home, long courseId) {
        CourseDetailsActivity.open(home, courseId);
        return startNext(CourseDetailsActivity.class);
    }

    /** Taps the chapter in the list, then starts its video on the video tab. */
    private static JzvdStd watchChapter(CourseDetailsActivity details, int index) {
        RecyclerView chapters = details.findViewById(R.id.rv_course_select);
        // Idling after the tap lets the chapter switch finish before the video tab is shown.
        chapters.getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        showTab(details, 1);
        JzvdStd video = details.findViewById(R.id.player_course);
        video.startButton.performClick();
        waitUntil("the video", () -> video.state == Jzvd.STATE_PLAYING);
        return video;
    }

    /** Taps the audio (0) or video (1) tab above the player. */
    private static void showTab(CourseDetailsActivity details, int index) {
        ((ViewGroup) ((ViewGroup) details.findViewById(R.id.stl_course_details)).getChildAt(0)).getChildAt(index).performClick();
        // The tab strip's first child is the row of tab views in order. Idling lets the page
        // change settle.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitForAudio(CourseDetailsActivity details, long durationMs) {
        // The chapter is ready when the control button exists and AudioControl_02 reports the
        // given length. The tests pass it in the milliseconds shown, e.g. 195000 for 03:15.
        waitUntil("the chapter's audio", () -> details.findViewById(R.id.iv_control) != null
                && AudioControl_02.getInstance().getEwuyouDurationUs() == durationMs);
    }

    /** Lets the app's clock run; the players' threads (ExoPlayer's playback loop) keep up with it. */
    private static void play(long ms) {
        // The clock moves in 10 ms steps, so play(1000) makes 100 steps. Each step advances the
        // main looper's clock, runs every other live looper's queued work so the player threads
        // catch up, then idles the main looper again for what they posted back.
        for (long t = 0; t < ms; t += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            for (Looper looper : ShadowLooper.getAllLoopers()) {
                // Loopers whose thread has already ended are skipped.
                if (looper != Looper.getMainLooper() && looper.getThread().isAlive()) {
                    shadowOf(looper).idle();
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void click(android.app.Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling after performClick runs whatever the click posted, so the assertions right after
        // see its effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The play button pauses from its shown state; a faded one is shown again by the first tap. */
    private static void pauseAudio(CourseDetailsActivity details) {
        // In STATUS_PLAY_02 the first tap only restores the button, so two taps are needed; in any
        // other state one tap pauses.
        if (PlayerStatus.details_player_status == PlayerStatus.STATUS_PLAY_02) {
            click(details, R.id.iv_control);
        }
        click(details, R.id.iv_control);
    }

    /** The time the seek bar draws, "position/length". */
    private static String shownTime(CourseDetailsActivity details) {
        try {
            // The bar keeps its drawn text in a private field. A missing field fails the test with
            // an AssertionError.
            Field field = EwuyouSeekBar.class.getDeclaredField("curProgressStr");
            field.setAccessible(true);
            return (String) field.get(details.findViewById(R.id.audio_seek_bar));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static int seconds(String shown) {
        // Only the position before the slash counts: "02:18/03:15" becomes 2×60+18 = 138.
        String[] parts = shown.split("/")[0].split(":");
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }

    /** A finger on the bar's start, moved to the given share of its track and lifted. */
    private static void drag(View bar, float share) {
        // The finger moves along the bar's vertical middle, from the padded left edge to the given
        // share of the inner width. With width 500, padding 25 on each side and share 0.5, it goes
        // from 25 to 250.
        float y = bar.getHeight() / 2f;
        float from = bar.getPaddingLeft();
        float to = from + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * share;
        // The three events share one down time and are 10 ms apart, forming a complete gesture
        // that ends with a lift.
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, from, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, to, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, to, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
