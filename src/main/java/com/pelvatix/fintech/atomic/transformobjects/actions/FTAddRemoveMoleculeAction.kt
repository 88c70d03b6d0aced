/*
 * Gson-mapped action with one nullable index, null when the JSON omits it.
 */
package com.pelvatix.fintech.atomic.transformobjects.actions

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action

class FTAddRemoveMoleculeAction: Action() {
    @SerializedName("index")
    var index: Int? = null
}
