/*
 * Handles the "checkBoxSelected" action for a filter list of checkboxes that includes one "all"
 * checkbox. handleAction reads the toggled key and its Boolean state from the action wrapper's
 * request params. It then either selects or clears every checkbox, or sets the "all" box from the
 * state of the others. It rewrites the title of the matching filter button to show a selected
 * count and finally asks the template delegate to redraw. The four-argument overload delegates to
 * the five-argument one, and the private helpers split the checkboxes by field key.
 */
package com.pelvatix.neon.behaviors

import android.content.Context

import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.views.behaviors.FTActionHandlerBehaviorExecutor
import com.pelvatix.neon.models.behaviors.AlertCenterSelectCheckBoxFilterActionHandlerBehaviorModel
import com.cybemex.hss.myverizon.atomic.models.atoms.ButtonAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.CheckboxAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.views.behaviors.BehaviorConsumer
import com.cybemex.hss.myverizon.atomic.views.behaviors.SelectAllActionBehaviorConsumer
import com.cybemex.hss.myverizon.atomic.views.templates.TemplateDelegate

import java.lang.ref.WeakReference

class AlertCenterSelectCheckBoxFilterActionHandlerBehaviorExecutor(
    model: AlertCenterSelectCheckBoxFilterActionHandlerBehaviorModel? = null,
    context: WeakReference<Context?>,
    templateDelegate: WeakReference<TemplateDelegate?>,
    triggeredActionModel: BaseModel? = null
) : FTActionHandlerBehaviorExecutor {

    /**
     * The action name is compared case-insensitively in handleAction, so "CHECKBOXSELECTED" also
     * matches.
     */
    companion object {
        val BOX_SELECTED_ACTION = "checkBoxSelected"
    }

    /**
     * A null model leaves the filter button unmatched (so no title changes) and makes the "all"
     * key fall back to "-1".
     */
    var model: AlertCenterSelectCheckBoxFilterActionHandlerBehaviorModel? = model
    override var triggeredActionModel: BaseModel? = triggeredActionModel
    /**
     * Weak references do not keep the context or delegate from being garbage collected, so every
     * get() result is used through safe calls.
     */
    var context: WeakReference<Context?>? = context
    var templateDelegate: WeakReference<TemplateDelegate?>? = templateDelegate

    override fun getPositionFromAction(): Int {
        return super.getPositionFromAction()
    }

    override fun handleAction(
        list: List<BehaviorConsumer>,
        actionType: String,
        position: Int,
        payload: List<BaseModel>?,
        actionWrapper: ActionWrapper?
    ): Boolean {
        // Any other action type returns false, meaning this executor did not handle it.
        if (actionType.equals(BOX_SELECTED_ACTION, true)) {
            // Sync the "all" checkbox with the other checkboxes, update the filter button title, then redraw the template.

            val allCheckBoxes = list.filterIsInstance<CheckboxAtomModel>()

            val templateDl = templateDelegate?.get()

            // If the delegate has been collected or has no form validator, filterButton ends up
            // null and every title update below is skipped.
            val allMoleculeButtons =
                templateDl?.formValidator?.actionList?.filterIsInstance<ButtonAtomModel>()

            val filterButton =
                allMoleculeButtons?.firstOrNull { it.moleculeId == model?.filterButtonId }

            val allCheckBoxKey = model?.allKey ?: "-1"

            // Only the first request-param entry is read; a missing or non-Boolean value counts as
            // unchecked.
            val key = actionWrapper?.requestParams?.keys?.firstOrNull() ?: ""
            val value = actionWrapper?.requestParams?.values?.firstOrNull() as? Boolean ?: false
            // The "all" checkbox was toggled, so its new state is copied onto every checkbox,
            // including itself, since allCheckBoxes is not filtered.
            if (key.equals(allCheckBoxKey, true)) {
                if (value) {
                    selectAll(allCheckBoxes)
                } else {
                    deSelectAll(allCheckBoxes)
                }
                // Keeps only the text before the first space, so "Filter (3)" becomes "Filter"; a
                // title with no space is left unchanged.
                filterButton?.let { it.title = it.title?.substringBefore(" ") }
            } else {
                // Counts the selected checkboxes other than "all"; for example, 2 of 3 checked
                // gives countSelected 2.
                val countSelected=allExceptGivenKey(allCheckBoxes, allCheckBoxKey).count { it.isSelected() ?: false }
                allExceptGivenKey(allCheckBoxes, allCheckBoxKey).let {
                    // all() is true on an empty list, so with no other checkboxes the "all" box is
                    // selected.
                    if (it.all { further -> further.isSelected() == true }) {
                        getByGivenKey(allCheckBoxes, allCheckBoxKey)?.select()
                        filterButton?.let {
                            it.title = it.title?.substringBefore(" ")
                        }
                    } else {
                        // Not every filter is selected: clear the "all" checkbox and show the selected count
                        getByGivenKey(allCheckBoxes, allCheckBoxKey)?.deselect()
                        filterButton?.let {
                            // With base title "Filter" and countSelected 2, the title becomes
                            // "Filter (2)".
                            it.title = "${it.title?.substringBefore(" ")} ($countSelected)"
                        }
                    }
                }
            }

            // Both branches reach the redraw, so every handled toggle refreshes the template.
            templateDelegate?.get()?.reDrawTemplate()
            return true
        }
        return false
    }

    override fun handleAction(
        list: List<BehaviorConsumer>,
        actionType: String,
        postion: Int,
        payload: List<BaseModel>?
    ): Boolean {
        // No wrapper is passed, so the key and value fall back to their defaults in the
        // five-argument version.
        return handleAction(list, actionType, postion, payload, null)
    }

    private fun allExceptGivenKey(
        checkBoxes: List<CheckboxAtomModel>,
        givenKey: String
    ): List<CheckboxAtomModel> {
        // Key comparison ignores case, matching how the "all" key is compared in handleAction.
        return checkBoxes.filter { !it.fieldKey.equals(givenKey, true) }
    }

    private fun deSelectAll(checkBoxes: List<CheckboxAtomModel>) {
        checkBoxes.forEach { it.deselect() }
    }

    /**
     * Declared on the supertype, so the list of CheckboxAtomModel passed in must be of a subtype
     * of SelectAllActionBehaviorConsumer.
     */
    private fun selectAll(checkBoxes: List<SelectAllActionBehaviorConsumer>) {
        checkBoxes.forEach { it.select() }
    }

    private fun getByGivenKey(
        checkBoxes: List<CheckboxAtomModel>,
        givenKey: String
    ): CheckboxAtomModel? {
        // Returns the first checkbox with that key, so any duplicates after it are never selected
        // or cleared here.
        return checkBoxes.firstOrNull { it.fieldKey.equals(givenKey, true) }
    }
}
