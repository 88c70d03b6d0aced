/*
 * Converts an icon-plus-text list row into its model, then hands the converted headline and body
 * labels to ViewHelper for hero assignment. After the base conversion, the image and the
 * eyebrow-headline-body-link block each use their own converter.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ImageAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.molecules.ListLeftVariableIconAllTextLinkMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListLeftVariableIconAllTextLinkMolecule
import com.cybemex.hss.myverizon.atomic.views.ViewHelper

open class ListLeftVariableIconAllTextLinkMoleculeConverter : BaseAtomicConverter<ListLeftVariableIconAllTextLinkMolecule, ListLeftVariableIconAllTextLinkMoleculeModel>() {
    override fun convert(transferObject: ListLeftVariableIconAllTextLinkMolecule?): ListLeftVariableIconAllTextLinkMoleculeModel {
        val model = super.convert(transferObject)
        val dto = transferObject ?: return model
        model.image = ImageAtomConverter().convert(dto.image)
        model.eyebrowHeadlineBodyLinkMoleculeModel =
            EyebrowHeadlineBodyLinkMoleculeConverter().convert(
                dto.eyebrowHeadlineBodyLinkMolecule
            )
        // This runs after the text block is converted, because it reads that nested model's
        // headline and body. If the block is null, both arguments are null. They are passed in the
        // order headline, then body.
        ViewHelper.assignHeroFromLabelAtomModels(
            model.eyebrowHeadlineBodyLinkMoleculeModel?.headline,
            model.eyebrowHeadlineBodyLinkMoleculeModel?.body
        )
        return model
    }

    override fun getModel(): ListLeftVariableIconAllTextLinkMoleculeModel = ListLeftVariableIconAllTextLinkMoleculeModel()

}
