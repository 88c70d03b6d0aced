/*
 * Adds one platform string to IdSecureAction.
 */
package com.pelvatix.neon.transformobjects.actions

import com.google.gson.annotations.SerializedName

class UnlinkSMMAction : IdSecureAction() {
    @SerializedName(value = "platform")
    var platform : String? = null
}
