/*
 * Converts an H2 pricing header with three rows, each a body label paired with a sub-body label.
 * Every label goes through the label converter after the base header conversion, and each sub-body
 * label then gets the default strike-through style.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LabelAtomConverter
import com.cybemex.hss.myverizon.atomic.models.molecules.HeadersH2PricingTwoRowsMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.HeadersH2PricingTwoRowsMolecule
import com.cybemex.hss.myverizon.atomic.utils.applyDefaultStrikeThroughStyle

class HeadersH2PricingTwoRowsMoleculeConverter : HeaderBaseMoleculeConverter<HeadersH2PricingTwoRowsMolecule, HeadersH2PricingTwoRowsMoleculeModel>() {
    override fun convert(transferObject: HeadersH2PricingTwoRowsMolecule?): HeadersH2PricingTwoRowsMoleculeModel {
        val model = super.convert(transferObject)
        transferObject?.let { molecule ->
            model.headline = LabelAtomConverter().convert(molecule.headline)
            model.body = LabelAtomConverter().convert(molecule.body)
            model.subBody = LabelAtomConverter().convert(molecule.subBody)
            // The strike-through is applied to each sub-body model right after it is converted,
            // and a null sub-body skips it. The body labels are left unstyled here.
            model.subBody?.applyDefaultStrikeThroughStyle()
            model.body2 = LabelAtomConverter().convert(molecule.body2)
            model.subBody2 = LabelAtomConverter().convert(molecule.subBody2)
            model.subBody2?.applyDefaultStrikeThroughStyle()
            model.body3 = LabelAtomConverter().convert(molecule.body3)
            model.subBody3 = LabelAtomConverter().convert(molecule.subBody3)
            model.subBody3?.applyDefaultStrikeThroughStyle()

        }

        return model
    }

    override fun getModel(): HeadersH2PricingTwoRowsMoleculeModel {
        return HeadersH2PricingTwoRowsMoleculeModel()
    }

}
