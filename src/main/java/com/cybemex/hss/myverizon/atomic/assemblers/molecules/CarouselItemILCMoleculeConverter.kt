/*
 * Converts a carousel item molecule made of a label, an image, a caret link and a banner,
 * converting each part only if it is present. The caret link becomes a button model through
 * CaretLinkMoleculeConverter, and the banner is converted as a label atom.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ImageAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LabelAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.molecules.CarouselItemILCMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.CarouselItemILCMolecule

class CarouselItemILCMoleculeConverter :
    BaseAtomicConverter<CarouselItemILCMolecule, CarouselItemILCMoleculeModel>() {
    override fun getModel(): CarouselItemILCMoleculeModel {
        return CarouselItemILCMoleculeModel()
    }

    override fun convert(transferObject: CarouselItemILCMolecule?): CarouselItemILCMoleculeModel {
        val model = super.convert(transferObject)

        // Unlike the other converters here, absent parts are skipped rather than passed to their
        // converters as null, so those fields keep whatever getModel gave them.
        transferObject?.label?.let { model.label = LabelAtomConverter().convert(it) }
        transferObject?.image?.let { model.image = ImageAtomConverter().convert(it) }
        transferObject?.caretLink?.let { model.caretLink = CaretLinkMoleculeConverter().convert(it) }
        transferObject?.banner?.let { model.banner = LabelAtomConverter().convert(it) }
        return model
    }
}
