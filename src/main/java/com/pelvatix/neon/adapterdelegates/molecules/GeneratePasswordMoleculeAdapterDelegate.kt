/*
 * Shows rows whose molecule is named "generatePassword" as a GeneratePasswordMoleculeView.
 * onCreateViewHolder gets the view by the same name and tags it with an id. The view holder finds
 * the view by that id, and onBindViewHolder applies row styling and then the
 * GeneratePasswordMoleculeModel style.
 */
package com.pelvatix.neon.adapterdelegates.molecules

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvatix.neon.R
import com.pelvatix.neon.models.molecules.GeneratePasswordMoleculeModel
import com.pelvatix.neon.views.molecules.GeneratePasswordMoleculeView
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.BaseAdapterDelegate

class GeneratePasswordMoleculeAdapterDelegate(
    isList: Boolean
) : BaseAdapterDelegate<List<DelegateModel>>(isList) {

    override fun isForViewType(
        items: List<DelegateModel>,
        position: Int
    ): Boolean =
        items[position].molecule?.moleculeName.equals("generatePassword", true)

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        holder as GeneratePasswordMoleculeViewHolder

        // This cast trusts isForViewType. A molecule with this name but of another model type
        // throws ClassCastException.
        val model = items[position].molecule as GeneratePasswordMoleculeModel

        val mDelegateModel = items[position]
        val view = holder.itemView
        // Row-level styling from the DelegateModel goes on itemView before the molecule view
        // applies its own model.
        super.applyItemLevelStyling(context, mDelegateModel, view)
        holder.view.applyStyle(model)
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        val delegateView = getDelegateViewWithMatchParentParams(
            context,
            ViewHelper.getView("generatePassword", context)?.apply {
                id = R.id.generate_password_adapter_delegate
            }!!
        )
        return GeneratePasswordMoleculeViewHolder(delegateView)
    }

    class GeneratePasswordMoleculeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * This relies on the id set in onCreateViewHolder, and findViewById also matches itemView
         * itself.
         */
        val view: GeneratePasswordMoleculeView =
            itemView.findViewById<GeneratePasswordMoleculeView>(R.id.generate_password_adapter_delegate)
    }
}
