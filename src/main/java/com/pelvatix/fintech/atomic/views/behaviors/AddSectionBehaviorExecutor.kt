/*
 * Replaces or removes one section of a grouped section list screen in response to an addSection
 * action. handleAction claims the action, waits briefly on a background coroutine, then walks from
 * the activity to its current fragment, template model, template view and adapter. processAction
 * turns the action's section JSON, merged with fetched template data, into delegate models. A
 * non-null list replaces the target section in both the model's section map and the adapter's flat
 * item list on the main thread, while a null list removes that section instead.
 * triggeredActionModel must hold an AddSectionActionModel before handleAction runs, since both
 * steps read it.
 */
package com.pelvatix.fintech.atomic.views.behaviors

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException
import com.pelvatix.fintech.atomic.clientparams.RequestResult
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.OpenLocalTemplateActionCommand
import com.pelvatix.fintech.atomic.converters.templates.view.GroupSectionListTemplateViewConverter
import com.pelvatix.fintech.atomic.models.actions.AddSectionActionModel
import com.pelvatix.fintech.atomic.models.behaviors.AddSectionBehaviorModel
import com.pelvatix.fintech.atomic.models.molecules.LazyloadGroupedSectionModel
import com.pelvatix.fintech.atomic.models.templates.views.GroupSectionListTemplateModel
import com.pelvatix.fintech.atomic.suppliers.FTModelSupplier
import com.pelvatix.fintech.atomic.ui.activities.AtomicBaseActivity
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import com.pelvatix.fintech.atomic.ui.adapters.FTGroupedSectionListAtomicDelegateAdapter
import com.pelvatix.fintech.atomic.ui.fragments.AtomicMainFragment
import com.pelvatix.fintech.atomic.ui.viewmodels.TemplateViewModel
import com.pelvatix.fintech.atomic.utils.FTMolecules
import com.pelvatix.fintech.atomic.utils.sendTrackEvent
import com.pelvatix.fintech.atomic.views.templates.GroupSectionListTemplateView
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.behaviors.BehaviorConsumer
import com.cybemex.hss.myverizon.atomic.views.templates.TemplateDelegate
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Constructor arguments seed the public mutable fields below; context and templateDelegate are
 * weak references, so each use re-reads them and stops when the target is gone.
 */
public class AddSectionBehaviorExecutor(
    model: AddSectionBehaviorModel? = null,
    context: WeakReference<Context>,
    templateDelegate: WeakReference<TemplateDelegate>
) : FTActionHandlerBehaviorExecutor {

    /**
     * Assigned only inside processAction from the activity's ViewModelProvider; reading it before
     * processAction has run throws UninitializedPropertyAccessException.
     */
    public lateinit var templateViewModel: TemplateViewModel
    /**
     * Supplies both the template data fetch and the template and data merge used by processAction.
     */
    public var openLocalTemplateActionCommand = OpenLocalTemplateActionCommand()
    public var model: AddSectionBehaviorModel? = model
    public var context: WeakReference<Context>? = context
    public var templateDelegate: WeakReference<TemplateDelegate>? = templateDelegate
    /**
     * Hold the merged JSON and fetched data from the most recent processAction call; each call
     * overwrites them, so they reflect only the last action handled.
     */
    public var mergedJsonStr: String? = null
    public var templateData: HashMap<String, Any>? = null
    /**
     * Expected to be an AddSectionActionModel set by the caller before handleAction; it supplies
     * sectionId, sectionIndex, the section JSON and analytics data.
     */
    override var triggeredActionModel: BaseModel? = null


    /**
     * Returns true as soon as actionType matches addSection, ignoring case, before any section
     * work is done. The real work runs later in a coroutine, so true means only that the action
     * was claimed, not that it succeeded. Any other action type returns false and changes nothing.
     * The list, position and cta arguments are not read.
     */
    public override fun handleAction(
        list: List<BehaviorConsumer>,
        actionType: String,
        position: Int,
        cta: List<BaseModel>?
    ): Boolean {
        if (actionType.equals(FTMolecules.ACTION.addSection.toString(), ignoreCase = true)) {
            CoroutineScope(Dispatchers.Default).launch {
                // Waits half a second before reading screen state; everything below uses whichever
                // activity, fragment and adapter are current after that pause.
                delay(500L)
                
                // Each guard from here to the adapter items check ends the coroutine, logging
                // except for the template view check, when the screen is not the expected grouped
                // section list, so no partial update happens.
                val activity = context?.get() as? AtomicMainActivity
                if (activity == null) {
                    Timber.e("AddSection: Activity is null or not AtomicMainActivity")
                    return@launch
                }
                val fragment = activity.currentFragment as? AtomicMainFragment
                if (fragment == null) {
                    Timber.e("AddSection: Fragment is null or not AtomicMainFragment")
                    return@launch
                }
                val templateModel = fragment.baseTemplateModel as? GroupSectionListTemplateModel
                if (templateModel == null) {
                    Timber.e("AddSection: templateModel is null or not GroupSectionListTemplateModel")
                    return@launch
                }
                val sectionMap = templateModel.sectionListMap
                val sectionIdToIndexMap = templateModel.sectionListIDToIndexMap
                if (sectionMap == null) {
                    Timber.e("AddSection: sectionMap is null")
                    return@launch
                }
                val groupSectionListTemplateView = templateDelegate?.get() as? GroupSectionListTemplateView
                if (groupSectionListTemplateView == null) {
                    return@launch
                }
                
                val adapter = groupSectionListTemplateView.adapter as? FTGroupedSectionListAtomicDelegateAdapter
                if (adapter == null) {
                    Timber.e("AddSection: Adapter is null or not FTGroupedSectionListAtomicDelegateAdapter")
                    return@launch
                }
                
                val adapterItems = adapter.items
                if (adapterItems == null) {
                    Timber.e("AddSection: Adapter items list is null")
                    return@launch
                }

                // A null result is taken as a request to remove the section, so any failure inside
                // processAction, such as a failed fetch or unparsable JSON, also leads to the
                // removal branch below.
                val sectionList = processAction(context?.get())

                when {
                    sectionList != null -> {
                        // A sectionId found in sectionListIDToIndexMap wins; an absent or unknown
                        // sectionId falls back to sectionIndex. For example, sectionId "b" mapped
                        // to 3 gives 3 even when sectionIndex is 1.
                        val actionModel = triggeredActionModel as AddSectionActionModel
                        val targetIndex = when {
                            actionModel.sectionId != null -> {
                                val foundIndex = findSectionIndex(sectionMap, sectionIdToIndexMap, actionModel.sectionId)
                                if (foundIndex != null) {
                                    Timber.d("AddSection: Using sectionId '${actionModel.sectionId}' -> index $foundIndex")
                                    foundIndex
                                } else {
                                    Timber.w("AddSection: sectionId '${actionModel.sectionId}' not found, falling back to sectionIndex ${actionModel.sectionIndex}")
                                    actionModel.sectionIndex
                                }
                            }
                            else -> {
                                Timber.d("AddSection: Using sectionIndex ${actionModel.sectionIndex}")
                                actionModel.sectionIndex
                            }
                        }
                        
                        // Points each lazy-load section's own action at the resolved index, so a
                        // later load triggered from inside the new content updates this same
                        // section.
                        for (item in sectionList) {
                            val accordionDelegate = item.molecule as? LazyloadGroupedSectionModel
                            accordionDelegate?.action?.sectionIndex = targetIndex
                        }
                        
                        val targetSectionIndex = targetIndex
                        // The index must already exist in sectionMap; this executor only replaces
                        // or removes existing sections and never adds a new key.
                        if (!sectionMap.containsKey(targetSectionIndex)) {
                            Timber.e("AddSection: Invalid section index $targetSectionIndex")
                            activity.logError("AddSection: Section index $targetSectionIndex not found in sectionMap")
                            return@launch
                        }
                        
                        // The old size is read before the map entry is overwritten, because it
                        // tells how many flat adapter rows belong to the section being replaced.
                        val oldSectionSize = sectionMap[targetSectionIndex]?.size
                        // Counts only sections with keys below the target, so the replacement on
                        // the next line does not change the result.
                        val adapterIndex = getAdapterIndex(templateModel, targetSectionIndex)
                        Timber.d("AddSection: Replacing section at index $targetSectionIndex, adapter position $adapterIndex")
                        
                        sectionMap[targetSectionIndex] = sectionList
                        
                        if (oldSectionSize == null) {
                            Timber.e("AddSection: oldSectionSize is null")
                            return@launch
                        }
                        
                        // Adapter list edits and notifications run on the main thread. Removal is
                        // reported before insertion so the counts match. With adapterIndex 4, an
                        // old size of 3 and 5 new items, positions 4 to 6 are cleared and reported
                        // removed, then 5 items are inserted and reported at position 4.
                        CoroutineScope(Dispatchers.Main).launch {
                            adapterItems.subList(adapterIndex, adapterIndex + oldSectionSize).clear()
                            adapter.notifyItemRangeRemoved(adapterIndex, oldSectionSize)
                            
                            adapterItems.addAll(adapterIndex, sectionList)
                            adapter.notifyItemRangeInserted(adapterIndex, sectionList.size)
                            
                            Timber.d("AddSection: Section replacement complete")
                            // Analytics are sent only after the adapter has been updated, on the
                            // IO dispatcher so the main thread is not held.
                            CoroutineScope(Dispatchers.IO).launch {
                                actionModel.analyticsData?.let { activity.sendTrackEvent(it) }
                            }
                        }
                    }
                    else -> {
                        Timber.d("AddSection: Section list is null, removing section")
                        val actionModel = triggeredActionModel as AddSectionActionModel
                        // Uses the same sectionId-then-sectionIndex resolution as the replacement
                        // branch.
                        val remSectionIndex = when {
                            actionModel.sectionId != null -> {
                                val foundRemIndex = findSectionIndex(sectionMap, sectionIdToIndexMap, actionModel.sectionId)
                                if (foundRemIndex != null) {
                                    Timber.d("AddSection: Using sectionId '${actionModel.sectionId}' -> index $foundRemIndex")
                                    foundRemIndex
                                } else {
                                    Timber.w("AddSection: sectionId '${actionModel.sectionId}' not found for removal, falling back to sectionIndex ${actionModel.sectionIndex}")
                                    actionModel.sectionIndex
                                }
                            }
                            else -> {
                                Timber.d("AddSection: Using sectionIndex ${actionModel.sectionIndex} for removal")
                                actionModel.sectionIndex
                            }
                        }
                        
                        if (!sectionMap.containsKey(remSectionIndex)) {
                            Timber.e("AddSection: Cannot remove section - index $remSectionIndex not found")
                            activity.logError("AddSection: Section index $remSectionIndex not found for removal")
                            return@launch
                        }
                        
                        val removeSize = sectionMap[remSectionIndex]?.size
                        // An empty section has no adapter rows to remove, so the coroutine stops
                        // here and leaves its map entry in place.
                        if (removeSize == null || removeSize == 0) {
                            Timber.e("AddSection: Cannot remove section - size is null or zero")
                            activity.logError("AddSection: Invalid section size for removal at index $remSectionIndex")
                            return@launch
                        }
                        
                        Timber.d("AddSection: Removing section at index $remSectionIndex with $removeSize items")
                        
                        val adapterIndex = getAdapterIndex(templateModel, remSectionIndex)
                        
                        // The map entry is removed on this thread at once, while the matching
                        // adapter rows are removed later on the main thread.
                        sectionMap.remove(remSectionIndex)
                        
                        CoroutineScope(Dispatchers.Main).launch {
                            try {
                                // Removes at the same position removeSize times, because each
                                // removal shifts the following rows down. For adapterIndex 2 and
                                // removeSize 3, the rows first at 2, 3 and 4 are removed.
                                for (i in 0 until removeSize) {
                                    adapterItems.removeAt(adapterIndex)
                                }
                                adapter.notifyItemRangeRemoved(adapterIndex, removeSize)
                                Timber.d("AddSection: Section removal complete")
                            } catch (e: IndexOutOfBoundsException) {
                                Timber.e(e, "AddSection: Index out of bounds during section removal")
                                activity.logError("AddSection: Failed to remove section items - ${e.message}")
                            } catch (e: Exception) {
                                Timber.e(e, "AddSection: Unexpected error during section removal")
                                activity.logError("AddSection: Section removal error - ${e.message ?: e.toString()}")
                            }
                        }
                    }
                }
            }
            return true
        }
        return false
    }
    

    /**
     * Returns the index mapped to sectionId in sectionIdToIndexMap. It returns null when the id is
     * null, the map is null or the id is absent, and callers then fall back to the action's
     * sectionIndex.
     */
    private fun findSectionIndex(
        sectionMap: Map<Int, List<DelegateModel>>,
        sectionIdToIndexMap: Map<String, Int>?,
        sectionId: String?
    ): Int? {
        if (sectionId == null) {
            return null
        }
        val index = sectionIdToIndexMap?.get(sectionId)
        if (index == null) {
            Timber.w("AddSection: Section not found by sectionId '$sectionId'")
        }
        return index
    }
    
    /**
     * Calculates the adapter index for a given section index.
     */
    private fun getAdapterIndex(templateModel: GroupSectionListTemplateModel, sectionIndex: Int): Int {
        val temp = mutableListOf<DelegateModel?>()
        var count = 0
        
        // First pass: adds up the sizes of all sections whose key is below sectionIndex and
        // collects their items. Map iteration order does not matter, because only keys below the
        // target are counted.
        templateModel.sectionListMap?.entries?.forEach {
            if (it.key < sectionIndex) {
                count += it.value.size
                temp.addAll(it.value)
            }
        }
        // Second pass: scans the first count entries of the flat list, with take using count as it
        // stands before this loop. It adds one for each entry not among the collected section
        // items, such as rows outside any section; membership uses equals. Example: sections 0 and
        // 1 with 2 and 3 items give count 5; if one of the first 5 list entries is in neither
        // section, the result is 6.
        templateModel.list?.take(count)?.forEach {
            if (!temp.contains(it)) {
                ++count
            }
        }
        return count
    }

    /**
     * Builds the delegate models for the new section content, returning null on any failure.
     * Failures include a null context, a context that is not an AtomicMainActivity, a triggered
     * action of the wrong type, a failed data fetch, a null merge, bad JSON and an unconvertible
     * result. It is a suspend function that handleAction calls inside its background coroutine.
     */
    public suspend fun processAction(context: Context?): List<DelegateModel>? {
        if (context == null) {
            Timber.e("AddSection: Context is null")
            return null
        }
        
        val activity = context as? AtomicMainActivity ?: run {
            Timber.e("AddSection: Context is not AtomicMainActivity")
            return null
        }
        
        // Initializes the lateinit templateViewModel in the activity's scope using the shared
        // factory.
        templateViewModel = ViewModelProvider(
            activity, 
            AtomicBaseActivity.ftAtomicViewModelFactory
        ).get(TemplateViewModel::class.java)
        
        val actionModel = triggeredActionModel as? AddSectionActionModel ?: run {
            Timber.e("AddSection: triggeredActionModel is not AddSectionActionModel")
            return null
        }
        
        Timber.d("AddSection: processAction started - sectionId=${actionModel.sectionId}, sectionIndex=${actionModel.sectionIndex}")
        
        // Wraps the raw section text in a sections array, so the unmerged template always carries
        // the sections key checked further down.
        val templateJson: String? = buildString {
            append("{\"sections\":[")
            append(actionModel.section)
            append("]}")
        }
        if (templateJson == null) {
            Timber.e("AddSection: section field is null or not a String")
            return null
        }

        // Fetches data for the template through an action wrapper; a Failure is logged on the
        // activity and ends processing.
        when (val result = openLocalTemplateActionCommand.getTemplateData(ActionWrapper(actionModel), context)) {
            is RequestResult.Failure -> {
                Timber.e("AddSection: Data fetch failed - ${result.error.errorReason}")
                activity.logError(
                    "AddSection data fetch failed: reason-${result.error.errorReason} request-${result.error.request}"
                )
                return null
            }
            is RequestResult.Success -> {
                // A success payload that is not a HashMap leaves templateData null, which makes
                // the next step use the template unmerged.
                templateData = result.data as? HashMap<String, Any>
                Timber.d("AddSection: Data fetched successfully")
            }
        }

        // Merging happens only when non-empty data came back; otherwise the wrapped template is
        // parsed as it is.
        mergedJsonStr = if (!templateData.isNullOrEmpty()) {
            Timber.d("AddSection: Merging template with data")
            openLocalTemplateActionCommand.mergeTemplateWithData(context, templateJson, templateData!!)
        } else {
            Timber.d("AddSection: Using template without data merge")
            templateJson
        }
        
        if (mergedJsonStr == null) {
            Timber.e("AddSection: Template merging resulted in null")
            return null
        }
        
        // GSON parse errors are logged and turned into null rather than thrown, so a malformed
        // template ends in the null return below.
        val finalJson = try {
            FTModelSupplier.GSON().fromJson(mergedJsonStr, JsonObject::class.java)
        } catch (e: JsonSyntaxException) {
            Timber.e(e, "AddSection: Invalid JSON syntax")
            activity.logError("AddSection: Invalid JSON syntax - ${e.message}")
            null
        } catch (e: Exception) {
            Timber.e(e, "AddSection: Unexpected error parsing JSON")
            activity.logError("AddSection: JSON parse error - ${e.message ?: e.toString()}")
            null
        }
        
        if (finalJson == null) {
            Timber.e("AddSection: Failed to parse JSON")
            return null
        }

        // A sections key goes through the list converter and a single section key through the
        // single-section converter. JSON with neither key yields null.
        val sectionList: List<DelegateModel>? = when {
            finalJson.has("sections") -> {
                Timber.d("AddSection: Converting multiple sections")
                GroupSectionListTemplateViewConverter().getSectionList(finalJson)
            }
            finalJson.has("section") -> {
                Timber.d("AddSection: Converting single section")
                GroupSectionListTemplateViewConverter().getDelegatesFromSingleSection(finalJson)
            }
            else -> {
                Timber.e("AddSection: JSON does not contain 'sections' or 'section' key")
                null
            }
        }
        
        if (sectionList == null) {
            Timber.e("AddSection: Failed to convert JSON to section list")
            return null
        }
        
        Timber.d("AddSection: Section list created successfully with ${sectionList.size} items")
        return sectionList
    }
}
