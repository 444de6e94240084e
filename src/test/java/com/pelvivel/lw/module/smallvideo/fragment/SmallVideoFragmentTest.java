package com.pelvivel.lw.module.smallvideo.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.pelvivel.lw.module.smallvideo.activity.SmallVideoTestCase;
import com.pelvivel.lw.module.welcome.MainActivity;
import com.pelvivel.lw.smallvideo.SmallVideoManager;
import com.pelvivel.lw.util.SharedPrefUtils;
import com.pelvivel.qukan.video.R;
import com.xiaoniu.statistic.NiuDataAPI;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubs.server.LocalServer;

public class SmallVideoFragmentTest extends SmallVideoTestCase {

    private static int requests(String path) {
        int n = 0;
        for (String line : LocalServer.getRequestLog()) {
            if (line.endsWith(path)) n++;
        }
        return n;
    }

    private static List<Integer> types() {
        List<Integer> types = new ArrayList<>();
        for (int i = 0; i < SmallVideoManager.INSTANCE.getRecommendSize(); i++) {
            types.add(SmallVideoManager.INSTANCE.getRecommendTypeAt(i));
        }
        return types;
    }

    private static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 5; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * i / 5, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    @Test
    public void gridPagesRefreshAndNotInterested() {
        RecyclerView grid = openGrid();
        View first = grid.getChildAt(0);
        assertTrue(text(first, R.id.small_video_item_watch_count).endsWith("观看"));
        assertTrue(text(first, R.id.small_video_item_comment_count).endsWith("赞"));
        int pageSize = SmallVideoManager.INSTANCE.getRecommendSize();
        int page = SmallVideoManager.INSTANCE.getCurrentPage();

        // Scrolling to the end asks for the next page and appends it.
        grid.scrollBy(0, 10000);
        waitUntil(() -> SmallVideoManager.INSTANCE.getRecommendSize() == 2 * pageSize);
        assertEquals(page + 1, SmallVideoManager.INSTANCE.getCurrentPage());

        // Pulling down at the top replaces the list with a fresh page.
        grid.scrollToPosition(0);
        settle();
        int loads = requests("/media/recommendfind");
        drag(main.get().findViewById(R.id.small_video_refresh_view), 20, 420);
        waitUntil(() -> SmallVideoManager.INSTANCE.getRecommendSize() == pageSize);
        assertEquals(loads + 1, requests("/media/recommendfind"));

        // The close X and its "not interested" popup take the cover away and tell the server.
        settle();
        String removed = SmallVideoManager.INSTANCE.getRecommendIdAt(0);
        grid.getChildAt(0).findViewById(R.id.small_list_item_close).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().performClick();
        assertEquals(pageSize - 1, SmallVideoManager.INSTANCE.getRecommendSize());
        assertNotEquals(removed, SmallVideoManager.INSTANCE.getRecommendIdAt(0));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.delete_video_tip), toast());
        NiuDataAPI.Event last = NiuDataAPI.getEvents().get(NiuDataAPI.getEvents().size() - 1);
        assertEquals("click_3", last.properties.optString("click_type"));
        assertEquals(removed, last.properties.optString("video_id"));
        waitUntil(() -> requests("/api/sorceMedia/collectionOrDislike") > 0);
    }

    @Test
    public void adsTakeTheirConfiguredSlot() {
        SharedPrefUtils.putValue("llsp_small_vedio_feeds_ad_show", "true");
        SharedPrefUtils.putValue("llsp_small_vedio_feeds_ad_position", "4,12");
        // Provider 1: a TT feed ad in the 4th place, shown as an ad.
        SharedPrefUtils.putValue("ad_company_type", 1);
        RecyclerView grid = openGrid();
        assertEquals(1, (int) types().get(3));
        assertEquals(1, types().stream().filter(t -> t != 0).count());
        grid.scrollToPosition(3);
        settle();
        View ad = grid.findViewHolderForAdapterPosition(3).itemView;
        assertEquals("广告", text(ad, R.id.small_video_item_watch_count));
        assertEquals("查看详情", text(ad, R.id.small_video_item_comment_count));
        closeScreens();
        opened.clear();

        // Provider 2: a GDT ad in its own layout; with no GDT slot id, the Geek ad fills the place.
        SharedPrefUtils.putValue("ad_company_type", 2);
        SmallVideoManager.INSTANCE.clearRecommend();
        grid = openGrid();
        assertEquals(2, (int) types().get(3));
        closeScreens();
        opened.clear();
        SharedPrefUtils.putValue("2_llsp_small_vedio_feeds_ad_id", "");
        SmallVideoManager.INSTANCE.clearRecommend();
        grid = openGrid();
        assertEquals(1, (int) types().get(3));
        grid.scrollToPosition(3);
        settle();
        assertEquals("精选应用推荐", text(grid.findViewHolderForAdapterPosition(3).itemView, R.id.small_video_item_title));
    }

    @Test
    public void storedPageShowsWhileOffline() {
        openGrid();
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < SmallVideoManager.INSTANCE.getRecommendSize(); i++) {
            ids.add(SmallVideoManager.INSTANCE.getRecommendIdAt(i));
        }
        closeScreens();
        opened.clear();

        // A new start without network: the stored page is on the grid before any answer.
        SmallVideoManager.INSTANCE.clearRecommend();
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        int loads = requests("/media/recommendfind");
        main = open(MainActivity.class, null);
        RecyclerView grid = main.get().findViewById(R.id.small_video_cover_list);
        assertEquals(loads, requests("/media/recommendfind"));
        assertEquals(ids.size() + 1, grid.getAdapter().getItemCount());
        assertEquals(ids.get(0), SmallVideoManager.INSTANCE.getRecommendIdAt(0));
        assertFalse(main.get().findViewById(R.id.no_network).isShown());
    }
}
