// Stand-in for the Pangle (TT) SDK's constants.
package com.bytedance.sdk.openadsdk;

/**
 * What a click on an ad does.
 */
public interface TTAdConstant {
    int INTERACTION_TYPE_BROWSER = 2;
    int INTERACTION_TYPE_LANDING_PAGE = 3;
    int INTERACTION_TYPE_DOWNLOAD = 4;
    int INTERACTION_TYPE_DIAL = 5;
}
