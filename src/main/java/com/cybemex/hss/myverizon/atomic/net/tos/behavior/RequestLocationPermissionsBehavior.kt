/*
 * Maps a location-permission behavior: whether to ask when shown, the permission level, the
 * full-accuracy request key, and the page types to check. Five optional Actions cover a granted
 * permission, validation in the app, and validation by the system.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.behavior

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action

class RequestLocationPermissionsBehavior : BaseBehavior() {

    @SerializedName("shouldRequestOnShow")
    var shouldRequestOnShow: Boolean? = null

    @SerializedName("permissionLevel")
    var permissionLevel: String? = null

    @SerializedName("fullAccuracyRequestKey")
    var fullAccuracyRequestKey: String? = null

    /**
     * Null when the key is absent; an empty list is kept as empty.
     */
    @SerializedName("validateForPageTypes")
    var validateForPageTypes: List<String>? = null

    @SerializedName("onPermissionGranted")
    var onPermissionGranted: Action? = null

    @SerializedName("onShowValidation")
    var onShowValidation: Action? = null

    @SerializedName("onValidation")
    var onValidation: Action? = null

    @SerializedName("onShowSystemValidation")
    var onShowSystemValidation: Action? = null

    @SerializedName("onSystemValidation")
    var onSystemValidation: Action? = null
}
