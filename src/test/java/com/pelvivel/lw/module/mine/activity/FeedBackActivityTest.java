package com.pelvivel.lw.module.mine.activity;

import static org.junit.Assert.*;

import android.view.View;

import com.google.gson.JsonObject;
import com.pelvivel.lw.module.mine.MineTestCase;
import com.pelvivel.lw.module.versionupdate.DownloadUtils;
import com.pelvivel.qukan.video.R;

import org.junit.Test;

import java.io.File;

import stubs.server.LocalServer;

public class FeedBackActivityTest extends MineTestCase {

    private static FeedBackActivity openFeedback(String content) {
        SettingActivity settings = start(SettingActivity.class);
        tap(settings.findViewById(R.id.settings_feedback_layout));
        FeedBackActivity feedback = opened(settings, FeedBackActivity.class);
        type(feedback, R.id.edt_content, content);
        return feedback;
    }

    @Test
    public void textWithImagesUploadedToTheObjectStore() throws Exception {
        FeedBackActivity feedback = openFeedback("  ");
        // Index of this test's body in LocalServer's list, so earlier feedbacks don't matter.
        int sent = LocalServer.getFeedbacks().size();
        tap(feedback.findViewById(R.id.tv_commit));
        assertEquals("请输入您的问题和建议", toast());

        type(feedback, R.id.edt_content, "播放时有时会卡住");
        tap(feedback.findViewById(R.id.ll_add_img));
        pick(feedback, image("a.jpg"), image("b.jpg"));
        // Commit is tapped only after both uploads are listed.
        waitUntil(() -> feedback.ossImageList.size() == 2);
        tap(feedback.findViewById(R.id.tv_commit));
        waitUntil(feedback::isFinishing);

        JsonObject body = LocalServer.getFeedbacks().get(sent);
        assertEquals("播放时有时会卡住", body.get("suggestContent").getAsString());
        // imageUrls is a single string of object keys joined by ";". Each key must exist in
        // LocalServer's store.
        String[] keys = body.get("imageUrls").getAsString().split(";");
        assertEquals(2, keys.length);
        for (String key : keys) assertNotNull(LocalServer.getObject(key));
    }

    @Test
    public void failedUploadDoesNotBlockTheSubmit() throws Exception {
        // the compressed copy cannot be written (storage not writable): its upload fails
        File camera = new File(DownloadUtils.DOWNLOAD_CAMERA);
        // File.delete fails on a non-empty directory, so its files are removed first.
        File[] old = camera.listFiles();
        if (old != null) for (File f : old) f.delete();
        camera.delete();
        camera.getParentFile().mkdirs();
        // A plain file now sits at the camera directory path, so no directory can be made there.
        assertTrue(camera.createNewFile());
        try {
            FeedBackActivity feedback = openFeedback("图片传不上去");
            int sent = LocalServer.getFeedbacks().size();
            tap(feedback.findViewById(R.id.ll_add_img));
            pick(feedback, image("c.jpg"));
            waitUntil(() -> "图片上传失败，请重试".equals(toast()));
            // After the failure no image stays selected, and the add button remains visible.
            assertTrue(feedback.imageList.isEmpty());
            assertEquals(View.VISIBLE, visibility(feedback, R.id.ll_add_img));
            tap(feedback.findViewById(R.id.tv_commit));
            waitUntil(feedback::isFinishing);
            // With no images, imageUrls is still sent, as an empty string.
            assertEquals("", LocalServer.getFeedbacks().get(sent).get("imageUrls").getAsString());
        } finally {
            // Removes the blocking file so the directory can be created again.
            camera.delete();
        }
    }
}
