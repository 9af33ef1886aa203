/*
 * Animates a text view for the doubled reward activity, showing the congratulations string
 * followed by each frame's number.
 */
package app.wifi.dialog.reward;

import android.animation.ValueAnimator;
import android.widget.TextView;

import com.dalsanex.module_wifi.R;
import com.dalsanex.module_wifi.ui.widget.DoubledRewardDialogActivity;

public class DoubledRewardTextAnimator implements ValueAnimator.AnimatorUpdateListener {

    public final DoubledRewardDialogActivity activity;
    public final TextView textView;

    public DoubledRewardTextAnimator(DoubledRewardDialogActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animated value must be an Integer. A Float from ofFloat fails this cast with
        // ClassCastException.
        int animatedValue = (int)animation.getAnimatedValue();
        // The text is set once per frame, so a run from 0 to 80 ends showing the string followed
        // by "80".
        textView.setText(activity.getString(R.string.module_wifi_congratulations) + animatedValue);
    }
}
