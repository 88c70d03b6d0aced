/*
 * Converts a share-sheet action into OpenShareSheetActionModel, copying only sharedSubject beyond
 * what the base converter fills; the class is open so other converters can extend it.
 */
package com.pelvatix.fintech.atomic.converters.actions

import com.pelvatix.fintech.atomic.models.actions.OpenShareSheetActionModel
import com.pelvatix.fintech.atomic.transformobjects.actions.OpenShareSheetAction
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ActionConverter
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action

open class OpenShareSheetActionConverter : ActionConverter() {
    override fun convert(transferObject: Action?): ActionModel {
        val model = super.convert(transferObject) as OpenShareSheetActionModel
        // For a transfer object of another type, the model is returned with sharedSubject left at
        // its default.
        if (transferObject is OpenShareSheetAction){
            model.sharedSubject = (transferObject as OpenShareSheetAction).sharedSubject
        }
        return model
    }

    override fun getModel(): ActionModel {
        return OpenShareSheetActionModel()
    }

    @Suppress("UNCHECKED_CAST")
    override fun getTransformObject(): Class<Action> {
        return OpenShareSheetAction::class.java as Class<Action>
    }
}
