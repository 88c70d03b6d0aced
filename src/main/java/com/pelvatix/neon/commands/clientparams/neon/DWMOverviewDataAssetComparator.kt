/*
 * Orders asset cells by their breach flag alone.
 */
package com.pelvatix.neon.commands.clientparams.neon

import kotlin.comparisons.compareValues

// Breached assets first.
class DWMOverviewDataAssetComparator : Comparator<AssetCellViewModelUpdated> {

    /**
     * Negation puts breached cells first because false sorts before true; equal flags give 0.
     */
    override fun compare(value1: AssetCellViewModelUpdated, value2: AssetCellViewModelUpdated) =
        compareValues(!value1.isBreached, !value2.isBreached)
}
