/*
 * Describes one bar of the chart as read by Gson from JSON, with toString built by reflection over
 * its fields.
 */
package com.pelvatix.fintech.atomic.transformobjects.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject
import org.apache.commons.lang3.builder.ToStringBuilder

open class ChartItem : BaseTransferObject() {

    @SerializedName("color")
    lateinit var color: String

    @SerializedName("textValue")
    var textValue: String? = null

    /**
     * Gson accepts either toolTip or detailTipLabel for this label, and if both keys appear, the
     * one read last wins.
     */
    @SerializedName("toolTip", alternate = ["detailTipLabel"])
    var toolTip: LabelAtom? = null

    @SerializedName("titleLabel")
    var titleLabel: LabelAtom? = null

    @SerializedName("bottomMsg")
    var bottomMsg: String? = null

    @SerializedName("height")
    var height: Float? = null

    /**
     * Stays false when the JSON has no isStripe key.
     */
    @SerializedName("isStripe")
    var isStripe: Boolean = false

    @SerializedName("stripeColor")
    var stripeColor: String? = null

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }
}
