/*
 * Gson-mapped action keeping the infotip molecule as an untyped string-keyed map, null when
 * absent.
 */
package com.pelvatix.fintech.atomic.transformobjects.actions

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action

class FTShowInfotipAction: Action() {
    @SerializedName("molecule")
    val molecule: HashMap<String, Any>? = null
}
