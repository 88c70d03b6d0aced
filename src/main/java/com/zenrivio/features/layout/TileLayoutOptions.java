package com.zenrivio.features.layout;

import com.zenrivio.features.style.ScaledTileStyle;

/**
 * How the tiles of a tile grid are laid out: the style each tile view gets.
 */
public class TileLayoutOptions {
    private ScaledTileStyle tileStyle;

    public TileLayoutOptions setTileStyle(ScaledTileStyle style) {
        this.tileStyle = style;
        return this;
    }

    public ScaledTileStyle getTileStyle() {
        return tileStyle;
    }
}
