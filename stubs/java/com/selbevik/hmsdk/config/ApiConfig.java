// Stand-in for the Huomeng (hmob) ad SDK's config.
package com.selbevik.hmsdk.config;

import com.selbevik.hmsdk.entity.AdData;

/**
 * The ad being acted on (opened, downloaded, installed), and the local host ad pages come from.
 */
public final class ApiConfig {

    public static final String AD_HOST = "http://127.0.0.1/ad/";
    public static AdData adData;

    private ApiConfig() {
    }
}
