package com.zenrivio.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Image button that resolves its background and image from resource ids declared in its style,
 * as {@link ImageView} does.
 */
public class ImageButton extends android.widget.ImageButton {

	public ImageButton(Context context) {
		this(context, null);
	}

	public ImageButton(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.imageButtonStyle);
	}

	public ImageButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		ImageView.applyImageStyle(this, context, attrs, defStyle);
	}
}
