/*
 * Expands every selected accordion item in a list template when the page is shown, placing its
 * child molecules right after it. onPageShown copies the adapter's items into a new list. For each
 * selected accordion it replaces the separator line, restyles the accordion through
 * applyRoundedStyle, sets corner styles on its SectionItemModel children, appends them and sets
 * the accordion's action to REMOVE. If anything was expanded, the new list replaces the items of
 * both the adapter and the first item decoration, followed by a full refresh. onPageHidden does
 * nothing.
 */
package com.pelvatix.fintech.atomic.views.behaviors

import android.content.Context

import com.pelvatix.fintech.atomic.adapterdelegates.molecules.FTAccordionListItemMoleculeAdapterDelegate
import com.pelvatix.fintech.atomic.models.base.SectionItemModel
import com.pelvatix.fintech.atomic.models.base.SectionItemStyle
import com.pelvatix.fintech.atomic.models.molecules.FTAccordionListItemMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.atoms.LineAtomModel
import com.cybemex.hss.myverizon.atomic.models.behaviors.PageVisibilityBehaviorModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.adapters.UpdateAdapterListUtil
import com.cybemex.hss.myverizon.atomic.views.behaviors.BehaviorConsumer
import com.cybemex.hss.myverizon.atomic.views.behaviors.PageVisibilityBehaviorExecutor
import com.cybemex.hss.myverizon.atomic.views.itemdecorations.ListItemDecoration
import com.cybemex.hss.myverizon.atomic.views.templates.ListTemplateView
import com.cybemex.hss.myverizon.atomic.views.templates.TemplateDelegate
import com.cybemex.hss.myverizon.atomic.views.templates.ThreeLayerStyleTemplateView

import java.lang.ref.WeakReference

open class FTAccordionListItemDefaultExpandedStateBehaviorExecutor(
    var model: PageVisibilityBehaviorModel? = null,
    var context: WeakReference<Context>? = null,
    templateDelegate: WeakReference<TemplateDelegate>
) : PageVisibilityBehaviorExecutor {

    var templateDelegate: WeakReference<TemplateDelegate>? = templateDelegate

    // Expands selected accordion items by inserting their child molecules right after them
    override fun onPageShown(list: List<BehaviorConsumer>) {
        val tempDelegate = templateDelegate?.get()
        // Precondition: the delegate is alive and is a ThreeLayerStyleTemplateView; the cast is
        // unchecked.
        val templateView = (tempDelegate as ThreeLayerStyleTemplateView<*>)
        if (templateView is ListTemplateView) {
            val adapter = templateView.adapter
            val itemList = adapter?.items
            // A separate output list is built because inserting into itemList while forEachIndexed
            // iterates it would break the iteration.
            val outItems: MutableList<DelegateModel> = ArrayList()
            var hasUpdated = false
            itemList?.forEachIndexed { index, delegateModel ->
                outItems.add(delegateModel)
                val molecule = delegateModel.molecule
                if (molecule is FTAccordionListItemMoleculeModel) {
                    if (molecule.selected) {
                        hasUpdated = true
                        val lineAtomModel = LineAtomModel()
                        lineAtomModel.moleculeName = "line"
                        lineAtomModel.type = "none"
                        // The expanded accordion's separator is replaced by a line model of type
                        // none.
                        delegateModel.lineAtomModel = lineAtomModel

                        // Gets the original itemList and index, so it sees neighbours as they were
                        // before any children were inserted.
                        FTAccordionListItemMoleculeAdapterDelegate.applyRoundedStyle(
                            molecule,
                            molecule.action,
                            itemList,
                            index
                        )

                        val subMolecules = molecule.molecules
                        subMolecules?.forEachIndexed { subIndex, subMolecule ->
                            if (subMolecule is SectionItemModel) {
                                // Index of the item after the accordion in the original list, or
                                // the accordion itself when it is last. Example: with 3 items and
                                // the accordion at index 2, nextIndex stays 2.
                                val nextIndex = if (index + 1 <= itemList.lastIndex) {
                                    index + 1
                                } else {
                                    index
                                }
                                val nextModel = itemList.getOrNull(nextIndex)
                                // Only the last child can get a rounded bottom; every earlier
                                // child is square.
                                if (subIndex == subMolecules.lastIndex) {
                                    // The last child is rounded at the bottom when the accordion
                                    // ends the list or the next item is not a SectionItemModel.
                                    if (index == itemList.lastIndex || nextModel !is SectionItemModel ) {
                                        subMolecule.sectionItemStyle = SectionItemStyle.BOTTOMROUNDED.toString()
                                    } else {
                                        // A following section item with no molecule makes the last
                                        // child square; the return only ends this child's lambda.
                                        if (nextModel.molecule == null) {
                                            subMolecule.sectionItemStyle = SectionItemStyle.SQUARE.toString()
                                            return@forEachIndexed
                                        }
                                        val nextModelItem = nextModel.molecule?.moleculeName
                                        // A next item whose molecule name contains footer gives a
                                        // rounded bottom; any other name gives square.
                                        if (nextModelItem?.contains("footer") == true) {
                                            subMolecule.sectionItemStyle = SectionItemStyle.BOTTOMROUNDED.toString()
                                        } else {
                                            subMolecule.sectionItemStyle = SectionItemStyle.SQUARE.toString()
                                        }
                                    }
                                } else {
                                    subMolecule.sectionItemStyle = SectionItemStyle.SQUARE.toString()
                                }
                            }
                        }

                        // Children are appended immediately after their accordion. They are not
                        // themselves checked for being selected accordions.
                        subMolecules?.apply {
                            outItems.addAll(this)
                        }
                        molecule.action = UpdateAdapterListUtil.AdapterAction.REMOVE
                    }
                }
            }
            if (hasUpdated) {
                adapter?.items = outItems
                (templateView.recyclerView.getItemDecorationAt(0) as ListItemDecoration).items = outItems
                adapter?.notifyDataSetChanged()

            } else {
                // When no accordion was selected, the copy is discarded and the adapter is left
                // untouched.
                outItems.clear()
            }
        }
    }

    override fun onPageHidden(list: List<BehaviorConsumer>) {
    }
}
