/*
 * Gson-mapped action carrying a raw JSON section with its target id, index and replace flag.
 */
package com.pelvatix.fintech.atomic.transformobjects.actions

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

class AddSectionAction : OpenLocalTemplateAction() {

    @SerializedName("section")
    var section: JsonObject? = null

    @SerializedName("sectionId")
    var sectionId: String? = null

    /**
     * Stays -1 when the JSON omits sectionIndex.
     */
    @SerializedName("sectionIndex")
    var sectionIndex: Int = -1

    @SerializedName("replace")
    var replace: Boolean = true
}
