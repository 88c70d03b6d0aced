/*
 * onBindViewHolder chooses each row's look from the threat's content type string, matched without
 * regard to case against WIFI and then FILE, and draws every other value as an app. Each branch
 * sets the icon, title, description, button text, trust button visibility and button listeners.
 * The listener receives an OnboardThreatOperationType together with the threat itself. The list is
 * kept by reference and read on every bind and every item count.
 */
package com.zenrivio.onboarding.scan.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.onboarding.scan.R
import com.zenrivio.onboarding.scan.fw.threats.DeviceThreat
import com.zenrivio.onboarding.scan.ui.listeners.OnThreatItemClickListener
import com.zenrivio.onboarding.scan.ui.model.OnboardThreatOperationType
import com.zenrivio.onboarding.scan.ui.utils.ThreatContentType
import com.zenrivio.onboarding.scan.ui.utils.Utils

/**
 * Rows of the onboarding threat list: one row per app, file or Wi-Fi threat. Tapping a row asks
 * for the threat's details; the row's main button removes the threat (uninstall an app, delete a
 * file, or handle the Wi-Fi network) and, for apps, a second button trusts it. Every choice goes
 * to the listener, which does the work.
 */
class OnboardThreatsListAdapter(
    private val appStateManager: AppStateManager,
    private val context: Context,
    private var threats: List<DeviceThreat>,
    private val listener: OnThreatItemClickListener
) : RecyclerView.Adapter<OnboardThreatsListAdapter.ThreatViewHolder>() {

    /**
     * Shared by all rows for the file name, the found-on time text and the app icon lookups.
     */
    private val utils = Utils()

    class ThreatViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.threatIcon)
        val name: TextView = view.findViewById(R.id.threatName)
        val description: TextView = view.findViewById(R.id.threatDescription)
        val removeButton: TextView = view.findViewById(R.id.threatRemoveBtn)
        val trustButton: TextView = view.findViewById(R.id.threatTrustBtn)
    }

    /** Shows the given list; the caller notifies the changed rows (or the whole set). */
    fun updateThreatList(threatList: List<DeviceThreat>) {
        // Only the reference changes; getItemCount and later binds read the new list from then on.
        threats = threatList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThreatViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself; the parent still
        // supplies the layout params.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.onboard_threat_list_item, parent, false)
        return ThreatViewHolder(view)
    }

    override fun getItemCount(): Int = threats.size

    override fun onBindViewHolder(holder: ThreatViewHolder, position: Int) {
        val threat = threats[position]
        val contentType = threat.getThreatContentType()
        // Order matters: a type equal to WIFI or FILE, in any case, takes its own branch, and
        // anything else, such as APP or an empty string, is bound as an app.
        when {
            contentType.equals(ThreatContentType.WIFI.toString(), true) -> {
                holder.icon.setImageResource(R.drawable.ic_onboard_wifi_threat)
                holder.name.text = context.getString(R.string.onboard_wifi_threat_title)
                holder.description.text = context.getString(R.string.onboard_wifi_threat_desc)
                holder.removeButton.text = context.getString(R.string.onboard_wifi_threat_action)
                // Rows are recycled, so each branch sets the trust button's visibility; otherwise
                // a Wi-Fi row reusing an app row would still show trust.
                holder.trustButton.visibility = View.GONE
                holder.removeButton.setOnClickListener {
                    // The Wi-Fi button sends UNINSTALL_APP, the same operation as an app row, so
                    // only the threat's content type tells the two apart for the listener.
                    listener.threatItemClickListener(OnboardThreatOperationType.UNINSTALL_APP, threat)
                }
            }
            contentType.equals(ThreatContentType.FILE.toString(), true) -> {
                holder.icon.setImageResource(R.drawable.ic_onboard_file_threat)
                // File rows are titled from the uri, not from getName.
                holder.name.text = utils.getFileName(threat.getUri())
                holder.description.text = context.getString(
                    R.string.onboard_threat_found_on, utils.getThreatReportingTime(threat.getRecordedTime())
                )
                holder.removeButton.text = context.getString(R.string.onboard_threat_delete)
                holder.trustButton.visibility = View.GONE
                holder.removeButton.setOnClickListener {
                    listener.threatItemClickListener(OnboardThreatOperationType.DELETE_FILE, threat)
                }
            }
            else -> {
                // The threat id is used as the app's package; a null icon falls back to the
                // generic app drawable.
                val icon = utils.getAppIcon(context, threat.getThreatId())
                if (icon != null) holder.icon.setImageDrawable(icon)
                else holder.icon.setImageResource(R.drawable.ic_onboard_app_threat)
                holder.name.text = threat.getName()
                holder.description.text = context.getString(
                    R.string.onboard_threat_found_on, utils.getThreatReportingTime(threat.getRecordedTime())
                )
                holder.removeButton.text = context.getString(R.string.onboard_threat_uninstall)
                holder.removeButton.setOnClickListener {
                    listener.threatItemClickListener(OnboardThreatOperationType.UNINSTALL_APP, threat)
                }
                // A child's device keeps the threat decision with the parent, so trusting is
                // offered only outside the child flow.
                holder.trustButton.visibility = if (appStateManager.isChildFlow()) View.GONE else View.VISIBLE
                // A GONE button takes no taps, so leaving this listener set in the child flow has
                // no effect.
                holder.trustButton.setOnClickListener {
                    listener.threatItemClickListener(OnboardThreatOperationType.TRUST_APP, threat)
                }
            }
        }
        // Set for every branch; taps on the buttons go to their own listeners, and a tap anywhere
        // else on the row sends THREAT_INFO.
        holder.itemView.setOnClickListener {
            listener.threatItemClickListener(OnboardThreatOperationType.THREAT_INFO, threat)
        }
    }
}
