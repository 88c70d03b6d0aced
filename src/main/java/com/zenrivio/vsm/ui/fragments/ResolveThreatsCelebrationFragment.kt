/*
 * Shows a short celebration screen that leaves for the dashboard on its own. onCreate obtains the
 * activity-scoped ThreatListViewModel, and each onResume posts a 1500 ms delayed callback. That
 * callback hops to the UI thread and navigates to the dashboard URI, clearing the whole
 * vsm_ui_nav_graph from the back stack so that back does not return here.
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
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.util.AnalyticsUtil
import com.android.mcafee.widget.ImageView
import com.zenrivio.android.concurrent.UIThreadHandler
import com.zenrivio.vsm.ui.R
import com.zenrivio.vsm.ui.viewmodel.ThreatListViewModel

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

class ResolveThreatsCelebrationFragment : BaseFragment() {

    companion object

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)

        // The result is not kept. The call only makes sure the activity-scoped ThreatListViewModel
        // exists, which other fragments in the same activity then share.
        ViewModelProvider(requireActivity(), viewModelFactory).get(ThreatListViewModel::class.java)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.resolve_threats_celebration_fragment, container, false
        )
    }

    /**
     * Every resume posts a new callback, so a pause and resume within 1500 ms leaves two
     * navigations pending.
     */
    override fun onResume() {
        super.onResume()

        // Leave the celebration screen after a short delay
        UIThreadHandler.postDelayed({ onCelebrationDelayElapsed() }, 1500)
    }

    private fun onCelebrationDelayElapsed() {
        // If the fragment has left its activity when the delay ends, activity is null and nothing
        // runs.
        activity?.runOnUiThread { navigateToDashboard() }
    }

    private fun navigateToDashboard() {
        // The activity is checked again because the posted block runs later, and findNavController
        // needs the fragment to be attached.
        if (activity == null) {
            return
        }

        // Inclusive popUpTo removes vsm_ui_nav_graph and everything above it before the dashboard
        // opens.
        val navOption = NavOptions.Builder()
            .setPopUpTo(R.id.vsm_ui_nav_graph, true)
            .build()

        findNavController().navigate(NavigationUri.URI_DASHBOARD.getUri("DEFAULT"), navOption)

    }
    /**
     * The status icon is passed to BaseFragment's adjustLayoutParam.
     */
    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        val scanStatusIcon: ImageView =
            requireView().findViewById(R.id.imgThreatStatusIcon)
        scanStatusIcon?.let { adjustLayoutParam(it) }
    }

    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.vsm_celeberation_title)
    }

    override fun onStop() {
        super.onStop()
        AnalyticsUtil.setScreenLoadStartTime()
    }
}
