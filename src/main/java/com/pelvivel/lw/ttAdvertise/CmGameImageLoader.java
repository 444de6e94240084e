/*
 * Lets the game SDK draw its images through Glide: each loadImage call fetches url into imageView
 * and shows the defaultResId drawable until the image arrives.
 */
package com.pelvivel.lw.ttAdvertise;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.cmcm.cmgame.IImageLoader;

public class CmGameImageLoader implements IImageLoader {
    @Override
    public void loadImage(Context context, String url, ImageView imageView, int defaultResId) {

        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(defaultResId);

        RequestBuilder<Drawable> apply = Glide.with(context)
                .load(url);
        apply.apply(requestOptions);
        // into binds the request to the view, so Glide clears any earlier load into the same
        // ImageView first.
        apply
                .into(imageView);
    }
}
