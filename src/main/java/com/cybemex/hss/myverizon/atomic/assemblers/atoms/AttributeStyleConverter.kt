/*
 * Maps a list of attribute style transfer objects to AttributeStyleModel objects, producing
 * exactly one model per input entry in the same order. Each field is copied only from non-null
 * entries, image-type names are lowercased, and each style's action is converted recursively
 * through MoleculeModelFactory.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.atoms

import com.cybemex.hss.myverizon.atomic.assemblers.MoleculeModelFactory
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.models.atoms.AttributeStyleModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.AttributeStyle
import java.util.Locale

open class AttributeStyleConverter {
    /**
     * A null input list yields an empty list. A null entry still adds a default
     * AttributeStyleModel at its position, so the output size and indexes match the input.
     */
    fun convert(attrs: List<AttributeStyle?>?): List<AttributeStyleModel> {
        val list = java.util.ArrayList<AttributeStyleModel>()
        if (attrs != null) {
            for (txtStyle in attrs) {
                val attributeStyleModel = AttributeStyleModel()
                if (txtStyle != null) {
                    attributeStyleModel.type = txtStyle.type
                }
                if (txtStyle != null) {
                    attributeStyleModel.location = txtStyle.location
                }
                if (txtStyle != null) {
                    attributeStyleModel.length = txtStyle.length
                }
                if (txtStyle != null) {
                    attributeStyleModel.textColor = txtStyle.textColor
                }
                if (txtStyle != null) {
                    attributeStyleModel.size = txtStyle.size
                }
                if (txtStyle != null) {
                    attributeStyleModel.name = txtStyle.name
                }
                if (txtStyle != null) {
                    attributeStyleModel.fontStyle = txtStyle.fontStyle
                }
                if (txtStyle != null) {
                    attributeStyleModel.imageURL = txtStyle.imageURL
                }
                if (txtStyle != null) {
                    attributeStyleModel.tintColor = txtStyle.tintColor
                }
                // Image names are lowercased with Locale.US so the result does not depend on the
                // device locale; for example, "Check_Icon" becomes "check_icon". Names with other
                // types keep their case.
                if (attributeStyleModel.name != null && attributeStyleModel.type == "image") {
                    attributeStyleModel.name = attributeStyleModel.name!!.lowercase(Locale.US)
                }

                if (txtStyle != null) {
                    // The style's action is converted through the factory under the "action" key,
                    // and as? leaves it null when the result is not an ActionModel.
                    attributeStyleModel.actionModel = MoleculeModelFactory.getMoleculeModel("action", null, txtStyle.action) as? ActionModel
                }

                list.add(attributeStyleModel)
            }
        }
        return list
    }


}
