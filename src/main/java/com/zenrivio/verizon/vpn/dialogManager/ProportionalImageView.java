/*
 * Image view that, when it holds a drawable, takes the width offered by its parent and sets its
 * height to keep the drawable's aspect ratio. Without a drawable, it measures as a normal image
 * view.
 */
package com.zenrivio.verizon.vpn.dialogManager;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class ProportionalImageView extends AppCompatImageView {

	public ProportionalImageView(Context context) {
		super(context);
	}

	public ProportionalImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ProportionalImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		Drawable drawable = getDrawable();

		if (drawable!=null) {
			int width = MeasureSpec.getSize(widthMeasureSpec);
			// The height is rounded up: for example, width 101 with a 3x2 drawable gives 67.33, so
			// the height is 68.
			int height = (int) Math.ceil((float) width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth());
			setMeasuredDimension(width, height);
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}
}
