package com.pelvivel.lw.module.home.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.andview.refreshview.XRefreshView;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.pelvivel.lw.constants.APIConfig;
import com.pelvivel.lw.module.home.HomeTestCase;
import com.pelvivel.lw.module.home.adapter.VideoRecyclerViewAdapter;
import com.pelvivel.lw.module.home.model.HomeMedia;
import com.pelvivel.lw.module.welcome.MainActivity;
import com.pelvivel.lw.util.SharedPrefUtils;
import com.pelvivel.qukan.video.R;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.xiaoniu.statistic.NiuDataAPI;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class VideoListFragmentTest extends HomeTestCase {

    @Before
    public void feedSettings() {
        // This is a static field, so the value stays for later tests in the same run. Six videos a
        // page means the ad at position 8 falls past the first page: 6 videos plus 1 ad make 7
        // rows.
        APIConfig.HOME_DEFAULT_PAGE_SIZE = 6;
        SharedPrefUtils.putValue("llsp_homepage_feeds_ad_show", "true");
        // Positions count from 1, so "3" puts the ad at index 2.
        SharedPrefUtils.putValue("llsp_homepage_feeds_ad_position", "3,8");
        SharedPrefUtils.putValue("llsp_homepage_feeds_ad_id", "945000001");
        // The "2_" keys are the ids used when ad_company_type is 2; the beixaun key is that slot's
        // backup id.
        SharedPrefUtils.putValue("2_llsp_homepage_feeds_ad_id", "4000000003");
        SharedPrefUtils.putValue("2_llsp_homepage_feeds_beixaun_ad_id", "4000000004");
    }

    static RecyclerView feed(MainActivity main) {
        waitUntil(() -> {
            RecyclerView list = main.findViewById(R.id.video_list);
            // Looks the view up again on every poll, because the list may not exist yet when
            // waiting starts.
            return list != null && ((VideoRecyclerViewAdapter) list.getAdapter()).getAdapterItemCount() > 0;
        });
        return main.findViewById(R.id.video_list);
    }

    static List<Object> rows(RecyclerView list) {
        // The data mixes HomeMedia rows with ad objects.
        return ((VideoRecyclerViewAdapter) list.getAdapter()).getData();
    }

    /**
     * Counts only videos. Ads are skipped and repeated ids collapse into one.
     */
    static Set<String> ids(List<Object> rows) {
        Set<String> ids = new HashSet<>();
        for (Object row : rows) {
            if (row instanceof HomeMedia) {
                ids.add(((HomeMedia) row).getId());
            }
        }
        return ids;
    }

    @Test
    public void firstPageRefreshLoadMoreWithFeedAds() {
        SharedPrefUtils.putValue("ad_company_type", 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = feed(main);
        List<Object> rows = rows(list);
        // Six videos with the feed ad at slot 3; slot 8 lies past the page.
        assertEquals(7, rows.size());
        assertTrue(rows.get(2) instanceof TTFeedAd);
        assertEquals(6, ids(rows).size());
        assertTrue(list.getChildCount() > 0);

        // Pull to refresh: the next page replaces the list.
        Set<String> first = ids(rows);
        XRefreshView refresh = main.findViewById(R.id.xrefreshview);
        assertTrue(refresh.startRefresh());
        // Also waits for the pull to finish, so the scroll below is not taken while the refresh is
        // still running.
        waitUntil(() -> !ids(rows(list)).equals(first) && !refresh.mPullRefreshing);
        assertEquals(7, rows(list).size());
        assertTrue(NiuDataAPI.getEvents().toString().contains("click_6"));

        // Load more: scrolling to the end appends the next page with its own ad.
        Set<String> second = ids(rows(list));
        list.scrollBy(0, 300);
        // 14 rows are two pages of 6 videos plus one ad each. The second page's ad sits at index
        // 9: the first page's 7 rows plus index 2.
        waitUntil(() -> rows(list).size() == 14);
        assertTrue(rows(list).get(9) instanceof TTFeedAd);
        Set<String> all = ids(rows(list));
        // Twelve distinct ids mean the appended page repeats none of the refreshed page's videos.
        assertEquals(12, all.size());
        assertTrue(all.containsAll(second));

        // Offline: the page cached by the last refresh.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MainActivity offline = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        List<Object> cached = rows(offline.findViewById(R.id.video_list));
        assertEquals(second, ids(cached));
        // The cache holds the refreshed page, not the appended one, and without the ad row: 6
        // rows.
        assertEquals(6, cached.size());
    }

    @Test
    public void gdtAdsThenFallbackWithoutAnyAd() {
        SharedPrefUtils.putValue("ad_company_type", 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<Object> rows = rows(feed(main));
        assertEquals(7, rows.size());
        assertTrue(rows.get(2) instanceof NativeUnifiedADData);

        // Neither the GDT slot nor its backup has an ad: the videos come alone.
        SharedPrefUtils.putValue("2_llsp_homepage_feeds_ad_id", "");
        SharedPrefUtils.putValue("2_llsp_homepage_feeds_beixaun_ad_id", "");
        MainActivity bare = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<Object> plain = rows(feed(bare));
        assertEquals(6, plain.size());
        assertEquals(6, ids(plain).size());
    }
}
