/*
 * Open Gson-mapped base, extended by AddSectionAction and SearchAction, holding a template
 * download, a follow-up action and the template's name and page type.
 */
package com.pelvatix.fintech.atomic.transformobjects.actions

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ActionDeserializer
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action

open class OpenLocalTemplateAction: Action() {

    @SerializedName("templateDownload")
    var templateDownload: TemplateDownloadAction? = null

    @SerializedName("postAction")
    @JsonAdapter(ActionDeserializer::class)
    var postAction: Action? = null

    /**
     * Gson also accepts template or searchOverlayTemplateName as keys for templateName.
     */
    @SerializedName(value = "templateName", alternate = ["template", "searchOverlayTemplateName"])
    var templateName: String? = null

    @SerializedName("templatePageType")
    var templatePageType: String? = null
}
