package com.pelvivel.lw.module.home.model;

/**
 * Welfare ring data: its id, isComplete (0/1 running, 2/3 done) and sacle, the ring progress
 * from 0 to 1.
 */
public class HomeWelfareData {

    /**
     * Boxed, so id is null when missing, and unboxing it then throws.
     */
    private Long id;
    private int isComplete;
    /**
     * Keep the spelling: the name is the JSON key, so renaming leaves it 0.
     */
    private float sacle;

    public Long getId() {
        return id;
    }

    public int getIsComplete() {
        return isComplete;
    }

    public float getSacle() {
        return sacle;
    }
}
