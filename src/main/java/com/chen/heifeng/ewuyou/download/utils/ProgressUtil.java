/*
 * Scales long byte counts into the int range that a DonutProgress ring accepts.
 * calcProgressToViewAndMark sets the ring's max and stores the divisor, the mark, in the view's
 * tag. updateProgressToViewWithMark reuses that mark and does nothing until the first call has
 * run.
 */
package com.chen.heifeng.ewuyou.download.utils;

import com.github.lzyzsd.circleprogress.DonutProgress;

public class ProgressUtil {

    public static void updateProgressToViewWithMark(DonutProgress donutProgress, long offset) {
        if (donutProgress.getTag() == null) {
            return;
        }
        int mark = (int) donutProgress.getTag();
        int progress = (int) (offset / mark);
        donutProgress.setProgress(progress);
    }

    public static void calcProgressToViewAndMark(DonutProgress donutProgress, long offset, long total) {
        int max = reducePrecision(total);
        int mark;
        if (max == 0) {
            mark = 1;
        } else {
            mark = (int) (total / max);
        }
        donutProgress.setTag(mark);
        int progress = (int) (offset / mark);
        donutProgress.setMax(max);
        donutProgress.setProgress(progress);
    }

    private static int reducePrecision(long total) {
        if (total <= Integer.MAX_VALUE) return (int) total;
        int divide = 10;
        // With total 3,000,000,000, one pass divides by 10 to give 300,000,000. The mark is then
        // 10 and the ring max is 300,000,000.
        while (total > Integer.MAX_VALUE) {
            total /= divide;
            divide *= 5;
        }
        return (int) total;
    }
}
