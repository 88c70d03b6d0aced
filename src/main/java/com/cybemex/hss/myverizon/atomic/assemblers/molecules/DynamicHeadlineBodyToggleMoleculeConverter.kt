/*
 * Extends HeadlineBodyToggleMoleculeConverter. After the parent's conversion, it converts the
 * texts shown for the on and off states into label models.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LabelAtomConverter
import com.cybemex.hss.myverizon.atomic.models.molecules.DynamicHeadlineBodyToggleMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.DynamicHeadlineBodyToggleMolecule

open class DynamicHeadlineBodyToggleMoleculeConverter :
    HeadlineBodyToggleMoleculeConverter<DynamicHeadlineBodyToggleMolecule, DynamicHeadlineBodyToggleMoleculeModel>() {

    override fun convert(transferObject: DynamicHeadlineBodyToggleMolecule?): DynamicHeadlineBodyToggleMoleculeModel {
        val model = super.convert(transferObject)
        transferObject?.let {
            // One LabelAtomConverter instance is reused for both labels, because each convert call
            // takes only its own transfer object.
            val labelAtomConverter = LabelAtomConverter()
            model.toggleOnText = labelAtomConverter.convert(it.toggleOnText)
            model.toggleOffText = labelAtomConverter.convert(it.toggleOffText)
        }
        return model
    }

    override fun getModel(): DynamicHeadlineBodyToggleMoleculeModel {
        return DynamicHeadlineBodyToggleMoleculeModel()
    }
}
