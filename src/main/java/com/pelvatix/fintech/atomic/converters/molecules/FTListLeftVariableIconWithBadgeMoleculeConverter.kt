/*
 * Turns a list row transfer object into its model. The row has a left icon, header and body
 * labels, a badge and a right headline-body block, and each part goes through the matching stock
 * atom or molecule converter. A null transfer object gets only the base conversion.
 */
package com.pelvatix.fintech.atomic.converters.molecules

import com.pelvatix.fintech.atomic.models.molecules.FTListLeftVariableIconWithBadgeMoleculeModel
import com.pelvatix.fintech.atomic.transformobjects.molecules.FTListLeftVariableIconWithBadgeMolecule
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.BadgeAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ImageAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LabelAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.HeadlineBodyMoleculeConverter
import com.cybemex.hss.myverizon.atomic.models.HeadLineBodyStyle

class FTListLeftVariableIconWithBadgeMoleculeConverter :
    BaseAtomicConverter<FTListLeftVariableIconWithBadgeMolecule, FTListLeftVariableIconWithBadgeMoleculeModel>() {
    override fun getModel(): FTListLeftVariableIconWithBadgeMoleculeModel = FTListLeftVariableIconWithBadgeMoleculeModel()

    override fun convert(transferObject: FTListLeftVariableIconWithBadgeMolecule?): FTListLeftVariableIconWithBadgeMoleculeModel {
        val baseModel = super.convert(transferObject)
        transferObject?.let {
            baseModel.apply {
                image = ImageAtomConverter().convert(transferObject.image)
                leftHeaderLabel = LabelAtomConverter().convert(transferObject.leftHeaderLabel)
                leftBodyLabel = LabelAtomConverter().convert(transferObject.leftBodyLabel)
                badge = BadgeAtomConverter().convert(transferObject.badge)
                rightHeadlineBody = HeadlineBodyMoleculeConverter().convert(transferObject.rightHeadlineBody)
                // The right block takes the string form of HeadLineBodyStyle.ITEM when the source
                // gives no style, including when rightHeadlineBody itself is null. The safe call
                // does nothing if the converter returned null.
                if (transferObject.rightHeadlineBody?.style == null)
                    rightHeadlineBody?.style = HeadLineBodyStyle.ITEM.toString()
            }
        }
        return baseModel
    }
}
