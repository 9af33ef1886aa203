/*
 * Rewrites the invite wording from cards to tasks and can wrap the result in a bold span over the
 * whole text.
 */
package app.net;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;

/**
 * The scrap style (setting "sp_scrap_style" "1"): the invite texts speak of tasks instead of
 * scratch cards. Numbers stay as they are, so spans found by them still apply.
 */
public class StyleUtils {

    public static String convertText(String text) {
        // Order matters: "3 scratch cards" becomes "3 tasks", whereas replacing "cards" first
        // would leave "scratch tasks". Matching is case-sensitive, and text must not be null.
        return text.replace("scratch cards", "tasks").replace("Scratched", "Finished").replace("scratches", "finishes")
                .replace("cards", "tasks");
    }

    /** The converted text, in bold. */
    public static CharSequence applyStyle(String text) {
        SpannableString styled = new SpannableString(convertText(text));
        // With EXCLUSIVE_EXCLUSIVE, text inserted later at either end is not bolded.
        styled.setSpan(new StyleSpan(Typeface.BOLD), 0, styled.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return styled;
    }
}
