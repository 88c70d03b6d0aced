/*
 * Converts a full-width text row into its view model. The eyebrow, headline, sub-headline and body
 * go through LabelAtomConverter, and the link goes through LinkAtomConverter.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LabelAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LinkAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.molecules.ListOneColumnFullWidthTextAllTextLinkMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListOneColumnFullWidthTextAllTextLinkMolecule

class ListOneColumnFullWidthTextAllTextLinkMoleculeConverter : BaseAtomicConverter<ListOneColumnFullWidthTextAllTextLinkMolecule, ListOneColumnFullWidthTextAllTextLinkMoleculeModel>() {

    override fun getModel(): ListOneColumnFullWidthTextAllTextLinkMoleculeModel {
        return ListOneColumnFullWidthTextAllTextLinkMoleculeModel()
    }

    override fun convert(transferObject: ListOneColumnFullWidthTextAllTextLinkMolecule?): ListOneColumnFullWidthTextAllTextLinkMoleculeModel {
        val model = super.convert(transferObject)
        // Nothing is mapped for a null transfer object, and the base converter's model is returned
        // with all five fields unset.
        transferObject?.let { molecule ->
            model.eyebrow = LabelAtomConverter().convert(molecule.eyebrow)
            model.headline = LabelAtomConverter().convert(molecule.headline)
            // The source property is spelled subHeadLine while the model's is subHeadline; a
            // rename on either side must keep this pairing.
            model.subHeadline = LabelAtomConverter().convert(molecule.subHeadLine)
            model.body = LabelAtomConverter().convert(molecule.body)
            model.link = LinkAtomConverter().convert(molecule.link)
        }
        return model
    }

}
