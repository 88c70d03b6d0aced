/*
 * Shows a settings list in a RecyclerView, mixing header rows and setting rows whose look and
 * behaviour depend on each model's VSMSettingId. The caller supplies rows through
 * setIdentitySettingsListItems, and RecyclerView then calls getItemViewType, onCreateViewHolder
 * and onBindViewHolder for each position. Taps on the permission, alerts and save-infected rows go
 * to the supplied listener. The last-file-scan row instead toggles a stored flag itself and
 * animates its switch.
 */
package com.zenrivio.vsm.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.util.CommonPhoneUtils
import com.android.mcafee.util.ExtensionUtil
import com.android.mcafee.widget.LinearLayout
import com.android.mcafee.widget.TextView
import com.zenrivio.vsm.ui.R
import com.zenrivio.vsm.ui.databinding.VsmSettingItemBinding
import com.zenrivio.vsm.ui.model.VSMSettingsModel
import com.zenrivio.vsm.ui.storage.VSMModuleStateManagerImpl

import unnamed.PPSAnimationUtil

/**
 * isStoragePermissionEnabled is only read while a row is bound, so a new value shows on the
 * permission row only after that row is bound again.
 */
class VSMSettingsAdapter(
    var context: Context,
    private val onVSMSettingItemListener: OnVSMSettingItemListener,
    var isStoragePermissionEnabled: Boolean = false,
    private val mViewAdjustmentHandler: ViewAdjustmentHandler?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts empty, so getItemCount returns 0 until setIdentitySettingsListItems is called.
     */
    private var settingItems: List<VSMSettingsModel> = emptyList()

    override fun getItemCount(): Int {
        return settingItems.size
    }

    /**
     * The model's viewType is passed straight through, so onCreateViewHolder receives the same
     * value that onBindViewHolder later reads from that model.
     */
    override fun getItemViewType(position: Int): Int {
        val data = settingItems[position]
        return data.viewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Only TYPE_HEADER (0) gets the header layout; any other viewType, such as 5, gets the
        // setting-item layout.
        val holder = if (viewType == TYPE_HEADER) {
            val view: View = inflater.inflate(R.layout.vsm_item_header_view, parent, false)
            mViewAdjustmentHandler?.adjustTextSize(view)
            HeaderViewHolder(view)
        } else {
            val view: View = inflater.inflate(R.layout.vsm_setting_item, parent, false)
            mViewAdjustmentHandler?.adjustTextSize(view)
            ItemViewHolder(view)
        }

        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vsmSettingsModel = settingItems[position]
        // Both casts below rely on the holder having been created for this same model's viewType,
        // which getItemViewType guarantees.
        if (vsmSettingsModel.viewType == TYPE_HEADER) {
            val headerHolder = holder as HeaderViewHolder
            // Header rows are bound but always hidden.
            headerHolder.itemHeader.visibility = View.GONE
        } else {
            val itemHolder = holder as ItemViewHolder
            itemHolder.itemBinding.itemModel = vsmSettingsModel
            // Holders are recycled between rows, so each branch sets visibility for the views it
            // uses instead of relying on the layout defaults.
            when (vsmSettingsModel.VSMSettingId) {
                VSM_STORAGE_PERMISSION_CELL -> {
                    itemHolder.itemBinding.imgCardArrowIcon.visibility = View.GONE
                    itemHolder.itemBinding.itemDesc.visibility = View.VISIBLE
                    // The click listener is attached only when permission is missing, because only
                    // then is the Allow link shown.
                    if (isStoragePermissionEnabled) {
                        itemHolder.itemBinding.itemDesc.text =
                            context.getString(R.string.vsm_setting_granted_text)
                        itemHolder.itemBinding.tvAllow.visibility = View.GONE
                    } else {
                        itemHolder.itemBinding.tvAllow.visibility = View.VISIBLE
                        with(ExtensionUtil) { itemHolder.itemBinding.tvAllow.underline() }
                        itemHolder.itemBinding.itemDesc.text =
                            context.getString(R.string.vsm_setting_needed_text)
                        itemHolder.itemBinding.tvAllow.setOnClickListener {
                            onVSMSettingItemListener.vsmSettingItemClick(vsmSettingsModel)
                        }
                    }
                }
                VSM_CHANGE_ACTION_ALERTS_CELL -> {
                    itemHolder.itemBinding.tvAllow.visibility = View.GONE
                    itemHolder.itemBinding.imgCardArrowIcon.visibility = View.VISIBLE
                    itemHolder.itemBinding.itemDesc.visibility = View.GONE
                    // For this row the whole item view is the tap target rather than a single
                    // link.
                    itemHolder.itemView.setOnClickListener {
                        onVSMSettingItemListener.vsmSettingItemClick(vsmSettingsModel)
                    }
                }
                VSM_CHANGE_SAVE_INFECTED_CELL -> {
                    itemHolder.itemBinding.tvAllow.visibility = View.GONE
                    itemHolder.itemBinding.imgCardArrowIcon.visibility = View.VISIBLE
                    // Unlike the alerts row, the description here is filled from the model's own
                    // VSMSettingDesc.
                    itemHolder.itemBinding.itemDesc.text = vsmSettingsModel.VSMSettingDesc
                    itemHolder.itemView.setOnClickListener {
                        onVSMSettingItemListener.vsmSettingItemClick(vsmSettingsModel)
                    }
                }
                VSM_ON_OFF_LAST_FILE_SCAN_CELL -> {
                    itemHolder.itemBinding.imgCardArrowIcon.visibility = View.GONE
                    itemHolder.itemBinding.tvAllow.visibility = View.GONE
                    itemHolder.itemBinding.itemDesc.text = vsmSettingsModel.VSMSettingDesc
                    itemHolder.itemBinding.vsmFileScanOnOffSwitch.visibility = View.VISIBLE
                    val lottieAnimationView: LottieAnimationView = itemHolder.itemBinding.vsmFileScanOnOffSwitch
                    // This state manager is captured by the click listener below, which reads and
                    // writes the stored flag through it.
                    val stateManager = VSMModuleStateManagerImpl(context)
                    // The idle animation shows the stored state, and the mirrored _ar variant is
                    // chosen when the title text is right-to-left. For example, an enabled flag
                    // with a left-to-right title picks toggle_on_idle.
                    val iconRes = if (stateManager.isLastFileScanTimeEnabled) {
                        if (CommonPhoneUtils.isRTL(vsmSettingsModel.VSMSettingTitle)) {
                            R.raw.toggle_on_idle_ar
                        } else R.raw.toggle_on_idle
                    } else {
                        if (CommonPhoneUtils.isRTL(vsmSettingsModel.VSMSettingTitle)) {
                            R.raw.toggle_off_idle_ar
                        } else R.raw.toggle_off_idle
                    }
                    PPSAnimationUtil.startAnimation(lottieAnimationView, iconRes, 0, 1f, null)

                    // The transition animation goes toward the opposite of the current state, so
                    // an enabled flag plays toggle_off before the flag is flipped.
                    lottieAnimationView.setOnClickListener {
                        val toggleOnRes = if (stateManager.isLastFileScanTimeEnabled) {
                            if (CommonPhoneUtils.isRTL(vsmSettingsModel.VSMSettingTitle)) {
                                R.raw.toggle_off_ar
                            } else R.raw.toggle_off
                        } else {
                            if (CommonPhoneUtils.isRTL(vsmSettingsModel.VSMSettingTitle)) {
                                R.raw.toggle_on_ar
                            } else R.raw.toggle_on
                        }
                        PPSAnimationUtil.startAnimation(lottieAnimationView, toggleOnRes, 0, 4f, null)
                        val vsmModuleStateManager = VSMModuleStateManagerImpl(context)
                        // The current value is read through a fresh manager but written through
                        // the captured stateManager, so each tap flips the stored flag once: true
                        // becomes false, and false becomes true.
                        if (vsmModuleStateManager.isLastFileScanTimeEnabled) {
                            stateManager.isLastFileScanTimeEnabled = false
                        } else {
                            stateManager.isLastFileScanTimeEnabled = true
                        }
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Replaces the list reference rather than copying it, and notifyDataSetChanged rebinds every
     * row, so positions and view types are recomputed from the new list.
     */
    fun setIdentitySettingsListItems(vsmSettingItems: List<VSMSettingsModel>) {
        settingItems = vsmSettingItems
        notifyDataSetChanged()
    }

    /**
     * Receives the tapped row's model. The last-file-scan row never calls it.
     */
    interface OnVSMSettingItemListener {
        fun vsmSettingItemClick(item: VSMSettingsModel)
    }

    inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var itemHeaderContainer: LinearLayout = itemView.findViewById(R.id.itemHeaderContainer)
        var itemHeader: TextView = itemView.findViewById(R.id.itemHeader)
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Binds the already inflated setting-item view, so onCreateViewHolder must inflate
         * vsm_setting_item for this holder.
         */
        var itemBinding: VsmSettingItemBinding = VsmSettingItemBinding.bind(itemView)
    }

    companion object {
        /**
         * Compared against VSMSettingsModel.viewType. A setting row must use any other value to
         * get the item layout.
         */
        private const val TYPE_HEADER = 0

        // Setting ids as reported by VSMSettingsModel.vsmSettingId
        private const val VSM_STORAGE_PERMISSION_CELL = 1
        private const val VSM_CHANGE_ACTION_ALERTS_CELL = 2
        private const val VSM_CHANGE_SAVE_INFECTED_CELL = 3
        private const val VSM_ON_OFF_LAST_FILE_SCAN_CELL = 4
    }
}
