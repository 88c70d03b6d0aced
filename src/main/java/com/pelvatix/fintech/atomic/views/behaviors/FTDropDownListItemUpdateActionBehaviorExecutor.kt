/*
 * Handles three filter actions on a grouped section list template by rebuilding the adapter's
 * items from the template's section map. When handleAction gets a matching action type, it
 * resolves the template through the weak reference and takes the grouped adapter. It then reads
 * triggeredActionModel as an FTAddRemoveMoleculeActionModel, so that field must be set before the
 * call. Each branch builds a list of DelegateModels, hands it to
 * FTUpdateAdapterListUtil.updateContent with UPDATE_ALL, and refreshes the adapter. The caller
 * learns whether the action type was one of the three it handles from the Boolean it returns.
 */
package com.pelvatix.fintech.atomic.views.behaviors

import android.content.Context
import com.pelvatix.fintech.atomic.models.actions.FTAddRemoveMoleculeActionModel
import com.pelvatix.fintech.atomic.models.behaviors.FTDropDownListItemUpdateActionBehaviorModel
import com.pelvatix.fintech.atomic.ui.adapters.FTGroupedSectionListAtomicDelegateAdapter
import com.pelvatix.fintech.atomic.utils.FTMolecules
import com.pelvatix.fintech.atomic.views.templates.GroupSectionListWithFilterTemplateView
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.behaviors.BehaviorConsumer
import com.cybemex.hss.myverizon.atomic.views.templates.TemplateDelegate
import com.cybemex.hss.myverizon.atomic.views.templates.ThreeLayerStyleTemplateView
import java.lang.ref.WeakReference

/**
 * Context and template are held weakly, so the template may already be gone when an action
 * arrives.
 */
class FTDropDownListItemUpdateActionBehaviorExecutor(
    var model: FTDropDownListItemUpdateActionBehaviorModel? = null,
    context: WeakReference<Context>,
    templateDelegate: WeakReference<TemplateDelegate>
) : FTActionHandlerBehaviorExecutor {
    /**
     * Every branch casts this to FTAddRemoveMoleculeActionModel and reads its index, itemsToRemove
     * and dropDownListItemPosition.
     */
    override var triggeredActionModel: BaseModel? = null
    var context: WeakReference<Context>? = context
    var templateDelegate: WeakReference<TemplateDelegate>? = templateDelegate

    /**
     * The position argument is the selected filter entry and is used only by the two filtering
     * branches. The list and payload arguments are not read here.
     */
    override fun handleAction(
        list: List<BehaviorConsumer>,
        actionType: String,
        position: Int,
        payload: List<BaseModel>?
    ): Boolean {

        // Action types are compared ignoring case against the enum constant's name.
        if (actionType.equals(FTMolecules.ACTION.ftDropDownListItemUpdateAction.toString(), true)) {
            val delegate = templateDelegate?.get() as ThreeLayerStyleTemplateView<*>
            if (delegate is GroupSectionListWithFilterTemplateView) {
                // The section map is the full unfiltered source, so each filter starts again from
                // all sections rather than from what is on screen.
                val model = delegate.sectionListMap
                val adapter = delegate.adapter as FTGroupedSectionListAtomicDelegateAdapter
                val modelNeedsToBeUpdated = triggeredActionModel as FTAddRemoveMoleculeActionModel
                val items = adapter.items
                if (items != null) {
                    // An index of 0 or -1 selects every section.
                    if (modelNeedsToBeUpdated.index == 0 || modelNeedsToBeUpdated.index == -1) {
                        val list = ArrayList<DelegateModel>()
                        model?.forEach {
                            list.addAll(it.value)
                            // updateContent runs once per section, and each call gets the list
                            // built up so far. With sections of sizes 2 and 3, it is called with 2
                            // and then 5 items.
                            FTUpdateAdapterListUtil.updateContent(
                                items,
                                list,
                                modelNeedsToBeUpdated.itemsToRemove,
                                FTUpdateAdapterListUtil.AdapterAction.UPDATE_ALL,
                                modelNeedsToBeUpdated.dropDownListItemPosition ?: 0
                            )
                        }
                    } else {
                        // Otherwise the map entry at key index minus one is used, so index 2 reads
                        // key 1. A missing index falls back to 0 and reads key -1.
                        val list = model?.get((modelNeedsToBeUpdated.index ?: 0) - 1)
                        FTUpdateAdapterListUtil.updateContent(
                            items,
                            list,
                            modelNeedsToBeUpdated.itemsToRemove,
                            FTUpdateAdapterListUtil.AdapterAction.UPDATE_ALL,
                            modelNeedsToBeUpdated.dropDownListItemPosition ?: 0
                        )
                    }
                    // The whole list may have changed, so the adapter redraws everything instead
                    // of single rows.
                    adapter.notifyDataSetChanged()
                }
            }
            // Returns true once the action type matches, even if the template is not the grouped
            // kind or the adapter has no items.
            return true
        }
        // Keeps each item whose filterIndex extra parameter equals the selected position.
        if (actionType.equals(FTMolecules.ACTION.filterElementByElement.toString(), true)) {
            val delegate = templateDelegate?.get() as ThreeLayerStyleTemplateView<*>
            if (delegate is GroupSectionListWithFilterTemplateView) {
                val model = delegate.sectionListMap
                val adapter = delegate.adapter as FTGroupedSectionListAtomicDelegateAdapter
                val modelNeedsToBeUpdated = triggeredActionModel as FTAddRemoveMoleculeActionModel
                val items = adapter.items
                if (items != null) {
                    val list = ArrayList<DelegateModel>()
                    // Index 0 or -1 shows all sections unfiltered, and the list is applied once
                    // after the loop.
                    if (modelNeedsToBeUpdated.index == 0 || modelNeedsToBeUpdated.index == -1) {
                        model?.forEach {
                            list.addAll(it.value)
                        }
                    } else {
                        // finalize what element from the FilterList needs to be rendered
                        model?.forEach {
                            (it.value as? MutableList<DelegateModel>)?.let { it1 ->
                                var holderSectionHeader: DelegateModel? = null
                                // A section header is held back until the first matching item in
                                // its section. It is then added once, so sections with no matches
                                // are left out. For example, from [header, a(filterIndex 1),
                                // b(filterIndex 2)] and position 2, the list gets header and b.
                                it1.forEach {
                                    if (it.moleculeName!!.startsWith("sectionHeader")) {
                                        // A later header replaces one that is still held, which
                                        // drops the earlier section if none of its items matched.
                                        holderSectionHeader = it
                                    } else {
                                        it.actionModel?.extraParameters?.let { extraParameters ->
                                            if ((extraParameters.get("filterIndex")?.toInt() ?: -1) == position) {
                                                holderSectionHeader?.let {
                                                    list.add(it)
                                                    holderSectionHeader = null
                                                }
                                                list.add(it)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // A null dropDownListItemPosition is passed as 0.
                    FTUpdateAdapterListUtil.updateContent(
                        items,
                        list,
                        modelNeedsToBeUpdated.itemsToRemove,
                        FTUpdateAdapterListUtil.AdapterAction.UPDATE_ALL,
                        modelNeedsToBeUpdated.dropDownListItemPosition ?: 0
                    )
                    adapter.notifyDataSetChanged()
                }
            }
            return true
        }
        // Keeps each item whose filterStr contains the token picked by position from its
        // comma-separated filterListString.
        if (actionType.equals(FTMolecules.ACTION.malwareScanHistoryFilter.toString(), true)) {
            val delegate = templateDelegate?.get() as ThreeLayerStyleTemplateView<*>
            if (delegate is GroupSectionListWithFilterTemplateView) {
                val model = delegate.sectionListMap
                val adapter = delegate.adapter as FTGroupedSectionListAtomicDelegateAdapter
                val modelNeedsToBeUpdated = triggeredActionModel as FTAddRemoveMoleculeActionModel
                val items = adapter.items
                if (items != null) {
                    val list = ArrayList<DelegateModel>()
                    if (modelNeedsToBeUpdated.index == 0 || modelNeedsToBeUpdated.index == -1) {
                        model?.forEach {
                            list.addAll(it.value)
                        }
                    } else {
                        // finalize what element from the FilterList needs to be rendered
                        model?.forEach {
                            (it.value as? MutableList<DelegateModel>)?.let { it1 ->
                                var holderSectionHeader: DelegateModel? = null
                                it1.forEach {
                                    if (it.moleculeName!!.startsWith("sectionHeader")) {
                                        holderSectionHeader = it
                                    } else {
                                        it.actionModel?.extraParameters?.let { extraParameters ->
                                            val criterion = extraParameters.get("filterStr")
                                            // Items with a missing or empty filterStr are never
                                            // shown under a filter.
                                            if (criterion != null && criterion.length > 0) {
                                                val type = extraParameters.get("filterListString")?.split(",")?.toMutableList()
                                                // This is a substring test. If filterListString is
                                                // "A,B" and position is 1, the token is "B", and a
                                                // filterStr of "AB" keeps the item.
                                                if (criterion.contains(type?.get(position)!!)) {
                                                    holderSectionHeader?.let {
                                                        list.add(it)
                                                        // Clearing the held header keeps it from being added
                                                        // again for later matches in the same section.
                                                        holderSectionHeader = null
                                                    }
                                                    list.add(it)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    FTUpdateAdapterListUtil.updateContent(
                        items,
                        list,
                        modelNeedsToBeUpdated.itemsToRemove,
                        FTUpdateAdapterListUtil.AdapterAction.UPDATE_ALL,
                        modelNeedsToBeUpdated.dropDownListItemPosition ?: 0
                    )
                    // The notify call runs only after updateContent has replaced the items.
                    adapter.notifyDataSetChanged()
                }
            }
            // Any other action type returns false so another executor can handle it.
            return true
        } else
            return false
    }
}
