/*
 * Shows "ftAccordionListItem" rows in a RecyclerView list and, on each tap, opens or closes the
 * accordion's child molecules inside the shared item list. onCreateViewHolder inflates the row and
 * gives it the id that MoleculeViewHolder looks up. onBindViewHolder styles the row and sets a
 * click listener that does several things in order. It sets the row's corner style through
 * applyRoundedStyle and styles each child SectionItemModel. When hideLineWhenExpanded is set, it
 * toggles the divider through updateDividerVisibility. It then asks UpdateAdapterListUtil to
 * change the list and flips molecule.action. That action field is the shared state: every step
 * reads the value from before the tap, so the flip must stay last.
 */
package com.pelvatix.fintech.atomic.adapterdelegates.molecules

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvatix.fintech.atomic.models.base.SectionItemModel
import com.pelvatix.fintech.atomic.models.base.SectionItemStyle
import com.pelvatix.fintech.atomic.models.molecules.FTAccordionListItemMoleculeModel
import com.pelvatix.fintech.atomic.views.molecules.FTAccordionListItemMoleculeView
import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.models.LineType
import com.cybemex.hss.myverizon.atomic.models.ListItemStyle
import com.cybemex.hss.myverizon.atomic.models.atoms.LineAtomModel
import com.cybemex.hss.myverizon.atomic.models.molecules.AccordionListItemMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.UpdateAdapterListUtil
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.AccordionListItemMoleculeAdapterDelegate

open class FTAccordionListItemMoleculeAdapterDelegate(isList: Boolean) : AccordionListItemMoleculeAdapterDelegate(isList) {
    /**
     * Matching ignores case, and a null molecule or null name gives false, so rows without a
     * molecule never reach this delegate.
     */
    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        return items[position].molecule?.moleculeName?.let {
            it.equals("ftAccordionListItem", true)
        } ?: false
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        // The !! throws if ViewHelper has no view registered under this name.
        val layoutView = ViewHelper.getView("ftAccordionListItem", context)!!
        // MoleculeViewHolder finds the accordion view by this id, so the two must match.
        layoutView.id = R.id.accordion_list_item_molecule_adapter_delegate
        return MoleculeViewHolder(getDelegateViewWithMatchParentParams(context, layoutView))
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>,
        updateListener: ((UpdateAdapterListUtil.AdapterAction, Int, Int) -> Unit)?
    ) {
        // Both casts throw if another delegate's holder or model reaches this method.
        holder as MoleculeViewHolder
        // assuming delegate model will always have a single molecule model
        val molecule = items[position].molecule as FTAccordionListItemMoleculeModel
        // get the container molecule model
        val delegateModel = items[position]

        // apply the styling to delegate view
        applyItemLevelStyling(context, delegateModel, holder.itemView)

        //update the view
        holder.view.removeAllViews()
        // Clearing the child views first stops a recycled holder from piling up views from earlier
        // binds.
        holder.view.applyStyle(molecule)

        // reset the tag
        if(molecule.selected) holder.view.tag = molecule else holder.view.tag = null
        // The listener captures items and the position at bind time; a later list change without a
        // rebind leaves these values stale.
        holder.view.setOnClickListener {
            // This runs before the action flips, so it sees ADD when opening and REMOVE when
            // closing.
            applyRoundedStyle(molecule, molecule.action, items, position)
            molecule.molecules?.let { sectionMolecules ->
                for((moleculeIndex, rowMolecule) in sectionMolecules.withIndex()) {
                    // Only children that are SectionItemModel get styled. Every child but the last
                    // becomes SQUARE. The last one looks at the row that comes right after the
                    // accordion before any insertion.
                    if (rowMolecule is SectionItemModel) {
                        val followingDelegateModel = items.getOrNull(position+1)
                        if(moleculeIndex == sectionMolecules.lastIndex) {
                            // For example, an accordion at the end of the list, or one followed by
                            // a row that is not a SectionItemModel, gives its last child rounded
                            // bottom corners.
                            if(position == items.lastIndex || followingDelegateModel !is SectionItemModel)
                                rowMolecule.sectionItemStyle = SectionItemStyle.BOTTOMROUNDED.toString()
                            else if(followingDelegateModel.molecule == null)
                                rowMolecule.sectionItemStyle = SectionItemStyle.SQUARE.toString()
                            else if(followingDelegateModel.molecule?.moleculeName?.endsWith("footer") == true)
                                rowMolecule.sectionItemStyle = SectionItemStyle.BOTTOMROUNDED.toString()
                            else
                                rowMolecule.sectionItemStyle = SectionItemStyle.SQUARE.toString()
                        }
                        else
                            rowMolecule.sectionItemStyle = SectionItemStyle.SQUARE.toString()
                    }
                }
                // if i want to hide line when expanded, update divider
                if(molecule.hideLineWhenExpanded) {
                    // This is called before the flip, so ADD hides the divider and REMOVE restores
                    // it.
                    updateDividerVisibility(items[position], molecule)
                    // update the accordion item to reflect divider change
                    updateListener?.invoke(UpdateAdapterListUtil.AdapterAction.UPDATE_ONE, position, 1)
                }
                //update the list content for the current action
                UpdateAdapterListUtil.updateContent(items as MutableList<DelegateModel>, sectionMolecules, sectionMolecules, molecule.action, position)

                //update the rest of the items in the list
                updateListener?.invoke(UpdateAdapterListUtil.AdapterAction.UPDATE_ALL, 0, 0)

                //change the open/close state of section
                molecule.action = when(molecule.action) {
                    // Any action other than ADD, including REMOVE, becomes ADD, so the state only
                    // ever moves between the two.
                    UpdateAdapterListUtil.AdapterAction.ADD -> {UpdateAdapterListUtil.AdapterAction.REMOVE}
                    else -> {UpdateAdapterListUtil.AdapterAction.ADD}
                }
                //update the open/close image view
                holder.view.updateDefaultImage(molecule)
            }
        }
    }

    /**
     * ADD clears the row style and hides its line. REMOVE puts back the accordion's own
     * listItemStyle and line type, falling back to PRIMARY. Any other action changes nothing.
     */
    fun updateDividerVisibility(model: DelegateModel, accordionListItemMoleculeModel: AccordionListItemMoleculeModel) {
        // hiding divider
        when(accordionListItemMoleculeModel.action) {
            // Default paddings are set only where the value is still null, so paddings set by the
            // server survive repeated opening and closing.
            UpdateAdapterListUtil.AdapterAction.ADD -> {
                model.style = ListItemStyle.NULL
                // fill in default paddings for the row's style
                when(accordionListItemMoleculeModel.listItemStyle) {
                    // For example, TALLDIVIDER with no top padding gets 48f on top and leaves the
                    // bottom as it is.
                    ListItemStyle.TALLDIVIDER -> if(model.commonPropModel.topPadding == null) model.commonPropModel.topPadding = 48.0f
                    ListItemStyle.SHORTDIVIDER -> if(model.commonPropModel.topPadding == null) model.commonPropModel.topPadding = 32.0f
                    ListItemStyle.NONE -> {
                        if(model.commonPropModel.topPadding == null) model.commonPropModel.topPadding = 0.0f
                        if(model.commonPropModel.bottomPadding == null) model.commonPropModel.bottomPadding = 0.0f
                    }
                    ListItemStyle.SECTIONFOOTER -> {
                        if(model.commonPropModel.topPadding == null) model.commonPropModel.topPadding = 24.0f
                        if(model.commonPropModel.bottomPadding == null) model.commonPropModel.bottomPadding = 0.0f
                    }
                    ListItemStyle.STANDARD, ListItemStyle.NULL -> {
                        if(model.commonPropModel.topPadding == null) model.commonPropModel.topPadding = 24.0f
                        if(model.commonPropModel.bottomPadding == null) model.commonPropModel.bottomPadding = 24.0f
                    }
                    else -> {}
                }

                // hide the divider
                model.lineAtomModel = (model.lineAtomModel?.also {
                    // An existing line atom is reused and only its type changes.
                    it.type = LineType.NONE.toString()
                } ?: LineAtomModel().also {
                    // When the row has no line atom, a new "line" atom is made so that a line of
                    // type NONE is stored explicitly.
                    it.moleculeName = "line"
                    it.type = LineType.NONE.toString()
                })
            }
            // reset the divider
            UpdateAdapterListUtil.AdapterAction.REMOVE -> {
                //move to original state
                model.style = accordionListItemMoleculeModel.listItemStyle

                // restore the divider
                model.lineAtomModel = (model.lineAtomModel?.also { it.type = accordionListItemMoleculeModel.lineAtomModel?.type ?: LineType.PRIMARY.toString() } ?: LineAtomModel().also {
                    it.moleculeName = "line"
                    it.type = accordionListItemMoleculeModel.lineAtomModel?.type ?: LineType.PRIMARY.toString()
                })
            }
            else->{}
        }
    }
    /**
     * Holds the accordion view that carries the id set in onCreateViewHolder.
     */
    class MoleculeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val view: FTAccordionListItemMoleculeView =
            itemView.findViewById(R.id.accordion_list_item_molecule_adapter_delegate)
    }
    companion object {
        /**
         * Picks the corner style of the accordion row from its neighbours. A missing previous row,
         * or one that is not a SectionItemModel, counts as a header. When closing, the next row is
         * looked for past the open children, so an accordion at 3 with 2 children checks index 6.
         * When opening, the next row never counts as a footer. Rows that are not a
         * SectionItemModel are left unchanged.
         */
        fun applyRoundedStyle(
            model: FTAccordionListItemMoleculeModel,
            action: UpdateAdapterListUtil.AdapterAction,
            items: List<DelegateModel>,
            position: Int
        ) {
            val previousItem = items.getOrNull(position - 1)
            val nextItem = if (action == UpdateAdapterListUtil.AdapterAction.ADD) {
                items.getOrNull(position + 1)
            } else if (action == UpdateAdapterListUtil.AdapterAction.REMOVE) {
                items.getOrNull(
                    position + (model.molecules?.size
                        ?: 0) + 1
                )
            } else {
                null
            }
            // Position 0 gives a null previous row, which lands in the else branch and so counts
            // as a header.
            val isPreviousHeader = if (previousItem is SectionItemModel) {
                previousItem.molecule?.moleculeName?.endsWith("header") == true
            } else {
                true
            }
            // A missing or non-section next row counts as a footer, so closing the last accordion
            // rounds its bottom corners.
            val isNextFooter = if (action != UpdateAdapterListUtil.AdapterAction.ADD) {
                if (nextItem is SectionItemModel) {
                    nextItem.molecule?.moleculeName?.endsWith("footer") == true
                } else {
                    true
                }
            } else {
                false
            }

            // With both neighbours matching, the row gets ALLROUNDED; with neither, SQUARE.
            if (isPreviousHeader && isNextFooter)
                (items[position] as? SectionItemModel)?.sectionItemStyle =
                    SectionItemStyle.ALLROUNDED.toString()
            else if (isNextFooter)
                (items[position] as? SectionItemModel)?.sectionItemStyle =
                    SectionItemStyle.BOTTOMROUNDED.toString()
            else if (isPreviousHeader)
                (items[position] as? SectionItemModel)?.sectionItemStyle =
                    SectionItemStyle.TOPROUNDED.toString()
            else
                (items[position] as? SectionItemModel)?.sectionItemStyle =
                    SectionItemStyle.SQUARE.toString()
        }
    }
}
