/*
 * Holds the overall account and breach totals and the asset sections, all starting null.
 */
package com.pelvatix.uafdgs.darkWebMonitoring

class AssetViewModel {
    var accountsCount: Int? = null
    var breachesCount: Int? = null
    var sections: List<AssetSectionViewModel>? = null
}
