/*
 * Represents a homepage tile as either still loading or holding its loaded tile.
 */
package com.pelvatix.neon.data

import com.pelvatix.neon.commands.clientparams.neon.HomePageTile

sealed class HomepageTileResult {
    object Loading : HomepageTileResult()
    class Data(val tile: HomePageTile) : HomepageTileResult()
}
