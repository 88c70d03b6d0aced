/*
 * Adds to FTNotificationMolecule's fields an expanded-state payload and the settings for a line
 * shown on expand.
 */
package com.pelvatix.fintech.atomic.transformobjects.molecules

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

class FTCollapseNotificationMolecule : FTNotificationMolecule() {
    /**
     * Kept as a raw JsonObject, so it is not bound to any molecule type here.
     */
    @SerializedName("expandMolecule")
    var expandMolecule: JsonObject? = null

    @SerializedName("lineOnExpand")
    var lineOnExpand: Boolean? = null

    @SerializedName("lineColor")
    var lineColor: String? = null
}
