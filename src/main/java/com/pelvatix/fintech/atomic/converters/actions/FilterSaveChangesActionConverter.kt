/*
 * Converts a FilterSaveChangesAction into its model by running the base action conversion and then
 * copying the app-session-only flag only when the transfer object provides one.
 */
package com.pelvatix.fintech.atomic.converters.actions

import com.pelvatix.fintech.atomic.models.actions.FilterSaveChangesActionModel
import com.pelvatix.fintech.atomic.transformobjects.actions.FilterSaveChangesAction
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ActionConverter
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action

class FilterSaveChangesActionConverter : ActionConverter() {

    override fun getModel(): ActionModel = FilterSaveChangesActionModel()
    override fun getTransformObject(): Class<Action> = FilterSaveChangesAction::class.java as Class<Action>

    override fun convert(transferObject: Action?): ActionModel {
        val model = super.convert(transferObject) as FilterSaveChangesActionModel
        if(transferObject is FilterSaveChangesAction){
            val sessionOnly = transferObject.appSessionOnly
            // A null flag leaves the model's existing appSessionOnly value in place instead of
            // overwriting it. This matters if that field is non-nullable or has a default.
            if(sessionOnly !=null){
                model.appSessionOnly = sessionOnly
            }
        }
        return  model
    }
}
