package com.zenrivio.features.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Sizes a tile view to a fraction of the screen width (1 = the full width).
 */
public class ScaledTileStyle {
    private final Context context;
    private final float scale;

    public ScaledTileStyle(Context context, float scale) {
        this.context = context.getApplicationContext();
        this.scale = scale;
    }

    public void apply(View tile) {
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * scale);
        ViewGroup.LayoutParams params = tile.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            params.width = width;
        }
        tile.setLayoutParams(params);
    }
}
