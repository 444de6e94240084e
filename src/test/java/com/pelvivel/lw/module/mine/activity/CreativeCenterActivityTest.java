package com.pelvivel.lw.module.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvivel.lw.AppTestCase;
import com.pelvivel.lw.module.database.DataBaseManager;
import com.pelvivel.lw.module.database.data.MyCreativeVideoEntity;
import com.pelvivel.lw.module.jsbridge.WebpageActivity;
import com.pelvivel.lw.module.mine.fragment.VideoDirectionActivity;
import com.pelvivel.lw.module.welcome.MainActivity;
import com.pelvivel.qukan.video.R;
import com.pelvivel.webpage.entity.WebPageEntity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

public class CreativeCenterActivityTest extends AppTestCase {

    /** The device's media store, holding the given videos. */
    public static class VideoStore extends ContentProvider {
        static String[] paths = new String[0];

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String path : paths) {
                cursor.addRow(new Object[]{path, 15000L});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    static String deviceVideo(String name) {
        try {
            File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(new byte[]{0, 0, 0, 24});
            }
            String path = file.getAbsolutePath();
            ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(15000, 0);
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), info);
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Uri.fromFile(file).toString()), info);
            VideoStore.paths = new String[]{path};
            Robolectric.buildContentProvider(VideoStore.class).create(MediaStore.AUTHORITY);
            return path;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString();
    }

    /** The surface of a texture view comes up, as the window system does when the view is shown. */
    static void surfaceUp(TextureView view) {
        view.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 480);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static RecyclerView grid(View root) {
        if (root instanceof RecyclerView) {
            return (RecyclerView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            RecyclerView found = grid(((ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Picks the device's video in the publish page and goes on to the title step. */
    static void pickVideo(VideoPublishActivity publish) {
        surfaceUp(publish.findViewById(R.id.txv_video_preview));
        tap(grid(publish.findViewById(R.id.fl_video_grid_container)).findViewHolderForAdapterPosition(0).itemView);
        tap(publish.findViewById(R.id.nav_action_right));
    }

    @Test
    public void creativeCenterPublishProductsAndPlayer() {
        StandIn.login("13800002001");
        String video = deviceVideo("clip.mp4");
        MainActivity main = StandIn.openMineTab();
        tap(main.findViewById(R.id.mine_create_video_layout));
        Intent open = CollectionsActivityTest.opened(main);
        assertEquals(CreativeCenterActivity.class.getName(), open.getComponent().getClassName());
        CreativeCenterActivity center = Robolectric.buildActivity(CreativeCenterActivity.class, open).setup().get();

        // Banners from the server, the product count, the samples opening their pages.
        waitUntil(() -> center.mHeaderPager.getVisibility() == View.VISIBLE
                && center.mExaminePager.getVisibility() == View.VISIBLE);
        assertEquals("0", center.mCreateProductCount.getText().toString());
        RecyclerView samples = center.findViewById(R.id.rv_creative_sample);
        assertEquals(2, samples.getAdapter().getItemCount());
        View sample = samples.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("5个步骤教你拍出好看的短视频", ((TextView) sample.findViewById(R.id.tv_video_title)).getText().toString());
        tap(sample);
        Intent web = CollectionsActivityTest.opened(center);
        assertEquals(WebpageActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("5个步骤教你拍出好看的短视频", ((WebPageEntity) web.getSerializableExtra("webpage_entity")).title);

        // Publish: pick the video, give it a title, submit; it is saved and the direction page opens.
        tap(center.findViewById(R.id.rl_publish_enter));
        VideoPublishActivity publish = Robolectric.buildActivity(VideoPublishActivity.class,
                CollectionsActivityTest.opened(center)).setup().get();
        pickVideo(publish);
        EditText title = publish.findViewById(R.id.input_upload_title);
        title.setText("海边日落");
        assertEquals("4/60", ((TextView) publish.findViewById(R.id.tv_upload_title_count)).getText().toString());
        tap(publish.findViewById(R.id.tv_submit));
        waitUntil(publish::isFinishing);
        assertEquals("上传成功", toast());
        List<MyCreativeVideoEntity> saved = DataBaseManager.INSTANCE.queryAll(MyCreativeVideoEntity.class);
        assertEquals(1, saved.size());
        assertEquals("海边日落", saved.get(0).getTitle());
        assertEquals(video, saved.get(0).getLocalUrl());
        waitUntil(() -> "1".equals(center.mCreateProductCount.getText().toString()));

        Intent direction = CollectionsActivityTest.opened(publish);
        assertEquals(VideoDirectionActivity.class.getName(), direction.getComponent().getClassName());
        Activity dir = Robolectric.buildActivity(VideoDirectionActivity.class, direction).setup().get();
        TextView countdown = dir.findViewById(R.id.tv_direction_close);
        assertTrue(countdown.getText().toString(), countdown.getText().toString().startsWith("3秒后"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(countdown.getText().toString(), countdown.getText().toString().startsWith("2秒后"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(dir.isFinishing());

        // My products: the saved video, which plays in the simple player.
        tap(center.findViewById(R.id.rl_my_product));
        MyCreativeProductActivity products = Robolectric.buildActivity(MyCreativeProductActivity.class,
                CollectionsActivityTest.opened(center)).setup().get();
        RecyclerView list = products.findViewById(R.id.rv_video_list);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("我的作品(1)", ((TextView) products.findViewById(R.id.nav_action_title)).getText().toString());
        tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_grid_item));
        SimpleVideoPlayerActivity player = Robolectric.buildActivity(SimpleVideoPlayerActivity.class,
                CollectionsActivityTest.opened(products)).setup().get();
        assertEquals("海边日落", ((TextView) player.findViewById(R.id.small_video_details_title)).getText().toString());
        surfaceUp(player.findViewById(R.id.txv_video_preview));
        MediaPlayer mp = ReflectionHelpers.getField(player, "mediaPlayer");
        assertEquals(ShadowMediaPlayer.State.STARTED, ((ShadowMediaPlayer) Shadow.extract(mp)).getState());
        assertEquals(video, ((ShadowMediaPlayer) Shadow.extract(mp)).getDataSource().toString());
        tap(player.findViewById(R.id.small_video_details_like_layout));
        assertEquals("当前视频处于审核状态", toast());

        // Manage: a tap selects instead of playing; delete removes it here and in the database.
        tap(products.findViewById(R.id.nav_action_right));
        tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_grid_item));
        assertEquals(null, CollectionsActivityTest.opened(products));
        TextView delete = products.findViewById(R.id.tv_del);
        assertEquals("删除(1)", delete.getText().toString());
        tap(delete);
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(DataBaseManager.INSTANCE.queryAll(MyCreativeVideoEntity.class).isEmpty());
        waitUntil(() -> "0".equals(center.mCreateProductCount.getText().toString()));
    }
}
