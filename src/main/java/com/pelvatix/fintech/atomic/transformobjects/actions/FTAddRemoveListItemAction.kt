/*
 * Gson-mapped action carrying a raw JSON molecule plus nullable index and section numbers, so a
 * missing key leaves null rather than zero.
 */
package com.pelvatix.fintech.atomic.transformobjects.actions

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action

class FTAddRemoveListItemAction: Action() {

    @SerializedName("molecule")
    var molecule: JsonObject? = null

    @SerializedName("index")
    var index: Int? = null

    @SerializedName("section")
    var section: Int? = null
}
