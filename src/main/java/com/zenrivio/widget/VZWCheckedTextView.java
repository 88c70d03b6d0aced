/*
 * Checked text view whose two shorter constructors chain into the three-argument one. After
 * superclass setup, that constructor applies the fontType attribute through VZWTxtView's static
 * helper.
 */
package com.zenrivio.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckedTextView;

public class VZWCheckedTextView extends AppCompatCheckedTextView {

    public VZWCheckedTextView(Context context) {
        // A null attribute set makes the helper return early, so no custom font is applied.
        this(context, null);
    }

    public VZWCheckedTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VZWCheckedTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        VZWTxtView.applyFontAttributes(this, context, attrs, defStyle);
    }

}
