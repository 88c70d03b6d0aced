/*
 * Extends the stock label converter so FTLabelAtom input also carries its text, fill colour, font
 * style and corner radius. Other LabelAtom types get only the base conversion.
 */
package com.pelvatix.fintech.atomic.converters.molecules

import com.pelvatix.fintech.atomic.models.molecules.FTLabelAtomModel
import com.pelvatix.fintech.atomic.transformobjects.molecules.FTLabelAtom
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LabelAtomConverter
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom

class FTLabelAtomConverter : LabelAtomConverter() {
    override fun getModel(): FTLabelAtomModel = FTLabelAtomModel()

    override fun convert(transferObject: LabelAtom?): LabelAtomModel {
        // The cast succeeds only if the base conversion returns the object built by the getModel
        // override above; otherwise it throws ClassCastException.
        val baseModel = super.convert(transferObject) as FTLabelAtomModel
        if (transferObject is FTLabelAtom) {
            baseModel.apply {
                text = transferObject.text
                fillColor = transferObject.fillColor
                fontStyle = transferObject.fontStyle
                cornerRadius = transferObject.cornerRadius
            }
        }
        return baseModel
    }
}
