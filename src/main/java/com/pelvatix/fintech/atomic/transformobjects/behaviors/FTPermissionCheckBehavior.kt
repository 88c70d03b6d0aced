/*
 * Carries a permission-check behavior: the permission names to check, the actions for the granted,
 * validation and show-validation cases, and a notification parsed by FTNotificationDeserializer.
 */
package com.pelvatix.fintech.atomic.transformobjects.behaviors

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.pelvatix.fintech.atomic.converters.molecules.FTNotificationDeserializer
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject
import com.cybemex.hss.myverizon.atomic.net.tos.behavior.BaseBehavior

class FTPermissionCheckBehavior : BaseBehavior() {
    var permissionsToCheck: Array<String>? = null
    @SerializedName("onPermissionGranted")
    var onPermissionGranted: Action? = null
    @SerializedName("onShowValidation")
    var onShowValidation: Action? = null

    @SerializedName("notification")
    @JsonAdapter(FTNotificationDeserializer::class)
    var notification: BaseTransferObject? = null
        private set
    @SerializedName("onValidation")
    var onValidation: Action? = null
}
