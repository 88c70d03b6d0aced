/*
 * Deprecated delegate that renders "footer" entries as FooterMoleculeView rows. It builds the view
 * directly through its constructor instead of through ViewHelper. The view is given a fixed id and
 * wrapped with match-parent params, and the holder finds it through that id. Binding applies
 * item-level styling, then the footer model's style.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.FooterMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.molecules.FooterMoleculeView

/**
 * The suppression keeps deprecation warnings inside this deprecated class from being reported.
 */
@Suppress("DEPRECATION")
@Deprecated("No longer used, use FooterMoleculeContainerAdapterDelegate")
class FooterMoleculeAdapterDelegate constructor(
    isList: Boolean
) : BaseAdapterDelegate<List<out DelegateModel>>(isList) {

    /**
     * The out projection lets this delegate accept lists typed with any DelegateModel subtype.
     * Matching ignores case, and a null molecule gives false.
     */
    override fun isForViewType(items: List<out DelegateModel>, position: Int): Boolean =
        items[position].molecule?.moleculeName.equals("footer", true)

    override fun onBindViewHolder(
        context: Context,
        items: List<out DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // Throws ClassCastException if the holder came from another delegate.
        val viewHolder = holder as FooterMoleculeViewHolder

        val view = items[position].molecule as FooterMoleculeModel
        val include = items[position]

        val moleculeView: View = viewHolder.itemView
        applyItemLevelStyling(context, include, moleculeView)

        viewHolder.footerMoleculeView.applyStyle(view)
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<out DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        // Created directly with the context, so no validator or ViewHelper lookup is involved.
        var textField: View = FooterMoleculeView(context)
        textField.id = R.id.footer_molecule_adapter_delegate
        textField = getDelegateViewWithMatchParentParams(context, textField)
        return FooterMoleculeViewHolder(textField)
    }

    class FooterMoleculeViewHolder internal constructor(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * Found by the id set before wrapping, then cast to FooterMoleculeView.
         */
        val footerMoleculeView: FooterMoleculeView =
            itemView.findViewById(R.id.footer_molecule_adapter_delegate) as FooterMoleculeView
    }
}
