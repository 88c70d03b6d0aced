/*
 * Maps a landing-page header transfer object onto its model. The base header conversion produces
 * the model first. Each text slot then goes through its own label converter, the link through the
 * link converter, and the button pair through the two-button converter.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LabelAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LinkAtomConverter
import com.cybemex.hss.myverizon.atomic.models.molecules.HeadersH1LandingPageHeaderMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.HeadersH1LandingPageHeaderMolecule

class HeadersH1LandingPageHeaderMoleculeConverter : HeaderBaseMoleculeConverter<HeadersH1LandingPageHeaderMolecule, HeadersH1LandingPageHeaderMoleculeModel>() {
    override fun convert(transferObject: HeadersH1LandingPageHeaderMolecule?): HeadersH1LandingPageHeaderMoleculeModel {
        val model = super.convert(transferObject)
        // A null transfer object skips every field copy, so the caller gets the model exactly as
        // the base header conversion returned it.
        transferObject?.let { molecule ->
            model.headline = LabelAtomConverter().convert(molecule.headline)
            model.headline2 = LabelAtomConverter().convert(molecule.headline2)
            model.subHeadline = LabelAtomConverter().convert(molecule.subHeadline)
            model.body = LabelAtomConverter().convert(molecule.body)
            model.textLink = LinkAtomConverter().convert(molecule.textLink)
            model.buttons = TwoButtonMoleculeConverter().convert(molecule.buttons)
        }
        return model
    }

    override fun getModel(): HeadersH1LandingPageHeaderMoleculeModel {
        return HeadersH1LandingPageHeaderMoleculeModel()
    }

}
