package com.pelvivel.lw.module.home.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.pelvivel.lw.module.home.HomeTestCase;
import com.pelvivel.lw.module.home.model.CommentBean;
import com.pelvivel.lw.module.home.model.HomeMedia;
import com.pelvivel.lw.module.home.model.MediaBean;
import com.pelvivel.lw.module.home.model.Unfold;
import com.pelvivel.qukan.video.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.LocalServer;

public class VideoInfoActivityTest extends HomeTestCase {

    /**
     * Matches a comment row only by exact text.
     */
    static boolean shows(VideoInfoActivity info, String text) {
        return info.data.stream().anyMatch(o -> o instanceof CommentBean && text.equals(((CommentBean) o).getCtxt()));
    }

    static long related(VideoInfoActivity info) {
        // Counts one MediaBean beyond the related videos, so six related read as 7 and the
        // server's ten as 11.
        return info.data.stream().filter(o -> o instanceof MediaBean).count();
    }

    void send(VideoInfoActivity info, String text) {
        info.findViewById(R.id.input_text).performClick();
        // Assumes the most recent dialog is the input that input_text opened.
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.input_edit_text)).setText(text);
        input.findViewById(R.id.publish_btn).performClick();
    }

    @Test
    public void infoScreenListsRelatedAndCommentsAndSendsOneAfterLogin() {
        openFeed();
        HomeMedia media = firstMedia();
        list.getChildAt(0).findViewById(R.id.comment_parent).performClick();
        Intent intent = next(main);
        assertEquals(VideoInfoActivity.class.getName(), intent.getComponent().getClassName());
        VideoInfoActivity info = Robolectric.buildActivity(VideoInfoActivity.class, intent).setup().get();
        // Waits for at least seven, the count before unfolding.
        waitUntil(() -> info.data != null && related(info) >= 7);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        String id = media.getId();
        // Server count before sending, so the later checks see exactly one new comment.
        int comments = LocalServer.getComments(id).size();
        for (Object comment : LocalServer.getComments(id)) {
            String text = ((com.google.gson.JsonObject) comment).get("ctxt").getAsString();
            waitUntil(() -> shows(info, text));
        }
        // Six related videos show, then "show more" unfolds the rest of the server's ten.
        assertEquals(7, related(info));
        RecyclerView rows = info.findViewById(R.id.video_content_recycler);
        // Position of the Unfold row; get() throws if there is none.
        int unfold = info.data.indexOf(info.data.stream().filter(o -> o instanceof Unfold).findFirst().get());
        // Scrolling and idling first makes its view holder exist for the click.
        rows.scrollToPosition(unfold);
        shadowOf(Looper.getMainLooper()).idle();
        rows.findViewHolderForAdapterPosition(unfold).itemView.performClick();
        assertEquals(11, related(info));

        // Logged out, sending asks for a login first.
        send(info, "好看");
        // No session is stored yet, so sending asks for a login.
        assertTrue(info.loginDialog.isShowing());
        info.loginDialog.dismiss();
        login("13800138015");
        // Over 70 characters is refused; a short one reaches the server and the list.
        StringBuilder tooLong = new StringBuilder();
        // 71 characters is one over the 70 limit. The wait after the next send proves it never
        // reached the server.
        for (int i = 0; i < 71; i++) {
            tooLong.append('字');
        }
        send(info, tooLong.toString());
        send(info, "真好看");
        waitUntil(() -> LocalServer.getComments(id).size() == comments + 1);
        // The newest comment is first in the server's list.
        assertEquals("真好看", LocalServer.getComments(id).get(0).get("ctxt").getAsString());
        waitUntil(() -> shows(info, "真好看"));
        // A second comment within 3 s is refused.
        send(info, "再来一条");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(comments + 1, LocalServer.getComments(id).size());
    }
}
