package com.zenrivio.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's list view (the framework list view, under the widget package the screens use).
 */
public class ListView extends android.widget.ListView {

	public ListView(Context context) {
		super(context);
	}

	public ListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
