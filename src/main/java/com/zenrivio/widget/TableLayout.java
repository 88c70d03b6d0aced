package com.zenrivio.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A table layout that could do extra
 * 
 */
public class TableLayout extends android.widget.TableLayout {

    /**
     * @see android.widget.TableLayout#TableLayout(Context)
     */
    public TableLayout(Context context) {
        super(context);
    }

    /**
     * @see android.widget.TableLayout#TableLayout(Context, AttributeSet)
     */
    public TableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the two-argument constructor applies background styling, because the one-argument
        // form has no attributes.
        View.applyBackgroundStyle(this, context, attrs, 0);
    }

}
