/*
 * Shows a red-envelope image that drifts endlessly back and forth across its parent on both axes,
 * reversing at the edges; constructing it sends a report with action "100". The motion waits until
 * the parent has a nonzero size and is cancelled when the view is detached.
 */
package com.dalsanex.module_wifi.ui.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.dalsanex.module_wifi.R;

import app.router.ProviderLocator;

import java.util.HashMap;

/**
 * <p>
 *     悬浮引导控件
 * </p>
 */
public class FloatGuideImageView extends AppCompatImageView {
    /**
     * Length of one horizontal sweep across the parent, in milliseconds; the vertical duration is
     * scaled from it.
     */
    public static final int ANIM_DURATION = 5 * 1000;
    public boolean animating = true;

    public AnimatorSet animatorSet;
    public boolean visible = true;
    public boolean guideActive;

    public FloatGuideImageView(Context context) {
        this(context, null);
    }

    public FloatGuideImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatGuideImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setup();
    }

    /**
     * 初始化
     */
    private void setup() {
        setImageResource(R.mipmap.lib_common_ic_red_envelopes);
        // Posted rather than called, so activation runs from the message queue after construction;
        // startFloating then waits for the parent's size.
        post(this::activate);

        ProviderLocator.getReportServiceProvider().report(new HashMap<String, String>() {
            {
                put("path", "new_walk");
                put("slot_id", "move_gift");
                put("action", "100");
            }
        });
    }

    /**
     * 启动悬浮动画效果
     */
    private void startFloating() {
        // Retries every 1 ms until the parent is a View with nonzero width and height, since the
        // travel distances below come from those sizes.
        if (!(getParent() instanceof View) || ((View) getParent()).getWidth() == 0 || ((View) getParent()).getHeight() == 0) {
            postDelayed(this::startFloating, 1);
            return;
        }

        int w = getWidth();
        int h = getHeight();
        int parentWidth = ((View) getParent()).getWidth();
        int parentHeight = ((View) getParent()).getHeight();

        ObjectAnimator horizonAnim = ObjectAnimator.ofFloat(this, "translationX", 0, parentWidth - w);
        horizonAnim.setDuration(ANIM_DURATION);
        horizonAnim.setInterpolator(new LinearInterpolator());
        horizonAnim.setRepeatCount(ValueAnimator.INFINITE);
        horizonAnim.setRepeatMode(ValueAnimator.REVERSE);

        final ObjectAnimator verticalAnim = ObjectAnimator.ofFloat(this, "translationY", 0, parentHeight - h);
        // Scales the duration so both axes move at about the same speed. Integer division runs
        // first: a width gap of 600 px and a height gap of 1000 px give 5000 / 600 = 8, times 1000
        // = 8000 ms.
        verticalAnim.setDuration(ANIM_DURATION / (parentWidth - w) * (parentHeight - h));
        verticalAnim.setInterpolator(new LinearInterpolator());
        verticalAnim.setRepeatCount(ValueAnimator.INFINITE);
        verticalAnim.setRepeatMode(ValueAnimator.REVERSE);
        ((View) getParent()).addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                verticalAnim.setFloatValues(0, v.getHeight() - h);
            }
        });

        animatorSet = new AnimatorSet();
        animatorSet.playTogether(horizonAnim, verticalAnim);
        animatorSet.start();
    }

    private void activate() {
        guideActive = true;
        startFloating();
    }

    // The endless animation holds the view and its screen, so it ends when the view is detached.
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        deactivate();
    }

    private void deactivate() {
        guideActive = false;
        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }

}
