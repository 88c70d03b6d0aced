package com.pelvatix.uafdgs.darkWebMonitoring

/**
 * Contain the breaches details data
 * @param breachRefId unique id for the breach
 * @param site breached site name
 * @param breachPublishedDate date when the breach was published
 * @param remediationChangeDate date when the breach status was resolved
 * @param assetCellViewModel reference to asset cell viewModel
 */

data class ResolvedBreachDataViewModel(
    var breachRefId:String? = null,
    var site:String? = null,
    var breachPublishedDate:String? = null,
    var remediationChangeDate:String? = null,
    var assetCellViewModel: AssetCellViewModel,
)
