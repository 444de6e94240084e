// Stand-in for the NiuData statistics SDK (com.xiaoniu.statistic): keeps every event in memory instead of uploading it.
package com.xiaoniu.statistic;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Records the events it is given, with the user id, IMEI and phone current at that time.
 * Tests read them back through getEvents().
 */
public class NiuDataAPI {

    /**
     * One recorded event: kind is "event", "click", "page_start" or "page_end".
     */
    public static final class Event {
        public final String kind;
        public final String code;
        public final String name;
        public final JSONObject properties;
        public final String userId;
        public final String imei;
        public final long time;

        Event(String kind, String code, String name, JSONObject properties) {
            this.kind = kind;
            this.code = code;
            this.name = name;
            this.properties = properties;
            this.userId = sUserId;
            this.imei = sImei;
            this.time = System.currentTimeMillis();
        }

        @Override
        public String toString() {
            return kind + ":" + code + ":" + name + (properties == null ? "" : ":" + properties);
        }
    }

    private static final List<Event> sEvents = new ArrayList<>();
    /**
     * Start times of the pages still open, keyed by "eventType/pageId".
     */
    private static final Map<String, Long> sPageStarts = new HashMap<>();
    private static String sUserId;
    private static String sImei;
    private static String sPhone;

    public static synchronized void setUserId(String userId) {
        sUserId = userId;
    }

    public static synchronized void setIMEI(String imei) {
        sImei = imei;
    }

    public static synchronized void phone(String phone) {
        sPhone = phone;
    }

    /**
     * Forgets the user and the phone; later events carry no user id.
     */
    public static synchronized void logout() {
        sUserId = null;
        sPhone = null;
    }

    public static synchronized void trackEvent(String eventCode, String eventName, JSONObject properties) {
        sEvents.add(new Event("event", eventCode, eventName, properties));
    }

    public static synchronized void trackClick(String eventCode, String eventName, JSONObject properties) {
        sEvents.add(new Event("click", eventCode, eventName, properties));
    }

    public static synchronized void onPageStart(String eventType, String pageId) {
        sPageStarts.put(eventType + "/" + pageId, System.currentTimeMillis());
        sEvents.add(new Event("page_start", eventType, pageId, null));
    }

    public static void onPageEnd(String eventType, String pageId) {
        onPageEnd(eventType, pageId, null);
    }

    /**
     * Closes the page timing opened by onPageStart; the stay time in ms goes into the properties
     * as "stay_time" when the page was started.
     */
    public static synchronized void onPageEnd(String eventType, String pageId, JSONObject properties) {
        Long start = sPageStarts.remove(eventType + "/" + pageId);
        JSONObject props = properties;
        if (start != null) {
            try {
                props = properties == null ? new JSONObject() : properties;
                props.put("stay_time", System.currentTimeMillis() - start);
            } catch (Exception ignored) {
                props = properties;
            }
        }
        sEvents.add(new Event("page_end", eventType, pageId, props));
    }

    public static synchronized List<Event> getEvents() {
        return new ArrayList<>(sEvents);
    }

    public static synchronized void clearEvents() {
        sEvents.clear();
        sPageStarts.clear();
    }

    public static synchronized String getUserId() {
        return sUserId;
    }

    public static synchronized String getIMEI() {
        return sImei;
    }

    public static synchronized String getPhone() {
        return sPhone;
    }
}
