/*
 * Gson data holder for a card with a title label, an image and grouped information labels.
 */
package com.pelvatix.neon.transformobjects.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ImageAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.HeadlineBodyMolecule

class IdCardMolecule : BaseTransferObject() {
    @SerializedName("title")
    var title: LabelAtom? = null

    @SerializedName("image")
    var image: ImageAtom? = null

    /**
     * The JSON must hold an array of arrays, where each inner array is a group of
     * HeadlineBodyMolecule entries.
     */
    @SerializedName("informationLabels")
    var informationLabels: List<List<HeadlineBodyMolecule>>? = null
}
