/*
 * Radio button that can size its left drawable from XML and can center that drawable and the text
 * as a group when its gravity is exactly CENTER. It also draws an extra icon at its top-left
 * corner while checked or selected. Sizes and drawables are read once in init; onDraw recomputes
 * the left drawable's bounds on every frame before the default drawing.
 */
package com.ralrobex.lib_base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;
import android.view.Gravity;

import com.ralrobex.lib_base.R;

public class CustomRadioButton extends AppCompatRadioButton {

    public int drawableMargin;
    public int drawableWith;
    public int drawableHeight;
    public Drawable icon;

    public CustomRadioButton(Context context) {
        this(context, null);
    }

    public CustomRadioButton(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.radioButtonStyle);
    }

    public CustomRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Exact match only: a combined gravity such as CENTER_VERTICAL|START skips the
        // repositioning.
        if(getGravity() == Gravity.CENTER){
            Drawable left = getCompoundDrawables()[0];
            if(left != null){
                int width = drawableWith >0 ? drawableWith :left.getIntrinsicWidth();
                int height = drawableHeight >0 ? drawableHeight : left.getIntrinsicHeight();
                float textWidth = getPaint().measureText(getText().toString());
                // Half the space left after the drawable and the text: width 300, drawable 40 and
                // text 100 give 80, and drawableMargin shifts the bounds left from there.
                int margin = (int) (getWidth() - width - textWidth)/2;
                left.setBounds(margin - drawableMargin,0,margin - drawableMargin + width, height);
            }
        }
        // Drawn after the bounds are set, so the left drawable shows in place on the first draw.
        super.onDraw(canvas);
        // Drawn after super, so the icon sits above the text, at the bounds set in init.
        if(icon != null && (isChecked() || isSelected())){
            icon.draw(canvas);
        }
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomRadioButton);
        drawableMargin = typedArray.getDimensionPixelSize(R.styleable.CustomRadioButton_drawable_margin, 0);
        drawableWith = typedArray.getDimensionPixelSize(R.styleable.CustomRadioButton_drawable_with, 0);
        drawableHeight = typedArray.getDimensionPixelSize(R.styleable.CustomRadioButton_drawable_height, 0);
        Drawable drawable = typedArray.getDrawable(R.styleable.CustomRadioButton_drawable_left);
        icon = typedArray.getDrawable(R.styleable.CustomRadioButton_icon);
        // The drawable_left attribute is applied only when both size attributes are positive;
        // otherwise it is ignored.
        if(drawable!=null&&drawableWith>0 && drawableHeight > 0){
            drawable.setBounds(0,0,drawableWith, drawableHeight);
            setCompoundDrawables(drawable,null,null,null);
        }
        if(icon != null){
            int width = icon.getIntrinsicWidth();
            int height = icon.getIntrinsicHeight();
            // The icon keeps its intrinsic size, anchored at the view's top-left corner.
            icon.setBounds(0,0,width,height);
        }
        typedArray.recycle();
    }
}
