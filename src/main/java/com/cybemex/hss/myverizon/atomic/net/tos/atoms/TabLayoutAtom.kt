/*
 * Gson-mapped tab layout with a selected color, a sticky flag, and pages that each pair a title
 * with delegate models. The setters are private, so only deserialization fills these values.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.atoms

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject
import org.apache.commons.lang3.builder.ToStringBuilder

open class TabLayoutAtom : BaseTransferObject() {

    @SerializedName("selectedColor")
    var selectedColor: String? = null
        private set

    /**
     * Stays false when the JSON has no isSticky key.
     */
    @SerializedName("isSticky")
    var isSticky: Boolean = false
        private set

    @SerializedName("pages")
    var pages: List<TabListMolecules>? = null
        private set

    override fun toString() = ToStringBuilder.reflectionToString(this)
}
