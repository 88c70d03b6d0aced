/*
 * Top-level holder for sections of asset rows, counts, dropdown entries and a filter flag; every
 * field starts null.
 */
package com.pelvatix.neon.commands.clientparams.neon

class AssetViewModelUpdated{
    var lastUpdatedDate:String? = null
    var breachesCount:Int? = null
    var dropDown:MutableList<String>? = null
    var accountsCount:Int? = null
    var sections:MutableList<AssetSectionViewModelUpdated>? = null
    var showFilter:Boolean? = null
}
