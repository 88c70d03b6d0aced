/*
 * Builds the center loader model in a single apply block on the base converter's result, copying
 * the circle colors and state and converting the image, headline and body. A null transfer object
 * still runs each step, so each converter then receives null input.
 */
package com.pelvatix.neon.converters.molecules

import com.pelvatix.neon.models.molecules.FtCenterLoaderMoleculeModel
import com.pelvatix.neon.transformobjects.molecules.FtCenterLoaderMolecule
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ImageAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LabelAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ImageAtom

class FtCenterLoaderMoleculeConverter :
    BaseAtomicConverter<FtCenterLoaderMolecule, FtCenterLoaderMoleculeModel>() {

    override fun getModel(): FtCenterLoaderMoleculeModel = FtCenterLoaderMoleculeModel()

    override fun convert(transferObject: FtCenterLoaderMolecule?): FtCenterLoaderMoleculeModel =
        super.convert(transferObject).apply {
            circleColor = transferObject?.circleColor
            circleOffColor = transferObject?.circleOffColor
            state = transferObject?.state
            centerImage = ImageAtomConverter().convert(
                ImageAtom().apply {
                    moleculeName = "image"
                    image = transferObject?.centerImage
                }
            )
            headline = LabelAtomConverter().convert(transferObject?.headLine)
            body = LabelAtomConverter().convert(transferObject?.body)
            // Diameter is only assigned when present, and it is converted to an Int.
            transferObject?.diameter?.let {
                diameter = it.toInt()
            }
        }
}
