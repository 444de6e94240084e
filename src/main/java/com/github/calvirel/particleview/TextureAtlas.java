package com.github.calvirel.particleview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

/**
 * One bitmap holding many textures. Each added region is drawn at its place, already turned when
 * rotated, and its bounds are kept in the order added.
 */
public class TextureAtlas {

    private final Bitmap bitmap;
    private final Canvas canvas;
    private final List<Region> regions = new ArrayList<>();

    public TextureAtlas(int width, int height) {
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
    }

    public void addRegion(int x, int y, boolean rotated, Bitmap texture) {
        // The texture is drawn as given; rotated only records that it was turned, so a rotated
        // texture must be passed in already turned.
        canvas.drawBitmap(texture, x, y, null);
        regions.add(new Region(new Rect(x, y, x + texture.getWidth(), y + texture.getHeight()), rotated));
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public List<Region> getRegions() {
        // This is the live list: callers see later additions and can change it.
        return regions;
    }

    /**
     * Where one texture lies in the atlas, and whether it was turned 90 degrees.
     */
    public static class Region {
        public final Rect bounds;
        public final boolean rotated;

        Region(Rect bounds, boolean rotated) {
            this.bounds = bounds;
            this.rotated = rotated;
        }
    }
}
