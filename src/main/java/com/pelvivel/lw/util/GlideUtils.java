/*
 * Thin wrappers around Glide that load a URL into an ImageView. Each builds one request with
 * Glide.with(context), adds options and a cross-fade transition, and starts it with into. The
 * variants differ in whether a placeholder drawable shows while loading and whether the bitmap
 * gets rounded corners, optionally after a centre crop. createRoundedOptions supplies the
 * placeholder-only options used by loadImageWithFade.
 */
package com.pelvivel.lw.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.pelvivel.qukan.video.R;

public class GlideUtils {


    /**
     * 加载网络图片，带过渡效果
     */
    public static void loadImage(Context context, String url, ImageView iv) {
        // No placeholder or transform: the view keeps its current content until the image arrives,
        // then fades in with the default cross-fade duration.
        RequestBuilder<Drawable> builder = Glide.with(context).asDrawable();
        builder.load(url);
        builder.transition(new DrawableTransitionOptions().crossFade());
        builder.into(iv);
    }

    /**
     * 加载网络图片，带默认图和过渡效果
     */
    public static void loadImageWithFade(Context context, String url, ImageView iv) {
        RequestBuilder<Drawable> builder = Glide.with(context).asDrawable();
        builder.load(url);
        // createRoundedOptions sets only a placeholder, so this request applies no corner
        // rounding.
        builder.apply(createRoundedOptions(R.drawable.shape_video_default));
        // The cross-fade lasts 300 milliseconds.
        builder.transition(new DrawableTransitionOptions().crossFade(300));
        builder.into(iv);
    }

    /**
     * 加载网络图片，使用指定的默认图
     */
   public static void loadRoundedImage(Context context, String url,int radius,int defaultRes,ImageView iv){
       // The caller picks both the corner radius, in pixels as RoundedCorners expects, and the
       // placeholder resource.
       RequestBuilder<Drawable> builder = Glide.with(context).load(url);
       // bitmapTransform makes rounding the request's transformation, so no scale-type crop is
       // added before it.
       builder.apply(RequestOptions.bitmapTransform(new RoundedCorners(radius)).placeholder(defaultRes));
       builder.transition(new DrawableTransitionOptions().crossFade());
       builder.into(iv);

   }

    /**
     * 加载网络图片，组合两个变换并带默认图
     */
    public static void loadRoundedImageWithPlaceholder(Context context, String url, int radius, ImageView iv) {
        // The image is centre-cropped first, then its corners are rounded.
        RequestOptions options = new RequestOptions()
                .transform(new CenterCrop(), new RoundedCorners(radius))
                .placeholder(R.drawable.shape_video_default);

        // Unlike loadRoundedImageWithDefault, the centre crop runs first, so the corners are
        // rounded on an image already cropped to the target size.
        RequestBuilder<Drawable> builder = Glide.with(context).load(url);
        builder.apply(options);
        builder.transition(new DrawableTransitionOptions().crossFade());
        builder.into(iv);
    }
    /**
     * 加载网络图片，带默认图
     */
    public static void loadRoundedImageWithDefault(Context context, String url, int radius, ImageView iv) {
        RequestBuilder<Drawable> builder = Glide.with(context).load(url);
        // Same as loadRoundedImage, but with the default video placeholder fixed in.
        builder.apply(RequestOptions.bitmapTransform(new RoundedCorners(radius)).placeholder(R.drawable.shape_video_default));
        builder.transition(new DrawableTransitionOptions().crossFade());
        builder.into(iv);
    }

    // 创建带默认图资源的请求选项
    public static RequestOptions createRoundedOptions(int resId) {
        // Builds options that set only the placeholder drawable; callers apply them to their own
        // request.
        return new RequestOptions().placeholder(resId);
    }
}
