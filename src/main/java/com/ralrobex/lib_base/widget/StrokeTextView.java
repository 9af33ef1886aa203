/*
 * Draws outlined text by pairing this view with a second TextView, borderText, that renders the
 * same text as a stroke. borderText is never added to a parent. Text, size, layout params,
 * measuring, layout and invalidation on this view are all forwarded to it so the two stay aligned.
 * onDraw paints it first, so the normal fill lands on top of the outline.
 */
package com.ralrobex.lib_base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import app.lib.base.util.SpannableUtils;
import app.lib.base.util.FontUtils;

public class StrokeTextView extends AppCompatTextView {

    /**
     * This view only receives what the overrides below forward to it, and is drawn onto this
     * view's canvas.
     */
    public TextView borderText = null;

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderText = new TextView(context, attrs);
        init();
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        borderText = new TextView(context, attrs, defStyle);
        init();
    }

    public StrokeTextView(Context context) {
        super(context);
        borderText = new TextView(context);
        init();
    }


    public void init() {

        TextPaint borderPaint = borderText.getPaint();
        // The stroke width is set once from the text size at construction. For example, 40 px text
        // gives a 4 px stroke.
        borderPaint.setStrokeWidth(getTextSize() / 10);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderText.setTextColor(Color.parseColor("#FFE627"));
        borderText.setGravity(getGravity());
        // The shadow has radius 1 and is shifted right by a fifteenth of the text size, for
        // example 3 px for 45 px text.
        borderText.setShadowLayer(1, getTextSize() / 15, 0, Color.parseColor("#CC3B00"));
        // Both views use the same typeface so that the outline glyphs match the filled ones.
        Typeface typeface = FontUtils.getTypeface(getContext(), "fonts/numbers.ttf");
        setTypeface(typeface);
        borderText.setTypeface(typeface);
    }

    @Override
    public void invalidate() {
        super.invalidate();
        // TextView's constructor can call invalidate before this subclass assigns borderText, so
        // the field may still be null here.
        if (borderText != null) {
            borderText.invalidate();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The outline is drawn first, then the fill on top of it.
        borderText.draw(canvas);
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        borderText.layout(left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        CharSequence borderContent = borderText.getText();
        // The text is copied to borderText before measuring, so both views measure the same
        // content.
        if (null == borderContent || !borderContent.equals(this.getText())) {
            borderText.setText(this.getText());
            postInvalidate();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        borderText.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        borderText.setLayoutParams(params);
    }

    /**
     * super.setText(CharSequence) routes back into the two-argument override below, so a
     * SpannableString still gets the shadow treatment.
     */
    public void setText(SpannableString text) {
        super.setText(text);
    }


    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        // Like invalidate, this can run from the super constructor before borderText exists.
        if (borderText != null) {
            borderText.setTextSize(unit, size);
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // A space is appended, the shadow span is applied, and the space is then cut off with
        // subSequence. The spans are kept, so "42" becomes a spanned "42".
        SpannableString ss = SpannableUtils.shadow(text + " ", 0.3f);
        text = ss.subSequence(0, ss.length() - 1);
        super.setText(text, BufferType.SPANNABLE);
        CharSequence finalText = text;
        // The copy to borderText is posted because this method also runs from the super
        // constructor, when borderText is still null.
        post(() -> {
            if (borderText != null) {
                borderText.setText(finalText, BufferType.SPANNABLE);
            }
        });
    }

}
