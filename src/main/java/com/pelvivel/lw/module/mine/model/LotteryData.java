package com.pelvivel.lw.module.mine.model;

/**
 * The lottery wheel: its id and the draws the user has left.
 */
public class LotteryData {

    private long id;
    /**
     * 0 when unset, which is the same as having no draws left.
     */
    private int ownerLotteryTimes;

    public long getId() {
        return id;
    }

    public int getOwnerLotteryTimes() {
        return ownerLotteryTimes;
    }
}
