/*
 * Generic converter for a list row with an icon, a headline-body block and a right label, typed so
 * subclasses can bind narrower transfer-object and model types. It converts the three parts and
 * gives the text block a default style. It then chooses the label order for ViewHelper's hero
 * assignment by whether headline text exists.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ImageAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LabelAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.HeadLineBodyStyle
import com.cybemex.hss.myverizon.atomic.models.molecules.ListLeftVariableIconWithRightCaretBodyTextMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListLeftVariableIconWithRightCaretBodyTextMolecule
import com.cybemex.hss.myverizon.atomic.views.ViewHelper

open class ListLeftVariableIconWithRightCaretBodyTextMoleculeConverter<T : ListLeftVariableIconWithRightCaretBodyTextMolecule, M : ListLeftVariableIconWithRightCaretBodyTextMoleculeModel> :
    BaseAtomicConverter<T, M>() {
    override fun convert(transferObject: T?): M {
        val model = super.convert(transferObject)
        val dto = transferObject ?: return model

        model.image = ImageAtomConverter().convert(dto.image)
        model.headlineBody = HeadlineBodyMoleculeConverter().convert(dto.headlineBody)
        // The default depends on the transfer object's style, not the converted model's. If the
        // model's headlineBody is null, the assignment is skipped.
        if (transferObject.headlineBody.style == null){
            model.headlineBody?.style = HeadLineBodyStyle.ITEM.toString()
        }
        model.rightLabel = LabelAtomConverter().convert(transferObject.rightLabel)
        // With a headline text the headline leads the hero order, otherwise the right label does
        if (model.headlineBody?.headline != null
            && model.headlineBody?.headline!!.text != null
        ) {
            ViewHelper.assignHeroFromLabelAtomModels(
                model.headlineBody?.headline,
                model.headlineBody?.body,
                model.rightLabel
            )
        } else {
            // Without headline text, the right label leads and the headline is not passed.
            ViewHelper.assignHeroFromLabelAtomModels(
                model.rightLabel,
                model.headlineBody?.body
            )
        }
        return model
    }

    /**
     * Creates the base model type and casts it to M. Erasure leaves the cast unchecked, which the
     * annotation silences.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getModel(): M = ListLeftVariableIconWithRightCaretBodyTextMoleculeModel() as M
}
