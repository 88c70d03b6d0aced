/*
 * Models a card face with two corner images and two labels for name and number. Each is parsed
 * from a nested JSON object and is null when absent.
 */
package com.pelvatix.neon.transformobjects.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ImageAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

class CreditCardMolecule : BaseTransferObject() {

    @SerializedName("topLeftImage")
    var topLeftImage: ImageAtom? = null

    @SerializedName("topRightImage")
    var topRightImage: ImageAtom? = null

    @SerializedName("name")
    var name: LabelAtom? = null

    @SerializedName("number")
    var number: LabelAtom? = null
}
