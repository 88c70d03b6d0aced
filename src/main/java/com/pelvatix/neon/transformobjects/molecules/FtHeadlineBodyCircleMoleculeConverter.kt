/*
 * Turns an FtHeadlineBodyCircleMolecule transfer object into its model. The base conversion
 * produces the model first. For non-null input, the colours, state, size and circle dimensions are
 * then copied directly. The centre-text, headline and body labels go through LabelAtomConverter,
 * and headlineBody goes through HeadlineBodyMoleculeConverter.
 */
package com.pelvatix.neon.transformobjects.molecules

import com.pelvatix.neon.converters.molecules.FtHeadlineBodyCircleMolecule
import com.pelvatix.neon.models.molecules.FtHeadlineBodyCircleMoleculeModel
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LabelAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.HeadlineBodyMoleculeConverter

class FtHeadlineBodyCircleMoleculeConverter : BaseAtomicConverter<FtHeadlineBodyCircleMolecule, FtHeadlineBodyCircleMoleculeModel>() {
    /**
     * A fresh model instance on each call.
     */
    override fun getModel(): FtHeadlineBodyCircleMoleculeModel {
        return FtHeadlineBodyCircleMoleculeModel()
    }

    override fun convert(transferObject: FtHeadlineBodyCircleMolecule?): FtHeadlineBodyCircleMoleculeModel {
        // Running the base conversion first means the assignments below take the last word on any
        // field that both set.
        val ftHeadlineBodyCircleMoleculeModel: FtHeadlineBodyCircleMoleculeModel = super.convert(
            transferObject
        )
        // For null input none of these assignments run, so the result is exactly what the base
        // conversion returned.
        if (transferObject != null) {
            ftHeadlineBodyCircleMoleculeModel.circleColor = transferObject.circleColor
            ftHeadlineBodyCircleMoleculeModel.circleOffColor = transferObject.circleOffColor
            ftHeadlineBodyCircleMoleculeModel.state = transferObject.state
            ftHeadlineBodyCircleMoleculeModel.size = transferObject.size
            // A separate new LabelAtomConverter handles each label, and no converter state carries
            // between fields.
            ftHeadlineBodyCircleMoleculeModel.centerTextHeading =
                LabelAtomConverter().convert(transferObject.centerTextHeading)
            ftHeadlineBodyCircleMoleculeModel.centerTextBody =
                LabelAtomConverter().convert(transferObject.centerTextBody)
            ftHeadlineBodyCircleMoleculeModel.circularWidth = transferObject.circularWidth
            ftHeadlineBodyCircleMoleculeModel.circularHeight = transferObject.circularHeight
            ftHeadlineBodyCircleMoleculeModel.headLine = LabelAtomConverter().convert(transferObject.headLine)
            ftHeadlineBodyCircleMoleculeModel.body = LabelAtomConverter().convert(transferObject.body)
            // The nested headline-body object is delegated whole to its own converter.
            ftHeadlineBodyCircleMoleculeModel.headlineBody =
                HeadlineBodyMoleculeConverter().convert(transferObject.headlineBody)
        }
        return ftHeadlineBodyCircleMoleculeModel
    }
}
