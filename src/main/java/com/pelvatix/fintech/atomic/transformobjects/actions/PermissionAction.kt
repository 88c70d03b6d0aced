/*
 * Gson-mapped action listing permission names to check plus four nested actions for the check and
 * its allow, deny and deny-many outcomes.
 */
package com.pelvatix.fintech.atomic.transformobjects.actions

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ActionDeserializer
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action

class PermissionAction : Action() {
    
    /**
     * A Kotlin Array, so Gson builds it from a JSON array of strings; null when absent.
     */
    @SerializedName("permissionsToCheck")
    var permissionsToCheck: Array<String>? = null
    
    /**
     * Each nested action is parsed by ActionDeserializer rather than default reflection.
     */
    @SerializedName("permissionCheckAction")
    @JsonAdapter(ActionDeserializer::class)
    var permissionCheckAction: Action? = null
    
    @SerializedName("onPermissionAllowAction")
    @JsonAdapter(ActionDeserializer::class)
    var onPermissionAllowAction: Action? = null
    
    @SerializedName("onPermissionDenyAction")
    @JsonAdapter(ActionDeserializer::class)
    var onPermissionDenyAction: Action? = null
    
    @SerializedName("onPermissionDenyManyAction")
    @JsonAdapter(ActionDeserializer::class)
    var onPermissionDenyManyAction: Action? = null

}
