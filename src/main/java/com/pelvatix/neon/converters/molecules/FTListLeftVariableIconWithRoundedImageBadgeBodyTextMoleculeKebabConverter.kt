/*
 * Maps a list-row transfer object into its model; the row holds a rounded badge image,
 * headline-body text, call status, timestamp, a kebab image button and a tag. The base converter
 * supplies the model, and fields are filled only when the transfer object is non-null. Each nested
 * part goes through its own converter, while the read and unread font colors and styles are copied
 * as sent.
 */
package com.pelvatix.neon.converters.molecules

import com.pelvatix.fintech.atomic.badge.FTBadgeImageWithRoundBgConverter
import com.pelvatix.fintech.atomic.converters.molecules.FTLabelAtomConverter
import com.pelvatix.fintech.atomic.models.molecules.FTLabelAtomModel
import com.pelvatix.fintech.atomic.utils.FTVerticalAlignment
import com.pelvatix.neon.models.molecules.FTListLeftVariableIconWithRoundedImageBadgeBodyTextMoleculeKebabModel
import com.pelvatix.neon.transformobjects.molecules.FTListLeftVariableIconWithRoundedImageBadgeBodyKebabTextMolecule
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.HeadlineBodyMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.ImageButtonMoleculeConverter
import com.cybemex.hss.myverizon.atomic.models.HeadLineBodyStyle

open class FTListLeftVariableIconWithRoundedImageBadgeBodyTextMoleculeKebabConverter<T, U> :
    BaseAtomicConverter<FTListLeftVariableIconWithRoundedImageBadgeBodyKebabTextMolecule, FTListLeftVariableIconWithRoundedImageBadgeBodyTextMoleculeKebabModel>() {

    override fun getModel(): FTListLeftVariableIconWithRoundedImageBadgeBodyTextMoleculeKebabModel = FTListLeftVariableIconWithRoundedImageBadgeBodyTextMoleculeKebabModel()

    override fun convert(transferObject: FTListLeftVariableIconWithRoundedImageBadgeBodyKebabTextMolecule?): FTListLeftVariableIconWithRoundedImageBadgeBodyTextMoleculeKebabModel {
        val model = super.convert(transferObject)

        if (transferObject != null) {
            model.roundImage = FTBadgeImageWithRoundBgConverter().convert(transferObject.roundImage)
            model.alertID = transferObject.alertID
            model.headlineBody = HeadlineBodyMoleculeConverter().convert(transferObject.headlineBody)
            // The check looks at the transfer object's headline body: if it has no style, the
            // converted model's style becomes HeadLineBodyStyle.ITEM as a string. If headlineBody
            // is null, the safe call leaves the model untouched.
            if (transferObject.headlineBody?.style == null) {
                model.headlineBody?.style = HeadLineBodyStyle.ITEM.toString()
            }
            // Call status and timestamp are only converted and assigned when present, and the
            // label converter's result is cast to FTLabelAtomModel.
            transferObject.callStatus?.run { model.callStatus = FTLabelAtomConverter().convert(this) as FTLabelAtomModel }
            // valueOf needs the string to match an FTVerticalAlignment constant name exactly, or
            // it throws.
            model.roundImageVerticalAlignment = FTVerticalAlignment.valueOf(transferObject.roundImageVerticalAlignment)
            model.padding = transferObject.padding
            model.isRead = transferObject.isRead
            transferObject.timeStamp?.run { model.timeStamp = FTLabelAtomConverter().convert(this) as FTLabelAtomModel }
            model.imagebutton = ImageButtonMoleculeConverter().convert(transferObject.imageButton)
            model.readFontColor = transferObject.readFontColor
            model.unreadFontColor = transferObject.unreadFontColor
            model.readFontStyle = transferObject.readFontStyle
            model.unreadFontStyle = transferObject.unreadFontStyle
            // Unlike callStatus and timeStamp, the tag is converted and cast without a null check.
            model.tag = FTLabelAtomConverter().convert(transferObject.tag) as FTLabelAtomModel

        }

        return model
    }

}
