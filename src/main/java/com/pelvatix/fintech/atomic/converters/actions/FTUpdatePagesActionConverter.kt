/*
 * Converts an FTUpdatePagesAction into its model by running the base action conversion and then
 * copying the pages value.
 */
package com.pelvatix.fintech.atomic.converters.actions

import com.pelvatix.fintech.atomic.models.actions.FTUpdatePagesActionModel
import com.pelvatix.fintech.atomic.transformobjects.actions.FTUpdatePagesAction
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ActionConverter
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action

class FTUpdatePagesActionConverter : ActionConverter() {

    override fun getModel(): ActionModel = FTUpdatePagesActionModel()
    override fun getTransformObject(): Class<Action> = FTUpdatePagesAction::class.java as Class<Action>

    override fun convert(transferObject: Action?): ActionModel {
        val model = super.convert(transferObject) as FTUpdatePagesActionModel
        if(transferObject is FTUpdatePagesAction){
            // Only the pages value is copied; inputs of any other type get just the base fields.
            model.pages = transferObject.pages
        }
        return  model
    }
}
