// Stand-in for the Huomeng (hmob) ad SDK's app-awaken extension.
package com.selbevik.hmsdk.entity;

import java.util.ArrayList;

public class Awaken {

    private final boolean open;
    private final int type;
    private final ArrayList<String> link;
    private final ArrayList<String> deeplinkTrackingUrls;

    public Awaken(boolean open, int type, ArrayList<String> link, ArrayList<String> deeplinkTrackingUrls) {
        this.open = open;
        this.type = type;
        this.link = link;
        this.deeplinkTrackingUrls = deeplinkTrackingUrls;
    }

    public boolean isOpen() {
        return open;
    }

    public ArrayList<String> getLink() {
        return link;
    }
}
