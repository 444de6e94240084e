package com.pelvivel.lw.aliOss;

import java.util.Date;

/**
 * STS credentials as the token server returns them under "data".
 */
public class AuthData {

    private String token;
    /**
     * Null until set; nothing in this class assigns it.
     */
    private Date expiration;
    private String accessKeyId;
    private String accessKeySecret;

    public Date getExpiration() {
        return expiration;
    }
}
