/*
 * Shows one fragment in the container R.id.fg_write and hides every other fragment of the manager
 * that is visible.
 */
package com.chen.heifeng.ewuyou.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.chen.heifeng.ewuyou.R;

import java.util.List;

public class FragmentUtils {

    /**
     * 切换 Fragment
     * @param fm
     * @param targetFragment 要切换到的 Fragment
     */
    public static void switchFragment(FragmentManager fm, Fragment targetFragment) {
        List<Fragment> fragments = fm.getFragments();
        for (Fragment fragment : fragments) {
            // Each hide is its own committed transaction. The commits run asynchronously, in
            // commit order, before the show or add below.
            if (!fragment.equals(targetFragment) && !fragment.isHidden())
                fm.beginTransaction().hide(fragment).commit();
        }

        // A fragment that is already added is only shown again, so it keeps its state. Otherwise
        // it is added to fg_write for the first time.
        if (targetFragment.isAdded()) {
            fm.beginTransaction().show(targetFragment).commit();
        }else {
            fm.beginTransaction().add(R.id.fg_write, targetFragment).commit();
        }
    }


}
