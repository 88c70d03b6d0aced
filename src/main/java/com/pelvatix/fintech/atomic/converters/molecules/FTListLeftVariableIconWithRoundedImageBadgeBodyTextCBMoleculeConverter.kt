/*
 * Builds the model for a list row with a round badge image, a headline/body block, a checkbox and
 * a tag, in the same flow as the button variant. The base conversion runs first, then each child
 * is converted by its own converter only when a transfer object is present; otherwise the base
 * model is returned as is.
 */
package com.pelvatix.fintech.atomic.converters.molecules

import com.pelvatix.fintech.atomic.badge.FTBadgeImageWithRoundBgConverter
import com.pelvatix.fintech.atomic.models.molecules.FTLabelAtomModel
import com.pelvatix.fintech.atomic.models.molecules.FTListLeftVariableIconWithRoundedImageBadgeBodyTextCBMoleculeModel
import com.pelvatix.fintech.atomic.transformobjects.molecules.FTListLeftVariableIconWithRoundedImageBadgeBodyTextCBMolecule
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.CheckboxAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.HeadlineBodyMoleculeConverter
import com.cybemex.hss.myverizon.atomic.models.HeadLineBodyStyle

class FTListLeftVariableIconWithRoundedImageBadgeBodyTextCBMoleculeConverter<T : FTListLeftVariableIconWithRoundedImageBadgeBodyTextCBMolecule, M : FTListLeftVariableIconWithRoundedImageBadgeBodyTextCBMoleculeModel> :
        BaseAtomicConverter<T, M>() {

    override fun convert(transferObject: T?): M {
        val listLeftMoleculeModel = super.convert(transferObject) as FTListLeftVariableIconWithRoundedImageBadgeBodyTextCBMoleculeModel
        transferObject?.let {
            listLeftMoleculeModel.roundImage = FTBadgeImageWithRoundBgConverter().convert(it.roundImage)
            listLeftMoleculeModel.headlineBody = HeadlineBodyMoleculeConverter().convert(it.headlineBody)
            // Runs after the headline body is assigned: when the source gives no style, the
            // converted headline body gets ITEM, and nothing happens if that conversion returned
            // null.
            it.headlineBody?.style ?: run {
                listLeftMoleculeModel.headlineBody?.style = HeadLineBodyStyle.ITEM.toString()
            }
            listLeftMoleculeModel.checkboxAtom = CheckboxAtomConverter().convert(it.checkboxAtom)
            listLeftMoleculeModel.tag = FTLabelAtomConverter().convert(it.tag) as FTLabelAtomModel
        }

        return listLeftMoleculeModel as M
    }

    override fun getModel(): M = FTListLeftVariableIconWithRoundedImageBadgeBodyTextCBMoleculeModel() as M

}
