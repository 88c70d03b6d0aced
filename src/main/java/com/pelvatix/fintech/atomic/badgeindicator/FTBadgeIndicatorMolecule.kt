/*
 * Receives a badge indicator's JSON attributes through Gson. Each field is bound to the key named
 * in its SerializedName annotation and stays null when that key is absent.
 */
package com.pelvatix.fintech.atomic.badgeindicator

import com.google.gson.annotations.SerializedName
import com.pelvatix.fintech.atomic.transformobjects.base.FTBaseTransferObject

open class FTBadgeIndicatorMolecule : FTBaseTransferObject() {
    @SerializedName("type")
    var type: String? = null
    /**
     * This is the only numeric field, and the converter passes it on unchanged.
     */
    @SerializedName("size") var size: Float? = null
    @SerializedName("fillColor") var fillColor: String? = null
    @SerializedName("textColor") var textColor: String? = null
    @SerializedName("number") var number: String? = null
    @SerializedName("leadingCharacter") var leadingCharacter: String? = null
    @SerializedName("hideDot") var hideDot: String? = null
    @SerializedName("surface") var surface: String? = null
}
