/*
 * Gson-mapped data for an accordion list item: a style name, an optional line, a flag to hide that
 * line when expanded, an arrow flag, and optional actions for expanding and collapsing.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.models.ListItemStyle
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LineAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject
import org.apache.commons.lang3.builder.ToStringBuilder

open class AccordionListItemMolecule : BaseTransferObject() {
    /**
     * Holds the enum's string form, so it stays ListItemStyle.NULL.toString() unless the JSON
     * supplies another value.
     */
    @SerializedName("style")
    var style: String = ListItemStyle.NULL.toString()

    @SerializedName("hideLineWhenExpanded")
    var hideLineWhenExpanded = false

    @SerializedName("line")
    var line: LineAtom? = null

    @SerializedName("showArrow")
    var showArrow = false

    @SerializedName("expandAction")
    var expandAction: Action? = null

    @SerializedName("collapseAction")
    var collapseAction: Action? = null

    /**
     * Prints every field by reflection, inherited ones included, so new fields appear without
     * changing this method.
     */
    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }
}
