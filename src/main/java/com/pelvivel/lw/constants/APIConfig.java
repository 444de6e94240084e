package com.pelvivel.lw.constants;

/**
 * App-wide request settings: the cached channel, the page sizes (replaced by the server config at
 * start) and the preference keys that go with them.
 */
public class APIConfig {

    /**
     * Channel read from the APK once, cached by AppChannelUtils.
     */
    public static String APP_CHANNEL = "";

    /**
     * Page sizes of the home feed and the small video list; AppConfigCallback replaces them with
     * the numeric values the app config gives under the two keys below.
     */
    public static int HOME_DEFAULT_PAGE_SIZE = 10;
    public static int SMALL_DEFAULT_PAGE_SIZE = 10;

    /**
     * App config codes (stored as preference keys) of the two page sizes.
     */
    public static final String HOME_VIDEO_PAGE_SIZE = "llsp_homepage_pagesize";
    /**
     * Kept exactly as spelled; a changed string looks up a different key.
     */
    public static final String SMALL_VIDEO_PAGE_SIZE = "llsp_small_vedio_pagesize";

    /**
     * Preference flags: the retention report with an empty / a real IMEI has been sent.
     */
    public static final String EMPTY_IMEI_RETENTION_KEY = "empty_imei_retention";
    /**
     * Separate flags, so the report with a real IMEI can still be sent after the empty-IMEI one.
     */
    public static final String REAL_IMEI_RETENTION_KEY = "real_imei_retention";
}
