package com.pelvivel.lw.debug.util;

/**
 * Default api, login and h5 server addresses of the current environment, used by the debug server
 * config while no address of its own is saved.
 */
public class DefaultServerUrls {

    public static String getApiUrl() {
        switch (Environment2.getEnvironment()) {
            case Dev:
                // Dev uses addresses on the local network; the other environments use host names.
                return "http://172.16.11.251:8955";
            case Test:
                return "http://testmvvideo.videoapp.example";
            default:
                return "http://mvvideo.videoapp.example";
        }
    }

    public static String getLoginUrl() {
        switch (Environment2.getEnvironment()) {
            case Dev:
                return "http://172.16.11.48:9098";
            case Test:
                return "http://testusercenter.studio.example";
            // Only login has a server of its own for Uat; for the api, Uat falls to the production
            // default.
            case Uat:
                return "http://preusercenter.studio.example";
            default:
                return "http://usercenter.videoapp.example";
        }
    }

    public static String getH5Url() {
        switch (Environment2.getEnvironment()) {
            case Dev:
            case Test:
            // Uat shares the test h5 server.
            case Uat:
                return "http://h5test.videoapp.example";
            default:
                return "http://h5.videoapp.example";
        }
    }
}
