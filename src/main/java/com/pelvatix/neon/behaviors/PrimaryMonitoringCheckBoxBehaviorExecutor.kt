/*
 * Keeps two checkboxes, found among the behavior consumers by field key, consistent with each
 * other and with two headline/body labels. The labels are searched for inside the stack molecules
 * of group-section templates and then cached in fields. The first request parameter of the action
 * wrapper names the checkbox that fired and carries a boolean flag. Together they decide whether
 * to select and lock the monitor checkbox or to clear the primary-email one, and each handled call
 * ends with a template redraw.
 */
package com.pelvatix.neon.behaviors

import android.content.Context

import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.models.templates.views.GroupSectionListTemplateModel
import com.pelvatix.fintech.atomic.views.behaviors.FTActionHandlerBehaviorExecutor
import com.pelvatix.neon.models.behaviors.PrimaryMonitoringCheckBoxBehaviorModel
import com.cybemex.hss.myverizon.atomic.models.atoms.CheckboxAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.models.molecules.HeadlineBodyMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.StackModel
import com.cybemex.hss.myverizon.atomic.views.behaviors.BehaviorConsumer
import com.cybemex.hss.myverizon.atomic.views.templates.TemplateDelegate

import java.lang.ref.WeakReference

class PrimaryMonitoringCheckBoxBehaviorExecutor(
    var model: PrimaryMonitoringCheckBoxBehaviorModel? = null,
    context: WeakReference<Context>,
    templateDelegate: WeakReference<TemplateDelegate>,
    override var triggeredActionModel: BaseModel? = null,
) : FTActionHandlerBehaviorExecutor {

    var context: WeakReference<Context>? = context
    /**
     * Held weakly; if the delegate has been released, the redraw at the end of handleAction is
     * skipped without error.
     */
    var templateDelegate: WeakReference<TemplateDelegate>? = templateDelegate

    /**
     * Cached across calls; the search below runs only while both labels are still null, so once
     * either is found no further search happens.
     */
    private var monitorEmailTitle: LabelAtomModel? = null
    private var monitorEmailDescription: LabelAtomModel? = null
    override fun handleAction(
        list: List<BehaviorConsumer>,
        actionType: String,
        position: Int,
        payload: List<BaseModel>?,
        actionWrapper: ActionWrapper?,
    ): Boolean {
        // Case-insensitive match; any other action returns false before any consumer is touched.
        val isPrimaryMonitoringAction = actionType.equals(PRIMARY_MONITORING_CHECKBOX_ACTION , true)

        if (!isPrimaryMonitoringAction) {
            return false
        }

        val checkboxes = list.filterIsInstance<CheckboxAtomModel>()
        consumers@ list.filterIsInstance<GroupSectionListTemplateModel>().also {
            // Look up the monitoring email labels once, from the stacks inside the templates
            if (monitorEmailTitle == null && monitorEmailDescription == null) {
                // Walks each template's stack molecules and keeps the headline and body labels
                // whose molecule ids match; a later match overwrites an earlier one.
                it.forEach { template ->
                    template.list?.filter { it.molecule is StackModel }?.forEach {
                        (it.molecule as StackModel).molecules?.forEach {
                            if (it.molecule is HeadlineBodyMoleculeModel) {
                                (it.molecule as HeadlineBodyMoleculeModel).let { headlineBody ->
                                    if (headlineBody.headline?.moleculeId.equalsWithoutCase("monitoringEmailHeadline")) {
                                        monitorEmailTitle =
                                            headlineBody.headline
                                    }
                                    if (headlineBody.body?.moleculeId.equalsWithoutCase("monitoringEmailBody")) {
                                        monitorEmailDescription =
                                            headlineBody.body
                                    }
                                }

                            }
                        }
                    }
                }
            }
        }

        val primaryEmailCheckbox = checkboxes.firstOrNull { it.fieldKey.equalsWithoutCase("primaryEmail") }
        val shouldMonitorCheckbox = checkboxes.firstOrNull {  it.fieldKey.equalsWithoutCase("shouldMonitor") }
        // The first key names the checkbox that fired; with no wrapper or no params it is empty
        // and matches neither branch below.
        val recentConsumerFieldKEy = actionWrapper?.requestParams?.keys?.firstOrNull() ?: ""
        // A first value that is missing or not a Boolean counts as false.
        val displayPurpose: Boolean = actionWrapper?.requestParams?.values?.firstOrNull() as? Boolean ?: false

        when {
            recentConsumerFieldKEy.equalsWithoutCase("primaryEmail") -> {
                // Selecting primaryEmail always selects shouldMonitor, but locking and recolouring
                // happen only when both labels were found: with the flag true shouldMonitor is
                // disabled and both labels get one colour, and with it false shouldMonitor is
                // enabled and both get the other.
                shouldMonitorCheckbox?.select()

                if (this.monitorEmailTitle != null && monitorEmailDescription != null) {
                    if (displayPurpose) {
                        shouldMonitorCheckbox?.isEnabled = false
                        this.monitorEmailTitle?.textColor = "#D8DADA"
                        this.monitorEmailDescription?.textColor = "#D8DADA"
                    } else {
                        shouldMonitorCheckbox?.isEnabled = true
                        this.monitorEmailTitle?.textColor = "#000000"
                        this.monitorEmailDescription?.textColor = "#000000"
                    }
                }
            }
            recentConsumerFieldKEy.equalsWithoutCase("shouldMonitor") -> {
                // For example, a shouldMonitor event whose value is false while primaryEmail is
                // selected deselects primaryEmail; a true value leaves it alone.
                if (!displayPurpose && primaryEmailCheckbox?.isSelected() == true) {
                    primaryEmailCheckbox.deselect()
                }
            }
        }
        templateDelegate?.get()?.reDrawTemplate()
        // True even when neither field key matched, since the action itself was recognised.
        return true

    }

    override fun handleAction(
        list: List<BehaviorConsumer>,
        actionType: String,
        postion: Int,
        payload: List<BaseModel>?,
    ): Boolean {
        // Passes no wrapper, so the field key is empty: no checkbox changes and only the redraw
        // happens.
        return handleAction(list, actionType, postion, payload, null)
    }

    companion object {
        const val PRIMARY_MONITORING_CHECKBOX_ACTION = "primaryMonitoringCheckboxSelected"
    }
}
