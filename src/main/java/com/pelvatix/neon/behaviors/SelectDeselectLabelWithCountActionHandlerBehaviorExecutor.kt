/*
 * Handles select-all and single-checkbox actions for a list of checkbox consumers and keeps a
 * count-showing consumer in step. The model's isSelected flag is the shared state. The two
 * select-all actions toggle it and select or deselect every SelectAllActionBehaviorConsumer, while
 * a single toggle sets it to whether any box is checked. After each handled action, updateConsumer
 * pushes the selected count and the flag to the last count consumer, and then the template is
 * redrawn.
 */
package com.pelvatix.neon.behaviors

import android.content.Context

import com.pelvatix.fintech.atomic.views.behaviors.FTActionHandlerBehaviorExecutor
import com.pelvatix.neon.models.molecules.ListLeftCheckboxBodyTextMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.models.behaviors.SelectAllActionHandlerBehaviorModel
import com.cybemex.hss.myverizon.atomic.views.behaviors.BehaviorConsumer
import com.cybemex.hss.myverizon.atomic.views.behaviors.SelectAllActionBehaviorConsumer
import com.cybemex.hss.myverizon.atomic.views.templates.TemplateDelegate

import java.lang.ref.WeakReference

class SelectDeselectLabelWithCountActionHandlerBehaviorExecutor(
    var model: SelectAllActionHandlerBehaviorModel? = null,
    context: WeakReference<Context>,
    templateDelegate: WeakReference<TemplateDelegate>,
    override var triggeredActionModel: BaseModel? = null
) : FTActionHandlerBehaviorExecutor {

    var context: WeakReference<Context>? = context
    var templateDelegate: WeakReference<TemplateDelegate>? = templateDelegate

    companion object {
        val SELECT_ALL_ACTION = "allCheckBoxSelected" // Select/deselect all
        val ALERT_CENTER_SELECT_ALL_ACTION = "actionAlertCenterSelectAllCheckbox" // For Alert Center (select/deselect All)
        val BOX_SELECTED_ACTION = "checkBoxSelected" // A single checkbox was toggled
    }

    override fun handleAction(
        list: List<BehaviorConsumer>,
        actionType: String,
        position: Int,
        payload: List<BaseModel>?,
    ): Boolean {
        when{
            actionType.equalsWithoutCase(SELECT_ALL_ACTION) -> {
                // Toggles from the stored flag, not from the boxes' states: after one box is
                // checked the flag is true, so the next select-all deselects every box. With no
                // model, every call selects all.
                if(model?.isSelected==true){
                    deSelectAll(consumers = list)
                    model?.isSelected=false
                }else {
                    selectAll(consumers = list)
                    model?.isSelected = true
                }
                updateConsumer(list)
                templateDelegate?.get()?.reDrawTemplate()
                return true
            }
            // Same toggle as above for the alert-centre action name.
            actionType.equalsWithoutCase(ALERT_CENTER_SELECT_ALL_ACTION) -> {
                if(model?.isSelected==true){
                    deSelectAll(consumers = list)
                    model?.isSelected=false
                }else {
                    selectAll(consumers = list)
                    model?.isSelected = true
                }
                updateConsumer(list)
                templateDelegate?.get()?.reDrawTemplate()
                return true
            }
            actionType.equalsWithoutCase(BOX_SELECTED_ACTION) -> {
                // Any single checked box makes the flag true, so with one of three checked the
                // flag is true and the count consumer is told allSelected.
                model?.isSelected = isAnyBoxChecked(consumers = list)
                updateConsumer(list)
                templateDelegate?.get()?.reDrawTemplate()
                return true
            }
            else -> return false
        }
    }

    private fun deSelectAll(consumers: List<BehaviorConsumer>){
        consumers.forEach { consumer ->
            if(consumer is SelectAllActionBehaviorConsumer){
                consumer.deselect()
            }
        }
    }

    private fun isAnyBoxChecked(consumers: List<BehaviorConsumer>): Boolean {
        return consumers.count { consumer ->
            consumer is SelectAllActionBehaviorConsumer && consumer.isSelected() == true
        } > 0
    }

    private fun selectAll(consumers: List<BehaviorConsumer>){
        consumers.forEach { consumer ->
            if(consumer is SelectAllActionBehaviorConsumer){
                consumer.select()
            }
        }
    }

    private fun updateConsumer(consumers: List<BehaviorConsumer>){
        // Counts only rows that are both select-all consumers and
        // ListLeftCheckboxBodyTextMoleculeModel, so other selectable consumers do not add to the
        // number.
        val listCount = consumers.count { consumer ->
            (consumer is SelectAllActionBehaviorConsumer && consumer is ListLeftCheckboxBodyTextMoleculeModel && consumer.isSelected()==true)
        }
        // If several count consumers exist, only the last one is updated; with none, nothing is
        // reported.
        val selectAll = consumers.lastOrNull { consumer ->
            (consumer is SelectDeselectCheckBoxCountConsumer)
        } as? SelectDeselectCheckBoxCountConsumer
        selectAll?.updateCount(listCount)
        // A null model is not false, so it reports allSelected.
        if(model?.isSelected == false){
            selectAll?.allDeselected()
        }else{
            selectAll?.allSelected()
        }
    }
}
