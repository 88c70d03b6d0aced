/*
 * Adds a platform string and a reLink flag to IdSecureAction.
 */
package com.pelvatix.neon.transformobjects.actions

import com.google.gson.annotations.SerializedName

class OpenSMMAction : IdSecureAction() {
    @SerializedName(value = "platform")
    var platform : String? = null

    /**
     * Stays false unless the JSON sets reLink.
     */
    @SerializedName(value = "reLink")
    var reLink : Boolean = false
}
