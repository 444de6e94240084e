// Stand-in for the Huomeng (hmob) ad SDK's close-button extension.
package com.selbevik.hmsdk.entity;

/**
 * Whether the close button is delayed, and by how many seconds.
 */
public class Function {

    private boolean open;
    private int time;

    public Function() {
    }

    public Function(boolean open, int time) {
        this.open = open;
        this.time = time;
    }

    public boolean isOpen() {
        return open;
    }

    public int getTime() {
        return time;
    }
}
