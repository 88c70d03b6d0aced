/*
 * Converts a list row with a left icon, an eyebrow-headline-body-link block and a right caret
 * label, then orders the labels for ViewHelper's hero assignment. The base conversion runs first
 * and each part goes through its own converter. The hero call runs last because it needs every
 * converted label. A null input skips all of this.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ImageAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LabelAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.molecules.ListLeftVariableIconWithRightCaretAllTxtLnkMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListLeftVariableIconWithRightCaretAllTxtLnkMolecule
import com.cybemex.hss.myverizon.atomic.views.ViewHelper

open class ListLeftVariableIconWithRightCaretAllTxtLnkMoleculeConverter :
    BaseAtomicConverter<ListLeftVariableIconWithRightCaretAllTxtLnkMolecule, ListLeftVariableIconWithRightCaretAllTxtLnkMoleculeModel>() {
    override fun convert(transferObject: ListLeftVariableIconWithRightCaretAllTxtLnkMolecule?): ListLeftVariableIconWithRightCaretAllTxtLnkMoleculeModel {
        val model = super.convert(transferObject)
        val dto = transferObject ?: return model

        model.image = ImageAtomConverter().convert(dto.image)
        model.eyebrowHeadlineBodyLinkMoleculeModel =
            EyebrowHeadlineBodyLinkMoleculeConverter().convert(
                dto.eyebrowHeadlineBodyLnk
            )
        // The elvis return above smart-casts transferObject to non-null, so this reads the same
        // object as dto.
        model.rightLabel = LabelAtomConverter().convert(transferObject.rightLabel)
        // With a headline text the headline leads the hero order, otherwise the right label does
        if (model.eyebrowHeadlineBodyLinkMoleculeModel?.headline != null
            && model.eyebrowHeadlineBodyLinkMoleculeModel?.headline!!.text != null
        ) {
            // The !! above cannot throw, because the preceding clause already checked the headline
            // for null. For example, a headline with text "Usage" gives the order headline, body,
            // right label.
            ViewHelper.assignHeroFromLabelAtomModels(
                model.eyebrowHeadlineBodyLinkMoleculeModel?.headline,
                model.eyebrowHeadlineBodyLinkMoleculeModel?.body,
                model.rightLabel
            )
        } else {
            // This branch runs when the headline or its text is null. The headline is then left
            // out and the right label goes first, as in (rightLabel, body).
            ViewHelper.assignHeroFromLabelAtomModels(
                model.rightLabel,
                model.eyebrowHeadlineBodyLinkMoleculeModel?.body
            )
        }
        return model
    }

    override fun getModel(): ListLeftVariableIconWithRightCaretAllTxtLnkMoleculeModel = ListLeftVariableIconWithRightCaretAllTxtLnkMoleculeModel()
}
