/*
 * List item that hosts a tab bar together with the content under it. Tabs describes the bar,
 * molecules holds nested lists of DelegateModel, and the colour, line and style fields control how
 * it is drawn. Gson fills everything, and several setters are private, so only deserialization
 * sets them.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.models.ListItemStyle
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LineAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

import org.apache.commons.lang3.builder.ToStringBuilder

open class TabsListItemMolecule : BaseTransferObject() {
    @SerializedName("tabs")
    var tabs: Tabs? = null
        private set

    /**
     * A list of lists; the outer list and each inner list can be empty, and the outer list is null
     * when the key is missing.
     */
    @SerializedName("molecules")
    var molecules: MutableList<MutableList<DelegateModel>>? = null
        private set

    @SerializedName("selectedColor")
    var selectedColor: String? = null
        private set


    /**
     * Unlike selectedColor, this and tabTextColor have public setters, so code may override them
     * after parsing.
     */
    @SerializedName("selectedTabTextColor")
    var selectedTabTextColor: String? = null

    @SerializedName("tabTextColor")
    var tabTextColor: String? = null

    @SerializedName("line")
    var line: LineAtom? = null
        private set

    /**
     * Non-null String; the ListItemStyle.NULL name is the fallback when "style" is absent.
     */
    @SerializedName("style")
    var style: String = ListItemStyle.NULL.toString()

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }
}
