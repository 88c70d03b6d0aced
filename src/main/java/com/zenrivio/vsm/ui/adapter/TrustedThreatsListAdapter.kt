/*
 * Lists trusted threats, and each row shows an app icon looked up by threatId, a display name and
 * a remove-trust button. Tapping the button only reports REMOVE_THREAT, with the threat and its
 * bound position, to OnThreatItemClickListener; the adapter's own list is not changed here.
 * updateList swaps the backing list without notifying the RecyclerView, so rows redraw only after
 * a notify call on this adapter.
 */
package com.zenrivio.vsm.ui.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.widget.TextView
import com.zenrivio.vsm.fw.scan.model.BaseThreat
import com.zenrivio.vsm.fw.scan.model.VSMContentType
import com.zenrivio.vsm.ui.R
import com.zenrivio.vsm.ui.listeners.OnThreatItemClickListener
import com.zenrivio.vsm.ui.model.ThreatOperationType
import com.zenrivio.vsm.ui.utils.Utils

class TrustedThreatsListAdapter(
    val activity: Activity,
    mTrustedList: List<BaseThreat>,
    private val onThreatItemClickListener: OnThreatItemClickListener,
    private val viewAdjustmentHandler: ViewAdjustmentHandler?
) : RecyclerView.Adapter<TrustedThreatsListAdapter.TrustedThreatsItemViewHolder>() {

    /**
     * Held by reference, so getItemCount and binding always read the latest list set by
     * updateList.
     */
    private var threats: List<BaseThreat> = mTrustedList

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrustedThreatsItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.trust_list_item, parent, false)

        viewAdjustmentHandler?.adjustTextSize(view)

        return TrustedThreatsItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        return threats.size
    }

    fun updateList(trustedList: List<BaseThreat>) {
        threats = trustedList
    }

    override fun onBindViewHolder(itemViewHolder: TrustedThreatsItemViewHolder, position: Int) {
        val threat = threats[position]
        itemViewHolder.threatAPpIcon.setImageDrawable(Utils().getAppIcon(activity, threat.threatId))
        bindThreatName(itemViewHolder, threat)

        // The position reported is the one captured when the row was bound.
        itemViewHolder.btnRemoveTrust.setOnClickListener {
            onThreatItemClickListener.threatItemClickListener(
                ThreatOperationType.REMOVE_THREAT,
                threat,
                position
            )
        }
    }

    private fun bindThreatName(holder: TrustedThreatsItemViewHolder, threat: BaseThreat) {
        // APP threats show infectedObjectName unchanged, and every other content type shows what
        // Utils.getFileName returns for it.
        val threatName = when (threat.infectedContentType) {
            VSMContentType.APP -> {
                threat.infectedObjectName
            }
            else -> {
                Utils().getFileName(threat.infectedObjectName)
            }
        }

        holder.threatName.text = threatName
    }


    /**
     * The child views are found once when the row is inflated, and the remove button is the view
     * with id tvRemoveTrust.
     */
    inner class TrustedThreatsItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var threatAPpIcon: ImageView = itemView.findViewById(R.id.imgThreatTypeIcon)
        var threatName: TextView = itemView.findViewById(R.id.tvThreatName)
        var btnRemoveTrust: Button = itemView.findViewById(R.id.tvRemoveTrust)
    }
}
