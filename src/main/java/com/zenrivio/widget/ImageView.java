package com.zenrivio.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.zenrivio.plugin.resources.R;

/**
 * Image view that resolves its background and image from resource ids declared in its style,
 * after the framework constructor has run.
 */
public class ImageView extends android.widget.ImageView {

	public ImageView(Context context) {
		this(context, null);
	}

	public ImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyImageStyle(this, context, attrs, defStyle);
	}

	/** Background first, then the image when the style names a drawable resource. */
	public static final void applyImageStyle(android.widget.ImageView v,
			Context context, AttributeSet attrs, int defStyle) {
		View.applyBackgroundStyle(v, context, attrs, defStyle);

		TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
				R.styleable.ImageView, defStyle, 0);
		int srcId = a.getResourceId(R.styleable.ImageView_android_src, 0);
		if (srcId != 0) {
			v.setImageResource(srcId);
		}
		a.recycle();
	}
}
