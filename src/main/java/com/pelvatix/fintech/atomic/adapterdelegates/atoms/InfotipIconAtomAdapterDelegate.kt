/*
 * Shows an "infoTip" list item as a small info icon that opens an infotip dialog when tapped.
 * onCreateViewHolder builds a generic image view and tags it with an id, and the holder finds the
 * image by that id. onBindViewHolder styles the image from a fixed icon model and wires the tap to
 * a dialog built from the item's InfotipAtomModel.
 */
package com.pelvatix.fintech.atomic.adapterdelegates.atoms

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvatix.fintech.atomic.models.atoms.InfotipAtomModel
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import com.pelvatix.fintech.atomic.ui.dialogs.InfotipDialogFragment
import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.models.atoms.ImageAtomModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.BaseAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.atoms.ImageAtomView

class InfotipIconAtomAdapterDelegate(isList: Boolean) :
    BaseAdapterDelegate<List<DelegateModel>>(isList) {

    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // The match ignores case, so "INFOTIP" also matches. A null molecule gives a null name,
        // which never equals the literal, so that item is not claimed.
        return items[position].molecule?.moleculeName.equals("infoTip",true)
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        val view = ViewHelper.getView("image", context)!!
        // InfotipIconAtomViewHolder finds the image by this id inside the wrapper built next, so
        // the two ids must stay the same.
        view.id = R.id.image_atom_adapter_delegate
        return InfotipIconAtomViewHolder(getDelegateViewWithWrapContentParams(context, view))
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val viewHolder = holder as InfotipIconAtomViewHolder
        val item = items[position]
        applyItemLevelStyling(context, item, viewHolder.itemView)
        val infotipModel = items[position].molecule as InfotipAtomModel
        // Only the accessibility text comes from the item. The icon, its name and the 20 by 20
        // size are fixed, so every infotip shows the same icon.
        val imageAtomModel = ImageAtomModel().apply {
            moleculeName = "image"
            image = "ic_info"
            height = 20
            width = 20
            accessibilityText = infotipModel.accessibilityText
        }
        viewHolder.image.applyStyle(imageAtomModel)
        // The dialog is only shown when hosted by AtomicMainActivity
        viewHolder.image.setOnClickListener {
            val activity = (context as? AtomicMainActivity)
            if (activity != null) {
                val infotipDialogFragment =
                    InfotipDialogFragment.newInstance(infotipModel, true)
                infotipDialogFragment.show(activity.supportFragmentManager, "Infotip")
            }
        }
    }

    class InfotipIconAtomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: ImageAtomView = itemView.findViewById(R.id.image_atom_adapter_delegate)
    }
}
