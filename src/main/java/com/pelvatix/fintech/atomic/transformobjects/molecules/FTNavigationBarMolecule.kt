/*
 * Extends NavigationBarMolecule with search settings, title alignment and style, and back-button
 * visibility, all read from JSON.
 */
package com.pelvatix.fintech.atomic.transformobjects.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.NavigationBarMolecule

class FTNavigationBarMolecule : NavigationBarMolecule() {
    @SerializedName("searchButton")
    var searchNavItem: SearchNavItem? = null

    @SerializedName("showSearch")
    var showSearch: Boolean? = false

    /**
     * Reads "showBackButton" or "alwaysShowBackButton" and defaults to true when neither is
     * present.
     */
    @SerializedName(value="showBackButton", alternate = ["alwaysShowBackButton"])
    var showBackButton: Boolean? = true

    @SerializedName("titleHorizontalAlignment")
    var titleHorizontalAlignment: String? = null

    @SerializedName("titleStyle")
    var titleStyle: String? = null

    /**
     * The JSON key is "placeholder", not the property name.
     */
    @SerializedName("placeholder")
    var searchPlaceHolder: String? = null

    @SerializedName("isEnableSearch")
    var isEnableSearch: Boolean? = true
}
