/*
 * Mutable holder for one section of asset rows; every field starts null except accounts, which
 * starts as an empty list.
 */
package com.pelvatix.neon.commands.clientparams.neon

class AssetSectionViewModelUpdated{
    var title:String? = null
    var alertTitle:String? = null
    var breachCount:Int? = null
    var assetType:String? = null
    var accounts:MutableList<AssetCellViewModelUpdated>? = ArrayList()
    var limit:Int ? = null

    companion object {
        /**
         * Shared by all instances rather than kept per section.
         */
        var setAssetTypeLimit:Int = 0
    }
}
