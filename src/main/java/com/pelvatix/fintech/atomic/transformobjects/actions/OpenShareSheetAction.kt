package com.pelvatix.fintech.atomic.transformobjects.actions

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action

/**
 * Opens a share sheet with a subject.
 */
open class OpenShareSheetAction : Action() {

    @SerializedName("sharedSubject")
    var sharedSubject: String? = null
}
