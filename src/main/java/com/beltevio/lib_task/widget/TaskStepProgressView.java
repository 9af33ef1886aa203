/*
 * Draws one step's share of a progress line as two round-capped horizontal strokes, one on each
 * side of the view's centre, with a small gap between them. onMeasure works out the stroke
 * endpoints and height from the measure specs. onDraw colours each half transparent, complete or
 * uncomplete according to status. TaskStepLayout sets the status and colours on each new view
 * before adding it, so the halves of neighbouring items line up into one line with a gap at each
 * step's centre.
 */
package com.beltevio.lib_task.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import android.support.annotation.Nullable;

import app.base.common.util.DensityUtils;

/**
 * 任务进度 样式
 */
public class TaskStepProgressView extends View {
    /**
     * Shared by both strokes; its colour is switched before each drawLine call.
     */
    public Paint mBgPaint = new Paint();
    //透明
    public int transparentColor = 0;
    public int completeColor = 0xFFFFFFFF;
    public int unCompleteColor = Color.parseColor("#FFAF2B");
    /**
     * Status picks the colours of the left and right halves; any value outside 1 to 7 draws
     * nothing.
     */
    public static final int FIRST_UNCOMPLETE = 1;//半个透明色在头部|半个未完成色在尾部
    public static final int FIRST_COMPLETE = 2;//半个透明色在头部|半个完成色在尾部
    public static final int MIDDLE_UNCOMPLETE = 3;//完整未完成色
    public static final int MIDDLE_CURRENT = 4;//完成与未完成色各占一半
    public static final int MIDDLE_COMPLETE = 5;//完整完成色
    public static final int LAST_COMPLETE = 6;//半个完成色在头部|半个透明色在尾部
    public static final int LAST_UNCOMPLETE = 7;//半个未完成色在头部|半个透明色在尾部
    public int status = FIRST_UNCOMPLETE;
    //两条线段之间的间距
    public float mPadding = DensityUtils.dp2px(getContext(), 3f);
    public TaskStepProgressView(Context context) {
        this(context, null);
    }
    public TaskStepProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }
    /**
     * Field initialisers, including mPadding's call to getContext, run after super returns, so
     * init and the context can rely on them.
     */
    public TaskStepProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * A 5dp stroke with round caps extends 2.5dp past each endpoint, so the 3dp gap on each side
     * of centre leaves about 1dp clear at the middle.
     */
    private void init() {
        mBgPaint.setStrokeWidth(DensityUtils.dp2px(getContext(), 5));
        mBgPaint.setAntiAlias(true);
        mBgPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * The left half runs from startX to stopX and the right half from start2X to stop2X, both at
     * height lineY; all stay 0 until onMeasure sets them.
     */
    public float startX, stopX, start2X, stop2X, lineY;

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (status == FIRST_UNCOMPLETE) {
            mBgPaint.setColor(transparentColor);
            canvas.drawLine(startX, lineY, stopX, lineY, mBgPaint);

            mBgPaint.setColor(unCompleteColor);
            canvas.drawLine(start2X, lineY, stop2X, lineY, mBgPaint);
        } else if (status == FIRST_COMPLETE) {
            mBgPaint.setColor(transparentColor);
            canvas.drawLine(startX, lineY, stopX, lineY, mBgPaint);

            mBgPaint.setColor(completeColor);
            canvas.drawLine(start2X, lineY, stop2X, lineY, mBgPaint);
        } else if (status == MIDDLE_UNCOMPLETE) {
            mBgPaint.setColor(unCompleteColor);
            canvas.drawLine(startX, lineY, stopX, lineY, mBgPaint);
            canvas.drawLine(start2X, lineY, stop2X, lineY, mBgPaint);
        } else if (status == MIDDLE_CURRENT) {
            mBgPaint.setColor(completeColor);
            canvas.drawLine(startX, lineY, stopX, lineY, mBgPaint);

            mBgPaint.setColor(unCompleteColor);
            canvas.drawLine(start2X, lineY, stop2X, lineY, mBgPaint);
        } else if (status == MIDDLE_COMPLETE) {
            mBgPaint.setColor(completeColor);
            canvas.drawLine(startX, lineY, stopX, lineY, mBgPaint);

            mBgPaint.setColor(completeColor);
            canvas.drawLine(start2X, lineY, stop2X, lineY, mBgPaint);
        } else if (status == LAST_COMPLETE) {
            mBgPaint.setColor(completeColor);
            canvas.drawLine(startX, lineY, stopX, lineY, mBgPaint);

            mBgPaint.setColor(transparentColor);
            canvas.drawLine(start2X, lineY, stop2X, lineY, mBgPaint);
        } else if (status == LAST_UNCOMPLETE) {
            mBgPaint.setColor(unCompleteColor);
            canvas.drawLine(startX, lineY, stopX, lineY, mBgPaint);

            mBgPaint.setColor(transparentColor);
            canvas.drawLine(start2X, lineY, stop2X, lineY, mBgPaint);
        }


    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super records the measured size as usual; this override only works out drawing
        // coordinates and does not change that size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        float width, height;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        // With an UNSPECIFIED width neither case runs, and the previous endpoints, 0 at first,
        // remain.
        switch (widthMode) {
            //wrap_content
            case MeasureSpec.AT_MOST: {
                // wrap_content assumes a 250dp width: the centre sits at 125dp, the left stroke
                // starts at -125dp and the right one ends 250dp past its start, so both outer caps
                // lie beyond the view.
                float w = DensityUtils.dp2px(getContext(), 250) / 2;
                startX = -w;
                stopX = w - mPadding;

                start2X = w + mPadding;
                stop2X = start2X + DensityUtils.dp2px(getContext(), 250);
            }
            break;
            // widthSize / 2 is integer division, so a 201px width puts the centre at 100.
            case MeasureSpec.EXACTLY: {
                //精确值模式
                //当布局参数指定了具体的宽度数值时生效，如200dp;
                //当指定宽度为fill_parent或者match_parent属性时也为精确值模式,因为他总要占满整个屏幕;
                width = widthSize / 2;
                // E.g. 200px wide with a 9px gap: left stroke from -100 to 91, right from 109 to
                // 309; only 0 to 200 lies inside the view.
                startX = -width;
                stopX = width - mPadding;

                start2X = width + mPadding;
                stop2X = start2X + widthSize;
            }
            break;
        }

        // The line sits at half the height: 10dp for wrap_content, heightSize / 2 by integer
        // division for an exact height (25px gives 12); UNSPECIFIED keeps the old lineY.
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        switch (heightMode) {
            //wrap_content
            case MeasureSpec.AT_MOST: {

                //wrap_content时;
                lineY = DensityUtils.dp2px(getContext(), 20) / 2;
            }
            break;
            //精确值
            case MeasureSpec.EXACTLY: {
                height = heightSize / 2;
                lineY = height;
            }
            break;
        }
    }

    /**
     * Does not invalidate, so a new status shows only on the next draw; TaskStepLayout sets it
     * before the view is attached.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Like setStatus, the new colours take effect only on the next draw.
     */
    public void setStatusColor(int completeColor, int unCompleteColor) {
        this.completeColor = completeColor;
        this.unCompleteColor = unCompleteColor;
    }
}
