/*
 * Turns an FtCenteredTextOutlinedCircleHeaderBodyMolecule transfer object into its model. The base
 * converter runs first and gives back the model. When the input is not null, plain colour, state,
 * size and dimension values are then copied across. Nested labels go through LabelAtomConverter
 * and the headline-body pair goes through HeadlineBodyMoleculeConverter.
 */
package com.pelvatix.neon.transformobjects.molecules

import com.pelvatix.neon.converters.molecules.FtCenteredTextOutlinedCircleHeaderBodyMolecule
import com.pelvatix.neon.models.molecules.FtCenteredTextOutlinedCircleHeaderBodyMoleculeModel
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LabelAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.HeadlineBodyMoleculeConverter

class FtCenteredTextOutlinedCircleHeaderBodyMoleculeConverter : BaseAtomicConverter<FtCenteredTextOutlinedCircleHeaderBodyMolecule,
        FtCenteredTextOutlinedCircleHeaderBodyMoleculeModel>() {
    /**
     * Builds a new, empty model on every call, so no two conversions share one model instance.
     */
    override fun getModel(): FtCenteredTextOutlinedCircleHeaderBodyMoleculeModel {
        return FtCenteredTextOutlinedCircleHeaderBodyMoleculeModel()
    }

    override fun convert(transferObject: FtCenteredTextOutlinedCircleHeaderBodyMolecule?): FtCenteredTextOutlinedCircleHeaderBodyMoleculeModel {
        // The base conversion runs first, so any field it sets that is also assigned below ends up
        // with the value copied from the transfer object.
        val ftCenteredTextOutlinedCircleHeaderBodyMoleculeModel: FtCenteredTextOutlinedCircleHeaderBodyMoleculeModel = super.convert(

            transferObject
        )
        // A null transfer object skips all the copying, and the model from the base conversion is
        // returned as it stands.
        if (transferObject != null) {

            ftCenteredTextOutlinedCircleHeaderBodyMoleculeModel.circleColor = transferObject.circleColor
            ftCenteredTextOutlinedCircleHeaderBodyMoleculeModel.circleOffColor = transferObject.circleOffColor
            ftCenteredTextOutlinedCircleHeaderBodyMoleculeModel.state = transferObject.state
            ftCenteredTextOutlinedCircleHeaderBodyMoleculeModel.size = transferObject.size
            // Every nested label gets its own new LabelAtomConverter, and a null label is passed
            // to it unchanged.
            ftCenteredTextOutlinedCircleHeaderBodyMoleculeModel.centerTextHeading = LabelAtomConverter().convert(
                transferObject.centerTextHeading
            )
            ftCenteredTextOutlinedCircleHeaderBodyMoleculeModel.centerTextBody = LabelAtomConverter().convert(
                transferObject.centerTextBody
            )

            // Width and height are copied as-is, so null stays null; no default size is applied
            // here.
            ftCenteredTextOutlinedCircleHeaderBodyMoleculeModel.circularWidth = transferObject.circularWidth
            ftCenteredTextOutlinedCircleHeaderBodyMoleculeModel.circularHeight = transferObject.circularHeight

            ftCenteredTextOutlinedCircleHeaderBodyMoleculeModel.headLine = LabelAtomConverter().convert(
                transferObject.headLine
            )
            ftCenteredTextOutlinedCircleHeaderBodyMoleculeModel.body = LabelAtomConverter().convert(transferObject.body)
            // The nested headline-body molecule is converted by HeadlineBodyMoleculeConverter
            // rather than field by field.
            ftCenteredTextOutlinedCircleHeaderBodyMoleculeModel.headlineBody = HeadlineBodyMoleculeConverter().convert(
                transferObject.headlineBody
            )
        }
        return ftCenteredTextOutlinedCircleHeaderBodyMoleculeModel
    }
}
