/*
 * Places a CVV info tip atom in the list. isForViewType claims cvvInfoTip molecules.
 * onCreateViewHolder gets the view from ViewHelper and gives it a fixed id, and the view holder
 * finds the CVVInfotipAtomView through that id. Binding applies only item-level styling to the row
 * wrapper.
 */
package com.pelvatix.fintech.atomic.adapterdelegates.atoms

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvatix.fintech.atomic.models.atoms.CVVInfotipAtomModel
import com.pelvatix.fintech.atomic.views.atoms.CVVInfotipAtomView
import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.BaseAdapterDelegate

class CVVInfotipAtomAdapterDelegate(isList: Boolean) : BaseAdapterDelegate<List<DelegateModel>>(isList) {


    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        return items[position].molecule?.moleculeName?.equals("cvvInfoTip", true) == true
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // The casts throw ClassCastException if the holder or the molecule is not of this
        // delegate's type.
        val vh = holder as InfotipAtomViewHolder
        val cvvInfotipAtomModel = items[position].molecule as CVVInfotipAtomModel
        applyItemLevelStyling(context,items[position],vh.itemView)

    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        // No validator is passed here. The view is asserted non-null, and its id is the one the
        // view holder's findViewById expects.
        val view = ViewHelper.getView("cvvInfoTip", context)!!.apply { id = R.id.image_atom_adapter_delegate }
        return InfotipAtomViewHolder(getDelegateViewWithWrapContentParams(context, view))
    }

    class InfotipAtomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: CVVInfotipAtomView = itemView.findViewById(R.id.image_atom_adapter_delegate)
    }


}
