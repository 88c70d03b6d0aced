/*
 * Holds a list row with an image and left and right labels, filled by Gson from the matching JSON
 * keys.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ImageAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

class ListLeftVarIconWithRightCaretViewMolecule: BaseTransferObject() {

    /**
     * Each field stays null when its key is absent, so readers must check for null.
     */
    @SerializedName("image")
    var image: ImageAtom? = null

    @SerializedName("leftLabel")
    var leftLabel: LabelAtom? = null

    @SerializedName("rightLabel")
    var rightLabel: LabelAtom? = null
}
