/*
 * Turns a ButtonAtom into a LabelAtomModel so that a button is shown as linked text. The title
 * becomes the text and the enabled flag picks the color. The clickable ranges come from attribute
 * styles: with none supplied, one "action" style spanning the whole title is built and the link is
 * marked "standAlone"; otherwise the supplied styles are converted and the link is marked
 * "inline".
 */
package com.cybemex.hss.myverizon.atomic.assemblers.atoms

import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.AttributeStyle
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ButtonAtom

open class LinkAtomConverter : BaseAtomicConverter<ButtonAtom, LabelAtomModel>() {

    override fun getModel(): LabelAtomModel = LabelAtomModel()

    override fun convert(transferObject: ButtonAtom?): LabelAtomModel {
        val labelAtomModel = super.convert(transferObject)
        transferObject?.let {
            labelAtomModel.text = it.title
            // When enabled, enabledColor is used, otherwise disabledColor; the synthesized style
            // below makes the same choice.
            labelAtomModel.textColor = if (it.enabled) it.enabledColor else it.disabledColor
            labelAtomModel.enabled = it.enabled

            val attributeStyles: MutableList<AttributeStyle> = mutableListOf()

            // A null list and an empty list both take this branch. For example, the title "Pay
            // now" gives one style at location 0 with length 7 that carries the button's action,
            // and a null title gives length 0.
            if (it.attributeStyles.isNullOrEmpty()) {
                labelAtomModel.linkType = "standAlone"
                val attributeStyle = AttributeStyle()

                attributeStyle.type = "action"
                attributeStyle.location = 0
                attributeStyle.length = it.title?.length ?: 0
                attributeStyle.pageType = it.action?.pageType
                attributeStyle.actionType = it.action?.actionType
                attributeStyle.action = it.action
                attributeStyle.textColor = if (it.enabled) it.enabledColor else it.disabledColor
                attributeStyles.add(attributeStyle)
                labelAtomModel.attributeStyles = AttributeStyleConverter().convert(attributeStyles)

            } else {
                labelAtomModel.attributeStyles = AttributeStyleConverter().convert(it.attributeStyles)
                labelAtomModel.linkType = "inline"
            }
            labelAtomModel.accessibilityText = it.accessibilityText

            // The size is only overwritten when non-null, so the model's default is kept
            // otherwise.
            it.size?.let {
                labelAtomModel.size = it
            }
        }
        return labelAtomModel
    }
}
