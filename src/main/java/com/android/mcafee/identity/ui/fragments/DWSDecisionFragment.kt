/*
 * Shows a loading animation while it fetches the details of one breach, then opens either the
 * breach detail screen or an error screen. The breach and a trigger string come from the fragment
 * arguments, which are read in onActivityCreated; onResume starts the loader and observes the view
 * model's fetch, and the status in the result bundle picks the path. On success, the parsed breach
 * takes its asset value and type from the argument breach before it is passed on. Any other status
 * opens the error screen after a delay, and onStop halts the animation.
 */
package com.android.mcafee.identity.ui.fragments

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.airbnb.lottie.LottieAnimationView
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.identity.R
import com.android.mcafee.identity.analytics.IdentityScreenAnalytics
import com.android.mcafee.identity.ui.viewmodel.OnBoardingDWScanProgressViewModel
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.util.AnalyticsUtil
import com.android.mcafee.util.ErrorAnalyticsSupportData
import com.android.mcafee.util.ErrorSupportData
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar
import com.zenrivio.android.analytics.utils.ErrorActionAnalytics
import com.zenrivio.android.concurrent.UIThreadHandler
import com.zenrivio.dws.einstein.data.breachhistory.BreachInfo
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import unnamed.PPSAnimationUtil

class DWSDecisionFragment : BaseFragment() {

    /**
     * Injected in onCreate just before the view model is built from it, so the injection must come
     * first.
     */
    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var progressViewModelOnBoarding: OnBoardingDWScanProgressViewModel

    private var breachInfo: BreachInfo? = null
    /**
     * Passed unchanged to fetchBreachDetails and left empty when the arguments lack the breach key
     * or the trigger string.
     */
    private var trigger: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        progressViewModelOnBoarding = ViewModelProvider(this, viewModelFactory)
            .get(OnBoardingDWScanProgressViewModel::class.java)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        arguments?.let {
            // Breach and trigger are read only when the breach key is present, so without it no
            // fetch ever starts.
            if (it.containsKey("breach_item_data")) {
                breachInfo = arguments?.getParcelable("breach_item_data")!!
                breachInfo?.assetValue
                arguments?.getString("status")
                trigger = arguments?.getString("trigger") ?: ""
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout must contain toolbar, toolbarTitle and loadingDataAnim, because onResume,
        // onStop and showFetchError look them up by id.
        val rootView = inflater.inflate(R.layout.fragment_dws_decision, container, false)

        val toolbar: Toolbar = rootView.findViewById(R.id.toolbar)
        val toolbarTitle: TextView = rootView.findViewById(R.id.toolbarTitle)
        toolbarTitle.text = getString(R.string.personal_info_monitoring_title)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_black)
        toolbar.setNavigationContentDescription(getString(R.string.go_back))
        toolbar.setNavigationOnClickListener { view -> onNavigationClicked(view) }
        return rootView
    }

    private fun onNavigationClicked(view: View?) {
        navigateBack()
    }

    private fun navigateBack() {
        // The back arrow pops this fragment off the navigation back stack.
        findNavController().popBackStack()
    }

    /**
     * Stops the loader, publishes screen and error analytics, then opens the error-support screen
     * with a JSON description of the failure.
     */
    private fun showFetchError(bundle: Bundle?) {
        PPSAnimationUtil.stopAnimation(requireView().findViewById<View>(R.id.loadingDataAnim) as LottieAnimationView)
        IdentityScreenAnalytics(
            screenName = "error_load_breach_info_retry",
            screenType = "error"
        ).publish()

        // A missing or empty error_code falls back to "1001", so a result bundle without that key
        // is reported as "1001".
        var error: String? = bundle?.getString("error_code")
        if (TextUtils.isEmpty(error))
            error = "1001"
        else
            error = error!!.toString()
        ErrorActionAnalytics(
            screenName = "breach_detail",
            errorCode = error,
            apiUri = "/breach/v1/BreachDetails"
        ).publish()
        // These options pop back to personalInfoMonitorFragment and keep it on the stack; a
        // second, inclusive set goes into the JSON next to the identity breach URI.
        val navOptions = NavOptions.Builder().setPopUpTo(
            R.id.personalInfoMonitorFragment,
            false
        ).build()

        val errorJson = ErrorSupportData(
            error,
            getString(R.string.personal_info_monitoring_title),
            getString(R.string.go_to_identity_protection),
            ErrorAnalyticsSupportData("error_load_breaches_failure", "", "identity"),
            NavigationUri.URI_IDENTITY_BREACH.getUri().toString(),
            NavOptions.Builder().setPopUpTo(R.id.personalInfoMonitorFragment, true).build()
        ).toJson()
        findNavController().navigate(
            NavigationUri.ERROR_SUPPORT.getUri(errorJson),
            navOptions
        )
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the breach fetch below also repeats each time the fragment
        // comes back.
        PPSAnimationUtil.startAnimation(
            requireView().findViewById<View>(R.id.loadingDataAnim) as LottieAnimationView,
            R.raw.progress_ring_loader,
            -1,
            1f
        )

        var breachId = breachInfo?.breachId ?: ""
        val assetPublicId = breachInfo?.assetPublicId ?: ""

        // With an empty breach id nothing is fetched and the loader keeps spinning.
        if (!TextUtils.isEmpty(breachId)) {
            progressViewModelOnBoarding.fetchBreachDetails(
                trigger,
                breachId,
                assetPublicId
            ).observe(viewLifecycleOwner, Observer {
                // A null bundle or a missing status falls to the failure branch.
                when (it?.getString("status") ?: "") {
                    "SUCCESS" -> {
                        val response = it?.getString("response") ?: ""
                        // If parsing yields null, no navigation happens and the loader stays on
                        // screen.
                        val breachInfo = progressViewModelOnBoarding.parseBreachDetailsResponse(response)
                        breachInfo?.let { info ->
                            info.assetValue = this.breachInfo?.assetValue ?: ""
                            info.assetType = this.breachInfo?.assetType ?: ""
                            val bundle = Bundle()
                            bundle.putParcelable("breach_item_data", info)
                            NavigationHelper.navigate(
                                findNavController(),
                                R.id.action_dwsDecisionFragment_to_identityBreachFragment,
                                R.id.identityBreachFragment,
                                bundle
                            )
                        }
                    }

                    else -> {
                        // Show the error screen after a short delay
                        UIThreadHandler.postDelayed({
                            // Runs showFetchError on the main thread with the same result bundle,
                            // so that bundle's error_code decides the reported error.
                            activity?.runOnUiThread {
                                showFetchError(it)
                            }
                        }, 1000)
                    }
                }
            })
        }
    }

    override fun onStop() {
        super.onStop()
        PPSAnimationUtil.stopAnimation(requireView().findViewById<View>(R.id.loadingDataAnim) as LottieAnimationView)
        // The screen-load start time is reset when the fragment stops.
        AnalyticsUtil.setScreenLoadStartTime()
    }
}
