package com.dormelor.app.study.ui.components.paint;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dormelor.app.study.data.Constants;

/**
 * 楷体文字: shows its text in the app font (Constants.typeFont, loaded by MainActivity from
 * assets/FZKTK.TTF). Before that font is loaded the default typeface is kept.
 */
public class VFontStyleTextView extends TextView {

    public VFontStyleTextView(Context context) {
        this(context, null);
    }

    public VFontStyleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public VFontStyleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Typeface typeface = Constants.INSTANCE.getTypeFont();
        if (typeface != null) {
            setTypeface(typeface);
        }
    }
}
