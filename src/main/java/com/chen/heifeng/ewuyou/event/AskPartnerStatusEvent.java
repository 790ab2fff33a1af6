package com.chen.heifeng.ewuyou.event;

/**
 * 申请合伙人进度EVENT(审核结果页)
 */
public class AskPartnerStatusEvent {
    /**
     * Page status sent to the third step: 2 under review, 3 failed, 4 passed. Fixed at
     * construction.
     */
    private int step;

    public AskPartnerStatusEvent(int step) {
        this.step = step;
    }

    public int getStep() {
        return step;
    }
}
