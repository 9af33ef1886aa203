/*
 * Widens the glyphs horizontally across the whole text with a ScaleXSpan. For example, a spread of
 * 0.1 draws every character at 110% width.
 */
package app.lib.base.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ScaleXSpan;

public class SpannableUtils {

    /** The text with its letters spread by the given fraction, room for an outline. */
    public static SpannableString shadow(String text, float spread) {
        SpannableString ss = new SpannableString(text);
        ss.setSpan(new ScaleXSpan(1 + spread), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }
}
