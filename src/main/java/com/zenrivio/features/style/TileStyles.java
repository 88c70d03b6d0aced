package com.zenrivio.features.style;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The styles given to each tile view, applied in the order they were added.
 */
public class TileStyles {
    private final List<ScaledTileStyle> styles = new ArrayList<ScaledTileStyle>();

    public TileStyles add(ScaledTileStyle style) {
        styles.add(style);
        return this;
    }

    public void apply(View tile) {
        for (ScaledTileStyle style : styles) {
            style.apply(tile);
        }
    }
}
