package com.zenrivio.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Radio button that resolves its background, text and hint from resource ids declared in its
 * style, after the framework constructor has run (as {@link CheckBox} does).
 */
public class RadioButton extends android.widget.RadioButton {

	public RadioButton(Context context) {
		this(context, null);
	}

	public RadioButton(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.radioButtonStyle);
	}

	public RadioButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TextView.applyTextStyle(this, context, attrs, defStyle);
	}
}
