package com.pelvivel.lw.module.mine.activity;

import static com.pelvivel.lw.module.mine.activity.StandIn.opened;
import static com.pelvivel.lw.module.mine.activity.StandIn.tap;
import static com.pelvivel.lw.module.mine.activity.StandIn.text;
import static com.pelvivel.lw.module.mine.activity.StandIn.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.TextureView;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvivel.lw.AppTestCase;
import com.pelvivel.lw.module.database.DataBaseManager;
import com.pelvivel.lw.module.database.data.MyCreativeVideoEntity;
import com.pelvivel.lw.module.mine.fragment.VideoChoiceFragment;
import com.pelvivel.lw.module.mine.fragment.VideoDirectionActivity;
import com.pelvivel.lw.module.welcome.MainActivity;
import com.pelvivel.qukan.video.R;
import com.pelvivel.webpage.entity.WebPageEntity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

public class CreativeCenterActivityTest extends AppTestCase {

    /** The device's media store, holding one video. */
    public static class VideoStore extends ContentProvider {
        /**
         * The provider is built by Robolectric, not by this test, so the file path reaches it
         * through this static field. Each deviceVideo call overwrites it, and the last call wins.
         */
        static String path;

        @Override public boolean onCreate() { return true; }
        /**
         * Every query gets the same single row, whatever the URI or selection. MatrixCursor.addRow
         * throws unless the projection has exactly two columns, and values go in order: the path
         * first, then the duration.
         */
        @Override public Cursor query(Uri u, String[] projection, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // 15000 ms matches the duration registered with ShadowMediaPlayer in deviceVideo. Keep
            // the two equal.
            cursor.addRow(new Object[]{path, 15000L});
            return cursor;
        }

        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Makes one playable video visible to the app: a file in the files dir, shadow media info for
     * its path, and VideoStore answering media queries. It returns the absolute path, which later
     * asserts compare with the saved local URL and the player's data source.
     */
    private static String deviceVideo(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{0, 0, 0, 24});
        }
        // The shadow player takes duration 15000 ms and preparation delay 0 from this entry, not
        // from the file's bytes.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(15000, 0));
        VideoStore.path = file.getPath();
        // Registering under MediaStore.AUTHORITY sends the app's media-store queries to
        // VideoStore.
        Robolectric.buildContentProvider(VideoStore.class).create(MediaStore.AUTHORITY);
        return file.getPath();
    }

    /** The surface comes up, as the window system makes it once the view is shown. */
    private static void surfaceUp(TextureView view) {
        // Robolectric never creates the surface, so the listener is called by hand. The view's
        // owner must already be set up so the listener exists. The idle runs whatever the callback
        // posted, such as starting playback.
        view.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 480);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ShadowMediaPlayer.State state(Object owner) {
        // Reads the private field named "mediaPlayer" by reflection, so renaming it breaks these
        // tests only at run time.
        return ((ShadowMediaPlayer) Shadow.extract(ReflectionHelpers.getField(owner, "mediaPlayer"))).getState();
    }

    /** Picks the device's video on the publish page and goes on to the title step. */
    private static void pickVideo(VideoPublishActivity publish) {
        surfaceUp(publish.findViewById(R.id.txv_video_preview));
        // The grid is found by type anywhere under the container, the first RecyclerView met.
        RecyclerView grid = (RecyclerView) StandIn.find(publish.findViewById(R.id.fl_video_grid_container),
                v -> v instanceof RecyclerView);
        // Position 0 is the single row VideoStore serves.
        tap(grid.findViewHolderForAdapterPosition(0).itemView);
        tap(publish.findViewById(R.id.nav_action_right));
    }

    private static VideoPublishActivity submit(VideoPublishActivity publish, String title) {
        ((EditText) publish.findViewById(R.id.input_upload_title)).setText(title);
        tap(publish.findViewById(R.id.tv_submit));
        // Returned so a caller can chain isFinishing on the same page.
        return publish;
    }

    @Test
    public void creativeCenterPublishProductsAndPlayer() throws Exception {
        StandIn.login("13800002001");
        String video = deviceVideo("clip.mp4");
        MainActivity main = StandIn.openMineTab();
        tap(main.findViewById(R.id.mine_create_video_layout));
        // Starting from the intent the Mine tab fired keeps its extras.
        CreativeCenterActivity center = Robolectric.buildActivity(CreativeCenterActivity.class, opened(main)).setup().get();

        // Banners from the server, the product count, the samples opening their pages.
        waitUntil(() -> center.mHeaderPager.getVisibility() == 0 && center.mExaminePager.getVisibility() == 0);
        // "0" before publishing: no video is saved yet.
        assertEquals("0", center.mCreateProductCount.getText().toString());
        RecyclerView samples = center.findViewById(R.id.rv_creative_sample);
        assertEquals(2, samples.getAdapter().getItemCount());
        tap(samples.findViewHolderForAdapterPosition(1).itemView);
        WebPageEntity page = (WebPageEntity) opened(center).getSerializableExtra("webpage_entity");
        assertEquals("5个步骤教你拍出好看的短视频", page.title);

        // Publish: pick the video, title it, submit; it is saved and the direction page opens.
        tap(center.findViewById(R.id.rl_publish_enter));
        VideoPublishActivity publish = Robolectric.buildActivity(VideoPublishActivity.class, opened(center)).setup().get();
        pickVideo(publish);
        submit(publish, "海边日落");
        // "海边日落" is 4 characters of a 60 limit, so the counter reads 4/60.
        assertEquals("4/60", text(publish, R.id.tv_upload_title_count));
        waitUntil(publish::isFinishing);
        assertEquals("上传成功", toast());
        MyCreativeVideoEntity saved = DataBaseManager.INSTANCE.queryAll(MyCreativeVideoEntity.class).get(0);
        // Title and local path are checked in one assert by concatenation.
        assertEquals("海边日落" + video, saved.getTitle() + saved.getLocalUrl());
        // The center's count updates after the publish without being reopened.
        waitUntil(() -> "1".equals(center.mCreateProductCount.getText().toString()));

        Activity dir = Robolectric.buildActivity(VideoDirectionActivity.class, opened(publish)).setup().get();
        // After 1 s of the direction page's countdown, the label shows one second left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("1秒后自动关闭", text(dir, R.id.tv_direction_close));
        // Two more seconds take the countdown past its end, and the page finishes itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(dir.isFinishing());

        // My products: the saved video plays in the simple player.
        tap(center.findViewById(R.id.rl_my_product));
        MyCreativeProductActivity products = Robolectric.buildActivity(MyCreativeProductActivity.class,
                opened(center)).setup().get();
        RecyclerView list = products.findViewById(R.id.rv_video_list);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        // Lets the title, posted after the list loads, show the count.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("我的作品(1)", text(products, R.id.nav_action_title));
        tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_grid_item));
        SimpleVideoPlayerActivity player = Robolectric.buildActivity(SimpleVideoPlayerActivity.class,
                opened(products)).setup().get();
        assertEquals("海边日落", text(player, R.id.small_video_details_title));
        surfaceUp(player.findViewById(R.id.txv_video_preview));
        ShadowMediaPlayer mp = Shadow.extract(ReflectionHelpers.getField(player, "mediaPlayer"));
        // Playback has started only once the surface exists, which surfaceUp has just provided.
        assertEquals(ShadowMediaPlayer.State.STARTED, mp.getState());
        assertEquals(DataSource.toDataSource(video), mp.getDataSource());

        // Manage: a tap selects instead of playing; delete removes it here and in the database.
        tap(products.findViewById(R.id.nav_action_right));
        // After the manage toggle, this same tap selects the item instead of opening the player.
        tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_grid_item));
        // Null: in manage mode a tap starts no screen.
        assertNull(opened(products));
        TextView delete = products.findViewById(R.id.tv_del);
        assertEquals("删除(1)", delete.getText().toString());
        tap(delete);
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(DataBaseManager.INSTANCE.queryAll(MyCreativeVideoEntity.class).isEmpty());
        // Deleting also brings the center's count back to "0".
        waitUntil(() -> "0".equals(center.mCreateProductCount.getText().toString()));
    }

    @Test
    public void publishRules() throws Exception {
        deviceVideo("clip2.mp4");
        VideoPublishActivity publish = Robolectric.buildActivity(VideoPublishActivity.class).setup().get();
        // Going on with no video picked only shows a toast.
        tap(publish.findViewById(R.id.nav_action_right));
        assertEquals("请选择要上传的视频", toast());
        pickVideo(publish);
        submit(publish, "");
        assertEquals("请添加标题", toast());

        // Back returns to the choice step, whose preview plays again.
        assertTrue(publish.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        // onKeyDown returned true, so back moves between steps instead of closing the page. The
        // idle runs the fragment switch.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ShadowMediaPlayer.State.STARTED, state(publish.getSupportFragmentManager()
                .findFragmentByTag(VideoChoiceFragment.class.getSimpleName())));
        // The earlier pick is still selected, so the page goes straight to the title step.
        tap(publish.findViewById(R.id.nav_action_right));
        waitUntil(submit(publish, "第一次")::isFinishing);

        // The same video cannot be published twice.
        publish = Robolectric.buildActivity(VideoPublishActivity.class).setup().get();
        pickVideo(publish);
        submit(publish, "第二次");
        // The duplicate is caught by video, not by title. Only a toast shows, the page stays open,
        // and the database keeps one row.
        waitUntil(() -> "该视频已经上传过".equals(toast()));
        assertFalse(publish.isFinishing());
        assertEquals(1, DataBaseManager.INSTANCE.queryAll(MyCreativeVideoEntity.class).size());
    }
}
