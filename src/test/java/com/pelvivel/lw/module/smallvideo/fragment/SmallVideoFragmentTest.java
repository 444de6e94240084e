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

    /**
     * Counts only log lines that end with the path, so a request with anything after the path
     * (such as a query) is not counted.
     */
    private static long requests(String path) {
        return LocalServer.getRequestLog().stream().filter(line -> line.endsWith(path)).count();
    }

    /**
     * Item types of the manager's recommend list in list order; the ad test reads any non-zero
     * type as a filled ad slot.
     */
    private static List<Integer> types() {
        List<Integer> types = new ArrayList<>();
        SmallVideoManager.INSTANCE.getRecommendList().forEach(d -> types.add(d.getType()));
        return types;
    }

    /**
     * Sends seven events 20 ms apart: DOWN, five MOVEs, then UP. Y reaches toY at step 5 and UP
     * repeats it. For 20 to 420 the steps are 20, 100, 180, 260, 340, 420, 420.
     */
    private static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 6; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 6 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action, 100, fromY + (toY - fromY) * Math.min(i, 5) / 5, 0));
        }
    }

    @Test
    public void gridPagesRefreshAndNotInterested() {
        RecyclerView grid = openGrid();
        View first = grid.getChildAt(0);
        assertTrue(text(first, R.id.small_video_item_watch_count).endsWith("观看"));
        assertTrue(text(first, R.id.small_video_item_comment_count).endsWith("赞"));
        // The size of the first page, taken before scrolling; later waits measure the list in
        // these units.
        int pageSize = SmallVideoManager.INSTANCE.getRecommendSize(), page = SmallVideoManager.INSTANCE.getCurrentPage();

        // Scrolling to the end asks for the next page and appends it.
        grid.scrollBy(0, 10000);
        // Assumes the second page has the same size as the first.
        waitUntil(() -> SmallVideoManager.INSTANCE.getRecommendSize() == 2 * pageSize);
        assertEquals(page + 1, SmallVideoManager.INSTANCE.getCurrentPage());

        // Pulling down at the top replaces the list with a fresh page.
        grid.scrollToPosition(0);
        settle();
        // Baseline taken after the paging, so exactly one more request must come from the pull.
        long loads = requests("/media/recommendfind");
        drag(main.get().findViewById(R.id.small_video_refresh_view), 20, 420);
        // A list back at one page means the refresh replaced the list; an append would have made
        // it longer.
        waitUntil(() -> SmallVideoManager.INSTANCE.getRecommendSize() == pageSize);
        assertEquals(loads + 1, requests("/media/recommendfind"));

        // The close X and its "not interested" popup take the cover away and tell the server.
        settle();
        // Taken before the click so the test can prove this cover left position 0.
        String removed = SmallVideoManager.INSTANCE.getRecommendIdAt(0);
        grid.getChildAt(0).findViewById(R.id.small_list_item_close).performClick();
        // The popup's whole content view is the "not interested" choice.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().performClick();
        assertEquals(pageSize - 1, SmallVideoManager.INSTANCE.getRecommendSize());
        assertNotEquals(removed, SmallVideoManager.INSTANCE.getRecommendIdAt(0));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.delete_video_tip), toast());
        // The dislike must be the latest statistics event and must carry the removed id.
        NiuDataAPI.Event last = NiuDataAPI.getEvents().get(NiuDataAPI.getEvents().size() - 1);
        assertEquals("click_3", last.properties.optString("click_type"));
        assertEquals(removed, last.properties.optString("video_id"));
        // The server call finishes later, so the test waits for it.
        waitUntil(() -> requests("/api/sorceMedia/collectionOrDislike") > 0);
    }

    @Test
    public void adsTakeTheirConfiguredSlot() {
        SharedPrefUtils.putValue("llsp_small_vedio_feeds_ad_show", "true");
        // Positions count from 1, so place 4 is index 3.
        SharedPrefUtils.putValue("llsp_small_vedio_feeds_ad_position", "4,12");
        // Provider 1: a TT feed ad in the 4th place, shown as an ad.
        SharedPrefUtils.putValue("ad_company_type", 1);
        RecyclerView grid = openGrid();
        assertEquals(1, (int) types().get(3));
        // Exactly one slot is filled on the first page, so position 12 stays empty there.
        assertEquals(1, types().stream().filter(t -> t != 0).count());
        grid.scrollToPosition(3);
        settle();
        View ad = grid.findViewHolderForAdapterPosition(3).itemView;
        assertEquals("广告", text(ad, R.id.small_video_item_watch_count));
        assertEquals("查看详情", text(ad, R.id.small_video_item_comment_count));
        closeScreens();
        opened.clear();

        // Provider 2 without a GDT slot id: the Geek ad fills the place.
        SharedPrefUtils.putValue("ad_company_type", 2);
        SharedPrefUtils.putValue("2_llsp_small_vedio_feeds_ad_id", "");
        // Without clearing, the list filled under provider 1 would be shown again.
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
        // A null active network makes the app see no connection.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        long loads = requests("/media/recommendfind");
        main = open(MainActivity.class, null);
        RecyclerView grid = main.get().findViewById(R.id.small_video_cover_list);
        // The stored page must appear without any new request.
        assertEquals(loads, requests("/media/recommendfind"));
        // The adapter holds one row beyond the stored covers.
        assertEquals(ids.size() + 1, grid.getAdapter().getItemCount());
        assertEquals(ids.get(0), SmallVideoManager.INSTANCE.getRecommendIdAt(0));
        // The no-network view stays hidden while stored covers are shown.
        assertFalse(main.get().findViewById(R.id.no_network).isShown());
    }
}
