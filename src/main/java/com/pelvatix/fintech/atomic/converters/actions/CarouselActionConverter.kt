/*
 * Turns a CarouselAction into a CarouselActionModel by running the base action conversion and then
 * copying the direction and carousel id. Inputs of any other Action type get only the base
 * conversion.
 */
package com.pelvatix.fintech.atomic.converters.actions

import com.pelvatix.fintech.atomic.models.actions.CarouselActionModel
import com.pelvatix.fintech.atomic.transformobjects.actions.CarouselAction
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ActionConverter
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action

class CarouselActionConverter : ActionConverter() {

    override fun getModel(): ActionModel = CarouselActionModel()

    override fun getTransformObject(): Class<Action> = CarouselAction::class.java as Class<Action>

    override fun convert(transferObject: Action?): ActionModel {
        // The cast only succeeds if the base conversion returns the CarouselActionModel supplied
        // by getModel; otherwise it throws ClassCastException.
        val actionModel = super.convert(transferObject) as CarouselActionModel
        if (transferObject is CarouselAction) {
            val action = transferObject
            actionModel.direction = action.direction
            actionModel.infoCarouselId = action.infoCarouselId
        }
        return actionModel
    }
}
