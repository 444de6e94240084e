package com.pelvivel.lw.core.ad;

import android.view.KeyEvent;

import com.pririlor.ad.Ad;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the Tuia ads the screens create, so that MainActivity can pass the back key to their
 * popups and destroy them all when it ends.
 */
public class AdManager {

    private static final AdManager INSTANCE = new AdManager();

    private final List<Ad> ads = new ArrayList<>();

    private AdManager() {
    }

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void addAd(Ad ad) {
        // contains uses equals, so an ad added twice is kept once and destroyed once.
        if (ad != null && !ads.contains(ad)) {
            ads.add(ad);
        }
    }

    /**
     * Offers the key to the ads, newest first; true when one of them handled it.
     */
    public boolean onKeyBack(int keyCode, KeyEvent event) {
        for (int i = ads.size() - 1; i >= 0; i--) {
            if (ads.get(i).onKeyBack(keyCode, event)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Destroys every ad and forgets them.
     */
    public void destroyAll() {
        for (Ad ad : ads) {
            ad.destroy();
        }
        // Once cleared, the manager holds nothing and takes new ads again.
        ads.clear();
    }
}
