/*
 * Binds accordion list items to rows of a RecyclerView list of DelegateModel entries, and expands
 * or collapses their nested molecules on click. onCreateViewHolder inflates the accordion view.
 * The overload of onBindViewHolder that receives an action callback styles the row and installs
 * the click handler. Each click may first rewrite the row's divider and padding through
 * updateDividerVisibility. It then passes the nested molecules to
 * UpdateAdapterListUtil.updateContent with the model's current action, reports the change, and
 * flips that action, so the model remembers what the next click does.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.LineType
import com.cybemex.hss.myverizon.atomic.models.ListItemStyle
import com.cybemex.hss.myverizon.atomic.models.atoms.LineAtomModel
import com.cybemex.hss.myverizon.atomic.models.molecules.AccordionListItemMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.UpdateAdapterListUtil
import com.cybemex.hss.myverizon.atomic.views.adapters.UpdateAdapterListUtil.AdapterAction
import com.cybemex.hss.myverizon.atomic.views.molecules.AccordionListItemMoleculeView

open class AccordionListItemMoleculeAdapterDelegate(isList: Boolean) :
    BaseAdapterDelegate<List<DelegateModel>>(isList) {

    class MoleculeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val view: AccordionListItemMoleculeView =
            itemView.findViewById(R.id.accordion_list_item_molecule_adapter_delegate)
    }

    private var hashOfView: MutableMap<Int, Int> = mutableMapOf()

    /**
     * Matches the name case-insensitively; a row with no molecule or no molecule name yields false
     * rather than throwing.
     */
    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        return items[position].molecule?.moleculeName?.equals(
            "accordionListItem",
            ignoreCase = true
        )
            ?: false
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        // The !! throws if ViewHelper returns no view for this name.
        val view = ViewHelper.getView("accordionListItem", context)!!
        // The id is set before the holder is built because MoleculeViewHolder finds its view by
        // this id when it is constructed.
        view.id = R.id.accordion_list_item_molecule_adapter_delegate

        return MoleculeViewHolder(
            getDelegateViewWithMatchParentParams(
                context,
                view
            )
        )
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>,
        action: ((UpdateAdapterListUtil.AdapterAction, Int, Int) -> Unit)?
    ) {
        val myHolder = holder as MoleculeViewHolder
        val model = items[position].molecule as AccordionListItemMoleculeModel
        val item = items[position]

        applyItemLevelStyling(context, item, myHolder.itemView)
        // Clears children from any earlier bind of this recycled view before applyStyle lays out
        // the model again.
        myHolder.view.removeAllViews()
        myHolder.view.applyStyle(model)
        myHolder.view.setOnClickListener {
            // Clicks do nothing while the model has no nested molecules.
            model.molecules?.let {
                if (model.hideLineWhenExpanded) {
                    // The divider change is decided from model.action before that action is
                    // flipped below, and only this row is redrawn.
                    updateDividerVisibility(items[position], model)
                    action?.invoke(AdapterAction.UPDATE_ONE, position, 1)
                }

                //add or remove in list
                UpdateAdapterListUtil.updateContent(
                    items as MutableList<DelegateModel>,
                    it,
                    it,
                    model.action,
                    position
                )
                // After updateContent the whole adapter is asked to refresh, with 0 passed as
                // position and count.
                action?.invoke(AdapterAction.UPDATE_ALL, 0, 0)
                // Sets up the next click: ADD becomes REMOVE, and any other value becomes ADD.
                model.action =
                    if (model.action == AdapterAction.ADD) AdapterAction.REMOVE else AdapterAction.ADD
                myHolder.view.updateDefaultImage(model)
            }
        }
    }

    /**
     * Rewrites the row's style, padding and line from the accordion's current action. ADD hides
     * the line, and REMOVE restores the accordion's own style and line type.
     */
    private fun updateDividerVisibility(
        model: DelegateModel,
        accordionListItemMoleculeModel: AccordionListItemMoleculeModel
    ) {
        when (accordionListItemMoleculeModel.action) {
            AdapterAction.ADD -> {
                model.style = ListItemStyle.NULL
                // Padding is filled only where it is still null, so explicit values survive. For
                // example, SECTIONFOOTER with both null gives top 24 and bottom 0, while
                // TALLDIVIDER and SHORTDIVIDER set only the top.
                when (accordionListItemMoleculeModel.listItemStyle) {
                    ListItemStyle.STANDARD, ListItemStyle.NULL -> {
                        if (model.commonPropModel.topPadding == null)
                            model.commonPropModel.topPadding = 24F
                        if (model.commonPropModel.bottomPadding == null)
                            model.commonPropModel.bottomPadding = 24F
                    }
                    ListItemStyle.NONE -> {
                        if (model.commonPropModel.topPadding == null)
                            model.commonPropModel.topPadding = 0F
                        if (model.commonPropModel.bottomPadding == null)
                            model.commonPropModel.bottomPadding = 0F
                    }
                    ListItemStyle.SECTIONFOOTER -> {
                        if (model.commonPropModel.topPadding == null)
                            model.commonPropModel.topPadding = 24F
                        if (model.commonPropModel.bottomPadding == null)
                            model.commonPropModel.bottomPadding = 0F
                    }

                    ListItemStyle.TALLDIVIDER -> {
                        if (model.commonPropModel.topPadding == null)
                            model.commonPropModel.topPadding = 48F
                    }
                    ListItemStyle.SHORTDIVIDER -> {
                        if (model.commonPropModel.topPadding == null)
                            model.commonPropModel.topPadding = 32F
                    }

                    else -> {}
                }
                // Reuses the row's existing line model when there is one, otherwise creates one
                // named line, and sets its type to NONE.
                model.lineAtomModel = model.lineAtomModel?.apply {
                    type = LineType.NONE.toString()
                } ?: LineAtomModel().apply {
                    moleculeName = "line"
                    type = LineType.NONE.toString()
                }
            }
            AdapterAction.REMOVE -> {
                // Padding filled in the ADD branch is not reset here.
                model.style = accordionListItemMoleculeModel.listItemStyle
                // The line type comes from the accordion's own line model, falling back to PRIMARY
                // when that is absent.
                model.lineAtomModel = model.lineAtomModel?.apply {
                    type = accordionListItemMoleculeModel.lineAtomModel?.type
                        ?: LineType.PRIMARY.toString()
                } ?: LineAtomModel().apply {
                    moleculeName = "line"
                    type = accordionListItemMoleculeModel.lineAtomModel?.type
                        ?: LineType.PRIMARY.toString()
                }
            }
            else -> {}
        }
    }

    /**
     * Empty: this delegate binds only through the overload above that takes the action callback.
     */
    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
    }
}
