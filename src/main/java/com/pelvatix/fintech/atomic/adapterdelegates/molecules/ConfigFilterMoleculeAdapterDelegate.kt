/*
 * Shows "filterView" items as a ConfigFilterMoleculeView, wrapped with match-parent params. The
 * form validator passed in goes to the base class and also to ViewHelper when the view is built.
 * Creation sets an id that the nested ViewHolder uses to find the view. Binding applies row
 * styling and then the ConfigFilterMoleculeModel to that view.
 */
package com.pelvatix.fintech.atomic.adapterdelegates.molecules

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvatix.fintech.atomic.models.molecules.ConfigFilterMoleculeModel
import com.pelvatix.fintech.atomic.views.molecules.ConfigFilterMoleculeView
import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.BaseAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator

open class ConfigFilterMoleculeAdapterDelegate(
    isList: Boolean,
    atomicFormValidator: AtomicFormValidator?
) : BaseAdapterDelegate<List<DelegateModel>>(isList, atomicFormValidator) {

    override fun isForViewType(
        items: List<DelegateModel>,
        position: Int
    ): Boolean {
        // An item is matched by the name "filterView", ignoring case. A null molecule is never
        // matched.
        return items[position].molecule?.moleculeName.equals(
            "filterView",
            true
        )
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        val view =
            ViewHelper.getView(
                "filterView",
                context,
                atomicFormValidator
            )!!
        // This id must equal the one ViewHolder searches for. Otherwise findViewById returns null
        // and building the holder fails on its non-null property.
        view.id = R.id.ft_config_filter_molecule
        return ViewHolder(getDelegateViewWithMatchParentParams(context, view))
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // This relies on the holder having come from onCreateViewHolder above. A holder of any
        // other type throws ClassCastException here.
        val viewHolder = holder as ViewHolder
        val model = items[position].molecule as ConfigFilterMoleculeModel
        applyItemLevelStyling(context, items[position], viewHolder.itemView)
        viewHolder.view.applyStyle(model)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val view: ConfigFilterMoleculeView =
            itemView.findViewById(R.id.ft_config_filter_molecule)
    }
}
