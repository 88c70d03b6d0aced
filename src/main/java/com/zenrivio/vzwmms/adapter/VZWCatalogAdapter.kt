/*
 * Shows a single-choice list of catalog plans. Each row gets a title, a description and feature
 * lines from CatalogViewModel, keyed by the item's subscription_level, plus a radio button. The
 * selected index starts at selectedItem and changes when a row or its radio is tapped. selectItem
 * reports the chosen CatalogItem to the listener, then calls notifyDataSetChanged so every row
 * rebinds and only the row at selectedPosition stays checked. selectedPlanRadio remembers the last
 * checked radio so it can be unchecked immediately, before that rebind.
 */
package com.zenrivio.vzwmms.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.android.mcafee.widget.LinearLayout
import com.android.mcafee.widget.TextView
import com.zenrivio.vzwmms.R
import com.zenrivio.vzwmms.databinding.ItemCatalogBinding
import com.zenrivio.vzwmms.model.CatalogItem
import com.zenrivio.vzwmms.viewmodel.CatalogViewModel

class   VZWCatalogAdapter (
    private val mViewModel: CatalogViewModel,
    val catalogList: List<CatalogItem>,
    val selectedItem: Int,
    private val listener : OnCatalogItemSelectedListener
) : RecyclerView.Adapter<VZWCatalogAdapter.ViewHolder>() {
    /**
     * This is overwritten on every inflate, so it refers only to the most recently created row,
     * not to any particular bound row.
     */
    private lateinit var binding: ItemCatalogBinding
    private var selectedPlanRadio: RadioButton? = null
    /**
     * This is an index into catalogList; for example, selectedItem = 1 checks the second row on
     * first bind.
     */
    private var selectedPosition=0

    init {
        selectedPosition=selectedItem
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
       binding = ItemCatalogBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val v = holder.itemView

        v.findViewById<TextView>(R.id.catalog_title).text =
            mViewModel.getCatalogTitle(catalogList[holder.bindingAdapterPosition].subscription_level)
        v.findViewById<TextView>(R.id.catalog_desc).text =
            mViewModel.getCatalogDesc(catalogList[holder.bindingAdapterPosition].subscription_level,"${catalogList[holder.bindingAdapterPosition].actual_price}")

        // Recycled rows keep the feature views from their previous bind, so the container is
        // cleared first; without this, feature lines would pile up.
        v.findViewById<LinearLayout>(R.id.planDetailsContainer).removeAllViews()

        mViewModel.getCatalogPlans(catalogList[holder.bindingAdapterPosition].subscription_level)
            .forEach {
            // Inflating with no parent means the root layout attributes of item_upsell_feature are
            // not applied.
            val upsellView = LayoutInflater.from(v.context).inflate(R.layout.item_upsell_feature,null)
            upsellView.findViewById<TextView>(R.id.txt_plan_title).text = it
            v.findViewById<LinearLayout>(R.id.planDetailsContainer).addView(upsellView)
        }

        // With selectedPosition = 2, rows 0 and 1 are unchecked and unhighlighted, while row 2 is
        // checked and its radio is saved as selectedPlanRadio.
        if (selectedPosition == holder.bindingAdapterPosition) {
            v.findViewById<RadioButton>(R.id.rbSelectedPlan).isChecked = true
            selectedPlanRadio = v.findViewById<RadioButton>(R.id.rbSelectedPlan)
            v.findViewById<LinearLayout>(R.id.constraintLayout).isSelected = true
        } else {
            // The explicit reset is needed because a recycled view may still show the checked
            // state from another position.
            v.findViewById<RadioButton>(R.id.rbSelectedPlan).isChecked = false
            v.findViewById<LinearLayout>(R.id.constraintLayout).isSelected = false
        }

        // Listeners are reattached on every bind and read bindingAdapterPosition at click time, so
        // they track the holder's current position.
        v.findViewById<RadioButton>(R.id.rbSelectedPlan)
            .setOnClickListener { selectItem(v,holder)}

        v.findViewById<LinearLayout>(R.id.constraintLayout)
            .setOnClickListener { selectItem(v,holder)}
    }

    override fun getItemCount(): Int {
        return catalogList.size
    }

    inner class ViewHolder(binding: ItemCatalogBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Order: uncheck the old radio, check this one, store the position, notify the listener, then
     * rebind all rows from selectedPosition.
     */
    private fun selectItem(v: View,holder: ViewHolder) {
        selectedPlanRadio?.isChecked = false
        v.findViewById<RadioButton>(R.id.rbSelectedPlan).isChecked = true
        selectedPlanRadio = v.findViewById<RadioButton>(R.id.rbSelectedPlan)
        selectedPosition = holder.bindingAdapterPosition

        listener.getSelectedCatalogItem(catalogList[holder.bindingAdapterPosition])
        v.findViewById<LinearLayout>(R.id.constraintLayout).isSelected = true
        notifyDataSetChanged()
    }

    /**
     * Implemented by the screen hosting this adapter, which is called with the CatalogItem the
     * user picks.
     */
    interface OnCatalogItemSelectedListener {

        fun getSelectedCatalogItem(catalogItem: CatalogItem)
    }
}
