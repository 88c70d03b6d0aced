/*
 * Gson-mapped spinner settings holding one color string, null when the JSON omits it.
 */
package com.pelvatix.fintech.atomic.transformobjects.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

class FtSpinnerMolecule : BaseTransferObject() {
    @SerializedName("spinnerColor")
    var spinnerColor: String? = null

}
