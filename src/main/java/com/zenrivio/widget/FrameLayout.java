package com.zenrivio.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's frame layout (the framework frame layout, under the widget package the screens use).
 */
public class FrameLayout extends android.widget.FrameLayout {

	public FrameLayout(Context context) {
		super(context);
	}

	public FrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FrameLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
