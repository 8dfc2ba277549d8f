package com.valvaria.carbabybusiness;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBitmapFactory;

import java.io.InputStream;

/**
 * Robolectric's legacy BitmapFactory returns a new bitmap even when options.inBitmap is given, and
 * Fresco's decoder refuses a bitmap other than the one it hands in. This decodes into inBitmap, as
 * Android does. Registered in robolectric.properties.
 */
@Implements(BitmapFactory.class)
public class ShadowReusingBitmapFactory extends ShadowBitmapFactory {

    @Implementation
    protected static Bitmap decodeStream(InputStream is, Rect outPadding, BitmapFactory.Options opts) {
        Bitmap decoded = ShadowBitmapFactory.decodeStream(is, outPadding, opts);
        // Bounds-only decodes and decodes with no bitmap to reuse keep the legacy result.
        if (decoded == null || opts == null || opts.inBitmap == null || opts.inJustDecodeBounds) {
            return decoded;
        }
        int width = decoded.getWidth();
        int height = decoded.getHeight();
        // One int per pixel, e.g. 100 by 50 gives 5000.
        int[] pixels = new int[width * height];
        decoded.getPixels(pixels, 0, width, 0, 0, width, height);
        // The reused bitmap takes the decoded size and config first, so the copied pixels fit it.
        opts.inBitmap.reconfigure(width, height, decoded.getConfig());
        opts.inBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return opts.inBitmap;
    }
}
