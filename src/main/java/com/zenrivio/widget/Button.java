package com.zenrivio.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Button that resolves its background, text and hint from resource ids declared in its style, after
 * the framework constructor has run.
 */
public class Button extends android.widget.Button {

	public Button(Context context) {
		this(context, null);
	}

	public Button(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.buttonStyle);
	}

	public Button(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TextView.applyTextStyle(this, context, attrs, defStyle);
	}
}
