package com.pelvivel.lw.constants;

/**
 * Runtime values of the play-video ad, filled from the server's play ad config.
 */
public class AppConstants {

    /**
     * Ad slot shown under the playing video.
     */
    public static String PLAY_VIDEO_AD_ID = "";

    /**
     * Seconds watched before the ad shows.
     */
    public static int PLAY_VIDEO_TIME = 0;

    /**
     * Seconds between two showings of the ad.
     */
    public static int PLAY_VIDEO_INTEVAL_TIME = 0;
}
