/*
 * Gson-mapped action naming a list of ids, an optional enable flag and a list of FieldToUpdate
 * entries with per-field state, message and text.
 */
package com.pelvatix.fintech.atomic.transformobjects.actions

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action

class FormUpdateAction: Action() {

    @SerializedName("ids")
    var ids: List<String>? = null

    @SerializedName("enable")
    var enable: Boolean? = null

    @SerializedName("fieldsToUpdate")
    var fieldsToUpdate: List<FieldToUpdate>? = null
}
