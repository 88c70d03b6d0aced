package com.pelvatix.neon.transformobjects.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ButtonAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

/**
 * A label with a link that stays disabled until a timer runs out (e.g. "resend code in 30 s").
 * elapseTime is the timer in seconds; a dynamic timer label shows the remaining time.
 */
class LinkLabelWithTimerMolecule : BaseTransferObject() {

    @SerializedName("elapseTime")
    var elapseTime: Int? = null

    @SerializedName("link")
    var link: ButtonAtom? = null

    @SerializedName("label")
    var label: LabelAtom? = null

    @SerializedName("isDynamicTimerLabel")
    var isDynamicTimerLabel: Boolean? = null
}
