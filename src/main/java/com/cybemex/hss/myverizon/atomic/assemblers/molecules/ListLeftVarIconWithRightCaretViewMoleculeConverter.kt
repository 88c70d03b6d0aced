/*
 * Converts a list row with a left image and two labels into its model. The base conversion runs
 * first, then the image and the left and right labels each go through their own atom converter.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ImageAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LabelAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.molecules.ListLeftVarIconWithRightCaretMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListLeftVarIconWithRightCaretViewMolecule

open class ListLeftVarIconWithRightCaretViewMoleculeConverter : BaseAtomicConverter<ListLeftVarIconWithRightCaretViewMolecule, ListLeftVarIconWithRightCaretMoleculeModel>() {
    override fun convert(transferObject: ListLeftVarIconWithRightCaretViewMolecule?): ListLeftVarIconWithRightCaretMoleculeModel {
        val model = super.convert(transferObject)
        // A null transfer object yields the base result with the image and labels left unset.
        val dto = transferObject ?: return model
        model.image = ImageAtomConverter().convert(dto.image)
        model.leftLabel = LabelAtomConverter().convert(dto.leftLabel)
        model.rightLabel = LabelAtomConverter().convert(dto.rightLabel)
        return model
    }

    /**
     * Returns a fresh model instance on each call.
     */
    override fun getModel(): ListLeftVarIconWithRightCaretMoleculeModel = ListLeftVarIconWithRightCaretMoleculeModel()
}
