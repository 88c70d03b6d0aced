/*
 * Inserts or removes one row in the list shown by the current AtomicMainFragment, using the
 * action's section, index and molecule. execute picks the path: a SectionItemModel molecule is
 * inserted, and anything else removes a row. A GroupSectionListTemplateView updates both the
 * model's section map and the adapter items, while any other ListTemplateView updates only the
 * adapter items. For grouped lists, getAdapterIndex turns a section-relative index into an adapter
 * position, and every row's corner style is then recomputed from its neighbours. Failures are
 * logged, and the main spinner is hidden afterwards whenever the context is an AtomicMainActivity.
 */
package com.pelvatix.fintech.atomic.commands.actioncommands

import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import android.content.Context

import com.pelvatix.fintech.atomic.models.actions.FTAddRemoveListItemActionModel
import com.pelvatix.fintech.atomic.models.base.SectionItemModel
import com.pelvatix.fintech.atomic.models.templates.views.GroupSectionListTemplateModel
import com.pelvatix.fintech.atomic.ui.activities.AtomicBaseActivity
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import com.pelvatix.fintech.atomic.ui.fragments.AtomicMainFragment
import com.pelvatix.fintech.atomic.views.templates.GroupSectionListTemplateView
import com.cybemex.hss.myverizon.atomic.models.molecules.FooterMoleculeContainerModel
import com.cybemex.hss.myverizon.atomic.models.molecules.HeaderMoleculeContainerModel
import com.cybemex.hss.myverizon.atomic.models.templates.ListTemplateModel
import com.cybemex.hss.myverizon.atomic.views.templates.ListTemplateView

import timber.log.Timber

/* Command to add/remove list item. Supports normal list/group section list templates.
 * The template view decides which kind of list is updated. A section item molecule in the action
 * is inserted, otherwise the item at the given index is removed.*/
open class FTAddRemoveListItemActionCommand : Command {

    /**
     * Log tag for every message below.
     */
    private val TAG = "FTAddRemoveListItemActionCommand"

    /* Adapter position of an index within a section: sizes of the earlier sections plus the index,
     * plus one when the list starts with a header. */
    private fun getAdapterIndex(
        templateModel: GroupSectionListTemplateModel,
        section: Int,
        index: Int
    ): Int? {
        // Stays null when the map is null or has no key at or below section and the list has no
        // leading header; the caller's !! then throws into its catch.
        var adapterIndex: Int? = null
        val map = templateModel.sectionListMap
        if (map != null) {
            // Summing makes the result independent of the map's iteration order. Example: sections
            // 0 and 1 hold 3 and 2 items, so section 2 with index 1 gives 3 + 2 + 1 = 6, and a
            // leading header makes it 7.
            for ((key, value) in map) {
                if (key < section) {
                    adapterIndex = (adapterIndex ?: 0) + value.size
                }
                if (key == section) {
                    adapterIndex = (adapterIndex ?: 0) + index
                }
            }
        }
        // first() throws on an empty non-null list, which execute's catch logs. The test is
        // case-sensitive, so a name starting with "Header" does not count.
        if (templateModel.list
                ?.first()?.moleculeName?.startsWith("header", ignoreCase = false) == true
        ) {
            adapterIndex = (adapterIndex ?: 0) + 1
        }
        return adapterIndex
    }

    override fun execute(
        actionWrapper: ActionWrapper,
        context: Context
    ) {
        // Captured outside the try so the spinner can be hidden after both success and a logged
        // failure; it is null, and nothing is hidden, when the context is not an
        // AtomicMainActivity.
        var baseActivity: AtomicBaseActivity? = (context as? AtomicMainActivity)
        try{
            val fragment = ((context as? AtomicMainActivity)?.currentFragment) as? AtomicMainFragment
            val view = fragment?.templateDelegate as? ListTemplateView

            val listTemplateAction = (actionWrapper.action as? FTAddRemoveListItemActionModel)
            if (fragment != null && view != null && listTemplateAction != null) {
                val section = listTemplateAction.section
                // A missing index throws here and lands in the catch, so nothing is changed.
                var index = listTemplateAction.index ?: throw NullPointerException("index")
                // A SectionItemModel molecule means insert; a null or other molecule means remove
                // at index.
                val itemModel = (listTemplateAction.molecule as? SectionItemModel)
                if (itemModel != null) {
                    if (view is GroupSectionListTemplateView) {
                        val model = fragment.baseTemplateModel as GroupSectionListTemplateModel
                        // The section-relative index is shifted by one before the section list is
                        // touched, so index 0 inserts at position 1 of that section.
                        index++
                        (model.sectionListMap?.get(section) as MutableList<DelegateModel>).add(index, itemModel)
                        // Computed after the insert. Only the earlier sections' sizes and the
                        // shifted index count, so this section's new size does not change the
                        // result.
                        val adapterIndex = getAdapterIndex(model, section!!, index)!!
                        (view.adapter?.items as MutableList<DelegateModel>).add(adapterIndex, itemModel)
                        // The lambda's index shadows the outer one and is the adapter position
                        // here. Each plain row takes the first matching style: a header just above
                        // gives TOPROUNDED, and a header or footer just below gives BOTTOMROUNDED.
                        // Rows with neither get SQUARE, and a row between two headers gets
                        // TOPROUNDED.
                        view.adapter?.items?.forEachIndexed { index, item ->
                            if (item is SectionItemModel && item.molecule !is HeaderMoleculeContainerModel && item.molecule !is FooterMoleculeContainerModel) {
                                if (view.adapter?.items?.getOrNull(index - 1)?.molecule as? HeaderMoleculeContainerModel != null) item.sectionItemStyle =
                                    "TOPROUNDED"
                                else if (view.adapter?.items?.getOrNull(index + 1)?.molecule as? HeaderMoleculeContainerModel != null) item.sectionItemStyle =
                                    "BOTTOMROUNDED"
                                else if (view.adapter?.items?.getOrNull(index + 1)?.molecule as? FooterMoleculeContainerModel != null) item.sectionItemStyle =
                                    "BOTTOMROUNDED"
                                else if (view.adapter?.items?.getOrNull(index - 1)?.molecule as? HeaderMoleculeContainerModel != null &&
                                    view.adapter?.items?.getOrNull(index + 1)?.molecule as? HeaderMoleculeContainerModel == null &&
                                    view.adapter?.items?.getOrNull(index + 1)?.molecule as? FooterMoleculeContainerModel == null) item.sectionItemStyle =
                                    "ALLROUNDED"
                                else item.sectionItemStyle = "SQUARE"
                            }
                        }
                        Timber.tag(TAG).d("${itemModel.moleculeName} inserted in section $section at index $index")
                    } else {
                        // When the template's header has a non-empty molecule name, the position
                        // is shifted by one, so index 2 becomes adapter position 3.
                        index =
                            if ((fragment.baseTemplateModel as ListTemplateModel).header?.moleculeName
                                    .isNullOrEmpty()
                            ) index else index + 1
                        (view.adapter?.items as MutableList<DelegateModel>).add(index, itemModel)
                        Timber.tag(TAG).d("${itemModel.moleculeName} inserted at index $index")
                    }
                }
                else {
                    if (view is GroupSectionListTemplateView) {
                        val model = fragment.baseTemplateModel as GroupSectionListTemplateModel
                        // Same one-step shift as the insert path, so index 0 removes the section's
                        // entry at position 1.
                        index++
                        (model.sectionListMap?.get(section) as MutableList<DelegateModel>).removeAt(index)
                        // Computed after the removal. Earlier sections are unchanged, so this is
                        // the adapter position the removed row held.
                        val adapterIndex = getAdapterIndex(model, section!!, index)!!
                        (view.adapter?.items as MutableList<DelegateModel>).removeAt(adapterIndex)
                        // Restyles the remaining rows with the same rules as the insert path, so
                        // the rows that neighboured the removed one get their corners updated.
                        view.adapter?.items?.forEachIndexed { index, item ->
                            if (item is SectionItemModel && item.molecule !is HeaderMoleculeContainerModel && item.molecule !is FooterMoleculeContainerModel) {
                                if (view.adapter?.items?.getOrNull(index - 1)?.molecule as? HeaderMoleculeContainerModel != null) item.sectionItemStyle =
                                    "TOPROUNDED"
                                else if (view.adapter?.items?.getOrNull(index + 1)?.molecule as? HeaderMoleculeContainerModel != null) item.sectionItemStyle =
                                    "BOTTOMROUNDED"
                                else if (view.adapter?.items?.getOrNull(index + 1)?.molecule as? FooterMoleculeContainerModel != null) item.sectionItemStyle =
                                    "BOTTOMROUNDED"
                                else if (view.adapter?.items?.getOrNull(index - 1)?.molecule as? HeaderMoleculeContainerModel != null &&
                                    view.adapter?.items?.getOrNull(index + 1)?.molecule as? HeaderMoleculeContainerModel == null &&
                                    view.adapter?.items?.getOrNull(index + 1)?.molecule as? FooterMoleculeContainerModel == null
                                ) item.sectionItemStyle = "ALLROUNDED"
                                else item.sectionItemStyle = "SQUARE"
                            }
                        }
                        Timber.tag(TAG).d("list item removed at section $section at index $index")
                    } else {
                        // Same header shift as the insert path.
                        index =
                            if ((fragment.baseTemplateModel as ListTemplateModel).header?.moleculeName
                                    .isNullOrEmpty()
                            ) index else index + 1
                        (view.adapter?.items as MutableList<DelegateModel>).removeAt(index)
                        Timber.tag(TAG).d("list item remove at index $index")
                    }
                }
                // Redraws the whole list rather than a single row, after either an insert or a
                // removal.
                view.adapter!!.notifyDataSetChanged()
            } else {
                // Names the first missing piece; the exception is caught below and only logged.
                throw NullPointerException(
                    if (fragment == null) "fragment"
                    else if (view == null) "template view"
                    else if (listTemplateAction == null) "action"
                    else ""
                )
            }
        }catch (e:Exception){
            Timber.tag(TAG).e(e)
        }
        baseActivity?.hideMainSpinner()
    }
}
