/*
 * Base for header molecule converters: after the container conversion it adds the optional line
 * atom. Subclasses add their own fields and return their own model type from getModel.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LineAtomConverter
import com.cybemex.hss.myverizon.atomic.models.molecules.HeaderBaseMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.HeaderBaseMolecule

open class HeaderBaseMoleculeConverter<T: HeaderBaseMolecule, M:HeaderBaseMoleculeModel> : ContainerMoleculeConverter<T, M>() {
    override fun getModel(): M {
        return HeaderBaseMoleculeModel() as M
    }
    

    override fun convert(transferObject: @UnsafeVariance T?): M {
            val model = super.convert(transferObject)
        transferObject?.apply {
            // lineAtomModel is set only when a line is present; otherwise it keeps the value left
            // by the container conversion.
            line?.apply {
                model.lineAtomModel = LineAtomConverter().convert(this)
            }
        }
        return model
    }
}
