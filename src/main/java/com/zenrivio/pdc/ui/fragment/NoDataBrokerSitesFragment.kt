/*
 * Shows the screen for a scan that found no broker data, with the last scan time and a button that
 * leads to settings. The activity-scoped view model is fetched in onCreate, after injection, so it
 * is ready when onViewCreated reads the last scan time. onCreateView inflates the layout, sets up
 * the toolbar's back arrow and publishes a screen analytics event. onViewCreated then wires up the
 * button and fills in the texts. The remaining overrides pass layout and text-size adjustments to
 * the base fragment.
 */
package com.zenrivio.pdc.ui.fragment

import android.os.Bundle
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.RelativeLayout
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar
import com.zenrivio.pdc.ui.R
import com.zenrivio.pdc.ui.analytics.PersonalDataCleanupScreenAnalytics
import com.zenrivio.pdc.ui.utils.Utility
import com.zenrivio.pdc.ui.viewmodel.NoDataBrokerSitesViewModel

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

class NoDataBrokerSitesFragment : PDCBaseFragment() {
    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: NoDataBrokerSitesViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection comes first because viewModelFactory is needed to create the view model.
        AndroidSupportInjection.inject(this)
        // Activity scope lets this screen share the view model instance with other fragments of
        // the same activity.
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(
            NoDataBrokerSitesViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.no_data_broker_sites_fragment, container, false)
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        val toolbarTitle = view.findViewById<TextView>(R.id.toolbarTitle)
        toolbarTitle.text =  getString(R.string.pdc_dashboard_list_toolbar_title)
        toolbar.apply {
            setNavigationIcon(R.drawable.ic_arrow_black)
            setNavigationContentDescription(getString(R.string.go_back))
            // The back arrow pops this destination off the navigation stack.
            setNavigationOnClickListener { view ->
                navigateBack(view)

            }
        }

        val personalDataCleanupScreenAnalytics = PersonalDataCleanupScreenAnalytics(
            label = "data_broker_scan_zero_result",
            screenType = "details",
            screenName = "personal_data_cleanup_no_info_found",
            feature = "personal_data_cleanup"
        )
        // This runs on every view creation, so coming back to this screen after its view was
        // destroyed reports the event again.
        personalDataCleanupScreenAnalytics.publish()

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<MaterialButton>(R.id.btnAddMoreInfo).setOnClickListener {
            openSettings(it)
        }
        viewModel.let {
            val lastScanTime = it.getLastScanTime()
            // A null or empty time hides the label instead of showing an empty formatted date.
            if (!lastScanTime.isNullOrEmpty()) {
                requireView().findViewById<TextView>(R.id.pdcLastScanTime).text =
                    resources.getString(R.string.pdc_last_scan_time,
                        Utility.getLastScanDate(lastScanTime))
                requireView().findViewById<TextView>(R.id.pdcLastScanTime).visibility =
                    View.VISIBLE
            } else {
                requireView().findViewById<TextView>(R.id.pdcLastScanTime).visibility =
                    View.GONE
            }
        }

        requireView().findViewById<TextView>(R.id.noHomeScanFound).apply {
            // The string resource holds HTML markup, which getSpannedString renders as styled
            // text.
            text = getSpannedString(getString(R.string.pdc_no_brokers_scan_text))
        }

    }

    /**
     * Calls the base adjustment first, then changes the image's layout, the parent's margin and
     * padding using 10dp, and the button's using 5dp plus the base's bottom padding.
     */
    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        requireView().findViewById<ImageView>(R.id.imgDwsVerifyEmailStatus)
            .apply { adjustLayoutParam(this) }
        requireView().findViewById<RelativeLayout>(R.id.layout_parent)
            .apply { adjustMarginAndPadding(this, R.dimen.dimen_10dp) }
        requireView().findViewById<MaterialButton>(R.id.btnAddMoreInfo).apply {
            adjustMarginAndPadding(this,
                R.dimen.dimen_5dp,
                getPadding(ViewAdjustmentHandler.PaddingFor.BOTTOM))
        }
    }
    /**
     * Only the no-broker title is handed to the base class for header text resizing.
     */
    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.pdcNoBrokerSitesTitle)
    }

    private fun navigateBack(view: View) {
        findNavController().popBackStack()
    }

    private fun openSettings(view: View) {
        // Navigates by deep-link URI rather than by an action id.
        findNavController().navigate(NavigationUri.PDC_URI_SETTING.uri)
    }

    private fun getSpannedString(content: String): Spanned {
        // Legacy mode separates block-level HTML elements with blank lines.
        return HtmlCompat.fromHtml(content,HtmlCompat.FROM_HTML_MODE_LEGACY)
    }
}
