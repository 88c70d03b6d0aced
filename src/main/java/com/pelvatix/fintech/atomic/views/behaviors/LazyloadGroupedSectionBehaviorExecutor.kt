/*
 * Handles a lazy-load-section action for a grouped section list screen by building new rows for
 * one section and splicing them into the list's adapter in place of the old ones. processAction
 * loads a local template and its data through OpenLocalTemplateActionCommand, merges them into
 * JSON and turns a "sections" or "section" node into delegate models. handleAction stores that
 * result in the template model's sectionListMap under the section's index and then, on the main
 * thread, removes the old rows and inserts the new ones at the position from getAdapterIndex.
 * triggeredActionModel must hold a LoadLazySectionActionModel before handleAction runs, because
 * both paths cast it. When the template data can't be fetched, processAction drops the section
 * from the map and the adapter and returns null.
 */
package com.pelvatix.fintech.atomic.views.behaviors

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import com.google.gson.JsonObject
import com.pelvatix.fintech.atomic.clientparams.RequestResult
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.OpenLocalTemplateActionCommand
import com.pelvatix.fintech.atomic.converters.templates.view.GroupSectionListTemplateViewConverter
import com.pelvatix.fintech.atomic.models.actions.LoadLazySectionActionModel
import com.pelvatix.fintech.atomic.models.behaviors.AddRemoveItemListBehaviorModel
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
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.behaviors.BehaviorConsumer
import com.cybemex.hss.myverizon.atomic.views.templates.TemplateDelegate
import com.cybemex.hss.myverizon.atomic.views.templates.ThreeLayerStyleTemplateView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber
import java.lang.ref.WeakReference

/**
 * Context and template delegate are held only through WeakReference and are read through get() at
 * each use, so every step sees whatever the references hold at that moment.
 */
class LazyloadGroupedSectionBehaviorExecutor(
    var model: AddRemoveItemListBehaviorModel? = null,
    context: WeakReference<Context>,
    templateDelegate: WeakReference<TemplateDelegate>
) : FTActionHandlerBehaviorExecutor {

    var context: WeakReference<Context>? = context
    var templateDelegate: WeakReference<TemplateDelegate>? = templateDelegate
    /**
     * Assigned inside processAction from an activity-scoped ViewModelProvider; reading it before
     * processAction has run throws UninitializedPropertyAccessException.
     */
    lateinit var templateViewModel: TemplateViewModel
    var openLocalTemplateActionCommand = OpenLocalTemplateActionCommand()
    /**
     * Both this and templateData are instance state that outlives a single call; templateData is
     * written only on a successful data fetch and is not cleared between calls.
     */
    var mergedJsonStr: String? = null
    var templateData: HashMap<String, Any>? = null

    /**
     * Read by handleAction and processAction, which cast it to LoadLazySectionActionModel and
     * ActionModel respectively.
     */
    override var triggeredActionModel: BaseModel? = null
        set(value) {
            field = value
        }

    /**
     * Returns true as soon as actionType matches lazyloadSection, ignoring case, before any
     * loading is done; the work runs later in a Default-dispatcher coroutine. list, position and
     * payload are not used.
     */
    override fun handleAction(
        list: List<BehaviorConsumer>,
        actionType: String,
        position: Int,
        payload: List<BaseModel>?
    ): Boolean {
        if (actionType.equals(FTMolecules.ACTION.lazyloadSection.toString(), true)) {
            // reset the section if the section already has existing data
            CoroutineScope(Dispatchers.Default).launch {
                // Waits 500 ms before reading the current fragment and its template model.
                delay(500)
                val activity = context?.get() as? AtomicMainActivity
                // The model must be the GroupSectionListTemplateModel of the activity's current
                // AtomicMainFragment; any other fragment or model type gives null here and ends
                // the coroutine.
                val templateModel = (activity?.currentFragment as? AtomicMainFragment)?.baseTemplateModel as? GroupSectionListTemplateModel
                if(templateModel == null) {
                    Timber.e("templateModel is null. Exiting without further processing")
                    return@launch
                }
                val sectionMap = templateModel.sectionListMap
                if(sectionMap == null) {
                    Timber.e("sectionMap is null. Exiting without further processing")
                    return@launch
                }
                val templateView = templateDelegate?.get() as ThreeLayerStyleTemplateView<*>
                // A delegate view that is not a GroupSectionListTemplateView hides the main
                // spinner and stops without loading anything.
                if(templateView !is GroupSectionListTemplateView) {
                    activity?.hideMainSpinner()
                    return@launch
                }
                val sectionTemplateAdapter = (templateView.adapter as FTGroupedSectionListAtomicDelegateAdapter)
                if(sectionTemplateAdapter.items == null) {
                    activity?.hideMainSpinner()
                    return@launch
                }

                // fetch data
                processAction(context?.get())?.let { newData ->
                    val addAction = triggeredActionModel as LoadLazySectionActionModel
                    // sectionIndex is the key into sectionMap, not a position in the adapter;
                    // getAdapterIndex converts it.
                    val sectionIndex = addAction.sectionIndex
                    // Read before the map entry is replaced at the next step, so this is the old
                    // row count that has to be removed from the adapter.
                    val lazyloadSectionSize = sectionMap[sectionIndex]?.size
                    val adapterIndex = getAdapterIndex(templateModel,  sectionIndex)

                    // replace location
                    sectionMap[sectionIndex] = newData

                    Timber.e("addAction.sectionIndex.templateName - ${addAction.templateName} ")
                    Timber.e("addAction.sectionIndex - ${addAction.sectionIndex}   -   Items Size -  " + "${(templateDelegate?.get() as GroupSectionListTemplateView).adapter?.items?.size}")
                    // When the section had no entry, the new rows are kept in the map but nothing
                    // is added to the adapter.
                    if(lazyloadSectionSize == null) {
                        Timber.e("lazyloadSectionSize is null. Continuing without further processing")
                    } else{
                        CoroutineScope(Dispatchers.Main).launch {
                            val adapter = (templateDelegate?.get() as GroupSectionListTemplateView).adapter
                            val items = adapter?.items
                            // The old rows are removed only if the whole range lies inside the
                            // list, e.g. adapterIndex 3 with size 4 needs at least 7 items and
                            // clears indices 3 to 6.
                            if (items != null &&
                                adapterIndex >= 0 &&
                                adapterIndex <= items.size &&
                                lazyloadSectionSize > 0 &&
                                (adapterIndex + lazyloadSectionSize) <= items.size) {
                                items.subList(adapterIndex, adapterIndex + lazyloadSectionSize).clear()
                                adapter?.notifyItemRangeRemoved(
                                    adapterIndex,
                                    lazyloadSectionSize
                                )
                            } else {
                                Timber.e("Skip clearing subList: adapterIndex=$adapterIndex, size=$lazyloadSectionSize, items.size=${items?.size}")
                            }
                            // The insertion runs whether or not the removal above was skipped,
                            // placing newData where the old section began.
                            adapter?.items?.addAll(adapterIndex, newData)
                            adapter?.notifyItemRangeInserted(
                                adapterIndex,
                                newData.size
                            )
                            // Analytics are sent on the IO dispatcher, and only when the action
                            // carries analyticsData.
                            CoroutineScope(Dispatchers.IO).launch {
                                addAction.analyticsData?.let { analyticsData ->
                                    activity?.let { it.sendTrackEvent(analyticsData) }
                                }
                            }
                        }
                    }
                } ?: {
                    // fallback removal of the section; this lambda is only created, never invoked
                    val sectionIndex = (triggeredActionModel as LoadLazySectionActionModel).sectionIndex
                    val sectionSize = sectionMap[sectionIndex]?.size
                    sectionMap.remove(sectionIndex)
                    val adapterIndex = getAdapterIndex(templateModel, sectionIndex)
                    CoroutineScope(Dispatchers.Main).launch {
                        val adapter = (templateDelegate?.get() as? GroupSectionListTemplateView)?.adapter
                        val items = adapter?.items
                        if (items != null &&
                            adapterIndex >= 0 &&
                            adapterIndex <= items.size &&
                            sectionSize != null &&
                            sectionSize > 0 &&
                            (adapterIndex + sectionSize) <= items.size) {
                            items.subList(adapterIndex, adapterIndex + sectionSize).clear()
                            adapter?.notifyItemRangeRemoved(adapterIndex, sectionSize)
                        } else {
                            Timber.e("Skip clearing subList (fallback): adapterIndex=$adapterIndex, size=$sectionSize, items.size=${items?.size}")
                        }
                    }
                }
                // Runs on the Default dispatcher once processAction has returned, without waiting
                // for the main-thread adapter update launched above.
                activity?.hideMainSpinner()
            }
            return true
        }
        return false
    }

    /**
     * Counts how many adapter rows come before the given section: first the row counts of all
     * sections with a smaller key, then one more for each of the first total entries of
     * templateModel.list that is not one of those sections' delegates. Example: sections 0 and 1
     * with 2 and 3 rows give total 5; if 2 of the list's first 5 entries belong to neither
     * section, the result is 7.
     */
    private fun getAdapterIndex(templateModel: GroupSectionListTemplateModel, sectionIndex: Int) : Int {
        var total = 0

        // Collect the DelegateModel objects of all sections before sectionIndex
        val section0Delegates = mutableListOf<DelegateModel>()

        // Populate the total count and gather the delegates of the earlier sections
        templateModel.sectionListMap?.forEach { map ->
            if (map.key < sectionIndex) { // index is 0 based
                total += map.value.size
                section0Delegates.addAll(map.value)
            }
        }

        // count the leading list items that belong to none of the earlier sections
        templateModel.list?.take(total)?.forEachIndexed { _, listModel ->
            if (!section0Delegates.contains(listModel)) {
                total += 1
            }
        }
        return total
    }

    /**
     * Returns the new delegate models for the section, or null when the context is missing, the
     * data fetch fails or the merged JSON has neither section node.
     */
    suspend fun processAction(context: Context?): List<DelegateModel>? {
        if(context == null) {
            Timber.e("Context is null. Exiting without further processing")
            return null
        }
        (context as AtomicMainActivity).apply {
            // The view model comes from the activity's ViewModelProvider with the shared factory,
            // so it is the same instance other users of that activity see.
            this@LazyloadGroupedSectionBehaviorExecutor.templateViewModel = ViewModelProvider(this, AtomicBaseActivity.ftAtomicViewModelFactory).get(TemplateViewModel::class.java)
            val addModelActionModel = (triggeredActionModel as ActionModel)
            val actionWrapper = ActionWrapper(addModelActionModel)

            // get templateJson
            val templateJson = (openLocalTemplateActionCommand.getTemplateJson(
                actionWrapper,
                this@LazyloadGroupedSectionBehaviorExecutor.templateViewModel
            ))

            // get template data
            when (val result = (openLocalTemplateActionCommand.getTemplateData(
                ActionWrapper(triggeredActionModel as ActionModel),
                context
            ))) {
                is RequestResult.Success -> {
                    // Unchecked cast; the success payload is taken to be a HashMap of template
                    // values.
                    templateData = result.data as HashMap<String, Any>
                }
                is RequestResult.Failure -> {
                    if (context is AtomicMainActivity) {
                        // The logged message joins the error reason and the request, e.g.
                        // "reason-X request-Y".
                        val message = "reason-" + result.error.errorReason + " request-" + result.error.request
                        Timber.e(message)
                        context.logError(message)
                    }
                }
            }

            // Without data the section can't be rebuilt, so it is removed from the map and from
            // the adapter before returning null.
            if(templateData == null) {
                Timber.e("templateData is null. Exiting without further processing")
                val templateModel = (this.currentFragment as? AtomicMainFragment)?.baseTemplateModel as? GroupSectionListTemplateModel
                val addModelActionModel = this@LazyloadGroupedSectionBehaviorExecutor.triggeredActionModel as? LoadLazySectionActionModel
                if(addModelActionModel != null ){
                    val sectionIndex = addModelActionModel.sectionIndex
                    if(templateModel != null ) {
                        val sectionMap = templateModel.sectionListMap
                        if(sectionMap != null) {
                            val sectionSize = sectionMap?.get(sectionIndex)?.size
                            if(sectionSize != null) {
                                // remove section
                                val adapterIndex = getAdapterIndex(templateModel, sectionIndex)
                                sectionMap.remove(sectionIndex)
                                // The map is changed at once on the calling thread, while the
                                // adapter change is posted to the main thread and runs later.
                                CoroutineScope(Dispatchers.Main).launch {
                                    val temp = (templateDelegate?.get() as? GroupSectionListTemplateView)
                                    if(temp != null) {
                                        val adapter = temp.adapter
                                        if(adapter != null) {
                                            val items = adapter.items
                                            items?.subList(adapterIndex, adapterIndex + sectionSize)?.clear()
                                            adapter.notifyItemRangeRemoved(adapterIndex, sectionSize)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                return null
            }

            // merge template
            templateJson?.apply {
                if (this != null) {
                    // templateData is non-null at this point, so the empty-map default is not used
                    // after the null check above.
                    mergedJsonStr = openLocalTemplateActionCommand.mergeTemplateWithData(context, this, templateData ?: HashMap())
                }
            }

            // Gson returns null for a null string, and any parse exception is logged, reported
            // through logError and also turned into null.
            val finalJsonObj = try {
                FTModelSupplier.GSON().fromJson(mergedJsonStr, JsonObject::class.java)
            } catch (e: Exception) {
                Timber.e(e)
                this.logError(e.message ?: e.toString())
                null
            }
            if (finalJsonObj != null) {
                // A "sections" node takes precedence; a single "section" node is used only when
                // "sections" is absent.
                return when {
                    finalJsonObj.has("sections") -> {
                        val sectionList =
                            GroupSectionListTemplateViewConverter().getSectionList(finalJsonObj)

                        sectionList
                    }
                    // no sections node check for a section
                    finalJsonObj.has("section") -> {
                        val sectionList =
                            GroupSectionListTemplateViewConverter().getDelegatesFromSingleSection(finalJsonObj)

                        sectionList
                    }
                    else -> null
                }
            }
            // Reached when the JSON could not be parsed; the when above already returns null when
            // neither key is present.
            Timber.e("Failure in processAction method. returning null sectionList and lazy loading section will fail to update")
            return null
        }
    }
}
