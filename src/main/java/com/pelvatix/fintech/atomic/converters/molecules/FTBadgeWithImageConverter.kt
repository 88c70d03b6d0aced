/*
 * Maps a FTBadgeWithImageMolecule onto a FTBadgeWithImageModel by copying image, text, fill colour
 * and line count straight across after the base converter creates the model. The class is open, so
 * subclasses can reuse this conversion.
 */
package com.pelvatix.fintech.atomic.converters.molecules

import com.pelvatix.fintech.atomic.models.molecules.FTBadgeWithImageModel
import com.pelvatix.fintech.atomic.transformobjects.molecules.FTBadgeWithImageMolecule
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter

open class FTBadgeWithImageConverter : BaseAtomicConverter<FTBadgeWithImageMolecule, FTBadgeWithImageModel>() {

    override fun getModel(): FTBadgeWithImageModel {
        return FTBadgeWithImageModel()
    }

    override fun convert(jsonObject: FTBadgeWithImageMolecule?): FTBadgeWithImageModel {
        val model = super.convert(jsonObject)
        // A null input returns the base model with none of these fields set.
        jsonObject?.let {
            model.image = jsonObject.image
            model.text = jsonObject.text
            model.fillColor = jsonObject.fillColor
            model.numberoflines = jsonObject.numberoflines
            jsonObject.cornerRadius = jsonObject.cornerRadius

        }

        return model
    }
}
