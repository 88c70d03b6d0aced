/*
 * Zoom button that applies the shared image styling through ImageView.applyImageStyle after normal
 * construction. Its shorter constructors pass null attributes and a default style of 0.
 */
package com.zenrivio.widget;

import android.content.Context;
import android.util.AttributeSet;

public class ZoomButton extends android.widget.ZoomButton {

	public ZoomButton(Context context) {
		this(context, null);
	}

	public ZoomButton(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ZoomButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		ImageView.applyImageStyle(this, context, attrs, defStyle);
	}
}
