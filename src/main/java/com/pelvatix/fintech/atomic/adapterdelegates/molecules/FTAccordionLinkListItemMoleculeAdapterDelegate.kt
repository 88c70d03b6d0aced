/*
 * Drives the accordion link rows of a RecyclerView. It claims items whose molecule name is
 * "ftAccordionLinkListItem" and builds a holder around a FTAccordionLinkListItemMoleculeView. Each
 * bind restyles the row and sets a click handler. The click sets corner styles on the nested child
 * section items and passes the shared items list, the children and the molecule's current action
 * to UpdateAdapterListUtil.updateContent. It then asks for a full refresh and flips the action
 * between ADD and REMOVE, so each click undoes the one before.
 */
package com.pelvatix.fintech.atomic.adapterdelegates.molecules

import com.pelvatix.fintech.atomic.views.atoms.TouchListener
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvatix.fintech.atomic.models.base.SectionItemModel
import com.pelvatix.fintech.atomic.models.base.SectionItemStyle
import com.pelvatix.fintech.atomic.models.molecules.FTAccordionListItemMoleculeModel
import com.pelvatix.fintech.atomic.views.molecules.FTAccordionLinkListItemMoleculeView
import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.UpdateAdapterListUtil

class FTAccordionLinkListItemMoleculeAdapterDelegate(isList: Boolean) :
    FTAccordionListItemMoleculeAdapterDelegate(isList){

    override fun isForViewType(
        items: List<DelegateModel>,
        position: Int
    ): Boolean {
        // The match ignores case, and a null molecule or name yields false.
        return items[position].molecule?.moleculeName?.equals("ftAccordionLinkListItem",ignoreCase = true)?:false
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>,
        action: ((UpdateAdapterListUtil.AdapterAction, Int, Int) -> Unit)?
    ) {
        // The cast holds only for holders made by this delegate's onCreateViewHolder.
        val moleculeViewHolder = (holder as MoleculeViewHolder)

        // This throws if the molecule is null or of another model type.
        val molecule = items[position].molecule as FTAccordionListItemMoleculeModel
        val rippleMolecule = items[position]

        val updateActionFunction : ((UpdateAdapterListUtil.AdapterAction, Int, Int) -> Unit)? = action

        applyItemLevelStyling(context, rippleMolecule, moleculeViewHolder.itemView)

        // A recycled holder still has the children of its last row, so they are cleared before
        // applyStyle rebuilds the view.
        moleculeViewHolder.view.removeAllViews()
        moleculeViewHolder.view.applyStyle(molecule)

        // The tag is set or cleared on every bind, so a recycled view never keeps a stale model.
        if (molecule.selected) {
            moleculeViewHolder.view.tag = molecule
        } else {
            moleculeViewHolder.view.tag = null
        }
        moleculeViewHolder.view
            .setOnClickListener { v: View ->
                applyRoundedStyle(molecule, molecule.action, items, position)
                // If molecules is null, nothing in this block runs: no restyle, no list update and
                // no action flip.
                molecule.molecules?.apply {
                    // Only the last child section item gets rounded bottom corners, unless a non-footer section follows
                    for((index,model) in this.withIndex()){
                        // Children that are not SectionItemModel keep their style.
                        if(model is  SectionItemModel){
                            val nextItem = items.getOrNull(position+1)
                            if(index == this.lastIndex){
                                // For example, with children [a, b, c] at position 4 and item 5 a
                                // SectionItemModel whose name contains "footer", c gets
                                // BOTTOMROUNDED and a and b get SQUARE; with no item 5, c is also
                                // BOTTOMROUNDED.
                                if(position!= items.lastIndex && nextItem is SectionItemModel){
                                    // The match is case-sensitive.
                                    if(nextItem.molecule?.moleculeName?.contains("footer") == true){
                                        model.sectionItemStyle = SectionItemStyle.BOTTOMROUNDED.toString()
                                    }else{
                                        model.sectionItemStyle = SectionItemStyle.SQUARE.toString()
                                    }
                                }else{
                                    model.sectionItemStyle = SectionItemStyle.BOTTOMROUNDED.toString()
                                }
                            }else{
                                model.sectionItemStyle = SectionItemStyle.SQUARE.toString()
                            }
                        }
                    }
                    if(molecule.hideLineWhenExpanded){
                        // The divider is updated and this one row refreshed before the list
                        // changes, while position still points at it.
                        updateDividerVisibility(items[position], molecule)
                        updateActionFunction?.invoke(UpdateAdapterListUtil.AdapterAction.UPDATE_ONE, position, 1)
                    }
                    UpdateAdapterListUtil.updateContent(
                        items as MutableList<DelegateModel>,
                        this,
                        this,
                        molecule.action,
                        position
                    )
                    // A full refresh follows because updateContent may shift the positions of
                    // later rows.
                    updateActionFunction?.invoke(UpdateAdapterListUtil.AdapterAction.UPDATE_ALL,0,0)

                    // Any action other than ADD, null included, becomes ADD, so a row whose action
                    // starts as ADD gets REMOVE after its first click.
                    molecule.action = when(molecule.action){
                        UpdateAdapterListUtil.AdapterAction.ADD -> UpdateAdapterListUtil.AdapterAction.REMOVE
                         else ->  UpdateAdapterListUtil.AdapterAction.ADD
                    }
                    // This runs after the flip, so the link text reads the new action.
                    moleculeViewHolder.view.updateDefaultLinkText(molecule)
                }
            }

        // Forward a tap on the right view to the row's click handler
        moleculeViewHolder.view.rightView?.setOnTouchListener(TouchListener(moleculeViewHolder, 2))
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        val view = ViewHelper.getView("ftAccordionLinkListItem", context)!!
        // The id lets MoleculeViewHolder find the view inside the wrapper that
        // getDelegateViewWithMatchParentParams returns.
        view.id = R.id.ft_accordion_link_list_item_molecule_adapter_delegate
        return MoleculeViewHolder(getDelegateViewWithMatchParentParams(context, view))
    }

    class MoleculeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val view: FTAccordionLinkListItemMoleculeView = itemView
            .findViewById(R.id.ft_accordion_link_list_item_molecule_adapter_delegate)
    }

    companion object {
        /** TouchListener 2: a tap on the right view goes to the row's click handler. */
        @JvmStatic
        fun onRightViewTouch(moleculeViewHolder: MoleculeViewHolder, view: View, motionEvent: MotionEvent): Boolean {
            // The click fires only on ACTION_UP, once per tap, and false leaves the event
            // unconsumed.
            if(motionEvent.action == MotionEvent.ACTION_UP){
                moleculeViewHolder.view.performClick()
            }
            return false
        }
    }
}
