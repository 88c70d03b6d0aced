/*
 * Shows a success screen with one button that sends the user on to either the dark web scan intro
 * or the dashboard. The activity-scoped ThreatListViewModel is set in onCreate and is read only in
 * the click handler. The handler chooses the route from the view model's identity and email checks
 * and from DarkWebBasicScan's eligibility. Every route clears vsm_ui_nav_graph inclusively, so
 * back never returns to this flow.
 */
package com.zenrivio.vsm.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController

import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.identity.utils.DarkWebBasicScan
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.util.AnalyticsUtil
import com.android.mcafee.widget.MaterialButton
import com.zenrivio.vsm.ui.R
import com.zenrivio.vsm.ui.viewmodel.ThreatListViewModel

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

class ResolveThreatsSuccessFragment : BaseFragment() {

    companion object

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var dwsBasicScan: DarkWebBasicScan

    /**
     * This is shared with other fragments of the same activity, and it is set in onCreate before
     * any click can happen.
     */
    private lateinit var viewModel: ThreatListViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)

        viewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(ThreatListViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.resolve_threats_success_fragment, container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpClickListeners()
    }

    private fun setUpClickListeners() {
        requireView().findViewById<MaterialButton>(R.id.btnLetsCheckEmailBreaches)
            .setOnClickListener { onCheckEmailBreachesClicked(it) }
    }

    private fun onCheckEmailBreachesClicked(view: View) {
        // The same inclusive pop of vsm_ui_nav_graph applies whichever destination is chosen
        // below.
        val navOptions: NavOptions = NavOptions.Builder()
            .setPopUpTo(R.id.vsm_ui_nav_graph, true)
            .build()
        // If identity is enabled and no primary email has been added, the intro screen always
        // wins, and the eligibility check below is skipped.
        if (viewModel.isIdentityFeatureEnabled()) {
            if (!viewModel.isPrimaryEmailAdded()) {
                findNavController().navigate(
                    NavigationUri.URI_DWS_FEATURE_INTRO.getUri("DEFAULT"),
                    navOptions
                )
                return
            }
        }

        // Examples: identity enabled with an email added and not eligible goes to the dashboard;
        // identity disabled and eligible goes to the intro; identity disabled and not eligible
        // goes to the dashboard.
        if (!dwsBasicScan.isEligibleAndWithinLimit()) {
            findNavController().navigate(
                NavigationUri.URI_DASHBOARD.getUri("DEFAULT"),
                navOptions
            )
        } else {
            findNavController().navigate(
                NavigationUri.URI_DWS_FEATURE_INTRO.getUri("DEFAULT"),
                navOptions
            )
        }
    }
    /**
     * This single header text view id is handed to BaseFragment through this override.
     */
    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return ((listOf(R.id.threat_resolve_title)))
    }

    override fun onStop() {
        super.onStop()
        // This is called on each stop, in the same way as in the other screens of this flow.
        AnalyticsUtil.setScreenLoadStartTime()
    }
}
