/*
 * Static facade over two singleton players, AudioControl_01 and AudioControl_02, so that up to two
 * courses can stay loaded at once. loadAudioList picks a player slot for the course id through
 * getAudioControlId. If that player reports isCurrentControl(), it only seeks. Otherwise it builds
 * title, id and URL lists from the course's audio entries and calls onPrepare on that player.
 * pauseAll and releaseAll act on both players, and setCanPlayAll acts only on those reporting
 * isCurrentControl().
 */
package com.chen.heifeng.ewuyou.utils.player;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.chen.heifeng.ewuyou.bean.CourseDetailsBean;
import com.chen.heifeng.ewuyou.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("StaticFieldLeak")
public class AudioControl {

    public static String CURRENT_MAX_TIME_STR = "00:00";

    /**
     * Pauses both players whether or not they are current.
     */
    public static void pauseAll() {
        AudioControl_01.getInstance().onPause();
        AudioControl_02.getInstance().onPause();
    }

    public static void releaseAll() {
        AudioControl_01.getInstance().release();
        AudioControl_02.getInstance().release();
    }

    /**
     * Each check is independent, so if both players report isCurrentControl() both receive the
     * flag.
     */
    public static void setCanPlayAll(boolean canPlay) {
        if (AudioControl_01.getInstance().isCurrentControl()) {
            AudioControl_01.getInstance().setCanPlayAll(canPlay);
        }
        if (AudioControl_02.getInstance().isCurrentControl()) {
            AudioControl_02.getInstance().setCanPlayAll(canPlay);
        }
    }

    /**
     * 初始化(装填)播放源的数据
     * 并返回播放器的Id(1 或 2)
     *
     *
     *
     */
    public static int loadAudioList(CourseDetailsBean.DataBean dataBean,
                                    int startPosition, boolean playLast, boolean playWhenSeeked) {
        // A null course returns 0, which is not a player id, so callers must check for it before
        // using the result.
        if (dataBean == null) return 0;
        int currentControlId = getAudioControlId(dataBean.getId());
        LogUtils.e("当前播放器 >> " + currentControlId);
        switch (currentControlId) {
            case 1:
                if (AudioControl_01.getInstance().isCurrentControl()) {
                    // -1 means no seek; any other value is passed to seekTo as the position to
                    // jump to.
                    if (startPosition != -1) {
                        AudioControl_01.getInstance().seekTo(startPosition,playWhenSeeked);
                    }
                } else {
                    // The list is built and prepared again here, and startPosition is not used on
                    // this path.
                    initAudioControl_01(dataBean, playLast);
                }
                break;

            case 2:
                if (AudioControl_02.getInstance().isCurrentControl()) {
                    if (startPosition != -1) {
                        AudioControl_02.getInstance().seekTo(startPosition,playWhenSeeked);
                    }
                } else {
                    // Same as slot 1: the list is rebuilt, and startPosition is not used on this
                    // path.
                    initAudioControl_02(dataBean, playLast);
                }
                break;
        }
        // The slot id is returned even when init returned early because no entry had a usable URL.
        return currentControlId;
    }

    private static void initAudioControl_01(CourseDetailsBean.DataBean dataBean,
                                            boolean playLast) {
        List<String> audioTitleList = new ArrayList<>();
        List<Long> audioIds = new ArrayList<>();
        List<String> uriList = new ArrayList<>();
        // Builds three parallel lists, so index i in titles, ids and URLs all refer to the same
        // audio entry.
        for (int i = 0; i < dataBean.getAudioList().size(); i++) {
            CourseDetailsBean.DataBean
                    .AudioListBean audioListBean = dataBean.getAudioList().get(i);
            // Entries whose URL is empty, null, or the placeholder text "暂无链接" are skipped, so
            // list indices can differ from positions in getAudioList().
            if (TextUtils.isEmpty(audioListBean.getUrl()) ||
                    "暂无链接".equals(audioListBean.getUrl())) {
                continue;
            }
            audioTitleList.add(audioListBean.getName());
            audioIds.add(audioListBean.getId());
            uriList.add(audioListBean.getUrl());
        }
        LogUtils.e("initAudioControl >>01>> " + audioIds.size());
        // With no playable entries, onPrepare is never called and the player keeps whatever it had
        // loaded before.
        if (audioIds.size() == 0) return;
        AudioControl_01.getInstance().onPrepare(dataBean.getId(),
                dataBean.getCoverUrl(), dataBean.getAuthor(),
                audioIds, audioTitleList, uriList);
        // playLast true turns setCanPlayAll off; false turns it on.
        AudioControl_01.getInstance().setCanPlayAll(!playLast);
    }

    /**
     * Mirrors initAudioControl_01, but fills and prepares the second player.
     */
    private static void initAudioControl_02(CourseDetailsBean.DataBean dataBean,
                                            boolean playLast) {
        List<String> audioTitleList = new ArrayList<>();
        List<Long> audioIds = new ArrayList<>();
        List<String> uriList = new ArrayList<>();
        for (int i = 0; i < dataBean.getAudioList().size(); i++) {
            CourseDetailsBean.DataBean
                    .AudioListBean audioListBean = dataBean.getAudioList().get(i);
            if (TextUtils.isEmpty(audioListBean.getUrl()) ||
                    "暂无链接".equals(audioListBean.getUrl())) {
                continue;
            }
            audioTitleList.add(audioListBean.getName());
            audioIds.add(audioListBean.getId());
            uriList.add(audioListBean.getUrl());
        }
        LogUtils.e("initAudioControl >>02>> " + audioIds.size());
        if (audioIds.size() == 0) return;
        AudioControl_02.getInstance().onPrepare(dataBean.getId(),
                dataBean.getCoverUrl(), dataBean.getAuthor(),
                audioIds, audioTitleList, uriList);
        AudioControl_02.getInstance().setCanPlayAll(!playLast);
    }

    /**
     * 根据courseId 判断应使用第几个播放器
     */
    private static int getAudioControlId(long courseId) {
        // Example: slot 1 holds course 5 and slot 2 holds -1; a request for 7 gets slot 2. If slot
        // 2 holds 6 instead, 7 falls through to slot 1, which then gets reloaded.
        if (AudioControl_01.getInstance().getCourseId() == courseId) {
            return 1;
        } else if (AudioControl_02.getInstance().getCourseId() == courseId ||
                AudioControl_02.getInstance().getCourseId() == -1) {
            return 2;
        } else {
            return 1;
        }
    }
}
