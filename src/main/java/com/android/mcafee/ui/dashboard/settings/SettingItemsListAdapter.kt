/*
 * Shows a flat list of SettingDataModel rows as either section headers or tappable setting items,
 * picking the row kind from each model's viewType. Callers hand over data through
 * setServicesListItems, which replaces the list and rebinds every row. onCreateViewHolder inflates
 * one of two layouts and passes each view to the optional ViewAdjustmentHandler. onBindViewHolder
 * styles headers from three setup flags given to the constructor, and styles items from the
 * model's own enabled, background and divider fields. Taps on items go to the
 * OnSettingItemListener.
 */
package com.android.mcafee.ui.dashboard.settings

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.ui.framework.R
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.LinearLayout
import com.android.mcafee.widget.TextView

/**
 * The settings list adapter class that extends [RecyclerView.Adapter]
 */
class SettingItemsListAdapter(settingItemListener: OnSettingItemListener,
                              isVPNSetup: Boolean,
                              isPrimaryEmailVerified: Boolean,
                              isWifiSetup: Boolean,
                              mViewAdjustmentHandler: ViewAdjustmentHandler?):RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var listener: OnSettingItemListener = settingItemListener
    /**
     * Only the constructor sets these three flags, and only header binding reads them, so a change
     * in setup state needs a new adapter.
     */
    private var vpnSetup = isVPNSetup
    private var primaryEmailVerified = isPrimaryEmailVerified
    private var wifiSetup = isWifiSetup
    /**
     * Starts empty, so getItemCount is 0 and nothing is bound until setServicesListItems is
     * called.
     */
    private var settingItems: List<SettingDataModel> = emptyList()
    private var viewAdjustmentHandler = mViewAdjustmentHandler
    /**
     * Some values repeat: CREDIT_MONITORING_SETTING_ITEM and PDC_SETTING_ITEM are both 8, and
     * SETTING_HEADER and GeneralSettingType are both 0, so a comparison against one also matches
     * the other. This file reads only SETTING_HEADER and SETTING_ITEM.
     */
    companion object {
        const val SETTING_HEADER = 0
        const val SETTING_ITEM = 1
        const val CREDIT_MONITORING_SETTING_ITEM = 8
        const val IDENTITY_SETTING_ITEM = 4
        const val NEW_FEATURES = 7
        const val PDC_SETTING_ITEM = 8
        const val FEEDBACK_ITEM = 6
        const val GeneralSettingType = 0
        const val SecuritySettingType= 1
        const val SignoutType = 3
    }
    override fun getItemCount(): Int {
        return settingItems.size
    }

    /**
     * This value goes to onCreateViewHolder: 0 gives a header holder and any other value gives an
     * item holder.
     */
    override fun getItemViewType(position: Int): Int {
        return settingItems[position].viewType
    }

    fun isPrimaryEmailVerified(): Boolean {
      return  primaryEmailVerified
    }

    fun isVPNSetup(): Boolean {
      return  vpnSetup
    }

    /**
     * The casts below rely on the model's viewType matching the viewType that getItemViewType
     * returned for this position, so the holder is the kind onCreateViewHolder built.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val currentScan = settingItems[position]
        if(currentScan.viewType == SETTING_HEADER){
            val headerHolder = holder as HeaderViewHolder
            // Holders are recycled, so enabled is reset first. A header that skips the settingType
            // check below would otherwise keep a disabled state from its last use.
            headerHolder.itemHeaderContainer.isEnabled = true
            // An empty title hides the header text, and only the container is left.
            if (currentScan.cardTitle.isEmpty()) {
                headerHolder.itemHeader.visibility =  View.GONE
            } else {
                headerHolder.itemHeader.visibility = View.VISIBLE
                headerHolder.itemHeader.text = currentScan.cardTitle
            }

            // Only headers whose settingType is SETTING_ITEM get the enabled or disabled look. In
            // every branch the background stays setting_bg_color, and only the enabled state and
            // text colour change.
            if(currentScan.settingType == SETTING_ITEM) {
                val context: Context = headerHolder.itemHeader.context
                val resources: Resources = context.resources
                if(wifiSetup) {
                    headerHolder.itemHeaderContainer.setBackgroundColor(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.setting_bg_color,
                            context.theme
                        )
                    )
                    headerHolder.itemHeaderContainer.isEnabled = true
                    headerHolder.itemHeader.setTextColor(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.settings_header_text_color,
                            context.theme
                        )
                    )
                }else {
                    headerHolder.itemHeaderContainer.setBackgroundColor(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.setting_bg_color,
                            context.theme
                        )
                    )
                    headerHolder.itemHeaderContainer.isEnabled = false
                    headerHolder.itemHeader.setTextColor(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.buttonSecondaryDisableStroke,
                            context.theme
                        )
                    )
                }
                // The header's final state comes from this check: it is enabled with normal text
                // if any of the three flags is true. For example, wifiSetup false with vpnSetup
                // true gives an enabled header.
                if(wifiSetup || vpnSetup || primaryEmailVerified)  {
                    headerHolder.itemHeaderContainer.setBackgroundColor(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.setting_bg_color,
                            context.theme
                        )
                    )
                    headerHolder.itemHeaderContainer.isEnabled = true
                    headerHolder.itemHeader.setTextColor(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.settings_header_text_color,
                            context.theme
                        )
                    )
                }else {
                    headerHolder.itemHeaderContainer.setBackgroundColor(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.setting_bg_color,
                            context.theme
                        )
                    )
                    headerHolder.itemHeaderContainer.isEnabled = false
                    headerHolder.itemHeader.setTextColor(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.buttonSecondaryDisableStroke,
                            context.theme
                        )
                    )
                }
            }
        } else {
            val itemHolder = holder as ItemViewHolder
            // The listener is attached again on each bind and captures this position's model, so a
            // recycled holder reports the model it now shows.
            itemHolder.settingItemContainer.setOnClickListener { view ->
                handleItemClick(
                    this,
                    currentScan,
                    view
                )
            }
            itemHolder.itemIcon.setImageResource(currentScan.cardIcon)
            itemHolder.itemTitle.text = currentScan.cardTitle

            // Reset because only SETTING_ITEM rows pass through updateItemEnabledState. Other rows
            // would otherwise keep a disabled state from their last use.
            itemHolder.settingItemContainer.isEnabled = true
            itemHolder.itemIcon.setImageResource(currentScan.cardIcon)
            itemHolder.itemTitle.text = currentScan.cardTitle
            if(currentScan.settingType == SETTING_ITEM) {
                updateItemEnabledState(itemHolder, currentScan.shouldEnabled)
            }
            // A positive itemBackground is used as a drawable resource id, and 0 or less falls
            // back to white. This runs after updateItemEnabledState and replaces the background it
            // set. A disabled row with itemBackground 0 ends up white but keeps its grey text and
            // dimmed icon.
            if (currentScan.itemBackground > 0) {
                itemHolder.settingItemContainer.setBackgroundResource(currentScan.itemBackground)
            } else {
                val context: Context = itemHolder.settingItemContainer.context
                itemHolder.settingItemContainer.setBackgroundColor(
                    ResourcesCompat.getColor(
                        context.resources,
                        R.color.white,
                        context.theme
                    )
                )
            }

            // The divider is set both ways every time so a recycled row never keeps the previous
            // row's divider.
            if (currentScan.shouldShowBottomDivider) {
                itemHolder.bottomDivider.visibility = View.VISIBLE
            } else {
                itemHolder.bottomDivider.visibility = View.GONE
            }
        }
    }

    /**
     * Each branch sets all four properties: background, enabled state, title colour and icon
     * alpha. That way a recycled holder carries nothing over. Disabled rows get setting_bg_color,
     * grey text and an icon at 40 percent opacity.
     */
    private fun updateItemEnabledState(itemHolder: ItemViewHolder, shouldEnabled: Boolean) {
        val context: Context = itemHolder.itemIcon.context
        val resources: Resources = context.resources

        if(shouldEnabled) {
            itemHolder.settingItemContainer.setBackgroundColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.white,
                    context.theme
                )
            )
            itemHolder.settingItemContainer.isEnabled = true
            itemHolder.itemTitle.setTextColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.primaryTextColor,
                    context.theme
                )
            )
            itemHolder.itemIcon.alpha = 1f
        } else {
            itemHolder.settingItemContainer.setBackgroundColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.setting_bg_color,
                    context.theme
                )
            )
            itemHolder.settingItemContainer.isEnabled = false
            itemHolder.itemTitle.setTextColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.buttonSecondaryDisableStroke,
                    context.theme
                )
            )
            itemHolder.itemIcon.alpha = .4f
        }
    }


    /**
     * Passes the bound model to the adapter's listener. The tapped view is not passed on.
     */
    private fun handleItemClick(adapter: SettingItemsListAdapter, settingItem: SettingDataModel, view: View) {
        adapter.listener.settingItemClick(settingItem)
    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the view itself. When
     * viewAdjustmentHandler is null, text sizes stay as the layout defines them.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view: View
        val holder: RecyclerView.ViewHolder
        if (viewType == SETTING_HEADER) {
            view = layoutInflater.inflate(R.layout.setting_item_header_view, parent, false)
            viewAdjustmentHandler?.adjustTextSize(view)
            holder = HeaderViewHolder(view)
        } else {
            view = layoutInflater.inflate(R.layout.setting_list_item_view, parent, false)
            viewAdjustmentHandler?.adjustTextSize(view)
            holder = ItemViewHolder(view)
        }
        return holder
    }

    /**
     * Updating the recycler view adapter
     *
     * @param settingItems - Updated [List] of [SettingDataModel] which will be used to populate the [RecyclerView]
     */
    fun setServicesListItems(settingItems: List<SettingDataModel>) {
        // Keeps the caller's list reference. Changes made to that list later show up only after
        // another notify call.
        this.settingItems = settingItems
        // No diff is computed, so every visible row is rebound and item animations are lost.
        notifyDataSetChanged()
    }

    /**
     * Called with the model of the tapped item row. Header rows never call it.
     */
    interface OnSettingItemListener {
        fun settingItemClick(cardItem: SettingDataModel)
    }

    /**
     * Views are looked up once when the holder is created, so binding does not search the layout
     * again. If the layout lacks one of these ids, the holder fails when it is created, because
     * the fields are non-null.
     */
    inner class ItemViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        var settingItemContainer: LinearLayout = itemView.findViewById(R.id.setting_item_container)
        var itemIcon: ImageView = itemView.findViewById(R.id.img_card_icon)
        var itemTitle: TextView = itemView.findViewById(R.id.itemTitle)
        var bottomDivider: View = itemView.findViewById(R.id.bottomDivider)

    }

    /**
     * Looked up once per header holder. Both ids must exist in setting_item_header_view.
     */
    inner class HeaderViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        var itemHeader: TextView = itemView.findViewById(R.id.itemHeader)
        var itemHeaderContainer: LinearLayout = itemView.findViewById(R.id.itemHeaderContainer)
    }

}
