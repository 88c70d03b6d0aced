/*
 * Wraps a single label read from the "centerText" key, which stays null when the key is missing.
 */
package com.pelvatix.neon.transformobjects.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

class DividerWithCenteredTextMolecule :BaseTransferObject(){

    @SerializedName("centerText")
    var centerText : LabelAtom?=null
}
