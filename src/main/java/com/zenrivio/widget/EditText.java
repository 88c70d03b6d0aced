package com.zenrivio.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * EditText that resolves its background, text and hint from resource ids declared in its style, after
 * the framework constructor has run.
 */
public class EditText extends android.widget.EditText {

	public EditText(Context context) {
		this(context, null);
	}

	public EditText(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.editTextStyle);
	}

	public EditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TextView.applyTextStyle(this, context, attrs, defStyle);
	}
}
