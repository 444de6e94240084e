/*
 * Packs bitmaps into one fixed-size atlas using a free-rectangle list and a best-short-side-fit
 * rule, with optional 90° rotation. `pack` sorts the textures largest first. For each texture,
 * `findSpace` picks a spot, `splitFreeRect` carves that spot out of every overlapping free
 * rectangle, and `pruneContainedRects` drops free rectangles that lie inside others. The
 * placements are then restored to input order and written into a new `TextureAtlas`. The
 * `freeRects` list is instance state rebuilt on every `pack` call, so one packer must not run two
 * packs at once.
 */
package com.github.calvirel.particleview;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TextureAtlasPacker {

    /**
     * Clockwise 90° turn, applied through `Bitmap.createBitmap` to a texture when `findSpace`
     * chose the rotated orientation.
     */
    private Matrix rotation = new Matrix();
    private List<Rect> freeRects = new ArrayList<>();

    public TextureAtlasPacker() {
        rotation.postRotate(90);
    }

    public TextureAtlas packResources(List<Integer> resources, Resources res, int maxWidth, int maxHeight) {
        List<Bitmap> bitmaps = new ArrayList<>();
        for(Integer resource : resources) {
            bitmaps.add(BitmapFactory.decodeResource(res, resource));
        }
        return pack(bitmaps, maxWidth, maxHeight);
    }

    public TextureAtlas pack(List<Bitmap> bitmaps, int maxWidth, int maxHeight) {
        freeRects.clear();
        // The search starts with one free rectangle covering the whole atlas.
        freeRects.add(new Rect(0, 0, maxWidth, maxHeight));
        List<Bitmap> sorted = sortBitmaps(bitmaps);
        Rect used = new Rect();
        List<Placement> placements = new ArrayList<>();
        for (Bitmap texture : sorted) {
            // The index in the caller's list is kept so regions can be added back in input order.
            // If the same `Bitmap` object appears twice, both placements get the index of its
            // first occurrence.
            int startIndex = bitmaps.indexOf(texture);
            // each texture gets a 1px border on every side
            boolean rotated = findSpace(texture.getWidth() + 2, texture.getHeight() + 2, used);
            Bitmap finalTexture = texture;
            if (rotated) {
                finalTexture = Bitmap.createBitmap(finalTexture, 0, 0,
                        finalTexture.getWidth(), finalTexture.getHeight(), rotation, false);
            }
            // Placement records the inner top-left corner, one pixel in from the padded spot.
            // Example: for `used` = (0,0,32,22), x = 1 and y = 1.
            placements.add(new Placement(startIndex, used.left + 1, used.top + 1, rotated,
                    finalTexture));
            // Pieces appended by `splitFreeRect` lie outside `used`, so when the loop reaches them
            // the overlap test returns false and they are kept. Only the original overlapping
            // rectangles are removed, and `i--` keeps the index on the element that slid into the
            // removed slot.
            for (int i = 0; i < freeRects.size(); i++) {
                if (splitFreeRect(freeRects.get(i), used)) {
                    freeRects.remove(i);
                    i--;
                }
            }
            pruneContainedRects();
        }
        freeRects.clear();
        TextureAtlas atlas = new TextureAtlas(maxWidth, maxHeight);
        for (Placement placement : sortPlacements(placements)) {
            atlas.addRegion(placement.x, placement.y, placement.rotated, placement.bitmap);
        }
        return atlas;
    }

    /**
     * Sorts largest first by width + height on a copy, leaving the caller's list untouched.
     * Example: 64x10 (sum 74) comes before 40x30 (sum 70).
     */
    private List<Bitmap> sortBitmaps(List<Bitmap> list) {
        List<Bitmap> copy = new ArrayList<>(list);
        Collections.sort(copy, new Comparator<Bitmap>() {
            @Override
            public int compare(Bitmap b1, Bitmap b2) {
                return b2.getWidth() + b2.getHeight() - (b1.getWidth() + b1.getHeight());
            }
        });
        return copy;
    }

    /**
     * Tries every free rectangle in both orientations and keeps the fit with the smallest leftover
     * on its shorter side. Example: in a 256x256 free rectangle, a padded 32x22 leaves 224 and
     * 234, so short side 224. Rotated to 22x32, it leaves 234 and 224, also short side 224 and not
     * better, so the unrotated spot is kept. The spot is written into `used`, and the method
     * returns whether the texture must be rotated.
     */
    private boolean findSpace(int width, int height, Rect used) {
        used.setEmpty();
        boolean rotated = false;
        int bestShortSideFit = Integer.MAX_VALUE;
        int bestLongSideFit = 0;
        for (int i = 0; i < freeRects.size(); i++) {
            Rect freeRect = freeRects.get(i);
            for (int j = 0; j < 2; j++) {
                boolean rotate = j == 1;
                int targetWidth = rotate ? height : width;
                int targetHeight = rotate ? width : height;
                if (freeRect.width() >= targetWidth && freeRect.height() >= targetHeight) {
                    int leftoverHoriz = freeRect.width() - targetWidth;
                    int leftoverVert = freeRect.height() - targetHeight;
                    int shortSideFit = Math.min(leftoverHoriz, leftoverVert);
                    int longSideFit = Math.max(leftoverHoriz, leftoverVert);
                    if (shortSideFit < bestShortSideFit
                            || (shortSideFit == bestShortSideFit && longSideFit < bestLongSideFit)) {
                        used.set(freeRect.left, freeRect.top, freeRect.left + targetWidth,
                                freeRect.top + targetHeight);
                        bestShortSideFit = shortSideFit;
                        bestLongSideFit = longSideFit;
                        rotated = rotate;
                    }
                }
            }
        }
        // No free rectangle fits in either orientation, so the pack is aborted with an exception.
        if (used.isEmpty()) {
            throw new IllegalArgumentException("TextureAtlas is too small");
        }
        return rotated;
    }

    /**
     * Returns false when `used` does not overlap `freeRect`. Otherwise it appends up to four
     * maximal pieces of `freeRect` (above, below, left and right of `used`) and returns true so
     * the caller removes the original. Example: free (0,0,256,256) minus used (0,0,32,22) yields
     * (0,22,256,256) and (32,0,256,256).
     */
    private boolean splitFreeRect(Rect freeRect, Rect used) {
        if (used.left >= freeRect.right || used.right <= freeRect.left
                || used.top >= freeRect.bottom || used.bottom <= freeRect.top) {
            return false;
        }
        if (used.left < freeRect.right && used.right > freeRect.left) {
            if (used.top > freeRect.top && used.top < freeRect.bottom) {
                Rect newFreeRect = new Rect(freeRect);
                newFreeRect.bottom = used.top;
                freeRects.add(newFreeRect);
            }
            if (used.bottom < freeRect.bottom) {
                Rect newFreeRect = new Rect(freeRect);
                newFreeRect.top = used.bottom;
                newFreeRect.bottom = freeRect.bottom;
                freeRects.add(newFreeRect);
            }
        }
        if (used.top < freeRect.bottom && used.bottom > freeRect.top) {
            if (used.left > freeRect.left && used.left < freeRect.right) {
                Rect newFreeRect = new Rect(freeRect);
                newFreeRect.right = used.left;
                freeRects.add(newFreeRect);
            }
            if (used.right < freeRect.right) {
                Rect newFreeRect = new Rect(freeRect);
                newFreeRect.left = used.right;
                newFreeRect.right = freeRect.right;
                freeRects.add(newFreeRect);
            }
        }
        return true;
    }

    /**
     * Removes every free rectangle fully contained in another, since it can never offer a better
     * fit. For two equal rectangles, the first one is dropped and the second is kept.
     */
    private void pruneContainedRects() {
        for (int i = 0; i < freeRects.size(); i++) {
            for (int j = i + 1; j < freeRects.size(); j++) {
                if (freeRects.get(j).contains(freeRects.get(i))) {
                    freeRects.remove(i);
                    i--;
                    break;
                }
                if (freeRects.get(i).contains(freeRects.get(j))) {
                    freeRects.remove(j);
                    j--;
                }
            }
        }
    }

    /**
     * Sorts a copy by original input index, so regions reach the atlas in the same order as the
     * caller's bitmap list.
     */
    private List<Placement> sortPlacements(List<Placement> list) {
        List<Placement> copy = new ArrayList<>(list);
        Collections.sort(copy, new Comparator<Placement>() {
            @Override
            public int compare(Placement p1, Placement p2) {
                return p1.index - p2.index;
            }
        });
        return copy;
    }

    /**
     * Result for one texture: its input index, the inner top-left corner in the atlas, whether it
     * was rotated, and the bitmap to draw (the rotated copy when rotated).
     */
    class Placement {
        final int index;
        final int x;
        final int y;
        final boolean rotated;
        final Bitmap bitmap;

        Placement(int index, int x, int y, boolean rotated, Bitmap bitmap) {
            this.index = index;
            this.x = x;
            this.y = y;
            this.rotated = rotated;
            this.bitmap = bitmap;
        }
    }
}
