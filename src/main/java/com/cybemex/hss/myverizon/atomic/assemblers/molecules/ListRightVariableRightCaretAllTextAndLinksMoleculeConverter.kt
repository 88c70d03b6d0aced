/*
 * Maps a ListRightVariableRightCaretAllTextAndLinksMolecule transfer object onto its view model,
 * then hands selected label models to ViewHelper.assignHeroFromLabelAtomModels. Which labels are
 * passed, and in what order, depends on whether the converted headline has text.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LabelAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.molecules.ListRightVariableRightCaretAllTextAndLinksMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListRightVariableRightCaretAllTextAndLinksMolecule
import com.cybemex.hss.myverizon.atomic.views.ViewHelper

class ListRightVariableRightCaretAllTextAndLinksMoleculeConverter : BaseAtomicConverter<ListRightVariableRightCaretAllTextAndLinksMolecule, ListRightVariableRightCaretAllTextAndLinksMoleculeModel>() {
    override fun getModel(): ListRightVariableRightCaretAllTextAndLinksMoleculeModel = ListRightVariableRightCaretAllTextAndLinksMoleculeModel()

    override fun convert(transferObject: ListRightVariableRightCaretAllTextAndLinksMolecule?): ListRightVariableRightCaretAllTextAndLinksMoleculeModel {
        val model = super.convert(transferObject)
        transferObject?.apply {
            // Inside apply, transferObject and this are the same non-null object. The right label
            // is converted first because both hero branches below pass it.
            model.rightLabel = LabelAtomConverter().convert(transferObject.rightLabel)
            model.eyebrowHeadlineBodyLinkText = EyebrowHeadlineBodyLinkMoleculeConverter().convert(this.eyebrowHeadlineBodyLinkText)
            // With headline text the call receives headline, body, rightLabel. When the text
            // block, its headline or the headline's text is null, it receives rightLabel and then
            // body, which may itself be null.
            if(model.eyebrowHeadlineBodyLinkText?.headline?.text != null) {
                ViewHelper.assignHeroFromLabelAtomModels(model.eyebrowHeadlineBodyLinkText?.headline,model.eyebrowHeadlineBodyLinkText?.body,model.rightLabel)
            } else {
                ViewHelper.assignHeroFromLabelAtomModels(model.rightLabel,model.eyebrowHeadlineBodyLinkText?.body)
            }
        }
        return model
    }

}
