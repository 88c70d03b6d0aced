/*
 * Makes the heart converter produce the fintech heart model. getModel supplies an
 * FTHeartAtomModel, and convert adds the border colour, initial state, field key and form group
 * after the base conversion.
 */
package com.pelvatix.fintech.atomic.converters.atoms

import com.pelvatix.fintech.atomic.models.atoms.FTHeartAtomModel
import com.pelvatix.fintech.atomic.transformobjects.atoms.FTHeartAtom
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.HeartAtomConverter
import com.cybemex.hss.myverizon.atomic.models.FormGroup
import com.cybemex.hss.myverizon.atomic.models.atoms.HeartAtomModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.HeartAtom

class FTHeartAtomConverter : HeartAtomConverter() {
    override fun getModel(): FTHeartAtomModel {
        return FTHeartAtomModel()
    }

    override fun convert(transferObject: HeartAtom?): HeartAtomModel {
        val model = super.convert(transferObject) as FTHeartAtomModel
        // Any HeartAtom that is not an FTHeartAtom, and also null, throws on this cast.
        val typedTransferObject = transferObject as FTHeartAtom
        model.borderColor = typedTransferObject.borderColor
        model.initialValue = typedTransferObject.isActive
        model.fieldKey = typedTransferObject.fieldKey
        // Without a group name the heart joins the default form group, which is stored by its
        // string form.
        model.groupName = typedTransferObject.groupName ?: FormGroup.default.toString()
        return model

    }
}
