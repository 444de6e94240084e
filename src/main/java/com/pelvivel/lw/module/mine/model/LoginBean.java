package com.pelvivel.lw.module.mine.model;

/**
 * Phone login result: {code, message, data:{appId, token, sign, name, userId, firstLogin}}.
 */
public class LoginBean {

    private String code;
    private String message;
    /**
     * Null until set; check it is present before reading the session from it.
     */
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The session of the logged-in user.
     */
    public static class DataBean {

        private String appId;
        private String token;
        private String sign;
        private String name;
        /**
         * Unlike the string ids elsewhere, userId is an int; an unset value reads as 0.
         */
        private int userId;
        /**
         * An unset flag is false, the same as a returning user's.
         */
        private boolean firstLogin;

        public String getAppId() {
            return appId;
        }

        public String getToken() {
            return token;
        }

        public String getSign() {
            return sign;
        }

        public String getName() {
            return name;
        }

        public int getUserId() {
            return userId;
        }

        public boolean isFirstLogin() {
            return firstLogin;
        }
    }
}
