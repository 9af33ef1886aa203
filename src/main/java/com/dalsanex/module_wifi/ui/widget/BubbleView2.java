/*
 * Bubble view that holds a content string and, when given a future show time, displays an mm:ss
 * countdown in its place. setShowContentDelay fixes the target time, startCountdown begins a
 * self-rescheduling tick, and setText only updates the label when no countdown is running, keeping
 * the content for later. When the time is reached, the content is shown and the listener fires
 * once.
 */
package com.dalsanex.module_wifi.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalsanex.module_wifi.R;

import java.util.Locale;

/**
 * A reward bubble. With a show delay it first counts down (mm:ss), then shows its content and
 * tells its countdown listener.
 */
public class BubbleView2 extends FrameLayout {

    public interface CountdownListener {
        void onCountdownEnd();
    }

    private final TextView textView;
    private String content = "";
    /**
     * Absolute wall-clock time in ms at which the content replaces the countdown.
     */
    private long showAt;
    private boolean countingDown;
    private CountdownListener countdownListener;
    private final Runnable tick = this::tick;

    public BubbleView2(Context context) {
        this(context, null);
    }

    public BubbleView2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.drawable.module_wifi_bg_bubble);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(0xFFFFFFFF);
        textView.setTextSize(12);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** ms until the content shows; zero or less shows it at once. */
    public void setShowContentDelay(long delayMs) {
        showAt = System.currentTimeMillis() + Math.max(0, delayMs);
    }

    public void startCountdown() {
        removeCallbacks(tick);
        // Only a show time still in the future counts as a countdown, so a zero delay shows the
        // content without calling the listener.
        countingDown = showAt > System.currentTimeMillis();
        tick();
    }

    private void tick() {
        long left = showAt - System.currentTimeMillis();
        if (left > 0) {
            // Rounds up to whole seconds: 1500 ms left shows 00:02, and 1 ms shows 00:01, never
            // 00:00.
            long s = (left + 999) / 1000;
            textView.setText(String.format(Locale.US, "%02d:%02d", s / 60, s % 60));
            // Waits at most a second, or just the remainder, so the last tick lands on the show
            // time.
            postDelayed(tick, Math.min(1000, left));
            return;
        }
        textView.setText(content);
        // Cleared before the listener runs, so the listener fires only once per countdown.
        if (countingDown) {
            countingDown = false;
            if (countdownListener != null) {
                countdownListener.onCountdownEnd();
            }
        }
    }

    public void setCountdownListener(CountdownListener listener) {
        countdownListener = listener;
    }

    public void setText(String text) {
        content = text;
        if (!countingDown) {
            textView.setText(text);
        }
    }

    public String getText() {
        return content;
    }

    public boolean isCountingDown() {
        return countingDown;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops pending ticks so a detached view does not keep rescheduling itself.
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
