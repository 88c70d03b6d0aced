package com.zenrivio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridLayout;

import com.zenrivio.features.FeatureTileAdapter;

/**
 * A grid that shows the tile fragments of its adapter, two columns unless the layout sets
 * {@code columnCount}.
 */
public class GridFragmentsView extends GridLayout {
    private FeatureTileAdapter adapter;

    public GridFragmentsView(Context context) {
        this(context, null);
    }

    public GridFragmentsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android",
                "columnCount") == null) {
            setColumnCount(2);
        }
    }

    /** Replaces the shown tiles with the adapter's. */
    public void setAdapter(FeatureTileAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unbind();
        }
        removeAllViews();
        this.adapter = adapter;
        if (adapter != null) {
            adapter.bind(this);
        }
    }
}
