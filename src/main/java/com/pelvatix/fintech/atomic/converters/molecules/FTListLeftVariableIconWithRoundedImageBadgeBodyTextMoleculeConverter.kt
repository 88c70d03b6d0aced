/*
 * Maps a list-row transfer object with a round badge image, headline/body text and a tag into its
 * model. It also adds a vertical alignment for the image and copies a padding value unchanged. The
 * base conversion runs first; child converters and copies run only for a non-null transfer object.
 */
package com.pelvatix.fintech.atomic.converters.molecules

import com.pelvatix.fintech.atomic.badge.FTBadgeImageWithRoundBgConverter
import com.pelvatix.fintech.atomic.models.molecules.FTLabelAtomModel
import com.pelvatix.fintech.atomic.models.molecules.FTListLeftVariableIconWithRoundedImageBadgeBodyTextMoleculeModel
import com.pelvatix.fintech.atomic.transformobjects.molecules.FTListLeftVariableIconWithRoundedImageBadgeBodyTextMolecule
import com.pelvatix.fintech.atomic.utils.FTVerticalAlignment
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.HeadlineBodyMoleculeConverter
import com.cybemex.hss.myverizon.atomic.models.HeadLineBodyStyle

class FTListLeftVariableIconWithRoundedImageBadgeBodyTextMoleculeConverter<T : FTListLeftVariableIconWithRoundedImageBadgeBodyTextMolecule, M : FTListLeftVariableIconWithRoundedImageBadgeBodyTextMoleculeModel> :
    BaseAtomicConverter<T, M>() {

    override fun convert(transferObject: T?): M {
        val listLeftImageEditableHeadlineBodyTagMoleculeModel =
            super.convert(transferObject) as FTListLeftVariableIconWithRoundedImageBadgeBodyTextMoleculeModel
        transferObject?.let {
            listLeftImageEditableHeadlineBodyTagMoleculeModel.roundImage =
                FTBadgeImageWithRoundBgConverter().convert(it.roundImage)
            listLeftImageEditableHeadlineBodyTagMoleculeModel.headlineBody =
                HeadlineBodyMoleculeConverter().convert(it.headlineBody)
            // The default ITEM style is applied to the converted headline body only when the
            // source omits one. Order matters because the model's headline body is replaced on the
            // line above.
            it.headlineBody?.style ?: run {
                listLeftImageEditableHeadlineBodyTagMoleculeModel.headlineBody?.style = HeadLineBodyStyle.ITEM.toString()
            }
            // Enum valueOf matches constant names exactly and is case-sensitive, with no fallback
            // here. The incoming string must be one of FTVerticalAlignment's names, or the call
            // throws IllegalArgumentException and the whole conversion fails.
            listLeftImageEditableHeadlineBodyTagMoleculeModel.roundImageVerticalAlignment =
                FTVerticalAlignment.valueOf(it.roundImageVerticalAlignment)
            listLeftImageEditableHeadlineBodyTagMoleculeModel.padding = it.padding
            listLeftImageEditableHeadlineBodyTagMoleculeModel.tag =
                FTLabelAtomConverter().convert(it.tag) as FTLabelAtomModel
        }

        return listLeftImageEditableHeadlineBodyTagMoleculeModel as M
    }

    override fun getModel(): M = FTListLeftVariableIconWithRoundedImageBadgeBodyTextMoleculeModel() as M

}
