// Stand-in for the Huomeng (hmob) ad SDK's clipboard extension.
package com.selbevik.hmsdk.entity;

public class Clipboard {

    private boolean open;
    private int taoType;
    private String data;

    public Clipboard() {
    }

    public Clipboard(boolean open, int taoType, String data) {
        this.open = open;
        this.taoType = taoType;
        this.data = data;
    }

    public boolean isOpen() {
        return open;
    }

    public String getData() {
        return data;
    }
}
