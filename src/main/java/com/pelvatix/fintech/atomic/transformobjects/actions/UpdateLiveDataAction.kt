/*
 * Gson-mapped action naming a data source with an untyped value, so Gson fills it with whatever
 * shape the JSON holds.
 */
package com.pelvatix.fintech.atomic.transformobjects.actions

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action

class UpdateLiveDataAction: Action() {

    @SerializedName("dataSource")
    var dataSource: String? = null

    @SerializedName("dataValue")
    var dataValue: Any? = null
}
