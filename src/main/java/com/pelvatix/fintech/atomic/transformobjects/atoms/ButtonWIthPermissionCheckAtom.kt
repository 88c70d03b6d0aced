/*
 * Gson model that adds permission fields to the inherited ButtonAtom data; Gson fills each from
 * its matching JSON key and leaves it null when the key is absent.
 */
package com.pelvatix.fintech.atomic.transformobjects.atoms

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ActionDeserializer
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ButtonAtom

class ButtonWIthPermissionCheckAtom : ButtonAtom() {
    @SerializedName("permissionTitle")
    var permissionTitle : String? = null

    @SerializedName("permissionsToCheck")
    var permissionsToCheck : Array<String>? = null

    /**
     * Parsed through ActionDeserializer rather than Gson's default reflection.
     */
    @SerializedName("permissionCheckAction")
    @JsonAdapter(ActionDeserializer::class)
    var permissionCheckAction: Action? = null

}
