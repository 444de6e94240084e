package com.pelvivel.lw.module.mine.activity;

import static com.pelvivel.lw.module.mine.MineSteps.opened;
import static com.pelvivel.lw.module.mine.MineSteps.tap;
import static com.pelvivel.lw.module.mine.MineSteps.toast;
import static com.pelvivel.lw.module.mine.MineSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.JsonObject;
import com.pelvivel.lw.AppTestCase;
import com.pelvivel.lw.module.mine.MineSteps;
import com.pelvivel.qukan.video.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubs.server.LocalServer;

public class FeedBackActivityTest extends AppTestCase {

    private FeedBackActivity openFeedback() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(settings.findViewById(R.id.settings_feedback_layout));
        return opened(settings, FeedBackActivity.class);
    }

    @Test
    public void textWithImagesUploadedToTheObjectStore() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        FeedBackActivity feedback = openFeedback();
        int sent = LocalServer.getFeedbacks().size();
        tap(feedback.findViewById(R.id.tv_commit));
        assertEquals("请输入您的问题和建议", toast());

        type(feedback, R.id.edt_content, "播放时有时会卡住");
        type(feedback, R.id.edt_input_number, "13800000041");
        tap(feedback.findViewById(R.id.ll_add_img));
        MineSteps.pick(feedback, MineSteps.image("a.jpg"), MineSteps.image("b.jpg"));
        assertEquals(View.GONE, feedback.findViewById(R.id.ll_add_img).getVisibility());
        waitUntil(() -> feedback.ossImageList.size() == 2);

        tap(feedback.findViewById(R.id.tv_commit));
        waitUntil(feedback::isFinishing);
        assertEquals(sent + 1, LocalServer.getFeedbacks().size());
        JsonObject body = LocalServer.getFeedbacks().get(sent);
        assertEquals("播放时有时会卡住", body.get("suggestContent").getAsString());
        assertEquals("13800000041", body.get("contactMethod").getAsString());
        String[] keys = body.get("imageUrls").getAsString().split(";");
        assertEquals(2, keys.length);
        for (String key : keys) {
            assertTrue(key.startsWith("images/"));
            assertNotNull(LocalServer.getObject(key));
        }
    }

    @Test
    public void failedUploadDoesNotBlockTheSubmit() throws Exception {
        FeedBackActivity feedback = openFeedback();
        int sent = LocalServer.getFeedbacks().size();
        type(feedback, R.id.edt_content, "图片传不上去");
        File broken = new File(feedback.getFilesDir(), "broken.jpg");
        Files.write(broken.toPath(), "not an image".getBytes(StandardCharsets.UTF_8));
        tap(feedback.findViewById(R.id.ll_add_img));
        MineSteps.pick(feedback, broken);
        waitUntil(() -> "图片上传失败，请重试".equals(toast()));
        assertTrue(feedback.imageList.isEmpty());
        assertEquals(View.VISIBLE, feedback.findViewById(R.id.ll_add_img).getVisibility());

        tap(feedback.findViewById(R.id.tv_commit));
        waitUntil(feedback::isFinishing);
        assertEquals("", LocalServer.getFeedbacks().get(sent).get("imageUrls").getAsString());
        assertFalse(feedback.imageList.contains(broken.getPath()));
    }
}
