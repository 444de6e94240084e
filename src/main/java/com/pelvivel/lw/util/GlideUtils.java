package com.pelvivel.lw.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.c.d.a.v;
import com.pelvivel.qukan.video.R;

/**
 * Every method configures the builder first and passes iv only in its final call.
 */
public class GlideUtils {


    /**
     * 加载网络图片，带过渡效果
     */
    public static void loadImage(Context context, String url, ImageView iv) {
        // Unlike loadImageWithFade, no default drawable is set here.
        com.bumptech.glide.k<Drawable> builder = com.bumptech.glide.c_2.b(context).c();
        builder.b(url);
        builder.a(new com.bumptech.glide.c.d.c.c_2().g());
        builder.a(iv);
    }

    /**
     * 加载网络图片，带默认图和过渡效果
     */
    public static void loadImageWithFade(Context context, String url, ImageView iv) {
        com.bumptech.glide.k<Drawable> builder = com.bumptech.glide.c_2.b(context).c();
        builder.b(url);
        // The default drawable comes from createRoundedOptions, which sets only the resource id.
        builder.a(createRoundedOptions(R.drawable.shape_video_default));
        builder.a(new com.bumptech.glide.c.d.c.c_2().a(300));
        builder.a(iv);
    }

    /**
     * 加载网络图片，使用指定的默认图
     */
   public static void loadRoundedImage(Context context, String url,int radius,int defaultRes,ImageView iv){
       com.bumptech.glide.k<Drawable> builder = com.bumptech.glide.c_2.b(context).a(url);
       // radius and defaultRes are passed through unchecked.
       builder.a(com.bumptech.glide.f.e.a(new v(radius)).a(defaultRes));
       builder.a(new com.bumptech.glide.c.d.c.c_2().g());
       builder.a(iv);

   }

    /**
     * 加载网络图片，组合两个变换并带默认图
     */
    public static void loadRoundedImageWithPlaceholder(Context context, String url, int radius, ImageView iv) {
        // The two objects go in together as one array, g first and v second.
        com.bumptech.glide.f.e options = new com.bumptech.glide.f.e()
                .a(new com.bumptech.glide.c.o[]{new com.bumptech.glide.c.d.a.g(), new v(radius)})
                .a(R.drawable.shape_video_default);

        com.bumptech.glide.k<Drawable> builder = com.bumptech.glide.c_2.b(context).a(url);
        builder.a(options);
        builder.a(new com.bumptech.glide.c.d.c.c_2().g());
        builder.a(iv);
    }
    /**
     * 加载网络图片，带默认图
     */
    public static void loadRoundedImageWithDefault(Context context, String url, int radius, ImageView iv) {
        com.bumptech.glide.k<Drawable> builder = com.bumptech.glide.c_2.b(context).a(url);
        // Same chain as loadRoundedImage, with R.drawable.shape_video_default fixed as the default
        // resource.
        builder.a(com.bumptech.glide.f.e.a(new v(radius)).a(R.drawable.shape_video_default));
        builder.a(new com.bumptech.glide.c.d.c.c_2().g());
        builder.a(iv);
    }

    // 创建带默认图资源的请求选项
    public static com.bumptech.glide.f.e createRoundedOptions(int resId) {
        return new com.bumptech.glide.f.e().a(resId);
    }
}
