// Stand-in for the Huomeng (hmob) ad SDK's ad bean.
package com.selbevik.hmsdk.entity;

import java.util.List;

/**
 * One ad as AdHelper parses it from the ad JSON.
 */
public class AdData {

    private final boolean prior;
    private final String reqId;
    private final int placementId;
    private final List<String> image;
    private final String content;
    private final List<String> displayTrack;
    private final List<String> clickTrack;
    private final List<String> videoTrack;
    private final List<String> download_start_urls;
    private final List<String> download_complete_urls;
    private final List<String> install_start_urls;
    private final List<String> install_complete_urls;
    private final List<String> opened_urls;
    private final List<String> closeTrack;
    private final int action;
    private final String link;
    private final String title;
    private final String deepPackage;
    private final String clipboard;
    private final boolean openExtention;
    private final Addition addition;
    private final String deepLink;
    private final String channel;
    private final String customFunctionName;
    private final String customPackageName;

    public AdData(boolean prior, String reqId, int placementId, List<String> image, String content,
                  List<String> displayTrack, List<String> clickTrack, List<String> videoTrack,
                  List<String> download_start_urls, List<String> download_complete_urls,
                  List<String> install_start_urls, List<String> install_complete_urls, List<String> opened_urls,
                  List<String> closeTrack, int action, String link, String title, String deepPackage,
                  String clipboard, boolean openExtention, Addition addition, String deepLink, String channel,
                  String customFunctionName, String customPackageName) {
        this.prior = prior;
        this.reqId = reqId;
        this.placementId = placementId;
        this.image = image;
        this.content = content;
        this.displayTrack = displayTrack;
        this.clickTrack = clickTrack;
        this.videoTrack = videoTrack;
        this.download_start_urls = download_start_urls;
        this.download_complete_urls = download_complete_urls;
        this.install_start_urls = install_start_urls;
        this.install_complete_urls = install_complete_urls;
        this.opened_urls = opened_urls;
        this.closeTrack = closeTrack;
        this.action = action;
        this.link = link;
        this.title = title;
        this.deepPackage = deepPackage;
        this.clipboard = clipboard;
        this.openExtention = openExtention;
        this.addition = addition;
        this.deepLink = deepLink;
        this.channel = channel;
        this.customFunctionName = customFunctionName;
        this.customPackageName = customPackageName;
    }

    public String getLink() {
        return link;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public String getDeepPackage() {
        return deepPackage;
    }

    public boolean isOpenExtention() {
        return openExtention;
    }

    public List<String> getDownload_start_urls() {
        return download_start_urls;
    }

    public List<String> getDownload_complete_urls() {
        return download_complete_urls;
    }

    public List<String> getInstall_start_urls() {
        return install_start_urls;
    }

    public List<String> getInstall_complete_urls() {
        return install_complete_urls;
    }
}
