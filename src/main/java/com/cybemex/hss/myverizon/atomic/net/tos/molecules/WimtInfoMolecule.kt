/*
 * Gson binds the "information", "progressView" and "infoIcon" objects to their own transfer types,
 * plus an optional corner radius, and leaves any field null when its key is absent.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ImageAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ProgressBarAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject
import org.apache.commons.lang3.builder.ToStringBuilder

open class WimtInfoMolecule : BaseTransferObject() {

    @SerializedName("information")
    var information : TitleLockupMolecule? = null

    @SerializedName("progressView")
    var progressView : ProgressBarAtom? = null

    @SerializedName("infoIcon")
    var infoIcon : ImageAtom? = null

    @SerializedName("cornerRadius")
    var cornerRadius : Float? = null

    override fun toString() : String {
        return ToStringBuilder.reflectionToString(this)
    }

}
