/*
 * Plain view whose static applyBackgroundStyle resolves the background attribute from the layout
 * and theme by resource id and applies it, keeping the padding the view already had. TextView
 * chains into it for its own styling.
 */
package com.zenrivio.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.zenrivio.plugin.resources.R;

public class View extends android.view.View {

	public View(Context context) {
		super(context);
	}

	public View(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public View(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyBackgroundStyle(this, context, attrs, defStyle);
	}

	public static final void applyBackgroundStyle(android.view.View v,
			Context context, AttributeSet attrs, int defStyle) {
		// defStyle supplies theme defaults, and the TypedArray is recycled before returning.
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
				R.styleable.View, defStyle, 0);
		int bgId = a.getResourceId(R.styleable.View_android_background, 0);
		if (bgId != 0) {
			// Padding is read before setBackgroundResource because it must be captured while it
			// still reflects the view's own values.
			final int top = v.getPaddingTop();
			final int bottom = v.getPaddingBottom();
			final int left = v.getPaddingLeft();
			final int right = v.getPaddingRight();

			v.setBackgroundResource(bgId);

			// setting a background resets the padding, so restore it
			v.setPadding(left, top, right, bottom);
		}
		a.recycle();
	}
}
