/*
 * Walks up from the child, adding each view's position minus its own scroll, until it reaches the
 * ancestor. If the ancestor is not above the child, the walk stops at the root and the result is
 * in root coordinates.
 */
package app.base.common.util;

import android.graphics.Rect;
import android.view.View;

public class ViewRectUtils {

    /** The child's bounds in the ancestor's coordinates. */
    public static Rect getRectInParent(View ancestor, View child) {
        Rect rect = new Rect(0, 0, child.getWidth(), child.getHeight());
        View v = child;
        while (v != ancestor && v.getParent() instanceof View) {
            rect.offset(v.getLeft() - v.getScrollX(), v.getTop() - v.getScrollY());
            v = (View) v.getParent();
        }
        return rect;
    }
}
