/*
 * Gson-mapped row with a nullable left label and a nullable image, the image key landing in
 * rightImage; the class is final, so it cannot be subclassed.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ImageAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

class ListRightVariableImgMolecule : BaseTransferObject() {
    @SerializedName("leftLabel")
    var leftLabel: LabelAtom? = null
    @SerializedName("image")
    var rightImage: ImageAtom? = null
}
