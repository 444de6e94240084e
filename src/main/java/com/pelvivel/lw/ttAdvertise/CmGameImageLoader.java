package com.pelvivel.lw.ttAdvertise;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.c_2;
import com.bumptech.glide.f.e;
import com.bumptech.glide.k;
import com.cmcm.cmgame.r;

/**
 * Image loader passed to the game SDK by TTAdManagerHolder.initGameSdk. Each call builds a new
 * request, and nothing is cached here.
 */
public class CmGameImageLoader implements r {
    @Override
    public void loadImage(Context context, String url, ImageView imageView, int defaultResId) {

        e requestOptions = new e();
        requestOptions.b(defaultResId);

        k<Drawable> apply = c_2.b(context)
                .a(url);
        apply.a(requestOptions);
        apply
                .a(imageView);
    }
}
