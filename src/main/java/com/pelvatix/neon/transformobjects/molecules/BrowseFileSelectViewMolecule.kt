/*
 * Groups four child models under the keys "source", "file", "browse" and "password": a drop-down,
 * two edit-text fields and a button. Each is parsed from its own nested JSON object, and any
 * absent key leaves that child null.
 */
package com.pelvatix.neon.transformobjects.molecules

import com.google.gson.annotations.SerializedName
import com.pelvatix.fintech.atomic.transformobjects.atoms.FTDropDownAtom
import com.pelvatix.fintech.atomic.transformobjects.atoms.FTEditTextAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ButtonAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

class BrowseFileSelectViewMolecule : BaseTransferObject() {

    @SerializedName("source")
    var source: FTDropDownAtom? = null

    @SerializedName("file")
    var file: FTEditTextAtom? = null

    @SerializedName("browse")
    var browse: ButtonAtom? = null

    @SerializedName("password")
    var password: FTEditTextAtom? = null
}
