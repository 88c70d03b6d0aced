/*
 * Converts a HeaderMolecule into its model by turning headline and body into label models and the
 * line into a line model, and by copying the content color unchanged.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LabelAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LineAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.molecules.HeaderMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.HeaderMolecule

@Deprecated("No longer used")
class HeaderMoleculeConverter: BaseAtomicConverter<HeaderMolecule, HeaderMoleculeModel>() {
    override fun getModel() = HeaderMoleculeModel()

    override fun convert(transferObject: HeaderMolecule?): HeaderMoleculeModel {
        val model = super.convert(transferObject)
        transferObject?.apply {
            // One LabelAtomConverter serves both labels. Inside run, convert resolves to that
            // converter, while headline and body are read from the transfer object through the
            // outer apply.
            LabelAtomConverter().run {
                model.headline = convert(headline)
                model.body = convert(body)
            }
            model.line = LineAtomConverter().convert(line)
            model.contentColor = contentColor
        }
        return model
    }
}
