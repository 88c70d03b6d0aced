/*
 * Carries the JSON settings for a doughnut chart: stroke width, default wheel colour, title and
 * subtitle labels, and a list of sections. Each section has its own percent, colour and two
 * labels.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

class DoughnutChartMolecule : BaseTransferObject() {

    /**
     * The JSON key "lineWidth" fills thickness, so a search for the key will not find the property
     * name.
     */
    @SerializedName("lineWidth")
    var thickness: Float? = null

    @SerializedName("wheelDefaultColor")
    var defaultColor: String? = null

    @SerializedName("title")
    var progressBarTitle: LabelAtom? = null

    @SerializedName("subtitle")
    var progressBarMessage: LabelAtom? = null

    @SerializedName("sections")
    var sectionList: List<SectionList>? = null

    /**
     * Despite its name, each instance is a single section, and sectionList holds them in JSON
     * array order.
     */
    class SectionList {

        @SerializedName("percent")
        var progressPercent: Float? = null

        @SerializedName("color")
        var progressColor: String? = null

        @SerializedName("label")
        var label: LabelAtom? = null

        @SerializedName("message")
        var message: LabelAtom? = null
    }

}
