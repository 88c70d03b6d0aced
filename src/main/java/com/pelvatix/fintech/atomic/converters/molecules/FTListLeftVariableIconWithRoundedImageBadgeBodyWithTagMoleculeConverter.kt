/*
 * Converts a list row with a round badge image, a headline/body block and a tag into its model,
 * along with image alignment, inner and outer padding and an action. The base conversion supplies
 * the model. For a non-null transfer object each child goes through its own converter, the
 * paddings are copied unchanged, and the action is built by the shared molecule factory under the
 * name "action".
 */
package com.pelvatix.fintech.atomic.converters.molecules

import com.pelvatix.fintech.atomic.badge.FTBadgeImageWithRoundBgConverter
import com.pelvatix.fintech.atomic.models.molecules.FTLabelAtomModel
import com.pelvatix.fintech.atomic.models.molecules.FTListLeftVariableIconWithRoundedImageBadgeBodyWithTagMoleculeModel
import com.pelvatix.fintech.atomic.transformobjects.molecules.FTListLeftVariableIconWithRoundedImageBadgeBodyWithTagMolecule
import com.pelvatix.fintech.atomic.utils.FTVerticalAlignment
import com.cybemex.hss.myverizon.atomic.assemblers.MoleculeModelFactory
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.HeadlineBodyMoleculeConverter
import com.cybemex.hss.myverizon.atomic.models.HeadLineBodyStyle
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel

class FTListLeftVariableIconWithRoundedImageBadgeBodyWithTagMoleculeConverter<T : FTListLeftVariableIconWithRoundedImageBadgeBodyWithTagMolecule, M : FTListLeftVariableIconWithRoundedImageBadgeBodyWithTagMoleculeModel> :
    BaseAtomicConverter<T, M>() {

    override fun convert(transferObject: T?): M {
        val listLeftImageEditableHeadlineBodyTagMoleculeModel =
            super.convert(transferObject) as FTListLeftVariableIconWithRoundedImageBadgeBodyWithTagMoleculeModel
        transferObject?.let {
            listLeftImageEditableHeadlineBodyTagMoleculeModel.roundImage =
                FTBadgeImageWithRoundBgConverter().convert(it.roundImage)
            listLeftImageEditableHeadlineBodyTagMoleculeModel.headlineBody =
                HeadlineBodyMoleculeConverter().convert(it.headlineBody)
            listLeftImageEditableHeadlineBodyTagMoleculeModel.tag =
                FTLabelAtomConverter().convert(it.tag) as FTLabelAtomModel
            // Unlike the sibling converters, the tag is set before this fallback. That makes no
            // difference, since the fallback only touches the headline body.
            it.headlineBody?.style ?: run {
                listLeftImageEditableHeadlineBodyTagMoleculeModel.headlineBody?.style = HeadLineBodyStyle.ITEM.toString()
            }
            listLeftImageEditableHeadlineBodyTagMoleculeModel.roundImageVerticalAlignment =
                FTVerticalAlignment.valueOf(it.roundImageVerticalAlignment)
            listLeftImageEditableHeadlineBodyTagMoleculeModel.outerPadding = it.outerPadding
            listLeftImageEditableHeadlineBodyTagMoleculeModel.padding = it.padding
            // The factory is asked for the "action" model with a null second argument. The
            // nullable cast lets a null result leave action null instead of failing.
            listLeftImageEditableHeadlineBodyTagMoleculeModel.action = MoleculeModelFactory.getMoleculeModel("action", null, it.action) as ActionModel?
        }

        return listLeftImageEditableHeadlineBodyTagMoleculeModel as M
    }

    override fun getModel(): M = FTListLeftVariableIconWithRoundedImageBadgeBodyWithTagMoleculeModel() as M

}
