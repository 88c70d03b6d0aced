/*
 * Converts the centered-image outlined-circle molecule into its model. After the base converter
 * produces the model, the circle colors, state, size and circular dimensions are copied directly,
 * and the image, headline and body go through atom converters. Nothing is set when the transfer
 * object is null; the base result is returned as it is.
 */
package com.pelvatix.neon.converters.molecules

import com.pelvatix.neon.models.molecules.FtCenteredImageOutlinedCircleHeaderBodyMoleculeModel
import com.pelvatix.neon.transformobjects.molecules.FtCenteredImageOutlinedCircleHeaderBodyMolecule
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ImageAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LabelAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ImageAtom

class FtCenteredImageOutlinedCircleHeaderBodyMoleculeConverter :
    BaseAtomicConverter<FtCenteredImageOutlinedCircleHeaderBodyMolecule, FtCenteredImageOutlinedCircleHeaderBodyMoleculeModel>() {

    override fun getModel(): FtCenteredImageOutlinedCircleHeaderBodyMoleculeModel = FtCenteredImageOutlinedCircleHeaderBodyMoleculeModel()

    override fun convert(transferObject: FtCenteredImageOutlinedCircleHeaderBodyMolecule?): FtCenteredImageOutlinedCircleHeaderBodyMoleculeModel {
        val baseModel = super.convert(transferObject)
        if (transferObject != null) {
            baseModel.circleColor = transferObject.circleColor
            baseModel.circleOffColor = transferObject.circleOffColor
            baseModel.state = transferObject.state
            baseModel.size = transferObject.size
            // The center image arrives as a bare value, so it is wrapped in an ImageAtom with
            // moleculeName "image" before ImageAtomConverter turns it into an image model.
            baseModel.centerImage = ImageAtomConverter().convert(ImageAtom().apply {
                moleculeName = "image"
                image = transferObject.centerImage
            })
            baseModel.circularWidth = transferObject.circularWidth
            baseModel.circularHeight = transferObject.circularHeight
            baseModel.headLine = LabelAtomConverter().convert(transferObject.headLine)
            baseModel.body = LabelAtomConverter()
                .convert(transferObject.body)
        }
        return baseModel
    }


}
