/*
 * Converts a PageCheckboxSelectBehavior into its model, carrying over the allSelected flag on top
 * of what the base behavior converter sets.
 */
package com.pelvatix.fintech.atomic.converters.behaviors

import com.pelvatix.fintech.atomic.models.behaviors.PageCheckboxSelectBehaviorModel
import com.pelvatix.fintech.atomic.transformobjects.behaviors.PageCheckboxSelectBehavior
import com.cybemex.hss.myverizon.atomic.assemblers.behaviors.BaseBehaviorConverter

class PageCheckboxSelectBehaviorConverter : BaseBehaviorConverter<PageCheckboxSelectBehavior, PageCheckboxSelectBehaviorModel>() {
    override fun getModel() = PageCheckboxSelectBehaviorModel()

    override fun convert(transferObject: PageCheckboxSelectBehavior?): PageCheckboxSelectBehaviorModel {
        val model = super.convert(transferObject)
        if (transferObject == null)
            return model

        // A null allSelected leaves the model's own default in place instead of overwriting it.
        transferObject.allSelected?.let {
            model.allSelected = it
        }

        return model
    }
}
