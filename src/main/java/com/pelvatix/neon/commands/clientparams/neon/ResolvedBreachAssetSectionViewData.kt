/*
 * Pairs one date label with the resolved breach entries listed under it.
 */
package com.pelvatix.neon.commands.clientparams.neon

import java.util.ArrayList

data class ResolvedBreachAssetSectionViewData(
    var date: String,
    var breaches: ArrayList<ResolveBreachData>
)
