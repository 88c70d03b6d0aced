/*
 * Converts a headline-body molecule with a caret link and an image, starting from the generic
 * atomic base conversion. Each part goes through its own converter. The image falls back to
 * center-crop scaling when no content mode was given.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ImageAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.ImageScaleType
import com.cybemex.hss.myverizon.atomic.models.molecules.HeadlineBodyCaretLinkImageMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.HeadlineBodyCaretLinkImageMolecule

class HeadlineBodyCaretLinkImageMoleculeConverter : BaseAtomicConverter<HeadlineBodyCaretLinkImageMolecule, HeadlineBodyCaretLinkImageMoleculeModel>() {

    override fun convert(transferObject: HeadlineBodyCaretLinkImageMolecule?): HeadlineBodyCaretLinkImageMoleculeModel {
        val model = super.convert(transferObject)
        transferObject?.let { molecule ->
            model.headlineBody = HeadlineBodyMoleculeConverter().convert(molecule.headlineBody)
            model.image = ImageAtomConverter().convert(molecule.image)
            // Only a missing content mode is filled, and the safe call does nothing when the image
            // model is null. The caret link is converted afterwards, independently of the image.
            if (model.image?.contentMode == null) {
                model.image?.contentMode = ImageScaleType.centerCrop.toString()
            }

            model.caretLink = CaretLinkMoleculeConverter().convert(molecule.caretLink)

        }

        return model
    }

    override fun getModel(): HeadlineBodyCaretLinkImageMoleculeModel {
        return HeadlineBodyCaretLinkImageMoleculeModel()
    }
}
