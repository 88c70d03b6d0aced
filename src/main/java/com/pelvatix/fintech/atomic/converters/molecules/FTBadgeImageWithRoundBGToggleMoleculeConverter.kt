/*
 * Extends the round-background badge image converter for a toggle variant: getModel supplies the
 * toggle model, the parent conversion fills the shared badge fields, and this override then copies
 * the toggle-only fields on top. Because the parent runs first, any value it set for these fields
 * is replaced by the input's value.
 */
package com.pelvatix.fintech.atomic.converters.molecules

import com.pelvatix.fintech.atomic.badge.FTBadgeImageWithRoundBgConverter
import com.pelvatix.fintech.atomic.badge.FTBadgeImageWithRoundBgModel
import com.pelvatix.fintech.atomic.badge.FTBadgeImageWithRoundBgMolecule
import com.pelvatix.fintech.atomic.models.molecules.FTBadgeImageWithRoundBGToggleMoleculeModel
import com.pelvatix.fintech.atomic.transformobjects.molecules.FTBadgeImageWithRoundBGToggleMolecule

class FTBadgeImageWithRoundBGToggleMoleculeConverter :
    FTBadgeImageWithRoundBgConverter()  {


    override fun getModel(): FTBadgeImageWithRoundBgModel = FTBadgeImageWithRoundBGToggleMoleculeModel()

    override fun convert(jsonObject: FTBadgeImageWithRoundBgMolecule?): FTBadgeImageWithRoundBgModel {

        val object1 = super.convert(jsonObject)
        // The downcast holds when the parent conversion builds its model through getModel, which
        // here returns the toggle model.
        var model = object1 as FTBadgeImageWithRoundBGToggleMoleculeModel
        // A plain badge molecule skips this copy, so its toggle fields stay at the model's
        // defaults.
        if (jsonObject is FTBadgeImageWithRoundBGToggleMolecule) {
            jsonObject.apply {
                model.unSelectedImage = unSelectedImage
                model.selectedImage = selectedImage
                model.accessibilityText = accessibilityText
                model.isSelected = isSelected
                model.enabled = enabled
                model.fieldKey = fieldKey
                // A null group name keeps the model's existing value instead of clearing it.
                groupName?.let {
                    model.groupName = it
                }
            }

        }
        return model

    }
}
