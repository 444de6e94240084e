package com.pelvivel.lw.module.smallvideo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvivel.lw.c.login.UserSession;
import com.pelvivel.lw.constants.H5Constants;
import com.pelvivel.lw.module.database.DataBaseManager;
import com.pelvivel.lw.module.mine.activity.PhoneLoginActivity;
import com.pelvivel.lw.module.welcome.MainActivity;
import com.pelvivel.lw.smallvideo.SmallVideoManager;
import com.pelvivel.lw.util.SharedPrefUtils;
import com.pelvivel.qukan.video.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import stubs.server.LocalServer;

public class SmallVideoActionsTest extends SmallVideoTestCase {

    /**
     * The resource the icon's drawable came from, so selected and unselected states can be told
     * apart.
     */
    private static int icon(View page, int id) {
        return shadowOf(((ImageView) page.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Strips the unit, so "12点赞" gives 12. Any other text throws NumberFormatException.
     */
    private static int count(View page, int id, String unit) {
        return Integer.parseInt(text(page, id).replace(unit, ""));
    }

    /**
     * Each call opens a new popup and returns the newest, so the menu is reopened before every
     * item.
     */
    private static View menu(SmallVideoActivity a) {
        a.findViewById(R.id.small_video_setting).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /**
     * Opens the comment input dialog, types the text and publishes it.
     */
    private static void writeComment(View page, String text) {
        page.findViewById(R.id.small_video_details_edit_comment).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((TextView) input.findViewById(R.id.input_edit_text)).setText(text);
        input.findViewById(R.id.publish_btn).performClick();
    }

    @Test
    public void guestPraiseAndCollectStayOnTheDevice() {
        SmallVideoActivity a = openPager(singleIntent("s204"));
        View page = page(a);
        int likes = count(page, R.id.small_video_details_like_count_txt, "点赞");
        int collects = count(page, R.id.small_video_details_connections_count_txt, "收藏");
        // Read before the taps. The check after settle shows a guest's praise never reaches the
        // server.
        int serverLikes = LocalServer.getPraiseCount("s204");

        page.findViewById(R.id.small_video_details_like_layout).performClick();
        page.findViewById(R.id.small_video_details_connections_layout).performClick();
        assertEquals(R.mipmap.small_details_praise_selected, icon(page, R.id.small_video_details_like));
        assertEquals(likes + 1, count(page, R.id.small_video_details_like_count_txt, "点赞"));
        assertEquals(collects + 1, count(page, R.id.small_video_details_connections_count_txt, "收藏"));
        assertTrue(DataBaseManager.INSTANCE.isPraiseInDB("s204") && DataBaseManager.INSTANCE.isCollectionVideoInDB("s204"));
        // Lets anything in flight arrive before the server count is compared.
        settle();
        assertEquals(serverLikes, LocalServer.getPraiseCount("s204"));

        // The "more" menu undoes both.
        menu(a).findViewById(R.id.praise_content).performClick();
        menu(a).findViewById(R.id.collect_content).performClick();
        assertEquals(likes, count(page, R.id.small_video_details_like_count_txt, "点赞"));
        assertFalse(DataBaseManager.INSTANCE.isCollectionVideoInDB("s204"));
    }

    @Test
    public void commentAfterLoginThenPraiseAndCollectReachServer() {
        SmallVideoActivity a = openPager(singleIntent("s201"));
        View page = page(a);
        int comments = LocalServer.getComments("s201").size();
        assertEquals(comments + "条评论", text(page, R.id.small_video_details_comment_count_txt));

        // A guest's comment waits for the login the dialog leads to, then goes out.
        writeComment(page, "好看的海");
        // A guest's publish opens a login dialog instead of sending.
        Dialog login = ShadowDialog.getLatestDialog();
        assertTrue(login.isShowing());
        login.findViewById(R.id.phone_login).performClick();
        login(shadowOf(a).getNextStartedActivity(), "13900000201");
        waitUntil(() -> LocalServer.getComments("s201").size() == comments + 1);
        // Index 0 is the newest comment.
        assertEquals("好看的海", LocalServer.getComments("s201").get(0).get("ctxt").getAsString());
        waitUntil(() -> text(page, R.id.small_video_details_comment_count_txt).equals((comments + 1) + "条评论"));

        page.findViewById(R.id.small_video_details_comment_count_layout).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView list = popup.findViewById(R.id.small_comment_popup_list);
        settle();
        assertEquals(comments + 1, list.getAdapter().getItemCount());
        assertEquals("好看的海", text(list.getChildAt(0), R.id.small_comment_content));

        // A second comment within 3 s is held back.
        writeComment(page, "再来一条");
        assertEquals("您评论太快了，请稍后再评论", toast());
        settle();
        assertEquals(comments + 1, LocalServer.getComments("s201").size());

        int likes = LocalServer.getPraiseCount("s201");
        int collects = LocalServer.getCollectCount("s201");
        // Read from the page, because after login both the server and the shown count go up by
        // one.
        int shown = count(page, R.id.small_video_details_connections_count_txt, "收藏");
        page.findViewById(R.id.small_video_details_like_layout).performClick();
        page.findViewById(R.id.small_video_details_connections_layout).performClick();
        waitUntil(() -> LocalServer.getPraiseCount("s201") == likes + 1 && LocalServer.getCollectCount("s201") == collects + 1);
        waitUntil(() -> count(page, R.id.small_video_details_connections_count_txt, "收藏") == shown + 1);
    }

    @Test
    public void shareCopyComplainAndNotInterested() {
        // Long videos: the pager stays on the first one until "not interested".
        for (int i = 201; i <= 208; i++) {
            // 600000 ms is 10 minutes, so no video ends and the pager never moves on by itself.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server + "/files/s" + i + ".mp4"),
                    new ShadowMediaPlayer.MediaInfo(600000, 100));
        }
        RecyclerView grid = openGrid();
        SmallVideoActivity a = openCover(grid, 0);
        String id = a.smallShowVideo.getId();

        while (shadowOf(a).getNextStartedActivity() != null) ;
        menu(a).findViewById(R.id.wx_share).performClick();
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared.endsWith(H5Constants.getShareUrl()));

        menu(a).findViewById(R.id.copy_link).performClick();
        ClipboardManager clip = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(H5Constants.getShareUrl(), clip.getPrimaryClip().getItemAt(0).getText().toString());

        // A complaint with a reason; a second one gets the server's refusal.
        for (String expected : new String[]{"投诉成功", "您已举报过该视频"}) {
            menu(a).findViewById(R.id.complains_content).performClick();
            settle();
            View complain = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            ((CheckBox) ((RecyclerView) complain.findViewById(R.id.complains_recycler)).getChildAt(2).findViewById(R.id.checkbox)).setChecked(true);
            complain.findViewById(R.id.confirm).performClick();
            waitUntil(() -> expected.equals(toast()));
        }
        assertTrue(LocalServer.getReports().stream().anyMatch(r -> id.equals(r.get("videoId").getAsString())
                && "3".equals(r.get("reportReasonIds").getAsString())));

        // Not interested: the video leaves the pager and the grid, and the next one plays.
        int pagerSize = SmallVideoManager.INSTANCE.getDisplaySize();
        int gridSize = SmallVideoManager.INSTANCE.getRecommendSize();
        menu(a).findViewById(R.id.unLike_content).performClick();
        settle();
        waitUntil(() -> !id.equals(a.smallShowVideo.getId()));
        assertEquals(pagerSize - 1, SmallVideoManager.INSTANCE.getDisplaySize());
        assertEquals(gridSize - 1, SmallVideoManager.INSTANCE.getRecommendSize());
        // Cover 0 was opened, so the grid's first id must now be a different video.
        assertFalse(id.equals(SmallVideoManager.INSTANCE.getRecommendIdAt(0)));
        assertTrue(LocalServer.getRequestLog().contains("POST /api/sorceMedia/collectionOrDislike"));
    }

    @Test
    public void badTokenLogsOut() {
        SmallVideoActivity a = openPager(singleIntent("s206"));
        login(new Intent(a, PhoneLoginActivity.class), "13900000206");
        // The session ends on the server side: the stored token is no longer a live one.
        SharedPrefUtils.putValue("13900000206TOKEN", "a-stale-token");
        View page = page(a);
        int likes = LocalServer.getPraiseCount("s206");
        page.findViewById(R.id.small_video_details_like_layout).performClick();
        // The refused praise must leave the server count unchanged.
        waitUntil(() -> "登录已失效，请重新登录".equals(toast()));
        assertEquals(likes, LocalServer.getPraiseCount("s206"));

        writeComment(page, "还在吗");
        // A comment with the stale token logs out and sends the user to MainActivity on tab2.
        waitUntil(() -> !UserSession.isLoggedIn());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("tab2", next.getStringExtra("tab"));
    }
}
