// Stand-in for the Huomeng (hmob) ad SDK's ad page callback.
package com.selbevik.hmsdk.web;

/**
 * What the web clients ask of the ad page ("hind" is the SDK's spelling of hide).
 */
public interface AdViewCallback {
    void addImageClickListener();

    void hindProgressBar();

    void hindVideoFullView();

    void hindWebView();

    void showVideoFullView();

    void showWebView();

    void startProgress(int newProgress);
}
