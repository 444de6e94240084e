package com.pelvivel.lw.module.smallvideo.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pelvivel.lw.AppTestCase;
import com.pelvivel.lw.module.welcome.MainActivity;
import com.pelvivel.lw.smallvideo.SmallVideoManager;
import com.pelvivel.qukan.video.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class SmallVideoFragmentTest extends AppTestCase {

    private ActivityController<MainActivity> main;

    @After
    public void closeMain() {
        if (main != null) {
            main.pause().stop().destroy();
        }
    }

    private RecyclerView openTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        ViewPager pager = main.get().findViewById(R.id.viewPager);
        pager.setCurrentItem(1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return main.get().findViewById(R.id.small_video_cover_list);
    }

    @Test
    public void gridShowsCoversFromServer() {
        RecyclerView grid = openTab();
        waitUntil(() -> grid.getAdapter().getItemCount() > 1);
        System.out.println("COUNT " + grid.getAdapter().getItemCount() + " children " + grid.getChildCount());
        for (int i = 0; i < grid.getChildCount(); i++) {
            View c = grid.getChildAt(i);
            TextView t = c.findViewById(R.id.small_video_item_title);
            System.out.println("CHILD " + (t == null ? c : t.getText()));
        }
    }
}
