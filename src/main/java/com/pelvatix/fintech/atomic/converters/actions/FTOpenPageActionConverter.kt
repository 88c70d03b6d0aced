/*
 * Converts an FTOpenPageAction into its model by running the base action conversion and then
 * copying the request body, query parameters and failure analytics data. The class is open, so
 * other converters can extend this conversion.
 */
package com.pelvatix.fintech.atomic.converters.actions

import com.pelvatix.fintech.atomic.models.actions.FTOpenPageActionModel
import com.pelvatix.fintech.atomic.transformobjects.actions.FTOpenPageAction
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ActionConverter
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action

open class FTOpenPageActionConverter : ActionConverter() {

    override fun getModel(): ActionModel = FTOpenPageActionModel()
    override fun getTransformObject(): Class<Action> = FTOpenPageAction::class.java as Class<Action>

    override fun convert(transferObject: Action?): ActionModel {
        val model = super.convert(transferObject) as FTOpenPageActionModel
        if(transferObject is FTOpenPageAction){
            // The three values are assigned directly from the transfer object without any
            // transformation.
            model.requestBody = transferObject.requestBody
            model.queryParams = transferObject.queryParams
            model.failureAnalyticsData = transferObject.failureAnalyticsData
        }
        return  model
    }
}
