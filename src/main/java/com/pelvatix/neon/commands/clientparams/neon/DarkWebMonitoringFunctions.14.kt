package com.pelvatix.neon.commands.clientparams.neon

/**
 * Holds only the nested DMVOverviewDetails type and has no state or methods of its own. As a data
 * class, DMVOverviewDetails bases equals, hashCode and copy on every constructor field. Every
 * field except primary is a var, so those can be reassigned after construction.
 */
class DarkWebMonitoringFunctions {
    // Overview details for dark web monitoring
    data class DMVOverviewDetails(
        var assetAdded: Boolean,

        var assetName: String,

        var header: String,

        var assetType: String,

        var title: String,

        var image: String,

        var template: String,

        var limit: Int,

        var monitoredCount: Int,

        var cta_title: String,

        var accounts: List<DMVAccountDetails>,

        var hasMaxReached: Boolean,

        var noAccounts: Boolean,

        var alertTitle: String?,

        var breachCount: Int?,

        var bottomSheetTitle: String,

        var maxLimitBannerTitle: String,

        var description: String,

        val primary: Map<String, Any>,

        var isEmail: Boolean,

        var hasPrimary: Boolean,

        var hasAccounts: Boolean,

        var hasAdditionalEmail: Boolean,

        var hasNoAdditionalEmail: Boolean,

        var hasOneAdditionalEmail: Boolean,

        var additionalEmail: String,

        var hasMultipleAdditionalEmail: Boolean,

        var deletePrimaryEmailFlow: String
    )

}
