// Stand-in for the CmGame game SDK's floating view over a game (CmGameTopView), under the name the app calls.
package com.cmcm.cmgame.view;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A view the app may lay over the game page.
 */
public class b_2 extends FrameLayout {

    public b_2(Context context) {
        super(context);
    }
}
