/*
 * Displays tile grid molecules as rows of a delegate-based RecyclerView adapter. A row is claimed
 * when its molecule name equals tileGrid, ignoring case. onCreateViewHolder asks the view helper
 * for a tileGrid view, passing the form validator given to the constructor, gives it a fixed id
 * and wraps it in a wrap-content container. The view holder looks the grid up by that id.
 * onBindViewHolder styles the row container from the delegate model before styling the grid from
 * its molecule.
 */
package com.pelvatix.fintech.atomic.adapterdelegates.molecules

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvatix.fintech.atomic.models.molecules.TileGridMoleculeModel
import com.pelvatix.fintech.atomic.views.molecules.TileGridView
import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.BaseAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator

open class TileGridMoleculeAdapterDelegate(
        isList: Boolean,
        atomicFormValidator: AtomicFormValidator?
) : BaseAdapterDelegate<List<DelegateModel>>(isList, atomicFormValidator) {

    /**
     * A null molecule or name gives false; names such as TILEGRID still match, and any other row
     * passes to other delegates.
     */
    override fun isForViewType(items: List<DelegateModel>, position: Int) =
            items[position].molecule?.moleculeName?.equals("tileGrid", true) ?: false

    override fun onBindViewHolder(
            context: Context,
            items: List<DelegateModel>,
            position: Int,
            holder: RecyclerView.ViewHolder,
            payloads: List<Any>
    ) {
        val viewHolder: TileGridMoleculeAdapterDelegate.TileGridMoleculeViewHolder =
                holder as TileGridMoleculeAdapterDelegate.TileGridMoleculeViewHolder
        val molecule = items[position].molecule as TileGridMoleculeModel
        applyItemLevelStyling(context, items[position], viewHolder.itemView)
        viewHolder.moleculeView.applyStyle(molecule)
    }

    override fun onCreateViewHolder(
            context: Context,
            items: List<DelegateModel>,
            parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        val organismView = ViewHelper.getView(
                "tileGrid",
                context,
                atomicFormValidator
        )!!
        // The view holder below finds the grid by this same id inside the wrapper, so the two ids
        // must stay in step.
        organismView.id = R.id.tile_grid_molecule_adapter_delegate
        return TileGridMoleculeAdapterDelegate.TileGridMoleculeViewHolder(
                getDelegateViewWithWrapContentParams(
                        context,
                        organismView
                )
        )
    }

    class TileGridMoleculeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val moleculeView: TileGridView =
                view.findViewById(R.id.tile_grid_molecule_adapter_delegate)
    }
}
