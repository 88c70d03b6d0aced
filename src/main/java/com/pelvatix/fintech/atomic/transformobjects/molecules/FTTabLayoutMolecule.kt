/*
 * Gson-mapped data for a tab bar: the selected index, an optional list of tabs and a style, where
 * each nested Tab carries a label, badge, refresh flag and action. Nothing here checks the index
 * against the list size.
 */
package com.pelvatix.fintech.atomic.transformobjects.molecules

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.pelvatix.fintech.atomic.badgeindicator.FTBadgeIndicatorMolecule
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ActionDeserializer
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

class FTTabLayoutMolecule : BaseTransferObject() {
    /**
     * Filled from "selectedTab" or "selectedIndex"; if both appear, Gson keeps the last one read,
     * and a missing key leaves 0.
     */
    @SerializedName(value = "selectedTab", alternate = arrayOf("selectedIndex"))
    var selectedTab: Int = 0

    /**
     * Accepts three key spellings; stays null when none is present.
     */
    @SerializedName(value = "tab", alternate = arrayOf("tabs", "ftTabs"))
    var tabs: List<Tab>? = null

    @SerializedName("style")
    var style: String? = "light"

    class Tab {
        @SerializedName("label")
        var label: LabelAtom? = null

        @SerializedName("badgeIndicator")
        var badge: FTBadgeIndicatorMolecule? = null

        @SerializedName("refresh")
        var refresh: Boolean = false

        /**
         * Built by ActionDeserializer, not by Gson's default reflection.
         */
        @SerializedName("action")
        @JsonAdapter(ActionDeserializer::class)
        var action: Action? = null
    }
}
