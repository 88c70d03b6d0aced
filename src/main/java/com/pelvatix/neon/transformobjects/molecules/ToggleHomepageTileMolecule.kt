/*
 * Parsed model for a homepage tile holding a toggle, a spinner and two headline-body blocks. Gson
 * leaves each field null when its key is absent.
 */
package com.pelvatix.neon.transformobjects.molecules

import com.google.gson.annotations.SerializedName
import com.pelvatix.fintech.atomic.transformobjects.atoms.FTToggleAtom
import com.pelvatix.fintech.atomic.transformobjects.molecules.FtSpinnerMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.HeadlineBodyMolecule

class ToggleHomepageTileMolecule : BaseTransferObject(){


    @SerializedName("ftToggle")
    var ftToggle: FTToggleAtom? = null

    @SerializedName("ftSpinner")
    var ftSpinner: FtSpinnerMolecule? = null

    @SerializedName("topHB")
    var topHB: HeadlineBodyMolecule? = null

    /**
     * Read from the key offTopHB, although the property is named offHB.
     */
    @SerializedName("offTopHB")
    var offHB: HeadlineBodyMolecule? = null
}
