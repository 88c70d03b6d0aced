/*
 * Action that carries a URL and a subject for a shared message.
 */
package com.pelvatix.neon.transformobjects.actions

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action

class ShareMessageAction : Action() {
    /**
     * Read from the JSON key url, not shareMessageUrl.
     */
    @SerializedName(value = "url")
    var shareMessageUrl : String? = null
    @SerializedName(value = "subject")
    var subject : String? = null
}
