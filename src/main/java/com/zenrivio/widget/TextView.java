/*
 * Android text view that re-applies background, text, hint and digits attributes after normal
 * construction, resolving each one by resource id. The work is done by the static applyTextStyle,
 * which ToggleButton also calls. It first hands the background to View.applyBackgroundStyle and
 * then reads this widget's own styled attributes.
 */
package com.zenrivio.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;

import com.zenrivio.plugin.resources.R;

public class TextView extends android.widget.TextView {

	public TextView(Context context) {
		this(context, null);
	}

	public TextView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.textViewStyle);
	}

	public TextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyTextStyle(this, context, attrs, defStyle);
	}

	public static final void applyTextStyle(android.widget.TextView v,
			Context context, AttributeSet attrs, int defStyle) {
		View.applyBackgroundStyle(v, context, attrs, defStyle);

		TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
				R.styleable.TextView, defStyle, 0);

		// getResourceId returns 0 when the attribute is absent or is not a resource reference, and
		// then the text the superclass already set is kept.
		int textId = a.getResourceId(R.styleable.TextView_android_text, 0);
		if (textId != 0) {
			v.setText(textId);
		}

		int hintId = a.getResourceId(R.styleable.TextView_android_hint, 0);
		if (hintId != 0) {
			v.setHint(hintId);
		}
		int digitsId = a.getResourceId(R.styleable.TextView_android_digits, 0);
		if (digitsId != 0) {
			// The digits key listener is installed only when no inputMethod attribute is given, so
			// an explicit input method takes precedence; the digits string becomes the set of
			// accepted characters.
			if (a.getText(R.styleable.TextView_android_inputMethod) == null) {
				v.setKeyListener(DigitsKeyListener.getInstance(context
						.getString(digitsId)));
			}
		}

		a.recycle();
	}
}
