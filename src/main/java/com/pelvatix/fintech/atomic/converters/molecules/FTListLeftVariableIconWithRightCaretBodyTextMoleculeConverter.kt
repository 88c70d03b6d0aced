/*
 * Turns a list row transfer object with a left icon and left and right headline-body blocks into
 * its model, using the stock image and headline-body converters. It writes to its input: the
 * transfer object's own rightLabel is replaced and not restored, so a caller that reuses the
 * object sees the empty LabelAtom.
 */
package com.pelvatix.fintech.atomic.converters.molecules

import com.pelvatix.fintech.atomic.models.molecules.FTListLeftVariableIconWithRightCaretBodyTextMoleculeModel
import com.pelvatix.fintech.atomic.transformobjects.molecules.FTListLeftVariableIconWithRightCaretBodyTextMolecule
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ImageAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.HeadlineBodyMoleculeConverter
import com.cybemex.hss.myverizon.atomic.models.HeadLineBodyStyle
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom

class FTListLeftVariableIconWithRightCaretBodyTextMoleculeConverter :
    BaseAtomicConverter<FTListLeftVariableIconWithRightCaretBodyTextMolecule, FTListLeftVariableIconWithRightCaretBodyTextMoleculeModel>() {
    override fun getModel(): FTListLeftVariableIconWithRightCaretBodyTextMoleculeModel = FTListLeftVariableIconWithRightCaretBodyTextMoleculeModel()

    override fun convert(transferObject: FTListLeftVariableIconWithRightCaretBodyTextMolecule?): FTListLeftVariableIconWithRightCaretBodyTextMoleculeModel {
        // Placeholder right label for the base conversion; cleared again below
        transferObject?.rightLabel = LabelAtom()
        val baseModel = super.convert(transferObject)
        transferObject?.let {
            baseModel.apply {
                image = ImageAtomConverter().convert(transferObject.image)
                headlineBody = HeadlineBodyMoleculeConverter().convert(transferObject.headlineBody)
                // Each block takes the string form of HeadLineBodyStyle.ITEM when its source style
                // is null, and a null right block counts as having no style.
                if (transferObject.headlineBody.style == null)
                    headlineBody?.style = HeadLineBodyStyle.ITEM.toString()
                rightHeadlineBody = HeadlineBodyMoleculeConverter().convert(transferObject.rightHeadlineBody)
                if (transferObject.rightHeadlineBody?.style == null)
                    rightHeadlineBody?.style = HeadLineBodyStyle.ITEM.toString()
                // This runs last, so the model's rightLabel is null whatever the base conversion
                // made from the placeholder.
                rightLabel = null
            }
        }
        return baseModel
    }
}
