/*
 * Provides the rows for molecule name "listLVImg", shown as a
 * ListLeftVarIconWithRightCaretMoleculeView. onCreateViewHolder gets the view from ViewHelper,
 * gives it a fixed id and wraps it with match-parent parameters; the holder then finds the
 * molecule view by that id, and onBindViewHolder applies the item's
 * ListLeftVarIconWithRightCaretMoleculeModel to it.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.ListLeftVarIconWithRightCaretMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.molecules.ListLeftVarIconWithRightCaretMoleculeView

open class ListLeftVarIconWithRightCaretViewMoleculeAdapterDelegate(isList: Boolean) :
    BaseAdapterDelegate<List<DelegateModel>>(isList) {

    /**
     * Case-insensitive; items with no molecule or no molecule name are left to other delegates.
     */
    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean =
        items[position].molecule?.moleculeName?.equals("listLVImg", true) ?: false


    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // This cast holds only because this delegate created the holder for a position it claimed;
        // a mismatch throws ClassCastException.
        val vh = holder as ListLeftVariableIconWithRightCaretViewHolder
        val model = items[position].molecule as ListLeftVarIconWithRightCaretMoleculeModel
        applyItemLevelStyling(context, items[position], vh.itemView)
        vh.moleculeView.applyStyle(model)
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? =
        ListLeftVariableIconWithRightCaretViewHolder(
            getDelegateViewWithMatchParentParams(context, ViewHelper.getView("listLVImg", context)!!.apply {
                id = R.id.list_left_var_icon_with_right_caret_view_molecule_adapter_delegate
            })
        )

    class ListLeftVariableIconWithRightCaretViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        // findViewById also matches the root view itself, so the lookup works whether or not the
        // molecule view was wrapped in another layout.
        val moleculeView: ListLeftVarIconWithRightCaretMoleculeView =
            itemView.findViewById(R.id.list_left_var_icon_with_right_caret_view_molecule_adapter_delegate)
    }
}
