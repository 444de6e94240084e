package com.pelvivel.lw.ad;

/**
 *  广告删除器
 */

public interface AdRemover {
    /**
     * 删除广告
     */
    void removeAd();

}
