/*
 * Gson data holder for one feature entry: an image string, text, struck-through text, badge text
 * and colour, and a feature string.
 */
package com.pelvatix.neon.transformobjects.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

class FeatureDetail : BaseTransferObject() {
    /**
     * Every setter in this class is private, so values arrive only through Gson's reflective
     * deserialization, and other code can read them but not change them.
     */
    @SerializedName("image")
    var image: String? = null
        private set

    @SerializedName("text")
    var text: String? = null
        private set

    @SerializedName("strikethroughText")
    var strikethroughText: String? = null
        private set

    @SerializedName("badgeText")
    var badgeText: String? = null
        private set

    @SerializedName("badgeColor")
    var badgeColor: String? = null
        private set

    @SerializedName("feature")
    var feature: String? = null
        private set
}
