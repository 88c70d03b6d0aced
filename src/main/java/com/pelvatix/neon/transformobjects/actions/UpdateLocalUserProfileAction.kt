/*
 * Plain Action that carries a single string read from the key value.
 */
package com.pelvatix.neon.transformobjects.actions

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action

class UpdateLocalUserProfileAction : Action() {
    @SerializedName(value = "value")
    var value : String? = null
}
