/*
 * When a page is shown, each checkbox consumer with a field key gets its checked state from a
 * stored boolean, or else from an in-memory session filter, or else is checked when the behavior's
 * select-all flag is set. model must be a PageCheckboxSelectBehaviorModel, since the cast runs
 * first; hiding the page changes nothing.
 */
package com.pelvatix.fintech.atomic.views.behaviors

import android.content.Context

import com.pelvatix.fintech.atomic.commands.actioncommands.AppSessionFilter
import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.fintech.atomic.models.behaviors.PageCheckboxSelectBehaviorModel
import com.cybemex.hss.myverizon.atomic.models.atoms.CheckboxAtomModel
import com.cybemex.hss.myverizon.atomic.models.behaviors.PageVisibilityBehaviorModel
import com.cybemex.hss.myverizon.atomic.views.behaviors.BehaviorConsumer
import com.cybemex.hss.myverizon.atomic.views.behaviors.PageVisibilityBehaviorExecutor
import com.cybemex.hss.myverizon.atomic.views.templates.TemplateDelegate

import java.lang.ref.WeakReference

import kotlinx.coroutines.runBlocking

open class FTPageSelectBehaviorExecutor(
    var model: PageVisibilityBehaviorModel? = null,
    var context: WeakReference<Context>? = null,
    templateDelegate: WeakReference<TemplateDelegate>,
) : PageVisibilityBehaviorExecutor {

    var templateDelegate: WeakReference<TemplateDelegate>? = templateDelegate

    override fun onPageShown(list: List<BehaviorConsumer>) {

        val currentModel = model as PageCheckboxSelectBehaviorModel
        // A missing or cleared context ends the method before any checkbox is touched.
        val localDB = context?.get()?.let { LocalDataStore.getInstance(it) } ?: return

        for (consumer in list) {
            if (consumer is CheckboxAtomModel) {
                // runBlocking holds the calling thread until this checkbox's lookup finishes.
                runBlocking {
                    // Checkboxes without a field key keep their current state.
                    val fieldKey = consumer.fieldKey ?: return@runBlocking

                    val persisted = localDB.getBoolean(fieldKey)

                    // The session filter is only consulted when nothing was persisted
                    val valueToSet = persisted ?: AppSessionFilter.filterValues[fieldKey]
                    // A stored false still wins, so the box ends unchecked even when allSelected
                    // is true.
                    if (valueToSet != null) {
                        consumer.isChecked = valueToSet
                    } else {
                        // Fallback to the behavior's select-all flag
                        if (currentModel.allSelected) {
                            // With allSelected false and no stored or session value, the checkbox
                            // is left as it was.
                            consumer.isChecked = true
                        }
                    }
                }
            }
        }
    }

    override fun onPageHidden(list: List<BehaviorConsumer>) {
    }
}
