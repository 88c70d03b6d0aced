/*
 * Handles two action types over a page's behavior consumers. "selectAllBoxes" selects or deselects
 * every SelectAllActionBehaviorConsumer, based on a flag in the model, then redraws the template.
 * "boxSelected" checks whether every box is now checked or unchecked and tells each
 * SelectDeselectAllCheckBoxConsumer, updating the flag to match, then refreshes the nav bar. Any
 * other action type returns false.
 */
package com.cybemex.hss.myverizon.atomic.views.behaviors

import android.content.Context
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.models.behaviors.SelectAllActionHandlerBehaviorModel
import com.cybemex.hss.myverizon.atomic.views.templates.TemplateDelegate
import java.lang.ref.WeakReference

class SelectAllActionHandlerBehaviorExecutor(var model: SelectAllActionHandlerBehaviorModel? = null, context: WeakReference<Context>, templateDelegate: WeakReference<TemplateDelegate>): ActionHandlerBehaviorExecutor {

    val SELECT_ALL_ACTION = "selectAllBoxes"
    val BOX_SELECTED_ACTION = "boxSelected"
    var context: WeakReference<Context>? = context
    var templateDelegate: WeakReference<TemplateDelegate>? = templateDelegate

    /**
     * Stops at the first consumer reporting false; null counts as checked, and a list with no such
     * consumers gives true. For example, states [true, null] give true.
     */
    private fun checkAllBoxesChecked(behaviorConsumers: List<BehaviorConsumer>): Boolean {
        val iterator = behaviorConsumers.iterator()
        while (iterator.hasNext()) {
            val consumer = iterator.next()
            if (consumer is SelectAllActionBehaviorConsumer) {
                if (consumer.isSelected() == false) {
                    return false
                }
            }
        }

        return true
    }

    /**
     * This mirrors the checked test, so [false, null] gives true; a list where no consumer reports
     * a definite state passes both tests, both notifications run, and the flag ends up true.
     */
    private fun checkAllBoxesUnchecked(behaviorConsumers: List<BehaviorConsumer>): Boolean {
        val iterator = behaviorConsumers.iterator()

        while (iterator.hasNext()) {
            val consumer = iterator.next()
            if (consumer is SelectAllActionBehaviorConsumer) {
                if (consumer.isSelected() == true) {
                    return false
                }
            }
        }

        return true
    }

    private fun deSelectAll(behaviorConsumers: List<BehaviorConsumer>) {
        for (consumer in behaviorConsumers){
            if (consumer is SelectAllActionBehaviorConsumer) {
                consumer.deselect()
            }
        }
    }

    private fun selectAll(behaviorConsumers: List<BehaviorConsumer>) {
        for (consumer in behaviorConsumers){
            if (consumer is SelectAllActionBehaviorConsumer) {
                consumer.select()
            }
        }
    }

    override fun handleAction(list: List<BehaviorConsumer>, actionType: String, position: Int, payload: List<BaseModel>?): Boolean {
        if(actionType.equals(SELECT_ALL_ACTION)){
            // model.isSelected tells whether the next select-all action selects every box
            if(this.model != null && this.model!!.isSelected){
                selectAll(list)
                // Flipped so that the next select-all deselects.
                model?.isSelected = false
            }else{
                deSelectAll(list)
                model?.isSelected = true
            }

            templateDelegate?.get()?.reDrawTemplate()

        }else if (actionType.equals(BOX_SELECTED_ACTION)){
            if(checkAllBoxesChecked(list)) {
                for (consumer in list){
                    if (consumer is SelectDeselectAllCheckBoxConsumer) {
                        consumer.allSelected()
                        // The flag changes only if at least one SelectDeselectAllCheckBoxConsumer
                        // is in the list.
                        model?.isSelected = false
                    }
                }
            }

            if(checkAllBoxesUnchecked(list)) {
                for (consumer in list){
                    if (consumer is SelectDeselectAllCheckBoxConsumer) {
                        consumer.allDeselected()
                        model?.isSelected = true
                    }
                }
            }

            // Refreshed after every box change, even when the boxes are mixed and neither
            // notification ran.
            templateDelegate?.get()?.containerDelegate?.refreshNavBar()

        }else{
            // False lets callers know this action type was not handled here.
            return false
        }
        return true
    }

}
