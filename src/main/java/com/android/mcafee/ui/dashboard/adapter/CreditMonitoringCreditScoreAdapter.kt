/*
 * Binds the credit-score dashboard card. It shows the score from AppStateManager, a rating label
 * and a matching image, and passes taps on the see-score button to the listener together with the
 * card model. getViewHolder inflates the card layout. It also registers the title for text
 * resizing and registers the score image, with its dimen-based size, for shrinking by the list
 * adapter. creditScore is read again on every bind, so a changed score appears once the item is
 * rebound. Each view lookup is null-checked, so a layout without one of these views skips that
 * step.
 */
package com.android.mcafee.ui.dashboard.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.ui.dashboard.listeners.OnBaseCardItemClickListener
import com.android.mcafee.ui.dashboard.model.BaseCardModel
import com.android.mcafee.ui.framework.R
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.TextView

class CreditMonitoringCreditScoreAdapter(
    itemType: Int,
    var  baseCardModel: BaseCardModel,
    var  mAppStateManager: AppStateManager,
    private val itemClickListener: OnBaseCardItemClickListener?
) : BaseDashboardItemAdapter(itemType) {

    override fun dataBindView(cardViewHolder: DashboardViewHolder) {
        val actionsLayoutHolder = cardViewHolder
        if (actionsLayoutHolder.itemView.findViewById<TextView>(R.id.scoreValue) != null){
            // Only -1 shows "--". Any other value is shown as its number, even outside 300..850.
            // For example, 200 shows "200" while the label beside it shows "--".
            actionsLayoutHolder.itemView.findViewById<TextView>(R.id.scoreValue).text = if (mAppStateManager.creditScore != -1) mAppStateManager.creditScore.toString() else "--"
        }

        if (actionsLayoutHolder.itemView.findViewById<TextView>(R.id.scoreText)!=null){
            // The label comes from the range checks in getScoreText. For example, a score of 700
            // falls in 658..719 and reads "Fair".
            actionsLayoutHolder.itemView.findViewById<TextView>(R.id.scoreText).text = getScoreText(mAppStateManager.creditScore)
        }
        if (actionsLayoutHolder.itemView.findViewById<ImageView>(R.id.scoreImage)!=null){
            actionsLayoutHolder.itemView.findViewById<ImageView>(R.id.scoreImage).apply {
                setImageResource(getScoreImageResource(mAppStateManager.creditScore))
            }
        }

        if (actionsLayoutHolder.itemView.findViewById<MaterialButton>(R.id.seeCreditScoreBtn) != null) {
            // The listener is set again on each bind and captures this holder, so the click
            // reports the view the card is currently bound to.
            actionsLayoutHolder.itemView.findViewById<MaterialButton>(R.id.seeCreditScoreBtn).setOnClickListener {
                handlePrimaryActionClick(actionsLayoutHolder)
            }
        }
    }

    private fun handlePrimaryActionClick(
        cardViewHolder: DashboardViewHolder
    ) {
        // With no listener, the tap is ignored.
        itemClickListener?.primaryActionClick(cardViewHolder.itemView, baseCardModel)
    }

    override fun getViewHolder(parent: ViewGroup): DashboardViewHolder {

        val view: View =
            LayoutInflater.from(parent.context).inflate(
                R.layout.dashboard_credit_monitoring_score_card, parent, false
            )

            val resources = parent.context.resources
            // Height comes from dimen_188dp and width from dimen_331dp, in that order.
            // hasMinHeightWidth is false, so the list adapter skips the minimum-size adjustment
            // for this image.
            return CreditMonitoringViewHolder(
                view,
                listOf(R.id.creditScoreTitle),
                listOf(DashboardImageDetails(view.findViewById<ImageView>(R.id.scoreImage), resources.getDimension(
                    R.dimen.dimen_188dp).toInt(), resources.getDimension(R.dimen.dimen_331dp).toInt(),hasMinHeightWidth = false,hasMaxHeightWidth = true))
            )
    }

    /**
     * This concrete subclass exists because DashboardViewHolder is abstract. It adds no behaviour
     * of its own.
     */
    inner class CreditMonitoringViewHolder(view: View, headerIdList: List<Int>, imageShrinkList: List<DashboardImageDetails>) :
        DashboardViewHolder(view, headerIdList, imageShrinkList) {
    }

    // Maps the credit score (300..850) to its rating band; anything outside the range shows "--"
    private fun getScoreText(score: Int)= if (score in 300..600) "Very Poor" else if (score in  601..657) "Poor" else if (score in  658..719) "Fair" else if (score in  720..780) "Good" else if (score in  781..850) "Excellent" else "--"

    /**
     * A score outside every listed range, including -1, gets the empty-score image.
     */
    private fun getScoreImageResource(score: Int) = if (score in 300..600) R.drawable.ic_cm_score_very_poor else if (score in  601..657) R.drawable.ic_cm_score_very_poor else if (score in  658..719) R.drawable.ic_cm_score_poor else if (score in  720..780) R.drawable.ic_cm_score_good else if (score in  781..850) R.drawable.ic_cm_score_excellent else R.drawable.ic_cm_score_empty
}
