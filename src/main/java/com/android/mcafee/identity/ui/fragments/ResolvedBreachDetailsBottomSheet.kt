/*
 * Shows the details of a breach that has already been addressed, inside a bottom sheet. The
 * BreachInfo comes from the fragment arguments in onViewCreated and drives every later step: the
 * breach type, the screen event, analytics, the site logo, the title, the addressed date and a
 * list with one row per asset. The view model is taken from the activity's ViewModelProvider, so
 * it is shared with other fragments of the same activity. The inner adapter turns the view model's
 * ResolveBreachDataModel list into rows, using the enclosing fragment's context and strings.
 */
package com.android.mcafee.identity.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.android.mcafee.identity.R
import com.android.mcafee.identity.analytics.IdentityScreenAnalytics
import com.android.mcafee.identity.providers.ConfigProvider
import com.android.mcafee.identity.ui.data.ResolveBreachDataModel
import com.android.mcafee.identity.ui.viewmodel.BreachDetailViewModel
import com.android.mcafee.identity.utils.DWSDateUtility
import com.android.mcafee.identity.utils.DWSUtility
import com.android.mcafee.identity.utils.PicassoUtil
import com.android.mcafee.identity.utils.URLUtil
import com.android.mcafee.identity.utils.Util
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.widget.BaseBottomSheetDialogFragment
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.LinearLayout
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.TextView
import com.zenrivio.android.debug.McLog
import com.zenrivio.dws.einstein.data.AssetType
import com.zenrivio.dws.einstein.data.BreachInfo
import dagger.android.support.AndroidSupportInjection
import java.util.Locale
import javax.inject.Inject

class ResolvedBreachDetailsBottomSheet : BaseBottomSheetDialogFragment() {
    
    private lateinit var breachInfoItem: BreachInfo

    /**
     * Used only in the debug log below.
     */
    private lateinit var breachType: String

    private lateinit var viewModel: BreachDetailViewModel

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var mConfigProvider: ConfigProvider

    companion object {
        /**
         * Class.toString() gives "class " followed by the fully qualified name, and getTAG returns
         * that same string.
         */
        private val logTag: String = ResolvedBreachDetailsBottomSheet::class.java.toString()

        fun getTAG() = logTag
    }

    override fun getTheme(): Int {
        return R.style.BaseBottomSheetDialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inject dependencies.
        AndroidSupportInjection.inject(this)
        // Initialise data members.
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(BreachDetailViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.history_breach_details_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bundle = arguments
        // The item is read only when the key exists, and the non-null assertion throws if the key
        // maps to null.
        if (arguments != null && bundle?.containsKey("breach_item_data") == true) {
            breachInfoItem = bundle.getParcelable<BreachInfo>("breach_item_data")!!
        }
        breachType = DWSUtility().getBreachType(breachInfoItem).name
        viewModel.triggerScreenEvent(breachInfoItem)
        requireView().findViewById<MaterialButton>(R.id.btnCancel)
            .setOnClickListener { dismissAllowingStateLoss() }

        IdentityScreenAnalytics(
            screenName = "addressed_breach_details",
            screenFlow = viewModel.getResolvedBreachScreenDetails(breachInfoItem.assetType),
            trigger = "dws_dashboard"
        ).publish()
        McLog.d(logTag, "ResolvedBreachDetailsBottomSheet BreachType is -:$breachType")
        val baseUrl = mConfigProvider.iconProviderBaseUrl
        val site = breachInfoItem.site
        PicassoUtil.loadImage(
            baseUrl, site,
            requireView().findViewById<ImageView>(R.id.img_site_logo)
        )
        // An empty site, or a site equal to "unknown" or "na" in any case, shows the
        // compiled-breach-list string. Any other site shows its host with the first character in
        // upper case, so a host "example.com" becomes "Example.com".
        requireView().findViewById<TextView>(R.id.title).text = when {
            breachInfoItem.site.isNotEmpty() -> {
                if (breachInfoItem.site.equals(
                        "unknown",
                        ignoreCase = true
                    ) || breachInfoItem.site.equals("na", ignoreCase = true)
                ) {
                    requireContext().resources?.getString(R.string.compiled_breach_list)
                } else {
                    val hostName = URLUtil.getHostFromURL(breachInfoItem.site)
                    hostName.capitalize(Locale.ROOT)
                }
            }
            else -> requireContext().resources?.getString(R.string.compiled_breach_list)
        }
        var breachAddressedDate = DWSDateUtility.getAddressBreachDate(breachInfoItem.breachAddressedDate)
        // The text is set only for a non-blank formatted date, so a blank result leaves the
        // layout's own text in place.
        if(breachAddressedDate.isBlank().not()){
            requireView().findViewById<TextView>(R.id.reportedTime).text =
                String.format(
                    getString(R.string.addressed_breach_date),
                    breachAddressedDate
                )
        }

        requireView().findViewById<RecyclerView>(R.id.breachInfoPersonalList).apply {
            // Rows come from the view model's resolve data for this breach, and the view
            // adjustment handler is passed along with them.
            adapter = BreachInfoPDataAdapter(viewModel.getResolveBreachData(breachInfoItem),getViewAdjustmentHandler())
        }
    }

    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
    }

    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        // These header views are the ones whose text size the base class adjusts.
        return listOf(R.id.title,R.id.whatHappened)
    }

    /**
     * Holds one row per breached asset. The data list defaults to empty, which gives zero rows.
     */
    inner class BreachInfoPDataAdapter(private val data: ArrayList<ResolveBreachDataModel> = ArrayList(),private val mViewAdjustmentHandler: ViewAdjustmentHandler?) :
        RecyclerView.Adapter<BreachInfoPDataAdapter.BreachPersonalViewHolder>() {

        inner class BreachPersonalViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {
            val breachInfoIcon: ImageView = itemView.findViewById(R.id.breachInfoIcon)
            val breachInfoName: TextView = itemView.findViewById(R.id.breachInfoName)
            val breachInfoLabel: TextView = itemView.findViewById(R.id.breachInfoLabel)
            val tvAddressedBreachText: TextView = itemView.findViewById(R.id.tvAddressedBreachText)
            val llResolveBreachSteps: LinearLayout = itemView.findViewById(R.id.llResolveBreachSteps)
        }

        override fun getItemCount(): Int = data.size

        override fun onBindViewHolder(holder: BreachPersonalViewHolder, position: Int) {
            val item = data[position]
            holder.breachInfoIcon.setImageResource(item.assetIcon)
            val breachInfoString = item.assetName
            // For phone assets the stored value is a country code plus number. The country name is
            // found from it, and a formatting text watcher is attached before the text is set, so
            // the new text passes through the watcher. Only the last 10 characters are shown, so
            // "+14155550123" becomes "4155550123".
            if (item.assetType == AssetType.PHONE.value) {
                val countryLongName =
                    Util().getCountryShortNameFromCode(context!!, breachInfoString)
                holder.breachInfoName.addTextChangedListener(
                    Util().getFormattedPhoneNumber(countryLongName)
                )
                var result: String? = breachInfoString.takeLast(10)
                holder.breachInfoName.text = result
            } else {
                holder.breachInfoName.text = breachInfoString
            }
            // A blank label clears the field. Any other label is shown after a bullet separator,
            // for example " • Work".
            if (item.assetLabelName.isBlank()) {
                holder.breachInfoLabel.text = ""
            } else {
                holder.breachInfoLabel.text = " \u2022 " + item.assetLabelName
            }
            // The resolved-breach string is filled with the step text for this asset type. An
            // unknown type fills it with an empty string.
            holder.tvAddressedBreachText.text = String.format(
                requireContext().getString(R.string.resolved_breach_text),
                getAssetStepText(item.assetType)
            )
            // Each resolve step inflates its own view, which is appended to the step container in
            // list order.
            item.resolveSteps.forEach { breachStep ->
                val stepView = LayoutInflater.from(holder.breachInfoName.context)
                    .inflate(R.layout.breach_resolve_steps_item, null)
                val addressedSteps = stepView.findViewById<TextView>(R.id.addressedBreachStepName)
                addressedSteps.text = breachStep.stepName
                holder.llResolveBreachSteps.addView(stepView)
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): BreachPersonalViewHolder {
            // The row is inflated against the parent for its layout params but not attached,
            // because the RecyclerView attaches it itself.
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.breach_info_data_item, parent, false)
            return BreachPersonalViewHolder(view)
        }

        /**
         * Maps an asset type value to its step string. A null or unmatched type falls to the else
         * branch and returns "".
         */
        private fun getAssetStepText(assetType: String?): String =
            when (assetType) {
                AssetType.EMAIL.value -> getString(R.string.resolve_email_asset_step_text)
                AssetType.PHONE.value -> getString(R.string.resolve_phone_asset_step_text)
                AssetType.SSN.value -> getString(R.string.resolve_ssn_asset_step_text)
                AssetType.PASSPORT.value -> getString(R.string.resolve_passport_asset_step_text)
                AssetType.TAX_ID.value -> getString(R.string.resolve_taxid_asset_step_text)
                AssetType.DRIVER_LICENSE.value -> getString(R.string.resolve_dl_asset_step_text)
                AssetType.CREDIT_CARD.value -> getString(R.string.resolve_credit_card_asset_step_text)
                AssetType.BANK_ACCOUNT.value -> getString(R.string.resolve_bank_account_asset_step_text)
                else -> ""
            }

    }

}
