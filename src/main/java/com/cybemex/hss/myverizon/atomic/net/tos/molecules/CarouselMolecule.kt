/*
 * Gson-mapped carousel settings: paging, looping, selection, start index, spacing, optional sizes,
 * item alignment and border, with the Kotlin defaults kept for missing keys.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.models.Alignment
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject
import org.apache.commons.lang3.builder.ToStringBuilder

open class CarouselMolecule : BaseTransferObject() {
    @SerializedName("paging")
    var paging: Boolean = true

    @SerializedName("loop")
    var loop: Boolean = false

    @SerializedName("selectable")
    var selectable: Boolean = false

    @SerializedName("index")
    var index: Int = 0

    @SerializedName("spacing")
    var spacing: Int = 0

    /**
     * Nullable with no default, so null means the JSON gave no height.
     */
    @SerializedName("height")
    var height: Int? = null

    /**
     * Stored as an Int, so a whole percentage such as 80 fits, while a fraction such as 0.8 does
     * not; null when absent.
     */
    @SerializedName("itemWidthPercent")
    var itemWidthPercent: Int? = null

    /**
     * Holds the enum's string form, LEADING by default.
     */
    @SerializedName("itemAlignment")
    var itemAlignment: String= Alignment.LEADING.toString()

    @SerializedName("border")
    var border: Boolean = false

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }
}
