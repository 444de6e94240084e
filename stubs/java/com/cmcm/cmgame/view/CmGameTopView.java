// Stand-in for the CmGame game SDK's floating view over a game.
package com.cmcm.cmgame.view;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A view the app may lay over the game page.
 */
public class CmGameTopView extends FrameLayout {

    public CmGameTopView(Context context) {
        super(context);
    }
}
