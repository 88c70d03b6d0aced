/*
 * Shows a bottom sheet that lists VPN protection features taken from its view model, with a button
 * that closes it. onCreate injects the factory and creates the view model, and onCreateView
 * inflates the layout and publishes a benefits screen event. onViewCreated fills the list, wires
 * the button to pop the back stack and registers a layout listener. That listener sets the sheet's
 * peek height and content height to 90% of the screen height. adjustViewForChromeOS changes the
 * header and button margins, and the companion object exposes a TAG string.
 */
package com.zenrivio.vpn.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.widget.BaseBottomSheetDialogFragment
import com.android.mcafee.widget.LinearLayout
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zenrivio.vpn.ui.R
import com.zenrivio.vpn.ui.adapter.VpnProtectFeatureAdapter
import com.zenrivio.vpn.ui.utils.VpnAnalyticsConstants
import com.zenrivio.vpn.ui.utils.VpnScreenAnalytics
import com.zenrivio.vpn.ui.viewmodel.VpnProtectFeatureViewSheetModel
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class VpnProtectFeaturesSheet : BaseBottomSheetDialogFragment() {

    lateinit var mViewModel: VpnProtectFeatureViewSheetModel

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun getTheme(): Int {
        return R.style.BaseBottomSheetDialog
    }

    /**
     * The title view's id is the only entry in the list the base class asks for here.
     */
    override fun getHeaderIdListToResizeTextViewSize(): List<Int> =
        listOf(R.id.vpn_protect_feature_title)

    /**
     * The header gets a top margin from dimen_10dp and the button gets a bottom margin from
     * dimen_24dp; getDimension returns pixels as a float, and toInt drops the fraction.
     */
    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()

        val headerTextView = requireView().findViewById<TextView>(R.id.vpn_protect_feature_title)

        adjustMarginAndPadding(
            headerTextView, margin = ViewAdjustmentUtils.Margin.Builder()
                .setTop(resources.getDimension(R.dimen.dimen_10dp).toInt()).build()
        )

        val btnGotIt = requireView().findViewById<MaterialButton>(R.id.btn_got_it)

        adjustMarginAndPadding(
            btnGotIt,
            margin = ViewAdjustmentUtils.Margin.Builder()
                .setBottom(resources.getDimension(R.dimen.dimen_24dp).toInt()).build()
        )

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        mViewModel = ViewModelProvider(this, viewModelFactory).get(VpnProtectFeatureViewSheetModel::class.java)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.vpn_protect_features_sheet, container, false)
        VpnScreenAnalytics(
            screenName = "engagement", screenDetails = VpnAnalyticsConstants.BENEFITS,
        ).publish()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The feature list is fetched once and handed to a new adapter along with the base class's
        // view adjustment handler.
        val protectFeaturesList = mViewModel.getVpnProtectFeaturesData()

        val vpnProtectFeaturesListRecyclerView = requireView().findViewById<RecyclerView>(R.id.vpn_protect_features_list)
        vpnProtectFeaturesListRecyclerView.layoutManager = LinearLayoutManager(activity)
        vpnProtectFeaturesListRecyclerView.setHasFixedSize(true)
        vpnProtectFeaturesListRecyclerView.adapter = VpnProtectFeatureAdapter(protectFeaturesList, getViewAdjustmentHandler())


        requireView().findViewById<MaterialButton>(R.id.btn_got_it)
            .setOnClickListener {
                navigateBack(this, it)
            }

        val vto = view.viewTreeObserver
        // The listener stays registered, so expandBottomSheet runs again after every global layout
        // pass of this view.
        vto.addOnGlobalLayoutListener {
            expandBottomSheet(this)
        }
    }

    private fun navigateBack(sheet: VpnProtectFeaturesSheet, view: View) {
        sheet.findNavController().popBackStack()
    }

    private fun expandBottomSheet(sheet: VpnProtectFeaturesSheet) {
        // The !! throws if the sheet has no dialog. The material library's design_bottom_sheet id
        // finds the frame that holds the sheet content.
        val bottomSheetDialog = sheet.dialog as BottomSheetDialog?
        val bottomSheetInternal = bottomSheetDialog!!.findViewById<FrameLayout>(
            com.google.android.material.R.id.design_bottom_sheet
        )
        val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetInternal as View)
        val displayMetrics = sheet.requireActivity().resources.displayMetrics
        val screenHeight = displayMetrics.heightPixels
        // For example, a screen 2000 pixels tall gives 1800; the cast to Int truncates, so 2001
        // gives 1800 as well.
        val desiredHeight = (screenHeight * 0.9).toInt() // Calculate 90% of the screen height
        bottomSheetBehavior.peekHeight = desiredHeight
        val layoutParams =
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, desiredHeight)
        // The root parentView is given that same height and full width, so the content fills the
        // peeked area.
        sheet.requireView().findViewById<LinearLayout>(R.id.parentView).layoutParams = layoutParams
    }

    companion object {
        /**
         * Class.toString gives "class " followed by the fully qualified class name, and that
         * string is used as TAG.
         */
        private val tag: String = VpnProtectFeaturesSheet::class.java.toString()

        val TAG: String get() = tag
    }
}
