/*
 * Renders rows whose molecule is named actionDetailWithImage as ActionDetailWithImageMoleculeView
 * inside a RecyclerView of DelegateModel entries. onCreateViewHolder inflates the view and tags it
 * with the delegate id that MoleculeViewHolder looks up. onBindViewHolder applies row-level
 * styling from the DelegateModel before styling the view from its molecule model.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.ActionDetailWithImageMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.molecules.ActionDetailWithImageMoleculeView

open class ActionDetailWithImageMoleculeAdapterDelegate(isList: Boolean)
    : BaseAdapterDelegate<List<DelegateModel>>(isList) {

    class MoleculeViewHolder(itemView: View)
        :RecyclerView.ViewHolder(itemView){
        val view: ActionDetailWithImageMoleculeView = itemView.findViewById(R.id.action_detail_with_image_molecule_adapter_delegate)
    }

    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // Case-insensitive match; a missing molecule or name gives false.
        return items[position].molecule?.moleculeName?.equals("actionDetailWithImage", ignoreCase = true) ?: false
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        val view = ViewHelper.getView("actionDetailWithImage", context)!!
        // Set before building the holder, whose constructor finds the view by this id.
        view.id = R.id.action_detail_with_image_molecule_adapter_delegate
        return MoleculeViewHolder(getDelegateViewWithMatchParentParams(context, view))
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val myHolder = holder as MoleculeViewHolder
        // Throws ClassCastException if the matched row's molecule is another model type.
        val model = items[position].molecule as ActionDetailWithImageMoleculeModel
        val item = items[position]

        // Row-level styling uses the DelegateModel, while the view's own styling uses its
        // molecule.
        applyItemLevelStyling(context,item,myHolder.itemView)
        myHolder.view.applyStyle(model)
    }
}
