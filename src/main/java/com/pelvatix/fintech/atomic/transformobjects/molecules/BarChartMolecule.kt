/*
 * Holds bar chart settings that Gson fills from JSON, using the key in each SerializedName,
 * several of which differ from the property name. Labels, colors and sizes stay null when their
 * key is missing, and the two bold flags stay false. chartItems has no default and must be
 * present. toString lists the fields by reflection.
 */
package com.pelvatix.fintech.atomic.transformobjects.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject
import org.apache.commons.lang3.builder.ToStringBuilder

class BarChartMolecule : BaseTransferObject() {

    @SerializedName("averageValueTextLabel")
    var averageValueLabel: LabelAtom? = null

    @SerializedName("maxValueTextLabel")
    var maxValueLabel: LabelAtom? = null

    @SerializedName("minValueTextLabel")
    var minValueLabel: LabelAtom? = null

    @SerializedName("chartLastUpdateLabel")
    var chartLastUpdateLabel: LabelAtom? = null

    /**
     * Gson sets this field directly, so a JSON object without chartItems leaves it uninitialized,
     * and reading it then throws UninitializedPropertyAccessException rather than giving null or
     * an empty list.
     */
    @SerializedName("chartItems")
    lateinit var chartItems: List<ChartItem>

    @SerializedName("averageLineColor")
    var averageLineColor: String? = null

    @SerializedName("averageHeight")
    var averageHeight: Float? = null

    @SerializedName("barWidth")
    var barWidth: Float? = null

    @SerializedName("spacing")
    var spacing: Float? = null

    @SerializedName("stripeWidth")
    var stripeWidth: Float? = null

    @SerializedName("height")
    var height: Float? = null

    @SerializedName("topLabelFontSize")
    var topLabelFontSize: Float? = null

    @SerializedName("boldTopLabel")
    var boldTopLabel: Boolean = false

    @SerializedName("bottomLabelFontSize")
    var bottomLabelFontSize: Float? = null

    @SerializedName("boldBottomLabel")
    var boldBottomLabel: Boolean = false

    @SerializedName("graphAccessibilityText")
    var graphAccessibilityText: String? = null


    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }
}
