/*
 * Turns a parsed badge indicator molecule into its model. The base class's convert supplies the
 * model, and then each badge field is copied onto it.
 */
package com.pelvatix.fintech.atomic.badgeindicator

import com.pelvatix.fintech.atomic.converters.base.FTBaseAtomicConverter

open class FTBadgeIndicatorConverter : FTBaseAtomicConverter<FTBadgeIndicatorMolecule, FTBadgeIndicatorModel>() {

    override fun getModel(): FTBadgeIndicatorModel {
        return FTBadgeIndicatorModel()
    }

    override fun convert(transferObject: FTBadgeIndicatorMolecule?): FTBadgeIndicatorModel {
        val model = super.convert(transferObject)
        // When the transfer object is null, the copying is skipped and the model from the base
        // conversion comes back with its badge fields null.
        transferObject?.run {
            model.type = this.type
            model.number = this.number
            model.fillColor = this.fillColor
            model.hideDot = this.hideDot
            model.size = this.size
            model.leadingCharacter = this.leadingCharacter
            model.textColor = this.textColor.toString()
            model.surface = this.surface
        }
        return model
    }
}
