/*
 * Inserts a bitmap into the system image store under a title of "invite_" plus the current
 * milliseconds, so each save gets its own title.
 */
package app.lib.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;

public class ImageUtils {

    /** Saves the bitmap to the phone's gallery; returns its uri, or null when it could not be saved. */
    public static String saveImage(Context context, Bitmap bitmap) {
        return MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "invite_" + System.currentTimeMillis(), null);
    }
}
