package com.pelvivel.lw.geekPush;

/**
 * Push payload: {action, data:{mediaId, title, url}}.
 */
public class PushEvent {

    /**
     * The fields have no setters, so they are filled only by reflection-based parsing; a key
     * missing from the payload leaves its field null.
     */
    private String action;
    private ActionData data;

    public String getAction() {
        return action;
    }

    public ActionData getData() {
        return data;
    }

    /**
     * What the action opens: a video id, or a page title and url.
     */
    public static class ActionData {

        private String mediaId;
        private String title;
        private String url;

        public String getMediaId() {
            return mediaId;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
