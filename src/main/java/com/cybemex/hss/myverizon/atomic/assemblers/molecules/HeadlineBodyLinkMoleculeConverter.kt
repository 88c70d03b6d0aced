/*
 * Converts a headline-body molecule with a link, built on the generic atomic base conversion. The
 * model's two fields receive the converted headline-body part and the converted link.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LinkAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.HeadLineBodyStyle
import com.cybemex.hss.myverizon.atomic.models.molecules.HeadlineBodyLinkMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.HeadlineBodyLinkMolecule

class HeadlineBodyLinkMoleculeConverter : BaseAtomicConverter<HeadlineBodyLinkMolecule, HeadlineBodyLinkMoleculeModel>() {

    override fun convert(transferObject: HeadlineBodyLinkMolecule?): HeadlineBodyLinkMoleculeModel {
        val model = super.convert(transferObject)
        transferObject?.let { molecule ->
            model.headlineBodyMoleculeModel = HeadlineBodyMoleculeConverter().convert(molecule.headlineBody)
            // This null check reads the style on the incoming headlineBody rather than on the
            // converted model. A missing style there becomes the item style on the model.
            if (molecule.headlineBody.style == null) {
                model.headlineBodyMoleculeModel?.style = HeadLineBodyStyle.ITEM.toString()
            }
            model.linkAtomModel = LinkAtomConverter().convert(molecule.link)

        }

        return model
    }

    override fun getModel(): HeadlineBodyLinkMoleculeModel {
        return HeadlineBodyLinkMoleculeModel()
    }
}
