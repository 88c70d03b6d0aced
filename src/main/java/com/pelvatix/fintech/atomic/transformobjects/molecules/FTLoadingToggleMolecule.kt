/*
 * Pairs a spinner with a toggle, both parsed from JSON and null when absent; the molecule itself
 * holds no loading state.
 */
package com.pelvatix.fintech.atomic.transformobjects.molecules

import com.google.gson.annotations.SerializedName
import com.pelvatix.fintech.atomic.transformobjects.atoms.FTToggleAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

class FTLoadingToggleMolecule : BaseTransferObject() {
    @SerializedName("spinner")
    var spinner: FtSpinnerMolecule? = null

    @SerializedName("toggle")
    var toggle: FTToggleAtom? = null
}
