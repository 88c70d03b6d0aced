package com.zenrivio.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Check box that resolves its background, text and hint from resource ids declared in its style,
 * after the framework constructor has run (as {@link Button} does).
 */
public class CheckBox extends android.widget.CheckBox {

	public CheckBox(Context context) {
		this(context, null);
	}

	public CheckBox(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.checkboxStyle);
	}

	public CheckBox(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TextView.applyTextStyle(this, context, attrs, defStyle);
	}
}
