package com.cmcm.cmgame.classify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.activity.H5GameActivity;
import com.pelvivel.lw.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * A classify page of the game SDK (the game data the app ships, set up by the app's start).
 */
public class ClassifyTabFragmentTest extends AppTestCase {

    @Test
    public void pageListsTheTabsGamesUnderTheirCategoriesAndOpensOne() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // -16776961 is 0xFF0000FF as a signed 32-bit int, the colour the header title is checked
        // for below.
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, ClassifyTabFragment.newInstance(0, "{\"categoryTitleColor\":-16776961}"))
                .commitNow();
        RecyclerView list = activity.findViewById(R.id.gameInfoClassifyView);
        // A RecyclerView creates its rows only on layout, so without measure and layout
        // getChildCount() stays 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView name = row.findViewById(R.id.gameNameTv);
            // Rows without a game name are category headers, marked with "#" so headers and games
            // can be told apart in one list.
            texts.add(name != null ? name.getText().toString() : "#" + ((TextView) row.findViewById(R.id.tvTitle)).getText());
        }
        assertEquals("[#休闲, 泡泡龙, 跑酷, #益智, 泡泡龙, 数独, #竞技, 赛车]", texts.toString());
        TextView title = list.getChildAt(0).findViewById(R.id.tvTitle);
        assertEquals(0xFF0000FF, title.getCurrentTextColor());

        // Row 5 is 数独 in the 益智 group.
        list.getChildAt(5).performClick();
        Intent game = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(game);
        assertEquals(H5GameActivity.class.getName(), game.getComponent().getClassName());

        // back on the page, the game just played is marked
        list.dispatchWindowVisibilityChanged(View.VISIBLE);
        // The refresh after becoming visible runs through the main looper, and the layout binds
        // the updated rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        list.layout(0, 0, 1080, 1920);
        assertEquals(View.VISIBLE, list.getChildAt(5).findViewById(R.id.tipsView).getVisibility());
        // Row 1 is a different game, so only the one played carries the mark.
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.tipsView).getVisibility());
    }
}
