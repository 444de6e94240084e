package com.pelvivel.lw.module.mine.model;

/**
 * Result of uploading the avatar: {code, data:{userAvatar}}.
 */
public class UpdataPhotoBean {

    private String code;
    /**
     * Null until set; the new avatar is data.userAvatar, so check both levels before use.
     */
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The new avatar URL.
     */
    public static class DataBean {

        private String userAvatar;

        public String getUserAvatar() {
            return userAvatar;
        }
    }
}
