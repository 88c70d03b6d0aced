/*
 * Extends the edit-text conversion with text-view fields such as placeholder styling, borders,
 * height and editability. The generic parameters let subclasses reuse it, and the casts between
 * TextViewAtomModel and M are why unchecked-cast warnings are suppressed.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.atoms

import com.cybemex.hss.myverizon.atomic.models.atoms.TextViewAtomModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.TextViewAtom

@Suppress("UNCHECKED_CAST")
class TextViewAtomConverter<T : TextViewAtom, M : TextViewAtomModel> : EditTextAtomConverter<T, M>() {
    override fun getModel(): M = TextViewAtomModel() as M

    override fun convert(transferObject: T?): M {
        // The parent's result is treated as TextViewAtomModel so the text-view fields below can be
        // set on it.
        val model = super.convert(transferObject) as TextViewAtomModel
        transferObject?.let {
            model.placeholderTextColor = it.placeholderTextColor
            model.placeholderFontStyle = it.placeholderFontStyle
            model.hideBorders = it.hideBorders
            model.height = it.height
            model.fontStyle = it.fontStyle
            model.editable = it.editable
            // Alignment is copied exactly as given, with no case change.
            model.textAlignment = it.textAlignment
        }
        return model as M
    }

}
