// Stand-in for the Tuia ad SDK's event tracking (埋点).
package com.pririlor.ad;

import com.pririlor.ad_base.util.AdLogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One tracking event of an Ad (init, show, hide, destroy). post keeps it in the process-wide
 * event list, as "event appKey slotId".
 */
public class MaidianUtil {

    private static final List<String> POSTED = Collections.synchronizedList(new ArrayList<>());

    private final String event;
    private final Ad ad;

    private MaidianUtil(String event, Ad ad) {
        this.event = event;
        this.ad = ad;
    }

    public static MaidianUtil build(String event, Ad ad) {
        return new MaidianUtil(event, ad);
    }

    public void post() {
        String line = event + " " + ad.getAppKey() + " " + ad.getSlotId();
        POSTED.add(line);
        AdLogUtils.vTag("Maidian", line);
    }

    /**
     * The events posted so far, oldest first.
     */
    public static List<String> getPostedEvents() {
        return new ArrayList<>(POSTED);
    }
}
