/*
 * Binds one page per plan: the package name, the titles of the plan's features joined into one
 * text, and an arrow shown only on the page whose position equals arrowPosition. setArrowPosition
 * moves the arrow and rebinds every page. arrowPosition starts at 0, so the first page has the
 * arrow until the first call.
 */
package com.zenrivio.billingui.adapter

import android.annotation.SuppressLint
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.zenrivio.billingui.PlanDetailsData
import com.zenrivio.sdk.billingui.R

/**
 * One page per plan on the plan details screen: the plan's package name and its feature rows.
 * The page at the arrow position (the plan shown below the pager) shows the arrow.
 */
class PlanDetailsViewPagerAdapter(
    private val planList: List<PlanDetailsData>,
    private val viewAdjustmentHandler: ViewAdjustmentHandler?
) : RecyclerView.Adapter<PlanDetailsViewPagerAdapter.PlanPageVH>() {

    private var arrowPosition = 0

    class PlanPageVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.plan_page_name)
        val features: TextView = itemView.findViewById(R.id.plan_page_features)
        val arrow: ImageView = itemView.findViewById(R.id.plan_page_arrow)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setArrowPosition(position: Int) {
        arrowPosition = position
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = planList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlanPageVH {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_plan_details_page, parent, false)
        viewAdjustmentHandler?.adjustTextSize(view)
        return PlanPageVH(view)
    }

    override fun onBindViewHolder(holder: PlanPageVH, position: Int) {
        val plan = planList[position]
        holder.name.text = plan.packageName
        // Titles are joined with newlines, none leading or trailing: titles A, B and C become
        // three lines, and a plan with no features gets empty text.
        val features = SpannableStringBuilder()
        plan.featureData.forEach {
            if (features.isNotEmpty()) features.append("\n")
            features.append(it.title)
        }
        holder.features.text = features
        // INVISIBLE, not GONE, keeps the arrow's space on every page. An arrow position outside
        // the list shows no arrow on any page.
        holder.arrow.visibility = if (position == arrowPosition) View.VISIBLE else View.INVISIBLE
    }
}
