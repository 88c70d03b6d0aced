/*
 * Builds a carousel card model from its molecule: the image goes through the round-background
 * badge converter, date, title and description through LabelAtomConverter, and the card action
 * through a custom action converter chosen by the action's type.
 */
package com.pelvatix.fintech.atomic.converters.molecules

import com.pelvatix.fintech.atomic.badge.FTBadgeImageWithRoundBgConverter
import com.pelvatix.fintech.atomic.models.molecules.FTCarouselCardMoleculeModel
import com.pelvatix.fintech.atomic.transformobjects.molecules.FTCarouselCardMolecule
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ActionConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LabelAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter

class FTCarouselCardMoleculeMoleculeConverter :
    BaseAtomicConverter<FTCarouselCardMolecule, FTCarouselCardMoleculeModel>() {


    override fun getModel(): FTCarouselCardMoleculeModel {
        return FTCarouselCardMoleculeModel()
    }

    override fun convert(jsonObject: FTCarouselCardMolecule?): FTCarouselCardMoleculeModel {
        val model = super.convert(jsonObject)
        // A null input returns the base model with none of the card parts set.
        jsonObject?.let {
            model.image = FTBadgeImageWithRoundBgConverter().convert(jsonObject.image)
            model.date = LabelAtomConverter().convert(jsonObject.date)
            model.title = LabelAtomConverter().convert(jsonObject.title)
            model.description= LabelAtomConverter().convert(jsonObject.description)
            // When no custom converter is found for the type, the ?. call skips conversion and
            // cardAction becomes null; a missing action or type is looked up with an empty string.
            model.cardAction = ActionConverter.getCustomActionConverter(
                it.cardAction?.actionType ?: ""
            )?.convertNullableAction(it.cardAction)

            model.accessibilitySuffix = jsonObject.accessibilitySuffix

        }

        return model
    }
}
