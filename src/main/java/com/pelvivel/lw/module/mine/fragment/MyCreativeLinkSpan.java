/*
 * Tapping the text this span covers calls routeToMyCreativePage on the VideoDirectionActivity
 * given at construction; it keeps ClickableSpan's default link look.
 */
package com.pelvivel.lw.module.mine.fragment;

import android.text.style.ClickableSpan;
import android.view.View;

class MyCreativeLinkSpan extends ClickableSpan {

    final VideoDirectionActivity videoDirectionActivity;

    MyCreativeLinkSpan(VideoDirectionActivity videoDirectionActivity) {
        this.videoDirectionActivity = videoDirectionActivity;
    }

    @Override
    public void onClick(View view) {
        videoDirectionActivity.routeToMyCreativePage();
    }
}
