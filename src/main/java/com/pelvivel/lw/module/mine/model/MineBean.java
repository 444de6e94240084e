package com.pelvivel.lw.module.mine.model;

/**
 * User info: {code, message, data:{nickname, wechat, phoneNum, userAvatar}}.
 */
public class MineBean {

    private String code;
    /**
     * Null until set, and each DataBean field is null until set, so read both levels null-safely.
     */
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The user's profile.
     */
    public static class DataBean {

        private String nickname;
        private String wechat;
        private String phoneNum;
        private String userAvatar;

        public String getNickname() {
            return nickname;
        }

        public String getWechat() {
            return wechat;
        }

        public String getPhoneNum() {
            return phoneNum;
        }

        public String getUserAvatar() {
            return userAvatar;
        }
    }
}
