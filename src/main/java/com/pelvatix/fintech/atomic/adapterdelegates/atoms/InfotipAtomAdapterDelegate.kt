/*
 * Shows info tip atoms in a DelegateModel list and is marked deprecated in favour of
 * InfotipIconAtomAdapterDelegate. Rows whose molecule is named infoTip get an InfotipAtomView from
 * ViewHelper with wrap-content params. Binding applies the row-level styling from the
 * DelegateModel to the item view.
 */
package com.pelvatix.fintech.atomic.adapterdelegates.atoms

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvatix.fintech.atomic.models.atoms.InfotipAtomModel
import com.pelvatix.fintech.atomic.views.atoms.InfotipAtomView
import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.BaseAdapterDelegate

@Deprecated("use InfotipIconAtomAdapterDelegate to use the info tip view")
class InfotipAtomAdapterDelegate(isList: Boolean) :
    BaseAdapterDelegate<List<DelegateModel>>(isList) {

    class InfotipAtomViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * Found through the id that onCreateViewHolder assigns, so both must use the same
         * resource.
         */
        val image: InfotipAtomView = itemView.findViewById(
            R.id.image_atom_adapter_delegate
        )
    }

    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // Case-insensitive; a null molecule or name gives false.
        return items[position].molecule?.moleculeName?.equals("infoTip", true) ?: false
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as InfotipAtomViewHolder).apply {
            val model = items[position].molecule as InfotipAtomModel
            applyItemLevelStyling(context, items[position], itemView)
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        // The !! throws NullPointerException if ViewHelper returns null for infoTip.
        val view = ViewHelper.getView("infoTip", context)!!
        view.id = R.id.image_atom_adapter_delegate
        return InfotipAtomViewHolder(getDelegateViewWithWrapContentParams(context, view))
    }

}
