/*
 * Maps a plain BaseBehavior onto an FTDropDownListItemUpdateActionBehaviorModel; getModel supplies
 * the instance and the base converter fills it, so only the model type is specific here.
 */
package com.pelvatix.fintech.atomic.converters.behaviors

import com.pelvatix.fintech.atomic.models.behaviors.FTDropDownListItemUpdateActionBehaviorModel
import com.cybemex.hss.myverizon.atomic.assemblers.behaviors.BaseBehaviorConverter
import com.cybemex.hss.myverizon.atomic.net.tos.behavior.BaseBehavior

class FTDropDownListItemUpdateActionBehaviorConverter : BaseBehaviorConverter<BaseBehavior, FTDropDownListItemUpdateActionBehaviorModel>() {

    override fun getModel() = FTDropDownListItemUpdateActionBehaviorModel()

    override fun convert(transferObject: BaseBehavior?): FTDropDownListItemUpdateActionBehaviorModel {
        return super.convert(transferObject)
    }
}
