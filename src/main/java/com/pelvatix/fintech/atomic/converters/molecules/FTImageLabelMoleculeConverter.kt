/*
 * Turns an image-label transfer object into its model. After the base conversion, the image and
 * label go through the stock atom converters and the alignment string becomes an
 * FTVerticalAlignment. The margin, fill colour and corner radius are copied as they are. A null
 * transfer object gets only the base conversion.
 */
package com.pelvatix.fintech.atomic.converters.molecules

import com.pelvatix.fintech.atomic.models.molecules.FTImageLabelMoleculeModel
import com.pelvatix.fintech.atomic.transformobjects.molecules.FTImageLabelMolecule
import com.pelvatix.fintech.atomic.utils.FTVerticalAlignment
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ImageAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LabelAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter

class FTImageLabelMoleculeConverter :
    BaseAtomicConverter<FTImageLabelMolecule, FTImageLabelMoleculeModel>() {
    override fun getModel(): FTImageLabelMoleculeModel = FTImageLabelMoleculeModel()

    override fun convert(transferObject: FTImageLabelMolecule?): FTImageLabelMoleculeModel {
        val baseModel = super.convert(transferObject)
        transferObject?.let {
            baseModel.apply {
                image = ImageAtomConverter().convert(transferObject.image)
                label = LabelAtomConverter().convert(transferObject.label)
                // valueOf needs the string to match an FTVerticalAlignment constant name exactly,
                // and any other value makes it throw IllegalArgumentException.
                imageVerticalAlignment =
                    FTVerticalAlignment.valueOf(transferObject.imageVerticalAlignment)
                imageTopMargin = transferObject.imageTopMargin
                fillColor = transferObject.fillColor
                cornerRadius = transferObject.cornerRadius
                // An absent flag counts as false.
                ignoreLabelColor = transferObject.ignoreLabelColor ?: false
            }
        }
        return baseModel
    }
}
