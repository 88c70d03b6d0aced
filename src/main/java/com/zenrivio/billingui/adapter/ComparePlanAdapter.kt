/*
 * Renders a two-column plan comparison table in a RecyclerView, with one row per ComparePlanData
 * entry. Each entry's viewType picks one of five row layouts: feature, last feature, sub-feature,
 * divider or explore. getItemViewType and onCreateViewHolder turn that viewType into a matching
 * inner view holder, and onBindViewHolder casts back to that holder and fills the row from data.
 * Every row except the explore row reads the shared selectedPlan field to highlight either the
 * basic or the advanced column. Tapping a column only reports Plan.BASIC or Plan.ADVANCED to
 * onPlanSelected, and the highlight moves only when the caller then calls setPlan.
 */
package com.zenrivio.billingui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.android.mcafee.purchase.data.Plan
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.LinearLayout
import com.android.mcafee.widget.TextView
import com.zenrivio.android.debug.McLog
import com.zenrivio.billingui.ComparePlanData
import com.zenrivio.billingui.fragment.ComparePlanFragment
import com.zenrivio.sdk.billingui.R

/**
 * data is read by position on every bind and can be swapped through setPlanData. When
 * viewAdjustmentHandler is null, the safe calls in onCreateViewHolder skip all text-size, padding
 * and margin adjustments.
 */
class ComparePlanAdapter(
    var data: List<ComparePlanData>,
    val onExploreFeatureClick :() -> Unit,
    val onPlanSelected: ComparePlanFragment.OnPlanSelectedListener,
    val viewAdjustmentHandler: ViewAdjustmentHandler?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        const val VIEW_TYPE_FEATURE = 1
        const val VIEW_TYPE_SUB_FEATURE = 2
        const val VIEW_TYPE_DIVIDER = 3
        const val VIEW_TYPE_FEATURE_LAST = 4
        const val VIEW_TYPE_EXPLORE_FEATURE = 5
        /**
         * BASIC_PLAN and ADVANCED_PLAN serve only as values of selectedPlan here and are never
         * compared with a row's viewType.
         */
        const val BASIC_PLAN = 6
        const val ADVANCED_PLAN = 7
    }

    /**
     * Starts on the advanced column. Each bind checks only for BASIC_PLAN, so any other value,
     * such as setPlan(0), also highlights the advanced column.
     */
    private var selectedPlan = ADVANCED_PLAN
    fun setPlan(plan: Int) {
        selectedPlan = plan
        // A full refresh is used because every row type except the explore row paints its
        // highlight from selectedPlan, so all bound rows must be redrawn.
        notifyDataSetChanged()
    }

    /**
     * Holder for a regular feature row: a title plus a basic and an advanced cell, each shown as
     * text or as an image.
     */
    inner class FeatureViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val titleView: TextView = itemView.findViewById(R.id.txt_feature_title)
        private val basicValueView: TextView = itemView.findViewById(R.id.basic_value)
        private val advancedValueView: TextView = itemView.findViewById(R.id.advanced_value)
        private val basicValueImage: ImageView = itemView.findViewById(R.id.basic_value_image)
        private val advancedValueImage: ImageView = itemView.findViewById(R.id.advanced_value_image)

        fun bind(position: Int) {
            val item = data[position]
            titleView.text = item.title

            // Both branches set the visibility of both images and the text of both cells. A
            // recycled holder that last showed a text row therefore cannot keep stale text beside
            // its images, and the reverse also holds.
            if (data[position].displayImage) {
                basicValueImage.visibility = View.VISIBLE
                advancedValueImage.visibility = View.VISIBLE
                basicValueView.text = ""
                advancedValueView.text = ""
            } else {
                basicValueImage.visibility = View.GONE
                advancedValueImage.visibility = View.GONE
                basicValueView.text = data[position].basicPlanValue
                advancedValueView.text = data[position].advancedPlanValue
            }

            // Exactly one column gets the highlight color and the other is reset to transparent,
            // so a recycled holder drops the previous highlight.
            if (selectedPlan == BASIC_PLAN) {
                basicValueView.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.breach_email_selected_color))
                advancedValueView.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.transparent_color))

            } else {
                advancedValueView.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.breach_email_selected_color))
                basicValueView.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.transparent_color))
            }

            // Listeners are replaced on each bind. They capture the adapter rather than the
            // position, so they stay correct after the row moves.
            basicValueView.setOnClickListener { onBasicPlanClick(this@ComparePlanAdapter, it) }
            advancedValueView.setOnClickListener { onAdvancedPlanClick(this@ComparePlanAdapter, it) }
        }

        private fun onBasicPlanClick(adapter: ComparePlanAdapter, view: View) {
            adapter.onPlanSelected.onPlanSelected(Plan.BASIC)
        }

        private fun onAdvancedPlanClick(adapter: ComparePlanAdapter, view: View) {
            adapter.onPlanSelected.onPlanSelected(Plan.ADVANCED)
        }
    }

    /**
     * Holder for the final feature row. It matches FeatureViewHolder except that the selected cell
     * gets the compare_plan_selected_bottom_bg drawable instead of a flat color.
     */
    inner class FeatureLastViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val titleView: TextView = itemView.findViewById(R.id.txt_feature_title)
        private val basicValueView: TextView = itemView.findViewById(R.id.basic_value)
        private val advancedValueView: TextView = itemView.findViewById(R.id.advanced_value)
        private val basicValueImage: ImageView = itemView.findViewById(R.id.basic_value_image)
        private val advancedValueImage: ImageView = itemView.findViewById(R.id.advanced_value_image)

        fun bind(position: Int) {
            val item = data[position]
            titleView.text = item.title

            if (data[position].displayImage) {
                basicValueImage.visibility = View.VISIBLE
                advancedValueImage.visibility = View.VISIBLE
                basicValueView.text = ""
                advancedValueView.text = ""
            } else {
                basicValueImage.visibility = View.GONE
                advancedValueImage.visibility = View.GONE
                basicValueView.text = data[position].basicPlanValue
                advancedValueView.text = data[position].advancedPlanValue
            }
            if (selectedPlan == BASIC_PLAN) {
                // Assigning the drawable replaces any earlier background. The other cell is reset
                // to transparent so a drawable left from a previous bind does not remain.
                basicValueView.background = ContextCompat.getDrawable(itemView.context,R.drawable.compare_plan_selected_bottom_bg)
                advancedValueView.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.transparent_color))
            } else {
                advancedValueView.background = ContextCompat.getDrawable(itemView.context,R.drawable.compare_plan_selected_bottom_bg)
                basicValueView.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.transparent_color))
            }
            basicValueView.setOnClickListener { onBasicPlanClick(this@ComparePlanAdapter, it) }
            advancedValueView.setOnClickListener { onAdvancedPlanClick(this@ComparePlanAdapter, it) }
        }

        private fun onBasicPlanClick(adapter: ComparePlanAdapter, view: View) {
            adapter.onPlanSelected.onPlanSelected(Plan.BASIC)
        }

        private fun onAdvancedPlanClick(adapter: ComparePlanAdapter, view: View) {
            adapter.onPlanSelected.onPlanSelected(Plan.ADVANCED)
        }
    }

    /**
     * Holder for an indented sub-feature row, which always shows text values and has no images to
     * toggle.
     */
    inner class SubFeatureViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val titleView: TextView = itemView.findViewById(R.id.txt_feature_sub_title)
        private val basicValueView: TextView = itemView.findViewById(R.id.basic_value)
        private val advancedValueView: TextView = itemView.findViewById(R.id.advanced_value)

        fun bind(position: Int) {
            val item = data[position]
            titleView.text = item.title
            // Both cells are overwritten on every bind, so empty plan values show blank rather
            // than leftovers from a recycled row.
            basicValueView.text = data[position].basicPlanValue
            advancedValueView.text = data[position].advancedPlanValue

            if (selectedPlan == BASIC_PLAN) {
                basicValueView.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.breach_email_selected_color))
                advancedValueView.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.transparent_color))

            } else {
                advancedValueView.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.breach_email_selected_color))
                basicValueView.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.transparent_color))
            }
            basicValueView.setOnClickListener { onBasicPlanClick(this@ComparePlanAdapter, it) }
            advancedValueView.setOnClickListener { onAdvancedPlanClick(this@ComparePlanAdapter, it) }
        }

        private fun onBasicPlanClick(adapter: ComparePlanAdapter, view: View) {
            adapter.onPlanSelected.onPlanSelected(Plan.BASIC)
        }

        private fun onAdvancedPlanClick(adapter: ComparePlanAdapter, view: View) {
            adapter.onPlanSelected.onPlanSelected(Plan.ADVANCED)
        }
    }

    /**
     * Divider rows carry no text, but their two column layouts receive the same highlight as the
     * other rows. Tapping either column also selects that plan.
     */
    inner class DividerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val basicValueLayout: LinearLayout = itemView.findViewById(R.id.basic_value)
        private val advancedValueLayout: LinearLayout = itemView.findViewById(R.id.advanced_value)

        fun bind() {
            if (selectedPlan == BASIC_PLAN) {
                basicValueLayout.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.breach_email_selected_color))
                advancedValueLayout.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.transparent_color))
            } else {
                advancedValueLayout.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.breach_email_selected_color))
                basicValueLayout.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.transparent_color))
            }
            basicValueLayout.setOnClickListener { onBasicPlanClick(this@ComparePlanAdapter, it) }
            advancedValueLayout.setOnClickListener { onAdvancedPlanClick(this@ComparePlanAdapter, it) }
        }

        private fun onBasicPlanClick(adapter: ComparePlanAdapter, view: View) {
            adapter.onPlanSelected.onPlanSelected(Plan.BASIC)
        }

        private fun onAdvancedPlanClick(adapter: ComparePlanAdapter, view: View) {
            adapter.onPlanSelected.onPlanSelected(Plan.ADVANCED)
        }
    }

    /**
     * Holder for the explore row. A tap anywhere on the row invokes onExploreFeatureClick, and the
     * row takes no part in plan highlighting.
     */
    inner class ExploreFeatureViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind() {
            itemView.setOnClickListener { onExploreFeatureItemClick(this@ComparePlanAdapter, it) }
        }

        private fun onExploreFeatureItemClick(adapter: ComparePlanAdapter, view: View) {
            adapter.onExploreFeatureClick.invoke()
        }
    }

    /**
     * RecyclerView passes this value to onCreateViewHolder, so each entry's viewType decides which
     * holder class it receives.
     */
    override fun getItemViewType(position: Int): Int {
        return data[position].viewType
    }
    override fun getItemCount(): Int {
        return data.size
    }

    fun setPlanData(updatedData: List<ComparePlanData>) {
        data = updatedData
        // Only the first rows are notified. A 10-item list rebinds positions 0 to 3, and a 2-item
        // list rebinds positions 0 and 1. Any row past index 3 keeps its current binding until
        // RecyclerView binds it again, for example while scrolling.
        val sizeToUpdate = minOf(4, updatedData.size)
        notifyItemRangeChanged(0, sizeToUpdate)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // VIEW_TYPE_DIVIDER falls through to the else branch, as does any viewType not listed, so
        // all of them inflate the divider layout.
        return when (viewType) {
            VIEW_TYPE_FEATURE -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_compare_plan_feature, parent, false)
                // McLog.d is called on each creation of a feature holder, not on each bind.
                viewAdjustmentHandler?.adjustTextSize(view)
                McLog.d("PlanDebug", "ComparePlanAdapter: creating feature layout")
                FeatureViewHolder(view)
            }
            VIEW_TYPE_FEATURE_LAST -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_compare_plan_feature_last, parent, false)
                // For the last row, text sizes are adjusted first. Then the title and both value
                // cells each get a bottom padding of dimen_10dp, taken through the handler's
                // getDimension.
                viewAdjustmentHandler?.apply {
                    adjustTextSize(view)
                    adjustMarginAndPadding(view.findViewById<TextView>(R.id.advanced_value),
                        padding = ViewAdjustmentUtils.Padding.Builder()
                            .setBottom(getDimension(R.dimen.dimen_10dp))
                            .build())
                    adjustMarginAndPadding(view.findViewById<TextView>(R.id.basic_value),
                        padding = ViewAdjustmentUtils.Padding.Builder()
                            .setBottom(getDimension(R.dimen.dimen_10dp))
                            .build())
                    adjustMarginAndPadding(view.findViewById<TextView>(R.id.txt_feature_title),
                        padding = ViewAdjustmentUtils.Padding.Builder()
                            .setBottom(getDimension(R.dimen.dimen_10dp))
                            .build())
                }
                FeatureLastViewHolder(view)
            }
            VIEW_TYPE_SUB_FEATURE -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_compare_plan_sub_feature, parent, false)
                viewAdjustmentHandler?.adjustTextSize(view)
                SubFeatureViewHolder(view)
            }
            VIEW_TYPE_EXPLORE_FEATURE -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_compare_plan_explore_feature, parent, false)
                // For the explore row, text sizes are adjusted and a right margin of dimen_10dp is
                // applied to the plan_explore_feature_parent layout.
                viewAdjustmentHandler?.apply {
                    adjustTextSize(view)
                    adjustMarginAndPadding(view.findViewById<LinearLayout>(R.id.plan_explore_feature_parent), ViewAdjustmentUtils.Margin.Builder().setRight(getDimension(R.dimen.dimen_10dp)).build())
                }
                ExploreFeatureViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_compare_plan_divider, parent, false)
                viewAdjustmentHandler?.adjustTextSize(view)
                DividerViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds only if the entry at this position still has the viewType that was used
        // when the holder was created. If the viewType differs, the cast throws
        // ClassCastException.
        when (data[position].viewType) {
            VIEW_TYPE_FEATURE -> (holder as FeatureViewHolder).bind(position)
            VIEW_TYPE_FEATURE_LAST -> (holder as FeatureLastViewHolder).bind(position)
            VIEW_TYPE_SUB_FEATURE -> (holder as SubFeatureViewHolder).bind(position)
            // Divider and explore rows bind without a position because they read nothing from
            // their data entry.
            VIEW_TYPE_DIVIDER -> (holder as DividerViewHolder).bind()
            VIEW_TYPE_EXPLORE_FEATURE -> (holder as ExploreFeatureViewHolder).bind()
        }
    }
}
