/*
 * Snapshots a view's current drawing into a new ARGB_8888 bitmap that the caller then owns.
 */
package app.lib.common.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public class ViewUtils {

    /** What the view shows now, drawn into a bitmap of its size. */
    public static Bitmap getViewBitmap(View view) {
        // Bitmap.createBitmap rejects a zero size, so a view that has not been laid out yet gets a
        // 1×1 bitmap instead of an exception.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
