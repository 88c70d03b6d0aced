package com.pelvatix.neon.transformobjects.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

/**
 * Homepage tile loaded after the page: the feature it belongs to (the inherited fieldKey) and the
 * label-style and toggle-style tiles that it shows until (and unless) its own data replaces them.
 */
class LazyHomepageTileMolecule : BaseTransferObject() {

    @SerializedName("defaultLabelHomepageTile")
    var defaultLabelHomepageTile: LabelHomepageTileMolecule? = null

    @SerializedName("defaultToggleHomepageTile")
    var defaultToggleHomepageTile: ToggleHomepageTileMolecule? = null
}
