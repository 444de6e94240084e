// Stand-in for the Huomeng (hmob) ad SDK's ad extensions.
package com.selbevik.hmsdk.entity;

public class Addition {

    private final Awaken awaken;
    private final Function function;
    private final boolean clipOpen;
    private final Clipboard clipboard;
    private final int callbackRate;
    private final int upDownStrokeOpen;

    public Addition(Awaken awaken, Function function, boolean clipOpen, Clipboard clipboard, int callbackRate,
                    int upDownStrokeOpen) {
        this.awaken = awaken;
        this.function = function;
        this.clipOpen = clipOpen;
        this.clipboard = clipboard;
        this.callbackRate = callbackRate;
        this.upDownStrokeOpen = upDownStrokeOpen;
    }

    public Awaken getAwaken() {
        return awaken;
    }

    public Function getFunction() {
        return function;
    }
}
