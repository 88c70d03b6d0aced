package com.pelvatix.neon.commands.clientparams.neon

// Nested data classes for DMV account, DMV details and DMV overview state.
class DarkWebMonitoringFunctions {

    /**
     * titleLength is the only mutable field and defaults to 0. subTitle is the only nullable one.
     */
    data class DMVAccountDetails(
        val id: String,
        val title: String,
        val subTitle: String?,
        val image: String,
        val assetType: String,
        val isBreached: Boolean,
        val enrollmentId: String,
        var titleLength: Int = 0
    )

    /**
     * template is var, so it can be changed after the other fields are set.
     */
    data class DMVDetails(
        val assetType: String,
        val title: String,
        var template:String,
        val image: String,
        val limit: Int,
        val monitoredCount: Int,
        val isMaxReached: Boolean,
        val isOpenOverview: Boolean
    )

    /**
     * Every field has a default, so a no-argument instance is an empty overview: noAccounts is
     * true, cta_title is "Add", and alertTitle and breachCount are null. Most fields are var and
     * primary is a mutable map, so the state can be filled in step by step after construction.
     */
    data class DMVOverviewDetails(
        var assetAdded: Boolean = false,
        var assetName: String = "",
        var header: String = "",
        var assetType: String = "",
        var title: String = "",
        var image: String = "",
        var template:String = "",
        var limit: Int = 0,
        var monitoredCount: Int = 0,
        var cta_title: String = "Add",
        var accounts: MutableList<DMVAccountDetails> = mutableListOf(),
        var hasMaxReached: Boolean = false,
        var noAccounts: Boolean = true,
        var alertTitle: String? = null,
        var breachCount: Int? = null,
        var bottomSheetTitle: String = "",
        var maxLimitBannerTitle: String = "",
        var description: String = "",
        val primary: MutableMap<String, Any> = mutableMapOf(),
        var isEmail: Boolean = false,
        var hasPrimary: Boolean = false,
        var hasAccounts: Boolean = false,
        var hasAdditionalEmail: Boolean = false,
        var hasNoAdditionalEmail: Boolean = false,
        var hasOneAdditionalEmail: Boolean = false,
        var additionalEmail: String = "",
        var hasMultipleAdditionalEmail: Boolean = false,
        var deletePrimaryEmailFlow: String = ""
    )

}
