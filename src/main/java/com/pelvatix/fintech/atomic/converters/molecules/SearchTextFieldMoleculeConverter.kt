/*
 * Converts a search text field molecule. After the base fields, it copies the text, placeholder,
 * field key and type, and sets the group name and initial value with defaults. It also converts
 * the attached button and gives it a tiny, secondary look when the payload leaves size or style
 * unset.
 */
package com.pelvatix.fintech.atomic.converters.molecules

import com.pelvatix.fintech.atomic.models.molecules.SearchTextFieldMoleculeModel
import com.pelvatix.fintech.atomic.transformobjects.molecules.SearchTextFieldMolecule
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ButtonAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.ButtonSize
import com.cybemex.hss.myverizon.atomic.models.ButtonStyle
import com.cybemex.hss.myverizon.atomic.models.FormGroup

open class SearchTextFieldMoleculeConverter : BaseAtomicConverter<SearchTextFieldMolecule, SearchTextFieldMoleculeModel>() {
    override fun getModel(): SearchTextFieldMoleculeModel {
        return SearchTextFieldMoleculeModel()
    }

    override fun convert(transferObject: SearchTextFieldMolecule?): SearchTextFieldMoleculeModel {
        val model = super.convert(transferObject)

        transferObject?.apply {
            model.text = text
            model.placeholder = placeholder
            model.groupName = groupName ?: FormGroup.default.toString()
            // The initial value is the starting text, or an empty string when no text is sent.
            model.initialValue = text ?: ""
            model.fieldKey = fieldKey
            model.type = type

            model.button = ButtonAtomConverter<com.cybemex.hss.myverizon.atomic.net.tos.atoms.ButtonAtom, com.cybemex.hss.myverizon.atomic.models.atoms.ButtonAtomModel>().convert(button)

            // With no button, model.button is null and both defaults are skipped.
            if(model.button?.size == null) {
                model.button?.size = ButtonSize.TINY.toString()
            }

            if(model.button?.style == null) {
                model.button?.style = ButtonStyle.SECONDARY.toString()
            }
        }

        return model
    }

}
