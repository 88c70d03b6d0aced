/*
 * Toggle button that adds its on/off label attributes to the shared text and background styling.
 * applyToggleStyle runs TextView.applyTextStyle first, then resolves textOn and textOff by
 * resource id and sets them as the labels.
 */
package com.zenrivio.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.zenrivio.plugin.resources.R;

public class ToggleButton extends android.widget.ToggleButton {

	public ToggleButton(Context context) {
		this(context, null);
	}

	public ToggleButton(Context context, AttributeSet attrs) {
		// Defaults to the platform toggle button style, so themed defaults apply when no style is
		// given.
		this(context, attrs, android.R.attr.buttonStyleToggle);
	}

	public ToggleButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyToggleStyle(this, context, attrs, defStyle);
	}

	public static final void applyToggleStyle(android.widget.ToggleButton v,
			Context context, AttributeSet attrs, int defStyle) {
		TextView.applyTextStyle(v, context, attrs, defStyle);

		TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
				R.styleable.ToggleButton, defStyle, 0);

		int onTextId = a.getResourceId(R.styleable.ToggleButton_android_textOn,
				0);
		// A zero id means the label was absent or literal, so the label the superclass read is
		// kept.
		if (onTextId != 0) {
			v.setTextOn(context.getText(onTextId));
		}

		int offTextId = a.getResourceId(
				R.styleable.ToggleButton_android_textOff, 0);
		if (offTextId != 0) {
			v.setTextOff(context.getText(offTextId));
		}

		a.recycle();
	}
}
