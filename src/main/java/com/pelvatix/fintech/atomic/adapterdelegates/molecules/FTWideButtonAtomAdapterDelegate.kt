/*
 * Displays "wideButton" molecules by reusing the library's ButtonAtomAdapterDelegate along with
 * its plain "button" view from ViewHelper. Only the matching name, the binding and the view's
 * margins are changed.
 */
package com.pelvatix.fintech.atomic.adapterdelegates.molecules

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvatix.fintech.atomic.utils.setMargins
import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.models.atoms.ButtonAtomModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.ButtonAtomAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.atoms.ButtonAtomView
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator

open class FTWideButtonAtomAdapterDelegate :
    ButtonAtomAdapterDelegate {
    /**
     * The parent constructor takes the validator first and isList second, which is the reverse of
     * this constructor's order.
     */
    constructor(
        isList: Boolean,
        atomicFormValidator: AtomicFormValidator?
    ) : super(atomicFormValidator, isList)

    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        val molecule = items[position].molecule
        // Case is ignored, so "WideButton" matches. Null molecules or names give false.
        return molecule?.let { molecule.moleculeName?.equals("wideButton", ignoreCase = true) } ?: false
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>,
    ) {
        val viewHolder = holder as ButtonAtomViewHolder
        // Expects the row's molecule to be a ButtonAtomModel. Any other model type throws
        // ClassCastException.
        val model = items[position].molecule as ButtonAtomModel
        val delegatemodel = items[position]
        applyItemLevelStyling(context, delegatemodel, viewHolder.itemView)
        viewHolder.button.applyStyle(model)
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {

        // The view is requested under the name "button", not "wideButton". The !! throws if
        // nothing is returned.
        val view = ViewHelper.getView("button", context, atomicFormValidator)!!
        val param = getDelegateViewWithMatchParentParams(context, view)
        // Calls the project's setMargins extension with zero for the first three values and 1 for
        // the last.
        param.setMargins(0, 0, 0, 1)
        return ButtonAtomViewHolder(param)
    }


    class ButtonAtomViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * The button is found by R.id.button_atom_adapter_delegate, which is not set here.
         */
        val button = itemView.findViewById<View>(R.id.button_atom_adapter_delegate) as ButtonAtomView
    }
}
