/*
 * Extends the numbered-list converter for bulleted lists. Only convert and getModel change; the
 * list building and numberColor come from the inherited getModel(jsonObject, transferObject).
 */
package com.cybemex.hss.myverizon.atomic.assemblers.organisms

import com.cybemex.hss.myverizon.atomic.models.molecules.UnOrderedListMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.UnOrderedListMolecule

open class UnOrderedListMoleculeConverter : NumberedListMoleculeConverter<UnOrderedListMolecule, UnOrderedListMoleculeModel>() {

    override fun convert(transferObject: UnOrderedListMolecule?): UnOrderedListMoleculeModel {
        // The base fields come first; the bullet character and color are then set only when a
        // transfer object exists.
        var model: UnOrderedListMoleculeModel = super.convert(transferObject)
        if (transferObject != null) {
            model.bulletChar = transferObject.bulletChar
            model.bulletColor = transferObject.bulletColor
        }
        return model
    }

    override fun getModel(): UnOrderedListMoleculeModel {
        return UnOrderedListMoleculeModel()
    }

}
