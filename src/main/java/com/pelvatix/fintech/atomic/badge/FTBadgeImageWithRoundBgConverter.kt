/*
 * Turns a badge image transfer object parsed from JSON into its parcelable view model. The base
 * converter creates the model through getModel, and convert then copies or converts each field
 * from the transfer object. A null transfer object returns that model with no fields set here.
 */
package com.pelvatix.fintech.atomic.badge

import com.pelvatix.fintech.atomic.converters.atoms.FTImageAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ActionConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ImageAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter

open class FTBadgeImageWithRoundBgConverter: BaseAtomicConverter<FTBadgeImageWithRoundBgMolecule, FTBadgeImageWithRoundBgModel>() {
    override fun convert(transferObject: FTBadgeImageWithRoundBgMolecule?): FTBadgeImageWithRoundBgModel {
        val model = super.convert(transferObject)
        transferObject?.let {
            model.mainImage = FTImageAtomConverter().convert(it.mainImage)
            // The badge image is converted only when present, so its model field otherwise stays
            // null.
            it.badgeImage?.let {
                model.badgeImage = ImageAtomConverter().convert(it)
            }
            model.type = it.type
            model.backgroundImage = it.backgroundImage
            // The action stays null unless it has an action type and a custom converter exists for
            // that type.
            model.action =
                    transferObject.action?.actionType?.let { actionType ->
                        ActionConverter.getCustomActionConverter(
                                actionType
                        )
                    }?.convertNullableAction(transferObject.action)
            model.mainImageBorderColor = it.mainImageBorderColor
            model.padding = it.padding
            model.mainImageAlpha = it.mainImageAlpha
        }

        return model
    }

    override fun getModel(): FTBadgeImageWithRoundBgModel {
        return FTBadgeImageWithRoundBgModel()
    }
}
