/*
 * Maps a TileletIconMolecule transfer object onto a TileletIconModel: getModel returns a new empty
 * model on each call, and convert takes the model from the base converter and copies name, size
 * and surface onto it.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules.vds

import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.molecules.vds.TileletIconModel
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.vds.TileletIconMolecule

open class TileletIconConverter : BaseAtomicConverter<TileletIconMolecule, TileletIconModel>() {
    override fun getModel(): TileletIconModel {
        return TileletIconModel()
    }

    override fun convert(transferObject: TileletIconMolecule?): TileletIconModel {
        val model = super.convert(transferObject)
        transferObject?.let {
            with(model) {
                name = it.name
                size = it.size
                surface = it.surface
                // moleculeName is set to an empty string here instead of being copied from the
                // transfer object.
                moleculeName = ""
            }
        }
        return model
    }
}
