/*
 * Converts a LazyHomepageTileMolecule by converting its two default tiles and copying its fieldKey
 * unchanged. The label tile goes through LabelHomepageTileMoleculeConverter and the toggle tile
 * through ToggleHomepageTileMoleculeConverter.
 */
package com.pelvatix.neon.converters.molecules

import com.pelvatix.neon.models.molecules.LazyHomepageTileMoleculeModel
import com.pelvatix.neon.transformobjects.molecules.LazyHomepageTileMolecule
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter

class LazyHomepageTileMoleculeConverter :
    BaseAtomicConverter<LazyHomepageTileMolecule, LazyHomepageTileMoleculeModel>() {

    override fun convert(transferObject: LazyHomepageTileMolecule?): LazyHomepageTileMoleculeModel {
        val model = super.convert(transferObject)
        transferObject?.let {
            model.defaultLabelHomepageTileModel =
                LabelHomepageTileMoleculeConverter().convert(it.defaultLabelHomepageTile)
            model.defaultToggleHomepageTileModel =
                ToggleHomepageTileMoleculeConverter().convert(it.defaultToggleHomepageTile)
            // fieldKey is copied as is with no converter involved, so a null key stays null on the
            // model.
            model.fieldKey = it.fieldKey
        }
        return model
    }

    override fun getModel(): LazyHomepageTileMoleculeModel {
        return LazyHomepageTileMoleculeModel()
    }
}
