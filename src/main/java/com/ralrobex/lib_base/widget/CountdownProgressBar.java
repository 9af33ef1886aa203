/*
 * Circular countdown view made of a background ring, a progress arc sweeping clockwise from the
 * top, and the remaining whole seconds centered inside. startCountdown records the start time and
 * shows the view. Each draw measures elapsed time with elapsedRealtime and posts another
 * invalidate 16 ms later, which keeps the animation running until the duration passes. Colors,
 * stroke width and text size come from XML attributes, and all touches are consumed.
 */
package com.ralrobex.lib_base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ralrobex.lib_base.R;

import app.base.common.util.DensityUtils;

public class CountdownProgressBar extends View {

    public Paint paint;
    public RectF rectF;
    public long duration;
    public OnCompleteListener onCompleteListener;
    public long startTime;
    public int progressColor;
    /**
     * Defaults to 0, a fully transparent color, so the background ring is invisible unless the
     * attribute is set.
     */
    public int ringBackgroundColor;
    public CountdownProgressBar(Context context) {
        this(context, null);
    }

    public CountdownProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountdownProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CountdownProgressBar, defStyleAttr, 0);
        progressColor = typedArray.getColor(R.styleable.CountdownProgressBar_color, getResources().getColor(R.color.countdown_text));
        ringBackgroundColor = typedArray.getColor(R.styleable.CountdownProgressBar_ring_background_color, 0);
        // Falls back to a 2dp stroke and 14dp text when the attributes are missing.
        int borderWidth = typedArray.getDimensionPixelOffset(R.styleable.CountdownProgressBar_border_width, DensityUtils.dp2px(context, 2.0F));
        int textSize = typedArray.getDimensionPixelOffset(R.styleable.CountdownProgressBar_text_size, DensityUtils.dp2px(context, 14.0F));
        typedArray.recycle();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(borderWidth);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long elapsedTime = SystemClock.elapsedRealtime() - startTime;
        // Completion is detected only while drawing. Before startCountdown, duration is 0, so the
        // first draw hides the view. Going GONE also ends the redraw loop, so the listener fires
        // once. It goes GONE before the listener, so a restart from the listener stays visible.
        if(elapsedTime > duration){
            setVisibility(GONE);
            if(onCompleteListener!=null){
                onCompleteListener.onComplete();
            }
            return;
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(ringBackgroundColor);
        canvas.drawCircle(
                getWidth()/2,
                getHeight()/2,
                getHeight()/2 - paint.getStrokeWidth()/2,
                paint);
        paint.setColor(progressColor);
        // The sweep is truncated to whole percent: with duration 5000 and 1234 ms elapsed, 24.68
        // becomes 24, and 0.24 × 360 gives 86.4 degrees.
        canvas.drawArc(rectF, -90, ((int)(elapsedTime * 100f/duration)/100f)*360, false, paint);

        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Shifts the baseline so the text's top-to-bottom box is centered on the ring's center.
        float baseLine = rectF.centerY() + ((fontMetrics.bottom - fontMetrics.top) /2 - fontMetrics.bottom);
        // Remaining seconds are rounded: 5000 − 1234 = 3766 ms shows 4, and the last 499 ms show
        // 0.
        String countDownStr = String.valueOf(Math.round((duration - elapsedTime) * 1f/1000));
        // The text is drawn filled, in the progress color still set from the arc.
        paint.setStyle(Paint.Style.FILL);
        canvas.drawText(countDownStr, rectF.centerX(), baseLine, paint);
        postDelayed(this::invalidate, 16);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if(rectF == null){
            rectF = new RectF();
        }
        // The oval is inset by half the stroke width on every side, so the stroke stays inside the
        // view bounds.
        rectF.set(paint.getStrokeWidth()/2, paint.getStrokeWidth()/2, w- paint.getStrokeWidth()/2, h - paint.getStrokeWidth()/2);
    }

    public void startCountdown(long duration, @Nullable OnCompleteListener onCompleteListener) {
        this.duration = duration;
        this.onCompleteListener = onCompleteListener;
        // Calling this again restarts from zero with the new duration and listener.
        startTime = SystemClock.elapsedRealtime();
        setVisibility(VISIBLE);
        invalidate();
    }


    public interface OnCompleteListener{

        void onComplete();

    }
}
