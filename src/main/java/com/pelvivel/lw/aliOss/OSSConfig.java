package com.pelvivel.lw.aliOss;

import com.pelvivel.lw.constants.RequestConstants;
import com.pelvivel.lw.debug.ServerConfig;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * Object store settings: the bucket, the endpoint, the STS token server and the object names of
 * uploads.
 */
public class OSSConfig {

    private static final String OSS_BUCKET = "lw-video";
    private static final String OSS_ENDPOINT = "https://oss-cn-hangzhou.aliyuncs.com";

    public static String getOssBucket() {
        return OSS_BUCKET;
    }

    /**
     * The object store endpoint, or the custom server when one is saved in the debug tool.
     */
    public static String getOssEndpoint() {
        String custom = ServerConfig.getCustomUrl(2);
        return custom != null ? custom : OSS_ENDPOINT;
    }

    /**
     * Base url of the STS token server (the user server); OSSAuthProvider adds "/oss/token".
     */
    public static String getOssToken() {
        return RequestConstants.BASE_URL_USER;
    }

    /**
     * A new object name for an upload with the given file suffix, e.g.
     * "images/20200101/&lt;uuid&gt;.jpg".
     */
    public static String getOSSFileName(String suffix) {
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        return "images/" + day + "/" + UUID.randomUUID().toString().replace("-", "") + "." + suffix;
    }
}
