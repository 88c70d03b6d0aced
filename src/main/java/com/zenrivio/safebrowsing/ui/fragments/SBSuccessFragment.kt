/*
 * Shows the confirmation screen after safe browsing setup finishes, records the outcome and
 * decides where Continue leads. onCreate binds the activity-scoped view model. onCreateView then
 * inflates the layout, marks the connection as manual, wires the button and picks the feature
 * source. After that, onViewCreated reads the dashboard flag and publishes the completion
 * analytics. The flag and the feature source are fields shared by these callbacks and the click
 * handler, so their values depend on this lifecycle order.
 */
package com.zenrivio.safebrowsing.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.android.mcafee.common.event.EventShowProtectionScoreSuccessScreen
import com.android.mcafee.common.event.EventSyncProtectionScore
import com.android.mcafee.eventsbus.Command
import com.android.mcafee.features.Feature
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.TextView
import com.zenrivio.safebrowsing.ui.R
import com.zenrivio.safebrowsing.ui.viewmodel.SBUIPermisionSetupVM
import com.zenrivio.safebrowsing.utils.SBActionAnalytics
import com.zenrivio.safebrowsing.utils.SBActionAnalyticsConstants
import com.zenrivio.safebrowsing.utils.SBAnalyticsConstants
import com.zenrivio.safebrowsing.utils.SBScreenAnaytics
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class SBSuccessFragment : BaseFragment() {

    private lateinit var viewModel: SBUIPermisionSetupVM
    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Stays empty unless onCreateView finds protection score enabled; onViewCreated sends it as
     * the component container, so it must be set before then.
     */
    private var featureSource = ""
    /**
     * Publishes the offboard screen event each time a view is built, not when the button is
     * clicked.
     */
    private fun setupContinueButton(view: View) {
        view.findViewById<MaterialButton>(R.id.continue_btn).apply {
            setOnClickListener {
                navigateOnContinue(this@SBSuccessFragment, it)
            }
        }
        SBScreenAnaytics(
            eventObject = SBAnalyticsConstants.SB_OFFBOARD,
            componentMode = "manual",
            containerName = "confirmation",
            source = "offboard"
        )
            .publish()
    }

    /**
     * Read only when Continue is clicked, and by then onViewCreated has already set it from the
     * arguments.
     */
    private var fromDashboard: Boolean = false

    /**
     * From the dashboard, it broadcasts an intent for the services destination, built with options
     * that pop the whole safe browsing graph. Otherwise it pops the graph inclusively, which
     * returns to the screen that opened it.
     */
    private fun navigateOnContinue(fragment: SBSuccessFragment, view: View) {
        if (fragment.fromDashboard) {
            val navOptions = NavOptions.Builder()
                .setPopUpTo(R.id.safebr_nav_graph, inclusive = true)
                .build()

            val servicesUri = NavigationUri.URI_SERVICES.uri
            requireContext().applicationContext.sendBroadcast(
                NavigationHelper.getIntent(
                    requireContext().applicationContext,
                    servicesUri,
                    navOptions
                )
            )
        } else {
            fragment.findNavController()
                .popBackStack(R.id.safebr_nav_graph, inclusive = true)
        }
    }

    /**
     * Adds spacing for this layout: 10dp above the image, 5dp above each label and 16dp below the
     * button, each converted from a dimension resource to whole pixels.
     */
    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()

        var view = requireView().findViewById<ImageView>(R.id.imageView1)
        adjustLayoutParam(view)

        view = requireView().findViewById(R.id.imageView1)
        adjustMarginAndPadding(
            view, ViewAdjustmentUtils.Margin.Builder()
                .setTop(resources.getDimension(R.dimen.dimen_10dp).toInt()).build()
        )

        var labelView = requireView().findViewById<TextView>(R.id.textView1)
        adjustMarginAndPadding(
            labelView, ViewAdjustmentUtils.Margin.Builder()
                .setTop(resources.getDimension(R.dimen.dimen_5dp).toInt()).build()
        )

        labelView = requireView().findViewById(R.id.textView2)
        adjustMarginAndPadding(
            labelView, ViewAdjustmentUtils.Margin.Builder()
                .setTop(resources.getDimension(R.dimen.dimen_5dp).toInt()).build()
        )

        var button = requireView().findViewById<MaterialButton>(R.id.continue_btn)
        adjustMarginAndPadding(
            button, ViewAdjustmentUtils.Margin.Builder()
                .setBottom(resources.getDimension(R.dimen.dimen_16dp).toInt()).build()
        )
    }

    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf<Int>(R.id.textView1)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        // Scoped to the activity, so this screen shares one view model instance with the other
        // fragments of that activity.
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory)
            .get(SBUIPermisionSetupVM::class.java)

        // Registered with enabled set to false, so it does not intercept back presses unless
        // something enables it later.
        requireActivity().onBackPressedDispatcher.addCallback(this, false) {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_sb_success, container, false)

        // Runs on every view inflation, so recreating the view writes true again.
        viewModel.updateSBManulConnectionStatus(true)
        setupContinueButton(view)
        if (viewModel.isFeatureEnabled(Feature.PROTECTION_SCORE)) {
            featureSource = "protection_score"
        }
        return view
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // A missing key or a non-Boolean value falls back to false. For example,
            // "isFromDashboard" set to true gives source "dashboard_card", and anything else gives
            // "services".
            fromDashboard = it.get("isFromDashboard") as? Boolean ?: false
        }
        val source =
            if (fromDashboard) {
                "dashboard_card"
            } else {
                "services"
            }
        SBActionAnalytics(
            eventObject = SBActionAnalyticsConstants.SB_INSTALL_COMPLETE,
            componentName = SBActionAnalyticsConstants.SB_SCREEN_SUCCESS,
            source = source,
            status = SBActionAnalyticsConstants.SUCCESS,
            toggle = SBActionAnalyticsConstants.ON,
            componentContainer = featureSource
        ).publish()
        // Only when the feature is visible, it sends celebration analytics, then a score sync,
        // then a request to show the protection score success screen.
        if (viewModel.isFeatureEnabled(Feature.PROTECTION_SCORE)) {
            viewModel.sendCelebrationAnalyticsEvent()
            Command.publish(EventSyncProtectionScore())
            Command.publish(EventShowProtectionScoreSuccessScreen())
        }
    }
}
