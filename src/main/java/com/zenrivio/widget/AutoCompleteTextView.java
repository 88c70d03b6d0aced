package com.zenrivio.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Autocomplete field that resolves background, text, hint and digits from resource ids in its
 * style, like this package's TextView.
 */
public class AutoCompleteTextView extends android.widget.AutoCompleteTextView {

	public AutoCompleteTextView(Context context) {
		this(context, null);
	}

	public AutoCompleteTextView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.autoCompleteTextViewStyle);
	}

	public AutoCompleteTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyAttributes(this, context, attrs, defStyle);
	}

	/** Applies the text style attributes to any autocomplete field of the platform. */
	public static final void applyAttributes(android.widget.AutoCompleteTextView v,
			Context context, AttributeSet attrs, int defStyle) {
		TextView.applyTextStyle(v, context, attrs, defStyle);
	}
}
