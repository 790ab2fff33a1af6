/*
 * Immutable event carrying the index of the home-page fragment to switch to.
 */
package com.chen.heifeng.ewuyou.event;

/**
 * 切换首页Fragment的EVENT
 */
public class HomePageChangeFragmentEvent {
    private int index;

    public HomePageChangeFragmentEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
