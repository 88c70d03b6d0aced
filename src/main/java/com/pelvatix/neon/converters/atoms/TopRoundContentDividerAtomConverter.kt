/*
 * Copies the background colour, fill colour and custom-colour flag from a divider transfer object
 * onto the model created by the base converter.
 */
package com.pelvatix.neon.converters.atoms

import com.pelvatix.neon.models.atoms.TopRoundContentDividerAtomModel
import com.pelvatix.neon.transformobjects.atoms.TopRoundContentDividerAtom
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter

/**
 * This class is responsible for converting TopRoundContentDividerAtom to TopRoundContentDividerAtomModel
 */
class TopRoundContentDividerAtomConverter : BaseAtomicConverter<TopRoundContentDividerAtom, TopRoundContentDividerAtomModel>() {
    override fun convert(`object`: TopRoundContentDividerAtom?): TopRoundContentDividerAtomModel {
        val model = super.convert(`object`)
        model.backgroundColor = `object`?.backgroundColor
        model.fillColor = `object`?.fillColor
        // The flag falls back to false when the object or its value is null, while both colours
        // simply stay null in that case.
        model.useCustomColor = `object`?.useCustomColor ?: false
        return model
    }
    override fun getModel(): TopRoundContentDividerAtomModel {
       return TopRoundContentDividerAtomModel()
    }
}
