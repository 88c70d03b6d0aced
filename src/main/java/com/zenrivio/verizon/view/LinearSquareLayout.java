package com.zenrivio.verizon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout that is as high as it is wide.
 */
public class LinearSquareLayout extends LinearLayout {

    public LinearSquareLayout(Context context) {
        super(context);
    }

    public LinearSquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinearSquareLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
