/*
 * Draws a full-size overlay in one color with a rounded rectangle punched out of it, and reports
 * single taps as either inside that hole or on the overlay. setRectF supplies the hole, the corner
 * radius and the color together and triggers a redraw; until it is called nothing is drawn. Every
 * touch is consumed and fed to a gesture detector, whose confirmed single taps are routed by
 * position to one of two click listeners.
 */
package com.ralrobex.lib_base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class BootShadowView extends View {

    public int backgroundColor;

    public Paint fgPaint;

    public RectF rectF;

    public int round;

    public View.OnClickListener rectClickListener;

    public View.OnClickListener backgroundListener;

    /**
     * Built in a field initializer, which runs after the superclass constructor, so getContext()
     * already returns the constructor's context. A single tap is confirmed only once a double tap
     * is ruled out, so the listener fires after a short delay.
     */
    public final GestureDetector gestureDetector = new GestureDetector(this.getContext(), new GestureDetector.SimpleOnGestureListener(){
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {

            float x = e.getX();
            float y = e.getY();

            // Hit test in view coordinates: with rectF (100,200,300,260), a tap at (150,230)
            // counts as inside and goes to rectClickListener, while a tap at (50,50) goes to
            // backgroundListener.
            boolean inRect = rectF != null && rectF.contains(x, y);

            notifyClick(inRect);

            return super.onSingleTapConfirmed(e);
        }
    });
    public BootShadowView(Context context) {
        super(context);
        init();
    }

    private void init(){
        // The view renders on a software layer, and the default opaque paint color under DST_OUT
        // erases destination pixels, which cuts the hole through to transparency.
        setLayerType(LAYER_TYPE_SOFTWARE,null);
        fgPaint = new Paint();
        fgPaint.setAntiAlias(true);
        fgPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }

    public BootShadowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    // Fills the view with the background color and cuts the rounded rect out of it
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(rectF == null){
            return;
        }
        canvas.drawColor(Color.TRANSPARENT);
        // The offscreen layer limits the erase to the color drawn here; restoreToCount then
        // composites the layer with its hole onto the canvas.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        canvas.drawColor(backgroundColor);
        canvas.drawRoundRect(rectF, round,round,fgPaint);
        canvas.restoreToCount(layer);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        // Returns true for every event, so touches never reach views behind the overlay, even
        // while no hole is set.
        return true;
    }

    private void notifyClick(boolean inRect){
        if(inRect){
            if(rectClickListener!=null) {
                rectClickListener.onClick(this);
            }
        }else{
            if(backgroundListener!=null) {
                backgroundListener.onClick(this);
            }
        }
    }

    public void setBackgroundListener(OnClickListener backgroundListener) {
        this.backgroundListener = backgroundListener;
    }

    public void setRectClickListener(OnClickListener rectClickListener) {
        this.rectClickListener = rectClickListener;
    }

    public void setRectF(RectF rectF, int round, int backgroundColor) {
        this.rectF = rectF;
        this.round = round;
        this.backgroundColor = backgroundColor;
        invalidate();
    }
}
