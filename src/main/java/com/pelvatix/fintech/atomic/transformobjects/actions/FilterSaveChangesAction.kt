/*
 * Open Gson-mapped action with an appSessionOnly flag, false by default but null if the JSON sends
 * null.
 */
package com.pelvatix.fintech.atomic.transformobjects.actions

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action

open class FilterSaveChangesAction: Action() {
    @SerializedName("appSessionOnly")
    var appSessionOnly: Boolean? = false
}
