/*
 * Caches typefaces by asset path so each font file is read from assets only once. Synchronized so
 * that concurrent first calls neither load the font twice nor race on the HashMap.
 */
package app.lib.base.util;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

public class FontUtils {

    private static final Map<String, Typeface> CACHE = new HashMap<>();

    /** The typeface of an asset font, loaded once. */
    public static synchronized Typeface getTypeface(Context context, String assetPath) {
        Typeface typeface = CACHE.get(assetPath);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), assetPath);
            CACHE.put(assetPath, typeface);
        }
        return typeface;
    }
}
