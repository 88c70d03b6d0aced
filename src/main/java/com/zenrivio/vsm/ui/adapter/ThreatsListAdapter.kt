/*
 * Feeds a RecyclerView with one header row followed by one row per BaseThreat, so adapter position
 * p shows threats[p-1]. getItemViewType marks position 0 as type 1 and every other position as
 * type 2, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills either the
 * header or a threat row. The header's icon, title and description depend on whether the list is
 * empty and whether a clean scan was recorded. A threat row gets its icon, name, type label and
 * risk badge, has each action wired to the shared OnThreatItemClickListener, and then goes through
 * setButtonPanel, which decides which buttons show and whether keep or trust is enabled.
 */
package com.zenrivio.vsm.ui.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView

import androidx.core.content.res.ResourcesCompat
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView

import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.ui.AccessibilityUtils
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.widget.TextView
import com.zenrivio.vsm.analytics.AVScreenAnalytics
import com.zenrivio.vsm.fw.scan.model.BaseThreat
import com.zenrivio.vsm.fw.scan.model.Category
import com.zenrivio.vsm.fw.scan.model.VSMThreat.RISK
import com.zenrivio.vsm.fw.scan.model.VSMContentType
import com.zenrivio.vsm.ui.R
import com.zenrivio.vsm.ui.adapter.cache.AppIconCatcher
import com.zenrivio.vsm.ui.listeners.OnThreatItemClickListener
import com.zenrivio.vsm.ui.model.ThreatOperationType
import com.zenrivio.vsm.ui.utils.Utils

/**
 * @class ThreatsListAdapter
 * @abstract Adapter to load threat list
 * @discussion This adapter will act as data source for threats list screen
 *
 */
class ThreatsListAdapter(val activity: Activity, mThreatList: MutableList<BaseThreat>, val isStoragePermissionGranted : Boolean,
                         onThreatItemClickListener: OnThreatItemClickListener, mAppIconCatcher: AppIconCatcher?,
                         mAppStateManager: AppStateManager, mNavController : NavController,
                         mViewAdjustmentHandler: ViewAdjustmentHandler?
                         ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Backing list, replaced wholesale by updateThreatList and read again on every bind and count,
     * so whatever the list holds at bind time is what appears.
     */
    private var threats: MutableList<BaseThreat> = mThreatList
    /**
     * Single receiver for every row action; it is assigned in init and called with the operation
     * type, the threat and the adapter position.
     */
    private var threatItemClickListener:  OnThreatItemClickListener
    /**
     * Supplies cleanScanDone for the empty header and isChildFlow, which hides trust and keep
     * actions and changes the Wi-Fi button label.
     */
    private val appStateManager: AppStateManager = mAppStateManager
    private val navController: NavController = mNavController
    /**
     * Optional; when null, inflated views keep the text sizes from their layouts.
     */
    private val viewAdjustmentHandler: ViewAdjustmentHandler? = mViewAdjustmentHandler

    init {
        threatItemClickListener = onThreatItemClickListener
    }

    /**
     * Customised view holder class for threat item
     *
     */
    inner class ThreatItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Lookups run once per inflated row and cast to concrete widget types, so a view of
         * another type in threat_list_item throws ClassCastException when the holder is created;
         * tvDisableAPp is a TextView while the other actions are Buttons.
         */
        var threatAPpIcon: ImageView = itemView.findViewById<View>(R.id.imgThreatTypeIcon) as ImageView
        var threatName: TextView = itemView.findViewById<View>(R.id.tvThreatName) as TextView
        var threatType: TextView = itemView.findViewById<View>(R.id.tvThreatType) as TextView
        var threatRiskType: TextView = itemView.findViewById<View>(R.id.tvRiskType) as TextView
        var tvUninstallApp: Button = itemView.findViewById<View>(R.id.tvUninstallApp) as Button
        var tvTrustApp: Button = itemView.findViewById<View>(R.id.tvTrustApp) as Button
        var tvDisableAPp: TextView = itemView.findViewById<View>(R.id.tvDisableAPp) as TextView
        var tvDeleteFile: Button = itemView.findViewById<View>(R.id.tvDeleteFile) as Button
        var tvKeepFile: Button = itemView.findViewById<View>(R.id.tvKeepFile) as Button
    }

    /**
     * Customised view holder class for threat header view
     *
     */
    inner class ThreatItemHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Views of threats_list_fragment_header_container, filled in onBindViewHolder according to
         * whether threats is empty.
         */
        var threatScreenTopIcon : ImageView = itemView.findViewById(R.id.threatScreenTopIcon)
        var tvThreatListHeaderTitle : TextView = itemView.findViewById(R.id.tvThreatListHeaderTitle)
        var tvThreatListHeaderDesc : TextView = itemView.findViewById(R.id.tvThreatListHeaderDesc)
        var tvHandlingThreatsInfo : TextView = itemView.findViewById(R.id.tvHandlingThreatsInfo)
    }

    /**
     * @return recycler view item count
     *
     */
    override fun getItemCount(): Int {
        // One extra slot for the header at position 0, so an empty list still yields one item and
        // the empty-state header is shown.
        return threats.size + 1
    }

    /**
     * Bind values for header/dataviews
     *
     */
    override fun onBindViewHolder(itemViewHolder: RecyclerView.ViewHolder, position: Int) {
        // Header binding ends with an early return; any other holder is treated as a threat row.
        if (itemViewHolder is ThreatItemHeaderViewHolder) {

            // The learn-more view navigates from the threats list to the handling-threats info
            // screen, passing both the action id and the destination id to NavigationHelper.
            itemViewHolder.tvHandlingThreatsInfo.setOnClickListener( {
                NavigationHelper.navigate(navController, R.id.action_threatsListFragment_to_handleThreatsLearnMoreFragment, R.id.handleThreatsLearnMoreFragment)
            })

            val resources = activity.resources
            // The analytics event is published from bind, so it is sent each time the header is
            // bound while the list is empty.
            if (threats.size == 0) {
                //logging all threat resolved event
                AVScreenAnalytics(eventId = "all_threats_resolved", category = "protection", trigger = "screen", screen = "all_threats_resolved").publish()

                // After a clean scan the clean-scan title and text go into the title and the
                // learn-more view; otherwise the no-threat title and description are used.
                itemViewHolder.threatScreenTopIcon.setImageResource(R.drawable.ic_no_threat_list_icon)
                // Check clean scan is done
                if (appStateManager.cleanScanDone) {
                    itemViewHolder.tvThreatListHeaderTitle.text= resources.getString(R.string.threat_list_title_clean_scan)
                    itemViewHolder.tvHandlingThreatsInfo.text = resources.getString(R.string.threat_list_desc_clean_scan)
                } else {
                    itemViewHolder.tvThreatListHeaderTitle.text = resources.getString(R.string.vsm_no_threat_list_header_title)
                    itemViewHolder.tvThreatListHeaderDesc.text = resources.getString(R.string.vsm_no_threat_list_header_desc)
                }
            } else {
                itemViewHolder.threatScreenTopIcon.setImageResource(R.drawable.ic_threat_list_icon)
                itemViewHolder.tvThreatListHeaderTitle.text = resources.getString(R.string.threat_results_title)
                itemViewHolder.tvThreatListHeaderDesc.text= resources.getString(R.string.vsm_threat_list_header_desc)
            }
            return
        }
        // Only type 2 creates ThreatItemViewHolder, so this cast holds as long as getItemViewType
        // and onCreateViewHolder agree on the type numbers.
        val viewHolder = itemViewHolder as ThreatItemViewHolder
        viewHolder.apply {


            // Offset by one for the header: position 1 shows threats[0], and position threats.size
            // shows the last threat.
            val threatItemObj = threats.get(position-1)

            /**
             * Load corresponding icon for threat type
             *
             */
            if(threatItemObj.category == Category.WIFI){
                // Wi-Fi threats have no app behind them, so a fixed error icon is used; other
                // categories look up an icon by threatId through Utils.getAppIcon.
                threatAPpIcon.setImageResource(R.drawable.ic_snakebar_error)
            }else{
                val utilsObj: Utils = Utils()
                val drawable = utilsObj.getAppIcon(this@ThreatsListAdapter.activity, threatItemObj.threatId)
                threatAPpIcon.setImageDrawable( drawable)
            }

            /**
             *  Load threat name depending on threat content type.
             *  When content type is
                1. APP, load the App name
                2. File, load the file name
                3. WIFI, load the risky Wi-Fi title
             */
            val infectedObjectName: String? = when (threatItemObj.infectedContentType) {
                // Exhaustive over VSMContentType; file threats show only the name that
                // Utils.getFileName extracts from the stored value.
                VSMContentType.APP -> threatItemObj.infectedObjectName
                VSMContentType.FILE -> Utils().getFileName(threatItemObj.infectedObjectName)
                VSMContentType.WIFI -> this@ThreatsListAdapter.activity.getString(R.string.risky_wifi_title)
            }
            viewHolder.threatName.text = infectedObjectName

            // Wi-Fi rows show a fixed description, and other rows show the enum name of threatType
            // as the type label.
            if(threatItemObj.category == Category.WIFI){
                viewHolder.threatType.text = this@ThreatsListAdapter.activity.getString(R.string.risky_wifi_desc)
            }else{
                viewHolder.threatType.text = threatItemObj.threatType.name
            }

            /**
             * Set risk type name & background color
             */
            val riskType = threatItemObj.riskLevel
            // Each known risk level sets both the badge text and its background colour; the else
            // branch leaves both unchanged.
            when (riskType) {
                RISK.HIGH -> {
                    threatRiskType.text = this@ThreatsListAdapter.activity.getString(R.string.risk_type_high)
                    threatRiskType.setBackgroundResource(R.color.risk_high_color)
                }
                RISK.MEDIUM -> {
                    threatRiskType.text = this@ThreatsListAdapter.activity.getString(R.string.risk_type_medium)
                    threatRiskType.setBackgroundResource(R.color.risk_medium_color)
                }
                RISK.LOW -> {
                    threatRiskType.text = this@ThreatsListAdapter.activity.getString(R.string.risk_type_low)
                    threatRiskType.setBackgroundResource(R.color.risk_low_color)
                }
                else -> {}
            }


            // Each listener captures this bind's threat and position and reports one
            // ThreatOperationType; tapping the name asks for threat info, and the listener decides
            // what every operation does.
            threatName.setOnClickListener(View.OnClickListener { threatItemClickListener.threatItemClickListener(ThreatOperationType.THREAT_INFO, threatItemObj, position) })
            tvUninstallApp.setOnClickListener(View.OnClickListener { threatItemClickListener.threatItemClickListener(ThreatOperationType.UNINSTALL_APP, threatItemObj, position) })
            tvDisableAPp.setOnClickListener(View.OnClickListener { threatItemClickListener.threatItemClickListener(ThreatOperationType.DISABLE_APP, threatItemObj, position) }
            )
            tvTrustApp.setOnClickListener(View.OnClickListener { view: View? -> threatItemClickListener.threatItemClickListener(ThreatOperationType.TRUST_APP, threatItemObj, position) })
            tvDeleteFile.setOnClickListener(View.OnClickListener { view: View? -> threatItemClickListener.threatItemClickListener(ThreatOperationType.DELETE_FILE, threatItemObj, position) })
            tvKeepFile.setOnClickListener(View.OnClickListener { view: View? -> threatItemClickListener.threatItemClickListener(ThreatOperationType.KEEP_FILE, threatItemObj, position) })

            // Must run after the listeners are set, because setOnClickListener makes a view
            // clickable again; setting isClickable here afterwards is what keeps a high-risk trust
            // or keep button inert.
            setButtonPanel(viewHolder, threatItemObj.infectedContentType, threatItemObj.riskLevel)
        }
    }

    /**
     * Return appropriate view holder depending on view type
     * ViewType = 1 (threat list header) / 2 (threat list item)
     *
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(activity)
        val viewHolder: RecyclerView.ViewHolder

        // Type 1 comes only from position 0 in getItemViewType, and every other value inflates a
        // threat row; both layouts are inflated with the parent for layout params but not
        // attached.
        if (1 == viewType) {
            val view: View = layoutInflater.inflate(R.layout.threats_list_fragment_header_container, parent, false)
            // Text sizes are adjusted once per inflated view, before the holder looks up its
            // children.
            if(viewAdjustmentHandler != null)viewAdjustmentHandler.adjustTextSize(view)
            viewHolder = ThreatItemHeaderViewHolder(view)
        } else {
            val view: View = layoutInflater.inflate(R.layout.threat_list_item, parent, false)
            if(viewAdjustmentHandler != null)viewAdjustmentHandler.adjustTextSize(view)
            viewHolder = ThreatItemViewHolder(view)
        }
        return viewHolder
    }

    /**
     * Bind different set of buttons depending on content type (APP, File, WIFI) and  risk level (LOW, MEDIUM, HIGH)
    This will manipulate button visiblity and text color.
    -> Visibility = > According to content type, related button can be visible or invisible
    -> Text color => "Keep file/Trust App buttons" text color will change for RISK=HIGH
     *
     */
    private fun setButtonPanel(holder: ThreatItemViewHolder, type: VSMContentType, risk: RISK) {
        // Every branch sets the visibility of all four of uninstall, trust, delete and keep, since
        // a reused holder may last have shown another content type.
        with(holder) {
        when (type) {
            VSMContentType.APP -> {
                tvUninstallApp!!.visibility = View.VISIBLE
                // In child flow the trust button is hidden entirely, so a child device with a LOW
                // risk app shows only Uninstall.
                val childDevice: Boolean = appStateManager.isChildFlow
                tvTrustApp!!.visibility = if (childDevice) View.GONE else View.VISIBLE
                tvDeleteFile!!.visibility = View.GONE
                tvKeepFile!!.visibility = View.GONE
                // High-risk apps keep the trust button visible but greyed and not clickable, with
                // the disabled accessibility text; lower risks restore the action colour,
                // clickability and normal text.
                when (risk) {
                    RISK.HIGH -> {
                        tvTrustApp!!.setTextColor(ResourcesCompat.getColor(activity.resources, R.color.disabled_trust_btn_text_color, activity.theme))
                        tvTrustApp!!.isClickable = false

                        AccessibilityUtils.setAccessibilityDelegate(tvTrustApp, activity.resources.getString(R.string.vsm_threat_info_ignore_threat_btn_text_disabled))
                    }
                    else -> {
                        tvTrustApp!!.setTextColor(ResourcesCompat.getColor(activity.resources, R.color.primaryActionTextColor, activity.theme))
                        tvTrustApp!!.isClickable = true
                        AccessibilityUtils.setAccessibilityDelegate(tvTrustApp, activity.resources.getString(R.string.vsm_threat_info_ignore_threat_btn_text))
                    }
                }
            }
            VSMContentType.FILE -> {
                tvUninstallApp!!.visibility = View.GONE
                tvTrustApp!!.visibility = View.GONE
                // Without storage permission both file buttons are hidden and given their disabled
                // accessibility text.
                if (isStoragePermissionGranted) {
                    tvDeleteFile!!.visibility = View.VISIBLE
                    tvKeepFile!!.visibility = if (appStateManager.isChildFlow) View.GONE else {
                        View.VISIBLE
                    }

                    // Keep file is visible only outside child flow, and its accessibility text
                    // follows that visibility.
                    val accessibleText: Int = if (tvKeepFile!!.visibility == View.VISIBLE) R.string.file_threat_keep_file else R.string.file_threat_keep_file_disabled


                    AccessibilityUtils.setAccessibilityDelegate(tvKeepFile, activity.resources.getString(accessibleText))
                    AccessibilityUtils.setAccessibilityDelegate(tvDeleteFile, activity.resources.getString(R.string.file_threat_delete ))

                } else {

                    tvKeepFile!!.visibility = View.GONE
                    tvDeleteFile!!.visibility = View.GONE

                    AccessibilityUtils.setAccessibilityDelegate(tvKeepFile, activity.resources.getString(R.string.file_threat_keep_file_disabled))
                    AccessibilityUtils.setAccessibilityDelegate(tvDeleteFile, activity.resources.getString(R.string.file_threat_delete_disabled ))
                }
                // Applied whether or not the keep button is visible. For example, with permission
                // granted, outside child flow and HIGH risk, the row shows Delete enabled and Keep
                // greyed and not clickable.
                when (risk) {
                    RISK.HIGH -> {
                        tvKeepFile!!.setTextColor(ResourcesCompat.getColor(activity.resources, R.color.disabled_trust_btn_text_color, activity.theme))
                        tvKeepFile!!.isClickable = false
                    }
                    else -> {
                        tvKeepFile!!.setTextColor(ResourcesCompat.getColor(activity.resources, R.color.primaryActionTextColor, activity.theme))
                        tvKeepFile!!.isClickable = true
                    }
                }
            }
            VSMContentType.WIFI -> {
                // Wi-Fi reuses the uninstall and trust buttons with Wi-Fi labels, review and then
                // ignore or, in child flow, disconnect; their listeners still report UNINSTALL_APP
                // and TRUST_APP.
                tvUninstallApp?.visibility = View.VISIBLE
                tvUninstallApp?.text = activity.getString(R.string.risky_wifi_action_review)
                tvTrustApp?.visibility = View.VISIBLE
                if (appStateManager.isChildFlow) tvTrustApp?.text = activity.getString(R.string.child_dashboard_wifi_scan_disconnect_text) else tvTrustApp?.text = activity.getString(R.string.risky_wifi_action_ignore)
                tvDeleteFile?.visibility = View.GONE
                tvKeepFile?.visibility = View.GONE
                // Removes any compound drawables from the threat name for Wi-Fi rows.
                threatName?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                tvKeepFile?.setTextColor(ResourcesCompat.getColor(activity.resources, R.color.disabled_trust_btn_text_color, activity.theme))
                tvKeepFile?.isClickable = false
            }
        }
        }

    }

    /**
     * Update latest threat list set to recyclerview adapter.
     *
     */
    fun updateThreatList(threatList: MutableList<BaseThreat>) {
        // Only the reference changes and nothing is notified here, so RecyclerView rebinds with
        // the new list and count only after the caller notifies the adapter.
        threats = threatList
    }


    /**
     * Returns 1 (threat list header) if the item position = 0, else 2 (threat list item)
     *
     */
    override fun getItemViewType(position: Int): Int {
        // Must agree with the check for 1 in onCreateViewHolder and with the position-1 offset in
        // onBindViewHolder.
        return if (position == 0) 1 else 2
    }

    companion object
}
