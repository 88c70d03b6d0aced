/*
 * Maps a LabelAtom transfer object onto the LabelAtomModel returned by the base converter, copying
 * the label fields only when the input is non-null. Attribute styles are converted through
 * AttributeStyleConverter, alignment is uppercased, and the line count is converted with toInt. A
 * null input returns the base result untouched.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.atoms

import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom

open class LabelAtomConverter : BaseAtomicConverter<LabelAtom, LabelAtomModel>() {

    override fun getModel(): LabelAtomModel = LabelAtomModel()

    override fun convert(transferObject: LabelAtom?): LabelAtomModel {
        val labelAtomModel = super.convert(transferObject)

        transferObject?.let {
            labelAtomModel.text = it.text
            labelAtomModel.textColor = it.textColor
            labelAtomModel.accessibilityText = it.accessibilityText
            labelAtomModel.fontName = it.fontName
            labelAtomModel.fontSize = it.fontSize
            labelAtomModel.html = it.html
            labelAtomModel.attributeStyles = AttributeStyleConverter().convert(it.attributeStyles)
            labelAtomModel.fontStyle = it.fontStyle
            // Alignment is uppercased with the locale-independent uppercase(), so "center" is
            // stored as "CENTER".
            labelAtomModel.textAlignment = it.textAlignment.uppercase()
            labelAtomModel.hero = it.hero
            labelAtomModel.accessibilityTraits = it.accessibilityTraits
            // The line count is only assigned when present, so an absent value leaves the model's
            // default in place.
            it.numberOfLines?.let {
                labelAtomModel.numberOfLines = it.toInt()
            }
        }

        return labelAtomModel
    }
}
