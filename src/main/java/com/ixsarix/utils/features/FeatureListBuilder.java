/*
 * Rebuilds the pane from scratch on each call: a null pane is skipped, the old children are
 * dropped, then each array entry becomes its own unstyled TextView in array order.
 */
package com.ixsarix.utils.features;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrivio.ixsarix.resources.R;

/**
 * Fills a pane with the premium features, one line each (the ws_premium_features list).
 */
public final class FeatureListBuilder {
    private FeatureListBuilder() {
    }

    public static void build(Context context, LinearLayout pane) {
        if (pane == null) {
            return;
        }
        // Clearing first makes repeated builds replace the lines instead of appending duplicates.
        pane.removeAllViews();
        for (CharSequence feature : context.getResources().getTextArray(R.array.ws_premium_features)) {
            TextView line = new TextView(context);
            line.setText(feature);
            pane.addView(line);
        }
    }
}
