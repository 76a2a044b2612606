// Stand-in for com.xinlan:imageeditlibrary (not served): only the members this app calls.
package com.xinlan.imageeditlibrary.editimage.utils;

import android.graphics.Bitmap;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

public final class BitmapUtils {
    private BitmapUtils() {
    }

    /** Writes the bitmap to {@code path}: PNG if the path ends in ".png", JPEG otherwise. Returns whether it was written. */
    public static boolean saveBitmap(Bitmap bitmap, String path) {
        Bitmap.CompressFormat format = path.toLowerCase(Locale.ROOT).endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (FileOutputStream out = new FileOutputStream(path)) {
            return bitmap.compress(format, 100, out);
        } catch (IOException e) {
            return false;
        }
    }
}
