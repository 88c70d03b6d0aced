/*
 * Gson data holder that pairs a Features block with a list of Option entries; each stays null when
 * its key is absent.
 */
package com.pelvatix.neon.transformobjects.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

class FtCompareMolecule : BaseTransferObject() {
    @SerializedName("features")
    var features: Features? = null

    @SerializedName("options")
    var options: List<Option>? = null
}
