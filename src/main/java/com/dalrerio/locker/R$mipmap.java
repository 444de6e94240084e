/*
 * Holds integer resource identifiers for icon images, read statically through a class that cannot
 * be created.
 */
package com.dalrerio.locker;

public final class R$mipmap {
    public static final int ic_launcher = 2131623998;
    public static final int ic_launcher_round = 2131623999;
    public static final int ic_lock_icon = 2131624001;
    public static final int video_detail_sc_n = 2131624119;

    private R$mipmap() {
    }
}
