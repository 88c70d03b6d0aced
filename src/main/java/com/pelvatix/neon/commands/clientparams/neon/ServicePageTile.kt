package com.pelvatix.neon.commands.clientparams.neon

/**
 * Only fieldKey and hasSwitch take part in the generated equals, hashCode and copy. Two tiles with
 * the same key compare equal even if the body fields differ.
 */
data class ServicePageTile(
    override var fieldKey: String,
    override var hasSwitch: Boolean
) : HomePageTile(fieldKey, hasSwitch, true) {
    var image: String? = null
    var title: String? = null
    var titleIndex: Int = 0
    var length: Int = 0
    var subTitle: String? = null
    var subTitleIndex: Int = 0
    var hasCTA = false
    var cta_title: String? = null
    var state: Boolean = false
    var refreshNeeded: Boolean = false
    var isActive: Boolean = false
    var needPermissionSubTitle: String? = null

    /**
     * A services-page tile of a feature with its active state; such tiles have no switch unless
     * hasSwitch says so.
     */
    constructor(fieldKey: String, isActive: Boolean, hasSwitch: Boolean = false) : this(fieldKey, hasSwitch) {
        this.isActive = isActive
    }

    //InApp search matches in title and subtitle
    var searchFoundInTitle: Boolean = false
    var searchFoundInSubTitle: Boolean = false

    //Search text available in active or unActive tile
    var isSearchTextAvailable: Boolean = false

    var noInternet: Boolean = false
    var identityRestorationAction: Boolean = false
    var noInternetAction: Boolean = false
    var securityCenterAction: Boolean = false
    var securityAdvisorAction: Boolean = false
    var alignMoleculeToLeft: Boolean = false
    var wiFiScanStartAction: Boolean = false
    var isMalwareScanInProgress: Boolean = false

    companion object {
        /**
         * These lists are shared by all tiles. Reading one before it is assigned throws
         * UninitializedPropertyAccessException.
         */
        lateinit var searchActiveTiles: List<ServicePageTile>
        lateinit var searchUnActiveTiles: List<ServicePageTile>
    }
}
