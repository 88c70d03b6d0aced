/*
 * Tells the user that a breach was found for an asset and offers to continue to the personal info
 * monitor screen. It reuses an onboarding layout, replaces its illustration and description text,
 * and wires the next button to navigation. The asset name comes from the fragment arguments in
 * onCreate. onViewCreated later uses that name to fetch screen details from an activity-scoped
 * view model and publish an analytics event. ChromeOS-specific margin and padding tweaks are
 * applied to the same layout's views.
 */
package com.android.mcafee.identity.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.android.mcafee.identity.R
import com.android.mcafee.identity.analytics.AddAssetScreenAnalytics
import com.android.mcafee.identity.ui.viewmodel.AssetBreachFoundViewModel
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.TextView
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class AssetBreachFoundFragment : BaseFragment() {

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The view model is obtained in onCreate, so it is ready before onViewCreated reads screen
     * details from it.
     */
    private lateinit var mViewModel: AssetBreachFoundViewModel

    /**
     * The value stays empty when no usable asset argument is supplied.
     */
    var assetName: String = ""

    /**
     * Both destination and id point to the personal info monitor fragment in the navigation graph.
     */
    private fun navigateToPersonalInfoMonitor(view: View) {
        NavigationHelper.navigate(
            findNavController(),
            R.id.personalInfoMonitorFragment,
            R.id.personalInfoMonitorFragment
        )
    }

    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        adjustLayoutParam(requireView().findViewById(R.id.imgDwsVerifyEmailStatus))

        // The trouble parent keeps no top padding but gets 10dp at the bottom.
        adjustMarginAndPadding(requireView().findViewById(R.id.ob_dw_trouble_parent),
             0, 0,
            ViewAdjustmentUtils.Padding.Builder().
            setTop(getDimension(R.dimen.dimen_0dp)).
            setBottom(getDimension(R.dimen.dimen_10dp)).
            build())

        adjustMarginAndPadding(requireView().findViewById(R.id.imgDwsVerifyEmailStatus),
            R.dimen.dimen_10dp)

        // Both buttons get bottom padding taken from the view adjustment handler.
        adjustMarginAndPadding(requireView().findViewById(R.id.ob_b_dw_trouble_next),
            0, getPadding(ViewAdjustmentHandler.PaddingFor.BOTTOM), null)

        adjustMarginAndPadding(requireView().findViewById(R.id.btn_dw_do_it_later),
            0, getPadding(ViewAdjustmentHandler.PaddingFor.BOTTOM), null)
    }

    /**
     * Only the title view is listed for header text resizing.
     */
    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.troubleTitle)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        mViewModel =
            ViewModelProvider(requireActivity(), viewModelFactory).get(AssetBreachFoundViewModel::class.java)
        arguments?.let {
            // A missing key or a value that is not a String both leave assetName empty.
            assetName = it.get("asset") as? String ?: ""
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_onboarding_dw_trouble, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ImageView>(R.id.imgDwsVerifyEmailStatus).setImageDrawable(
            ResourcesCompat.getDrawable(
                requireContext().resources,
                R.drawable.illo0047, requireContext().theme
            )
        )
        requireView().findViewById<TextView>(R.id.troubleDesc).text =
            requireContext().resources.getString(R.string.dws_breach_found_desc)
        // The "do it later" button is adjusted for layout, but only the next button gets a click
        // handler here.
        requireView().findViewById<MaterialButton>(R.id.ob_b_dw_trouble_next).setOnClickListener { emailVerificationView ->
            navigateToPersonalInfoMonitor(
                emailVerificationView
            )
        }

        // This runs on every view creation, so recreating the view publishes the breaches_found
        // event again.
        mViewModel.getScreenDetails(assetName).let { content ->
            AddAssetScreenAnalytics(
                "dashboard",
                content,
                "details",
                "breaches_found"
            ).publish()

        }
    }
}
