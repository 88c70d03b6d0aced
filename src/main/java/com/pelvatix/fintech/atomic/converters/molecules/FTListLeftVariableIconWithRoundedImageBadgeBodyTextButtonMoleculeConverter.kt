/*
 * Converts a list-row transfer object that holds a round badge image, a headline/body block, a
 * button and a tag into its model, passing each child to its own converter. The base conversion
 * produces the model first, and each child is then filled in from the transfer object. A null
 * transfer object returns that base model with no children set.
 */
package com.pelvatix.fintech.atomic.converters.molecules

import com.pelvatix.fintech.atomic.badge.FTBadgeImageWithRoundBgConverter
import com.pelvatix.fintech.atomic.models.molecules.FTLabelAtomModel
import com.pelvatix.fintech.atomic.models.molecules.FTListLeftVariableIconWithRoundedImageBadgeBodyTextButtonMoleculeModel
import com.pelvatix.fintech.atomic.transformobjects.molecules.FTListLeftVariableIconWithRoundedImageBadgeBodyTextButtonMolecule
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ButtonAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.HeadlineBodyMoleculeConverter
import com.cybemex.hss.myverizon.atomic.models.HeadLineBodyStyle

class FTListLeftVariableIconWithRoundedImageBadgeBodyTextButtonMoleculeConverter<T : FTListLeftVariableIconWithRoundedImageBadgeBodyTextButtonMolecule, M : FTListLeftVariableIconWithRoundedImageBadgeBodyTextButtonMoleculeModel> :
        BaseAtomicConverter<T, M>() {

    override fun convert(transferObject: T?): M {
        val listLeftMoleculeModel = super.convert(transferObject) as FTListLeftVariableIconWithRoundedImageBadgeBodyTextButtonMoleculeModel
        transferObject?.let {
            listLeftMoleculeModel.roundImage = FTBadgeImageWithRoundBgConverter().convert(it.roundImage)
            listLeftMoleculeModel.headlineBody = HeadlineBodyMoleculeConverter().convert(it.headlineBody)
            // A missing style on the incoming headline body, or a missing headline body, falls
            // back to ITEM. This must follow the headline body conversion because it writes into
            // the model just converted. The safe call makes it a no-op when that conversion gave
            // null.
            it.headlineBody?.style ?: run {
                listLeftMoleculeModel.headlineBody?.style = HeadLineBodyStyle.ITEM.toString()
            }
            listLeftMoleculeModel.buttonAtom = ButtonAtomConverter<com.cybemex.hss.myverizon.atomic.net.tos.atoms.ButtonAtom, com.cybemex.hss.myverizon.atomic.models.atoms.ButtonAtomModel>().convert(it.button)
            listLeftMoleculeModel.tag = FTLabelAtomConverter().convert(it.tag) as FTLabelAtomModel
        }

        return listLeftMoleculeModel as M
    }

    override fun getModel(): M = FTListLeftVariableIconWithRoundedImageBadgeBodyTextButtonMoleculeModel() as M

}
