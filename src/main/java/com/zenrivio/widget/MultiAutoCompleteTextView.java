/*
 * Platform multi-value autocomplete field that also runs the shared attribute handling of this
 * package's AutoCompleteTextView once it is built.
 */
package com.zenrivio.widget;

import android.content.Context;
import android.util.AttributeSet;

public class MultiAutoCompleteTextView extends android.widget.MultiAutoCompleteTextView {

    public MultiAutoCompleteTextView(Context context) {
        this(context, null);
    }

    public MultiAutoCompleteTextView(Context context, AttributeSet attrs) {
        // The platform autoCompleteTextViewStyle is the default style, and every constructor ends
        // in the three-argument one.
        this(context, attrs, android.R.attr.autoCompleteTextViewStyle);
    }

    public MultiAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AutoCompleteTextView.applyAttributes(this, context, attrs, defStyleAttr);
    }
}
