package com.pelvivel.lw;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start (not part of the test run): launches the manifest's launcher activity against the
 * server stand-in, follows each screen it opens, and prints and saves what each screen shows
 * (target/start/NN-Activity.png). Run: mvn -B test -Dtest=AppStart
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestCase {

    private int shot;

    @Test
    public void start() throws IOException {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        Intent intent = launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        // At most 5 screens; the walk ends at the first screen that opens nothing.
        for (int screen = 0; screen < 5 && intent != null; screen++) {
            Activity activity = launch(intent);
            show(activity, "");
            intent = null;
            // Up to 15 looper seconds for the screen to open the next one. Intents without a
            // component name no activity to build and are ignored.
            for (int second = 0; second < 15 && intent == null; second++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                intent = shadowOf(activity).getNextStartedActivity();
                if (intent != null && intent.getComponent() == null) {
                    intent = null;
                }
            }
            if (intent == null) {
                // Only the last screen, the one that opened nothing, has its pager pages shown.
                showTabs(activity);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private Activity launch(Intent intent) {
        try {
            // The class comes from the intent's component, so a class not in the app fails the run
            // instead of being skipped.
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Shows each page of the screen's pager, waiting for its content from the server. */
    private void showTabs(Activity activity) throws IOException {
        ViewPager pager = find(activity.getWindow().getDecorView(), ViewPager.class);
        if (pager == null || pager.getAdapter() == null) {
            return;
        }
        // Back, as a user closes the start ad's popup
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        for (int page = 0; page < pager.getAdapter().getCount(); page++) {
            pager.setCurrentItem(page);
            waitForServer();
            show(activity, " page " + page);
        }
    }

    private void waitForServer() {
        // Looper time alone does not let socket threads answer, so each 100 ms of looper time is
        // paired with 50 ms of real sleep. That gives 3 s looper time and at least 1.5 s real
        // time. An interrupt ends the wait early.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private void show(Activity activity, String what) throws IOException {
        waitForServer();
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        String name = activity.getClass().getSimpleName();
        System.out.println("SCREEN " + name + what + ": " + texts);
        File dir = new File("target/start");
        dir.mkdirs();
        // createBitmap rejects a zero width or height, which a root not yet laid out reports, so
        // each side is at least 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The counter runs across screens and pages, so files sort in the order shown: 01-...,
        // 02-....
        File file = new File(dir, String.format("%02d-%s.png", ++shot, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("SAVED " + file.getAbsolutePath());
    }

    private static void collectTexts(View view, List<String> texts) {
        // A hidden view's whole subtree is skipped, so texts on pages that are not showing stay
        // out.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * Depth-first, returning the first match, or null when the tree has none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
