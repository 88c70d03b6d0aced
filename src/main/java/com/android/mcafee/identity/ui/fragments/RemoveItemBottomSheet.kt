/*
 * Shows a bottom sheet with one action for the identity asset passed in the "asset_item_data"
 * argument. If the asset is the signed-in user's email, the action turns monitoring on or off; for
 * any other asset it removes the asset. onCreate injects the factory and gets the view model, then
 * onViewCreated reads the asset, sets the mode flags, styles the buttons and wires their
 * listeners. The first tap either posts a result right away (enabling) or reveals a confirmation
 * layout whose confirm button posts it. Results reach the previous back-stack entry's
 * SavedStateHandle under the "email_disable" key, and analytics events are published for each
 * screen state.
 */
package com.android.mcafee.identity.ui.fragments

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.android.mcafee.identity.R
import com.android.mcafee.identity.analytics.EmailMonitorStateScreenAnalytics
import com.android.mcafee.identity.analytics.IdentityScreenAnalytics
import com.android.mcafee.identity.ui.viewmodel.IdentityMoniterEmailsListViewModel
import com.android.mcafee.identity.utils.Util
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.util.AnalyticsUtil
import com.android.mcafee.widget.BaseBottomSheetDialogFragment
import com.android.mcafee.widget.LinearLayout
import com.android.mcafee.widget.RelativeLayout
import com.android.mcafee.widget.TextView
import com.zenrivio.dws.einstein.data.Asset
import com.zenrivio.dws.einstein.data.AssetType
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * The mode is chosen once in onViewCreated from the asset and the view model, and both click
 * listeners branch on the same flags.
 */
class RemoveItemBottomSheet : BaseBottomSheetDialogFragment() {
    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Scoped to the activity, so the same instance is shared with other fragments that use this
     * activity as owner.
     */
    private lateinit var viewModel: IdentityMoniterEmailsListViewModel
    // Both flags are only set when the asset is the user's own email
    private var monitoringEnabled = false
    private var monitoringDisabled = false
    /**
     * Set by comparing meta.type with the literal "phone". The click handler separately compares
     * it with AssetType.PHONE.value.
     */
    private var isPhoneAsset = false
    /**
     * Must come from the arguments. It is read unconditionally in onViewCreated, so opening the
     * sheet without "asset_item_data" fails there.
     */
    private lateinit var assetsItem: Asset

    companion object {
        /**
         * Class.toString() gives "class " followed by the full class name, so this tag carries
         * that prefix.
         */
        val TAG = RemoveItemBottomSheet::class.java.toString()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come before the view model lookup, because viewModelFactory is lateinit
        // until this call.
        AndroidSupportInjection.inject(this)
        viewModel = ViewModelProvider(
            requireActivity(),
            viewModelFactory
        )[IdentityMoniterEmailsListViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.remove_item_bottom_sheet, container, false)
    }

    override fun onStop() {
        super.onStop()
        // Resets the analytics screen-load start time each time the sheet stops.
        AnalyticsUtil.setScreenLoadStartTime()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (arguments?.containsKey("asset_item_data") == true)
            // The "!!" throws if the key exists but holds null.
            assetsItem = arguments?.getParcelable<Asset>("asset_item_data")!!
        // Only the user's own email gets a monitoring mode. dwsMonitor picks exactly one of the
        // two flags, so they are never both true.
        if (viewModel.getUserEmail() == assetsItem.value.email) {
            if (!assetsItem.meta.dwsMonitor)
                monitoringDisabled = true
            else
                monitoringEnabled = true
            // The change-primary button is only made visible when more than one email is listed.
            // With a single email it keeps its layout visibility.
            if (viewModel.getListOfEmails().size > 1) {
                view.findViewById<com.google.android.material.button.MaterialButton>(R.id.btnChangePrimaryEmail).visibility = View.VISIBLE
                IdentityScreenAnalytics(
                    screenName = "detail",
                    feature = "id_protection"
                ).publish()
            }
        }
        if(assetsItem.meta.type =="phone")
            isPhoneAsset = true

        // Styling is applied even when the button stays hidden, so it is ready if the visibility
        // changes.
        view.findViewById<com.google.android.material.button.MaterialButton>(R.id.btnChangePrimaryEmail).text = requireContext().resources.getString(R.string.change_primary_email)
        view.findViewById<com.google.android.material.button.MaterialButton>(R.id.btnChangePrimaryEmail).setTextAppearance(requireContext(), R.style.MFE_TertiaryButtonStyle)
        view.findViewById<com.google.android.material.button.MaterialButton>(R.id.btnChangePrimaryEmail).typeface = requireContext().resources.getFont(R.font.verizon_bold)
        view.findViewById<com.google.android.material.button.MaterialButton>(R.id.btnChangePrimaryEmail).iconGravity = com.google.android.material.button.MaterialButton.ICON_GRAVITY_TEXT_START
        // The sheet dismisses itself before navigating to the update-primary-email sheet, which
        // receives an empty bundle.
        view.findViewById<com.google.android.material.button.MaterialButton>(R.id.btnChangePrimaryEmail).setOnClickListener {
            dismissAllowingStateLoss()
            NavigationHelper.navigate(findNavController(), R.id.action_removeItemBottomSheet_to_updatePrimaryEmailBottomSheet,R.id.updatePrimaryEmailBottomSheet,
               Bundle())
        }

        view.findViewById<com.google.android.material.button.MaterialButton>(R.id.btnRemoveItem).setTextAppearance(requireContext(),
            R.style.MFE_TertiaryButtonStyle)
        view.findViewById<com.google.android.material.button.MaterialButton>(R.id.btnRemoveItem).setBackgroundColor(requireContext().getColor(
            R.color.transparent_color))
        view.findViewById<com.google.android.material.button.MaterialButton>(R.id.btnRemoveItem).typeface = requireContext().resources.getFont(R.font.verizon_bold)
        // The confirmation layout starts hidden. The first tap on btnRemoveItem reveals it, except
        // on the enabling path.
        view.findViewById<LinearLayout>(R.id.removeItemConfirmationLayout).visibility = View.GONE
        // There are three modes: turn monitoring off, turn it on, or remove. Both remove branches
        // publish the same analytics event, and only the phone branch changes the button text.
        if (monitoringEnabled) {
            EmailMonitorStateScreenAnalytics(
                screenName = "turn_identity_monitoring_off",
                screenType = "bottom_sheet",
                screenDetails = "turn_identity_monitoring_off"
            ).publish()
            view.findViewById<com.google.android.material.button.MaterialButton>(R.id.btnRemoveItem)
                .setText(resources.getString(R.string.disable_email_action_text))
            view.findViewById<com.google.android.material.button.MaterialButton>(R.id.btnRemoveItem).gravity = Gravity.START
            view.findViewById<com.google.android.material.button.MaterialButton>(R.id.btnRemoveItem).icon = ResourcesCompat.getDrawable(requireContext().resources,
               R.drawable.ic_breach_monitor_on_off,context?.theme)

        } else if(monitoringDisabled){
            EmailMonitorStateScreenAnalytics(
                screenName = "turn_identity_monitoring_on",
                screenType = "bottom_sheet",
                screenDetails = "turn_identity_monitoring_on"
            ).publish()
            view.findViewById<com.google.android.material.button.MaterialButton>(R.id.btnRemoveItem)
                .setText(resources.getString(R.string.enable_email_action_text))
            view.findViewById<com.google.android.material.button.MaterialButton>(R.id.btnRemoveItem).gravity = Gravity.START
            // Only the enable mode overrides the text colour. The other modes keep the colour from
            // MFE_TertiaryButtonStyle.
            view.findViewById<com.google.android.material.button.MaterialButton>(R.id.btnRemoveItem).setTextColor(requireContext().getColor(R.color.screen_page_header_text_color))
            view.findViewById<com.google.android.material.button.MaterialButton>(R.id.btnRemoveItem).icon = ResourcesCompat.getDrawable(requireContext().resources,
                R.drawable.ic_breach_monitor_on_off,context?.theme)

        }
        else {
            if(isPhoneAsset) {
                view.findViewById<com.google.android.material.button.MaterialButton>(R.id.btnRemoveItem)
                    .setText(resources.getString(R.string.remove_phone_number))
                view.findViewById<com.google.android.material.button.MaterialButton>(R.id.btnRemoveItem).iconGravity =
                    com.google.android.material.button.MaterialButton.ICON_GRAVITY_TEXT_START
                IdentityScreenAnalytics(
                    screenName = "list",
                    category = "setting",
                    trigger = "identity_settings"
                ).publish()
            }else{
                view.findViewById<com.google.android.material.button.MaterialButton>(R.id.btnRemoveItem).iconGravity =
                    com.google.android.material.button.MaterialButton.ICON_GRAVITY_TEXT_START
                IdentityScreenAnalytics(
                    screenName = "list",
                    category = "setting",
                    trigger = "identity_settings"
                ).publish()
            }
        }
        view.findViewById<com.google.android.material.button.MaterialButton>(R.id.btnRemoveItem)
            .setOnClickListener {
                // Enabling skips confirmation. It posts a bundle with enable_primary_email=true,
                // which sets it apart from the empty bundle that the confirm button posts.
                if (monitoringDisabled) {
                    val bundle = Bundle().apply {
                        putBoolean("enable_primary_email", true)
                    }
                    // If there is no previous back-stack entry, nothing is posted, but the sheet
                    // still dismisses.
                    findNavController().previousBackStackEntry?.savedStateHandle?.set("email_disable", bundle)
                    dismissAllowingStateLoss()
                } else {

                // The action button is hidden after this tap, so this listener runs at most once
                // per view and adds only one text watcher.
                view.findViewById<com.google.android.material.button.MaterialButton>(R.id.btnRemoveItem).visibility =
                    View.GONE
                view.findViewById<LinearLayout>(R.id.removeItemConfirmationLayout).visibility =
                    View.VISIBLE
                val assetValue = getAssetValue(this.assetsItem)
                if(assetsItem.meta.type == AssetType.PHONE.value)
                    // The watcher formats input using a country looked up from the full asset
                    // value. It is attached before the text is set, so it sees the assignment
                    // below.
                    view.findViewById<TextView>(R.id.tvEmailId).addTextChangedListener(
                        Util().getFormattedPhoneNumber(Util().getCountryShortNameFromCode(view.findViewById<TextView>(R.id.tvEmailId).context, "$assetValue"))
                    )
                if(assetsItem.meta.type == AssetType.PHONE.value){
                    // Only the last ten characters are shown. For example, a 12-character
                    // "+15551234567" displays as "5551234567".
                    view.findViewById<TextView>(R.id.tvEmailId).text =
                        assetValue.toString().takeLast(10)
                }else{
                    view.findViewById<TextView>(R.id.tvEmailId).text = assetValue.toString()
                }

                val label = assetsItem.label
                // An empty or null label clears the field. Otherwise it is shown after three
                // leading spaces.
                if (label.isNullOrEmpty())
                    view.findViewById<TextView>(R.id.tvLabel).text = ""
                else
                    view.findViewById<TextView>(R.id.tvLabel).text = "   ${assetsItem.label}"
                // Turning monitoring off swaps in the disable texts and hides the change-primary
                // button, leaving only confirm and cancel.
                if (monitoringEnabled) {
                    EmailMonitorStateScreenAnalytics(
                        screenName = "turn_monitoring_off",
                        screenType = "confirmation",
                        screenDetails = "turn_monitoring_off"
                    ).publish()
                    view.findViewById<com.google.android.material.button.MaterialButton>(R.id.btnRemoveConfirmButton)
                        .text = (resources.getString(R.string.disable_email_button_text))
                    view.findViewById<com.google.android.material.button.MaterialButton>(R.id.btnCancel).text =
                        (resources.getString(R.string.cancel))
                    view.findViewById<TextView>(R.id.tvDisableEmailDesc).text = (resources.getString(R.string.disable_email_bottom_sheet_desc))
                    view.findViewById<TextView>(R.id.tvDisableEmailTitle).text = (resources.getString(R.string.disable_email_bottom_sheet_title))
                    view.findViewById<com.google.android.material.button.MaterialButton>(R.id.btnChangePrimaryEmail).visibility = View.GONE
                }
                else if(isPhoneAsset){
                    view.findViewById<com.google.android.material.button.MaterialButton>(R.id.btnRemoveConfirmButton)
                        .text = (resources.getString(R.string.remove_phone_number))
                    view.findViewById<TextView>(R.id.tvDisableEmailDesc).text = (resources.getString(R.string.remove_phone_number_desc))
                    view.findViewById<TextView>(R.id.tvDisableEmailTitle).text =(resources.getString(R.string.remove_ph_number_title))
                    IdentityScreenAnalytics(
                        screenName = "list",
                        category = "setting",
                        trigger = "identity_settings"
                    ).publish()
                }
                else {
                    IdentityScreenAnalytics(
                        screenName = "list",
                        category = "setting",
                        trigger = "identity_settings"
                    ).publish()
                }
            }

            }
        // Confirming posts an empty bundle under the same key as the enabling path. Without
        // enable_primary_email, the receiver can tell the two apart.
        view.findViewById<com.google.android.material.button.MaterialButton>(R.id.btnRemoveConfirmButton).setOnClickListener {
            findNavController().previousBackStackEntry?.savedStateHandle?.set("email_disable", Bundle())
            dismissAllowingStateLoss()
        }
        // Cancel only dismisses and posts no result.
        view.findViewById<com.google.android.material.button.MaterialButton>(R.id.btnCancel).setOnClickListener { dismissAllowingStateLoss() }
    }

    /**
     * On ChromeOS, bottom padding is added to the CTA container. It uses the dimension resource
     * returned by getPadding for the bottom edge, converted to whole pixels.
     */
    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        val parentView: RelativeLayout = requireView().findViewById(R.id.identity_remove_item_cta_parent)
        adjustMarginAndPadding(parentView, padding = ViewAdjustmentUtils.Padding.Builder().setBottom(resources.getDimension(
            getPadding(ViewAdjustmentHandler.PaddingFor.BOTTOM)
        ).toInt()).build())
    }

    /**
     * Lists the title view whose text size the base sheet adjusts.
     */
    override fun getHeaderIdListToResizeTextViewSize() = listOf(R.id.tvDisableEmailTitle)

    /**
     * EMAIL reads the email field and PHONE reads the phone field. Every other listed type also
     * reads the email field. A null type becomes "" before the lookup, and any type that matches
     * no branch yields an empty string.
     */
    private fun getAssetValue(asset: Asset): CharSequence? {
        return when(AssetType.getAssetType(asset.meta.type ?: "")) {
            AssetType.EMAIL -> asset.value.email
            AssetType.PHONE -> asset.value.phone
            AssetType.SSN -> asset.value.email
            AssetType.PASSPORT  -> asset.value.email
            AssetType.DRIVER_LICENSE-> asset.value.email
            AssetType.TAX_ID -> asset.value.email
            AssetType.BANK_ACCOUNT  -> asset.value.email
            AssetType.CREDIT_CARD-> asset.value.email
            AssetType.DATE_OF_BIRTH -> asset.value.email
            AssetType.HEALTH_ID -> asset.value.email
            else -> ""
        }
    }


}
