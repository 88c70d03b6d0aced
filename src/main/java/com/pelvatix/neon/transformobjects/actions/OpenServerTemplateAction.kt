/*
 * Extends FTOpenPageAction with three plain strings: a template name, a path parameter and a
 * template page type.
 */
package com.pelvatix.neon.transformobjects.actions

import com.google.gson.annotations.SerializedName
import com.pelvatix.fintech.atomic.transformobjects.actions.FTOpenPageAction

class OpenServerTemplateAction : FTOpenPageAction() {
    /**
     * Gson also fills this from searchOverlayTemplateName, and the key read last wins if both
     * appear.
     */
    @SerializedName(value = "templateName", alternate = ["searchOverlayTemplateName"])
    var templateName : String? = null

    @SerializedName(value = "pathParameter")
    var pathParameter : String? = null

    @SerializedName(value = "templatePageType")
    var templatePageType: String? = null
}
