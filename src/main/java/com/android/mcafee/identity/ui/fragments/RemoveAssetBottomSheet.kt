/*
 * Asks the user to confirm removing a monitored asset passed in through the arguments, using the
 * activity-scoped IdentitySettingDetailsViewModel for labels and analytics details. An analytics
 * event is published when the sheet opens. The first Remove tap swaps the button for a
 * confirmation panel showing the masked value and publishes a second event. Confirming deletes
 * nothing here: it puts a "delete_asset" entry into the previous back stack entry's saved state
 * and dismisses, leaving the caller to act. Cancel only dismisses.
 */
package com.android.mcafee.identity.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.android.mcafee.identity.R
import com.android.mcafee.identity.analytics.IdentityScreenAnalytics
import com.android.mcafee.identity.ui.viewmodel.IdentitySettingDetailsViewModel
import com.android.mcafee.identity.utils.DWSUtility
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.widget.BaseBottomSheetDialogFragment
import com.android.mcafee.widget.LinearLayout
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.RelativeLayout
import com.android.mcafee.widget.TextView
import com.zenrivio.dws.einstein.data.Asset
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class RemoveAssetBottomSheet : BaseBottomSheetDialogFragment() {

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var viewModel: IdentitySettingDetailsViewModel

    private lateinit var asset: Asset

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        viewModel =
            ViewModelProvider(requireActivity(), viewModelFactory)[IdentitySettingDetailsViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.remove_item_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            if (it.containsKey("asset_item_data"))
                // The `!!` throws if the key is present but no Asset is stored under it.
                this.asset = it.getParcelable<Asset>("asset_item_data")!!
        }

        val screenDetails = viewModel.getScreenDetails(asset)

        // Both events share fixed name, type, category and feature values; only screenDetails
        // differs between them.
        IdentityScreenAnalytics(
            screenName = "list",
            screenDetails = screenDetails,
            screenType = "bottom_sheet",
            category = "setting",
            feature = "identity_settings"
        ).publish()

        view.findViewById<MaterialButton>(R.id.btnRemoveItem).text =
            requireContext().resources.getString(R.string.remove)
        view.findViewById<MaterialButton>(R.id.btnRemoveItem).setTextAppearance(
            requireContext(), R.style.MFE_TertiaryButtonStyle
        )
        // Set after setTextAppearance, since a text appearance can carry its own font that would
        // otherwise replace this one.
        view.findViewById<MaterialButton>(R.id.btnRemoveItem).typeface =
            requireContext().resources.getFont(R.font.verizon_bold)
        view.findViewById<MaterialButton>(R.id.btnRemoveItem).iconGravity =
            com.google.android.material.button.MaterialButton.ICON_GRAVITY_TEXT_START

        view.findViewById<MaterialButton>(R.id.btnRemoveItem).setOnClickListener {
            view.findViewById<MaterialButton>(R.id.btnRemoveItem).visibility = View.GONE
            view.findViewById<LinearLayout>(R.id.removeItemConfirmationLayout).visibility =
                View.VISIBLE
            // The result is a Triple: first is the raw value, masked according to the asset type;
            // second and third are string resource ids for the confirmation title and description.
            val emailId = viewModel.getAssetValue(asset)
            // Shown as the masked value, two spaces, then the asset label.
            view.findViewById<TextView>(R.id.tvEmailId).text =
                DWSUtility().getMaskedAssetValue(
                    asset.meta.type.toString(),
                    emailId.first
                ) + "  " + asset.label

            view.findViewById<MaterialButton>(R.id.btnRemoveConfirmButton).text =
                resources.getString(R.string.remove)
            view.findViewById<TextView>(R.id.tvDisableEmailDesc).text =
                resources.getString(emailId.third)
            view.findViewById<TextView>(R.id.tvDisableEmailTitle).text =
                resources.getString(emailId.second)

            val screenNameForRemoveConfirm =
                viewModel.getScreenNameForRemoveConfirm(asset)

            IdentityScreenAnalytics(
                screenName = "list",
                screenDetails = screenNameForRemoveConfirm,
                screenType = "bottom_sheet",
                category = "setting",
                feature = "identity_settings"
            ).publish()
        }

        view.findViewById<MaterialButton>(R.id.btnRemoveConfirmButton).setOnClickListener {
            // The removal request goes back through the previous entry's SavedStateHandle; the
            // Bundle is empty, so the key alone carries the meaning. With no previous entry
            // nothing is set, but the sheet still closes.
            val previousBackStackEntry = findNavController().previousBackStackEntry
            previousBackStackEntry?.savedStateHandle?.set(
                "delete_asset",
                Bundle()
            )
            // Allowing state loss keeps the dismissal from throwing if the host state was already
            // saved.
            dismissAllowingStateLoss()
        }

        view.findViewById<MaterialButton>(R.id.btnCancel).setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        val parent = requireView().findViewById<RelativeLayout>(R.id.identity_remove_item_cta_parent)

        // Only the bottom padding of the action button container changes.
        val padding = ViewAdjustmentUtils.Padding.Builder()
            .setBottom(getDimension(getPadding(ViewAdjustmentHandler.PaddingFor.BOTTOM)))
            .build()
        adjustMarginAndPadding(parent, padding = padding)
    }
    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        // The confirmation title is the only header whose text size gets adjusted.
        return listOf(R.id.tvDisableEmailTitle)
    }
}
