/*
 * Converts one card-type entry into its model by copying only its type and image after the base
 * conversion; FTcardTypeSelectorAtomConverter calls it once per list entry.
 */
package com.pelvatix.fintech.atomic.converters.atoms

import com.pelvatix.fintech.atomic.models.atoms.cardTypeModel
import com.pelvatix.fintech.atomic.transformobjects.atoms.cardTypeSelector
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter

class CardTypeAtomConverter: BaseAtomicConverter<cardTypeSelector, cardTypeModel>(){
    override fun getModel(): cardTypeModel {
        return cardTypeModel()
    }

    override fun convert(transferObject: cardTypeSelector?): cardTypeModel {
        var model = super.convert(transferObject) as cardTypeModel
        // This is a smart cast, so a null input throws here.
        transferObject as cardTypeSelector

        model.type = transferObject.type
        model.image = transferObject.image


        return model
    }
}
