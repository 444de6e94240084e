package com.pelvivel.lw;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;

import com.andview.refreshview.XRefreshView;

import com.pelvivel.lw.debug.ServerConfig;
import com.pelvivel.lw.module.http.HttpRequestManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import stubs.server.LocalServer;

/**
 * Base of the app's tests: the server stand-in runs in this JVM, and the debug tool's custom
 * server setting points the app at it before any request is made.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /** A device's external storage stays put; Robolectric's moves with every test. */
    private static Path externalStorage;

    protected String server;

    @Before
    public void pointAppAtServer() {
        // Every device has an Android ID; Robolectric's has none until one is set.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        try {
            if (externalStorage == null) {
                externalStorage = Files.createTempDirectory("lw-external");
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        ShadowEnvironment.setExternalStorageDirectory(externalStorage);
        server = LocalServer.start();
        ServerConfig.saveServer(2, -1, server);
    }

    /**
     * Runs the main looper until the condition holds: requests go over real sockets, and their
     * callbacks come back through the main looper.
     */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("condition not met in 10 s");
    }

    private OkHttpClient online;

    // No network: every request of the app's client fails as with an unreachable host.
    protected void offline() throws Exception {
        online = (OkHttpClient) client().get(HttpRequestManager.INSTANCE);
        client().set(HttpRequestManager.INSTANCE, online.newBuilder().addInterceptor(chain -> {
            throw new IOException("network unreachable");
        }).build());
    }

    @After
    public void backOnline() throws Exception {
        if (online != null) {
            client().set(HttpRequestManager.INSTANCE, online);
        }
    }

    /** Scrolls the list to its end while offline, so its load-more fails, and comes back online a little above the end. */
    protected void failLoadMore(RecyclerView list, XRefreshView refresh) throws Exception {
        offline();
        list.scrollBy(0, 100000);
        waitUntil(() -> !(boolean) ReflectionHelpers.getField(refresh, "mPullLoading"));
        backOnline();
        list.scrollBy(0, -100);
    }

    private static Field client() throws Exception {
        Field field = HttpRequestManager.class.getDeclaredField("client");
        field.setAccessible(true);
        return field;
    }
}
