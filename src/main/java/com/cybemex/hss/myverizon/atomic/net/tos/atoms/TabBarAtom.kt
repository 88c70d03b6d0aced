/*
 * Gson-mapped tab bar with selected and unselected colors, the selected tab position, a required
 * tab list, and a refresh flag that defaults to true.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.atoms

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.models.atoms.TabItemAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

open class TabBarAtom : BaseTransferObject() {

    @SerializedName("selectedColor")
    var selectedColor: String? = null

    /**
     * The JSON key is unSelectedColor with a capital S, although the property name uses a
     * lowercase s.
     */
    @SerializedName("unSelectedColor")
    var unselectedColor: String? = null

    /**
     * Starts at 0 when the key is absent.
     */
    @SerializedName("selectedTab")
    var selectedTab: Int = 0

    @SerializedName("tabs")
    lateinit var tabs: List<TabItemAtom>

    @SerializedName("refresh")
    var refresh: Boolean = true

}
