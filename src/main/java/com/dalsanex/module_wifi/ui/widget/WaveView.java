/*
 * Draws an animated wave inside a circle, with the water line set by progress out of max.
 * onSizeChanged builds the wave's points and two offscreen bitmaps. onDraw masks the wave, drawn
 * into one bitmap, with the circle in the other, then calls updateWave to shift the points and
 * schedules the next frame, so the view redraws itself about every 10 ms. setMax and setProgress
 * only store values, and the next frame reads them through getLevelLine.
 */
package com.dalsanex.module_wifi.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import app.base.common.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 波浪进度view.
 */
public class WaveView extends View {

    /**
     * 用于取遮罩内交集部分的paint
     */
    public final Paint maskPaint = new Paint();
    /**
     * 用于绘制遮罩内白色部分的paint
     */
    public final Paint whitePaint = new Paint();
    /**
     * 用于绘制波浪的paint
     */
    public final Paint wavePaint = new Paint();
    /**
     * 用于取遮罩内交集部分的mode
     */
    public final PorterDuffXfermode srcInMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);

    /**
     * Holds the wave's points, four per wavelength. Even indices sit on the level line and are the
     * ends of each curve segment. Odd indices are the quad control points, one amplitude below or
     * above the line.
     */
    public final List<Point> wavePoints = new ArrayList<>();

    public final Path wavePath = new Path();

    public Bitmap circleBitmap, rectBitmap;
    public Canvas circleCanvas, rectCanvas;

    /**
     * 相齐于后一个顶点的偏移量
     */
    public float offset;
    /**
     * 波形宽度
     */
    public float waveWidth;

    /**
     * 振幅
     */
    public float amplitude;

    /**
     * 当前进度
     */
    public int progress;

    /**
     * 总进度
     */
    public int max;

    /**
     * Holds how far the wave moves right per frame: one dp converted to pixels.
     */
    public float moveStep;

    /**
     * Holds the x of the bottom-left corner that closes the wave shape. It starts at -waveWidth,
     * under the first point, and moves by the same step as the points.
     */
    public float waveX;

    public WaveView(Context context) {
        super(context);
        whitePaint.setStyle(Paint.Style.FILL);
        whitePaint.setColor(Color.WHITE);
        whitePaint.setAntiAlias(true);
        wavePaint.setStyle(Paint.Style.FILL);
        wavePaint.setColor(0x33FFFFFF);
        wavePaint.setAntiAlias(true);
    }

    public WaveView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        whitePaint.setStyle(Paint.Style.FILL);
        whitePaint.setColor(Color.WHITE);
        whitePaint.setAntiAlias(true);
        wavePaint.setStyle(Paint.Style.FILL);
        wavePaint.setColor(0x33FFFFFF);
        wavePaint.setAntiAlias(true);
    }

    public WaveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        whitePaint.setStyle(Paint.Style.FILL);
        whitePaint.setColor(Color.WHITE);
        whitePaint.setAntiAlias(true);
        wavePaint.setStyle(Paint.Style.FILL);
        wavePaint.setColor(0x33FFFFFF);
        wavePaint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The layer lets SRC_IN combine only with the circle drawn next, not with whatever is
        // already on the view's canvas.
        int layer = canvas.saveLayer(0f, 0f, getWidth(), getHeight(), maskPaint, Canvas.ALL_SAVE_FLAG);
        canvas.drawBitmap(circleBitmap, 0, 0, maskPaint);

        // With SRC_IN, pixels of the wave bitmap survive only where the circle was already drawn
        // in this layer, which clips the wave to the circle.
        maskPaint.setXfermode(srcInMode);
        drawWave(rectCanvas, wavePaint);

        canvas.drawBitmap(rectBitmap, 0, 0, maskPaint);
        // The mode is cleared for the next frame because maskPaint also backs the saveLayer call
        // and the circle draw at the top of onDraw.
        maskPaint.setXfermode(null);
        canvas.restoreToCount(layer);

        // Advancing after drawing and posting another invalidate keeps the animation looping for
        // as long as the view is drawn.
        updateWave();
        postInvalidateDelayed(10);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        moveStep = DensityUtils.dp2px(getContext(), 1.0F);
        amplitude = getWidth() * 0.1f;
        waveWidth = getWidth();
        waveX = -waveWidth;

        // Because waveWidth equals the width, the ratio is 1 and round(1.5) is 2. Two waves are
        // therefore laid out, and the loop below makes 2*4+5 = 13 points.
        int realWaveNum = (int) Math.round((getWidth() * 1f / waveWidth) + 0.5);
        // A new size replaces the points of the old one.
        wavePoints.clear();
        for (int i = 0; i < realWaveNum * 4 + 5; i++) {
            // Points start one wavelength left of the view and sit a quarter wave apart. For a 400
            // px width, x runs -400, -300, and so on, up to 800 at i = 12.
            int x = (int) (i * waveWidth / 4 - waveWidth);
            int y = 0;
            switch (i % 4) {
                case 0:
                case 2:
                    y = getLevelLine();
                    break;
                case 1:
                    y = (int) (getLevelLine() + amplitude);
                    break;
                case 3:
                    y = (int) (getLevelLine() - amplitude);
                    break;
            }
            wavePoints.add(new Point(x, y));
        }

        createCircleBitmap();
        createRectBitmap();
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    private void drawWave(Canvas canvas, Paint paint) {
        if (null == canvas) return;
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        wavePath.reset();
        wavePath.moveTo(wavePoints.get(0).x, wavePoints.get(0).y);
        int i = 0;
        // Each step curves from an even point through the next odd control point to the following
        // even point. With 13 points, i ends at 12, the last point.
        for (; i < wavePoints.size() - 2; i = i + 2) {
            wavePath.quadTo(
                    wavePoints.get(i + 1).x, wavePoints.get(i + 1).y,
                    wavePoints.get(i + 2).x, wavePoints.get(i + 2).y);
        }
        // Dropping to the bottom edge at the last point, then back along the bottom to waveX,
        // closes a filled shape under the curve.
        wavePath.lineTo(wavePoints.get(i).x, getHeight());
        wavePath.lineTo(waveX, getHeight());
        wavePath.close();
        canvas.drawPath(wavePath, paint);
    }

    private void createCircleBitmap() {
        circleBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        circleCanvas = new Canvas(circleBitmap);
        circleCanvas.drawCircle(getWidth() / 2, getHeight() / 2, getWidth() / 2, maskPaint);
    }

    private void createRectBitmap() {
        rectBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        rectCanvas = new Canvas(rectBitmap);
        rectCanvas.drawRect(getWidth() / 2, getHeight() / 2, getWidth(), getHeight(), maskPaint);
    }

    private void updateWave() {
        offset += moveStep;
        waveX += moveStep;
        // The y values are recomputed every frame, so a new progress moves the water line on the
        // next draw.
        for (int i = 0; i < wavePoints.size(); i++) {
            Point point = wavePoints.get(i);
            point.x += moveStep;
            switch (i % 4) {
                case 0:
                case 2:
                    point.y = getLevelLine();
                    break;
                case 1:
                    point.y = (int) (getLevelLine() + amplitude);
                    break;
                case 3:
                    point.y = (int) (getLevelLine() - amplitude);
                    break;
            }
        }

        // After a full wavelength the points snap back to their starting x. The pattern repeats
        // every wavelength, so the jump is not visible.
        if (offset >= waveWidth) {
            offset = 0;
            waveX = -waveWidth;
            for (int i = 0; i < wavePoints.size(); i++) {
                Point point = wavePoints.get(i);
                point.x = (int) (i * waveWidth / 4 - waveWidth);
            }
        }
    }

    private int getLevelLine() {
        // Maps progress to a y measured from the top, so the water line rises as progress grows.
        // Progress 0 gives the full height and progress equal to max gives 0. For example, 30 of
        // 100 on a 200 px view gives (1 - 0.3) * 200 = 140.
        return (int) ((1 - progress * 1f / max) * getHeight());
    }
}
