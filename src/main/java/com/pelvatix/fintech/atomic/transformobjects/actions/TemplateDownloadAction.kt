/*
 * Gson-mapped action wrapping one nested download action, used as
 * OpenLocalTemplateAction.templateDownload.
 */
package com.pelvatix.fintech.atomic.transformobjects.actions

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action

class TemplateDownloadAction : Action() {

    @SerializedName("downloadAction")
    var downloadAction: Action? = null
}
