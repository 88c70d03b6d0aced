/*
 * Bundles filter labels, a show-filter flag and dated sections; with all defaults, the filter is
 * hidden and both lists start empty.
 */
package com.pelvatix.neon.commands.clientparams.neon

import java.util.ArrayList

data class ResolvedBreachAssetData(
    var showFilter: Boolean = false,
    var filters: ArrayList<String> = ArrayList(),
    var sections: ArrayList<ResolvedBreachAssetSectionViewData>? = ArrayList()
)
