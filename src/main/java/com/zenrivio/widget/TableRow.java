package com.zenrivio.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A table row that could do extra
 * 
 */
public class TableRow extends android.widget.TableRow {

    /**
     * @see android.widget.TableRow#TableRow(Context)
     */
    public TableRow(Context context) {
        super(context);
    }

    /**
     * @see android.widget.TableRow#TableRow(Context, AttributeSet)
     */
    public TableRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Background styling from attributes needs an AttributeSet, so it is applied only in this
        // constructor.
        View.applyBackgroundStyle(this, context, attrs, 0);
    }

}
