/*
 * Text view that, when its XML path attribute is non-empty, replaces its typeface with the one
 * FontUtils returns for that path and context.
 */
package com.ralrobex.lib_base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.ralrobex.lib_base.R;

import app.lib.base.util.FontUtils;

/**
 * Applies a typeface from the path attribute through FontUtils.
 */
public class CustomFontTextView extends AppCompatTextView {

    public CustomFontTextView(Context context) {
        this(context, null);
    }

    public CustomFontTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomFontTextView);
        // The array is recycled before init, since only this string is needed from it.
        String path = typedArray.getString(R.styleable.CustomFontTextView_path);
        typedArray.recycle();
        init(path);
    }

    private void init(String path) {
        // A null or empty path keeps the typeface the superclass set.
        if(TextUtils.isEmpty(path)){
            return;
        }
        setTypeface(FontUtils.getTypeface(getContext(),path));
    }
}
