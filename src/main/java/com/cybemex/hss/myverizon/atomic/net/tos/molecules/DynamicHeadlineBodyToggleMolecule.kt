/*
 * Adds two optional labels to HeadlineBodyToggleMolecule, read from "switchOnText" and
 * "switchOffText", so one object carries the text for both switch states. Either label stays null
 * when its key is missing.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom
import org.apache.commons.lang3.builder.ToStringBuilder

open class DynamicHeadlineBodyToggleMolecule : HeadlineBodyToggleMolecule() {

    @SerializedName("switchOnText")
    var toggleOnText: LabelAtom? = null

    @SerializedName("switchOffText")
    var toggleOffText: LabelAtom? = null

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }
}
