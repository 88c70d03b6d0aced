/*
 * Mutable group of asset rows with counts; accounts starts empty, the other fields null.
 */
package com.pelvatix.uafdgs.darkWebMonitoring

import java.util.ArrayList

class AssetSectionViewModel {
    var assetType: String? = null
    var breachCount: Int? = null
    var limit: Int? = null
    var accounts: List<AssetCellViewModel>? = ArrayList()
}
