/*
 * A RecyclerView adapter over AtomicDelegateAdapter for grouped section lists: it builds header
 * views and binds rows through atomicDelegateManager, applies common styles, and sets click and
 * accessibility behaviour. In single-cell selection mode, every row routes clicks through
 * AdapterClickListener action 1 to selectableItemClick. That method toggles SelectableListItem
 * selection and locks or unlocks scrolling on the NoScrollLinearLayoutManager. Otherwise only rows
 * with an actionModel forward clicks to onItemClickListener. The execute callback goes to
 * delegates at bind time so they can report list changes. updateDelegateList adds custom delegates
 * without replacing registered ones.
 */
package com.pelvatix.fintech.atomic.ui.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.pelvatix.fintech.atomic.FMAtomicCustomComponents
import com.pelvatix.fintech.atomic.models.base.SectionItemModel
import com.pelvatix.fintech.atomic.utils.forAllChildren
import com.pelvatix.fintech.atomic.utils.setAccessibilityRole
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.NoScrollLinearLayoutManager
import com.cybemex.hss.myverizon.atomic.views.SelectableListItem
import com.cybemex.hss.myverizon.atomic.views.adapters.AtomicDelegateAdapter
import com.cybemex.hss.myverizon.atomic.views.adapters.UpdateAdapterListUtil
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator
import timber.log.Timber

class FTGroupedSectionListAtomicDelegateAdapter(context: Context, items: MutableList<DelegateModel>, isList: Boolean = false, action: (() -> Unit)?, atomicFormValidator: AtomicFormValidator?, clickListener: View.OnClickListener?) :
    AtomicDelegateAdapter(context, items, isList, action, atomicFormValidator, clickListener) {
    /**
     * Maps list-change actions reported by delegates to RecyclerView notifications; for example
     * ADD at position 3 with count 2 becomes notifyItemRangeInserted(3, 2), and unlisted actions
     * do nothing.
     */
    override var execute: (action: UpdateAdapterListUtil.AdapterAction,
                   position: Int,
                   count: Int) -> Unit = { action, position, count ->
        when (action) {
            UpdateAdapterListUtil.AdapterAction.ADD -> notifyItemRangeInserted(
                position,
                count
            )

            UpdateAdapterListUtil.AdapterAction.REMOVE -> notifyItemRangeRemoved(
                position,
                count
            )

            UpdateAdapterListUtil.AdapterAction.UPDATE_ALL -> notifyDataSetChanged()
            UpdateAdapterListUtil.AdapterAction.UPDATE_ONE -> notifyItemChanged(position)
            else -> {}
        }
    }

    /**
     * Each call creates and binds a fresh ViewHolder with empty payloads, outside the normal
     * recycling path, and returns its itemView.
     */
    override fun getHeaderLayout(headerPosition: Int, parent: ViewGroup): View {
        // Get the ViewHolder instance using AtomicDelegateManager
        val viewHolder: RecyclerView.ViewHolder = atomicDelegateManager.onCreateViewHolder(context!!,items!!,parent,getItemViewType(headerPosition))
        // Bind data to the ViewHolder
        atomicDelegateManager.getDelegateForViewType(getItemViewType(headerPosition))?.onBindViewHolder(context!!, items!!, headerPosition, viewHolder, emptyList())
        items?.get(headerPosition)?.let { itemModel ->
            itemModel.also {
                // This sets the item model's own commonPropModel, so the header keeps horizontal
                // margins only, and the change stays on that model.
                it.commonPropModel.useHorizontalMargins = true
                it.commonPropModel.useVerticalMargins = false
                viewHolder.itemView.applyCommonStyles(it, "listItem")
            }
        }
        // A header is clickable only when its model has an actionModel, and such a click goes to
        // onHeaderLayoutClick (action 0).
        if (items?.get(headerPosition)?.actionModel == null) {
            viewHolder.itemView.setOnClickListener(null)
        } else {
            viewHolder.itemView.setOnClickListener(AdapterClickListener(this, headerPosition, 0))
        }

        // Return the inflated view for the header
        return viewHolder.itemView
    }

    /**
     * This override and the next two only defer to AtomicDelegateAdapter.
     */
    override fun getHeaderPositionForItem(itemPosition: Int): Int {
        return super.getHeaderPositionForItem(itemPosition)
    }

    override fun isHeader(itemPosition: Int): Boolean {
        return super.isHeader(itemPosition)
    }

    override fun bindHeaderData(header: View?, headerPosition: Int) {
        super.bindHeaderData(header, headerPosition)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        val model = items?.get(position)
        // A SectionItemModel's index is refreshed to its current adapter position on every bind.
        if (model is SectionItemModel) {
            model.index = position
        }

        atomicDelegateManager.onBindViewHolder(context!!,items!!, position, holder, payloads, execute)
        items?.get(position)?.let { molecule ->
            molecule.also {
              applyCommonStyles( view = holder.itemView, model = it, itemType = getItemType(it))
            }
        }

        // In selection mode every row gets the action 1 listener whatever its actionModel, and
        // scrolling is re-enabled on each bind; the layout manager must be a
        // NoScrollLinearLayoutManager for the cast.
        if (isSingleCellSelection) {
            (recyclerView?.layoutManager as NoScrollLinearLayoutManager).enableScrolling()
            holder.itemView.setOnClickListener(AdapterClickListener(this, position, 1))
        } else {
            if (items?.get(position)?.actionModel == null) {
                holder.itemView.setOnClickListener(null)
                holder.itemView.isClickable = false
            } else {
                holder.itemView.setOnClickListener {
                    // The item is looked up by bindingAdapterPosition at click time, so a row that
                    // moved since binding reports its current item.
                    onItemClickListener?.onItemClick(items?.get(holder.bindingAdapterPosition))
                }
                holder.itemView.isClickable = true
                // Joins the text of every LabelAtomView under the row, each followed by a newline;
                // labels "Balance" and "Due" give "Balance\nDue\n".
                var itemViewContentDescription = ""
                val viewGroup : ViewGroup? = holder.itemView as? ViewGroup
                if (null != viewGroup) {
                    viewGroup.forAllChildren {
                        when (it) {
                            is LabelAtomView -> {
                                itemViewContentDescription += "${it.text}\n"
                            }
                        }
                    }
                }
                // The description and link role are set only when some label text was found.
                if (itemViewContentDescription.isNotBlank()) {
                    holder.itemView.contentDescription = itemViewContentDescription
                    holder.itemView.setAccessibilityRole( "link")
                }
            }
            // Only the non-selection path marks rows as screen-reader focusable.
            ViewCompat.setScreenReaderFocusable(holder.itemView, true)
        }
    }

    override fun updateDelegateList(isList: Boolean, atomicFormValidator: AtomicFormValidator?) {
        delegates?.forEach {
            // Keys already registered keep their existing delegate, and the skip is logged.
            if (!atomicDelegateManager.delegates.containsKey(it.key)) {
                try {
                    FMAtomicCustomComponents.getAdapterDelegate(it.key).also { baseDelegate ->
                        baseDelegate.isList = isList
                        baseDelegate.atomicFormValidator = atomicFormValidator
                        atomicDelegateManager.delegates[it.key] = baseDelegate
                    }
                } catch (e: Exception) {
                    // A delegate that fails to instantiate is logged and left unregistered, and
                    // the loop continues.
                    Timber.d("crash for delegate instance creation for ${it.value::class.java.name} - ${e.message}")
                }

            } else {
                Timber.d("----------------Molecule with name: ${it.key} is already registered in AtomicDelegateManager, library will not allow to override default molecule----------------")
            }
        }
    }

    /**
     * Tapping the selected row unselects it, redraws it and unlocks scrolling. Tapping another row
     * first unselects any current selection, then selects it and locks scrolling; with row 2
     * selected, a tap on row 5 unselects and releases row 2, selects row 5 and disables scrolling.
     * Rows whose molecule is not a SelectableListItem are ignored.
     */
    private fun selectableItemClick(position: Int) {
        val molecule = items?.get(position)?.molecule
        if (molecule is SelectableListItem) {
            if ((items?.get(position)?.molecule as SelectableListItem).isSelected) {
                (items?.get(position)?.molecule as SelectableListItem).didUnSelect()
                releaseView(position)
                (recyclerView?.layoutManager as NoScrollLinearLayoutManager).enableScrolling()
            } else {
                // -1 from getSelectedPosition means nothing is selected, so there is no previous
                // row to clear.
                if (getSelectedPosition() != -1) {
                    (items?.get(getSelectedPosition())?.molecule as SelectableListItem).didUnSelect()
                    releaseView(getSelectedPosition())
                }
                (items?.get(position)?.molecule as SelectableListItem).didSelect()
                (recyclerView?.layoutManager as NoScrollLinearLayoutManager).disableScrolling()
                releaseView(position)
            }
        }
    }

    companion object {
        /** AdapterClickListener action 0: a header with an action. */
        @JvmStatic
        fun onHeaderLayoutClick(adapter: FTGroupedSectionListAtomicDelegateAdapter, headerPosition: Int, v: View?) {
            // Passes the header's item model to onItemClickListener.
            adapter.onItemClickListener?.onItemClick(adapter.items?.get(headerPosition))
        }

        /** AdapterClickListener action 1: an item in single-selection mode. */
        @JvmStatic
        fun onSelectableItemClick(adapter: FTGroupedSectionListAtomicDelegateAdapter, position: Int, v: View?) {
            adapter.selectableItemClick(position)
        }
    }
}
