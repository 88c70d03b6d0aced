/*
 * Plain Action that carries a list of ids read from refreshIds; the list stays null when the key
 * is missing.
 */
package com.pelvatix.neon.transformobjects.actions

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action

class RefreshByIdsAction : Action() {
    @SerializedName(value = "refreshIds")
    var refreshIds : List<String>? = null
}
