/*
 * Converts a card-type selector. Each entry of its list is converted in order by a new
 * CardTypeAtomConverter. The field key and group name are then copied onto the model returned by
 * the base converter.
 */
package com.pelvatix.fintech.atomic.converters.atoms

import android.util.Log

import com.pelvatix.fintech.atomic.models.atoms.cardTypeModel
import com.pelvatix.fintech.atomic.models.atoms.cardTypeSelectorAtomModel
import com.pelvatix.fintech.atomic.transformobjects.atoms.FTcardTypeSelector
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter

class FTcardTypeSelectorAtomConverter: BaseAtomicConverter<FTcardTypeSelector, cardTypeSelectorAtomModel>() {
    override fun getModel(): cardTypeSelectorAtomModel {
        return cardTypeSelectorAtomModel()
    }

    override fun convert(transferObject: FTcardTypeSelector?): cardTypeSelectorAtomModel {

        var model=super.convert(transferObject)
        transferObject?.let {
            // This debug line logs the list size, for example "list converter 3", or "list
            // converter null" when there is no list.
            Log.d("exe","list converter "+it.list?.size.toString())

            //card type list
            it.list?.let { list ->
                val modelList = mutableListOf<cardTypeModel>()
                for (index in 0 until list.size) {
                    modelList.add(CardTypeAtomConverter().convert(list[index]))
                }
                model.list=modelList
            }

            // fieldKey is copied even when null, while groupName below replaces the existing value
            // only when present.
            model.fieldKey= it.fieldKey
            it.groupName?.let { groupName ->
                model.groupName=groupName
            }
        }


        return model
    }
}
