/*
 * Runs the after-EULA service setup and sends onboarding forward once it finishes. onCreate gets
 * the view model, resets it and cancels the scheduled accept and reject notification jobs.
 * initEulaCSPServices then checks connectivity, starts the token fetch or the full service calls,
 * and watches initStateLiveData. Each state is mapped to a status string stored on the view model:
 * SYNC_DONE reports success, any unlisted state triggers retry routing, and with no connection the
 * no-internet screen is shown.
 */
package com.zenrivio.vzwmms.ui

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.ui.framework.PostEULAServicesViewModel
import com.android.mcafee.ui.framework.PostEulaServicesFragment
import com.zenrivio.android.debug.McLog
import com.zenrivio.verizon.foundation.utils.WorkManagerUtils
import com.zenrivio.vzwmms.R
import com.zenrivio.vzwmms.event.VZOnBoardingMoveToNextScreenEvent
import com.zenrivio.vzwmms.model.EulaDataModel
import com.zenrivio.vzwmms.utils.QuaveVexJob
import com.zenrivio.vzwmms.viewmodel.OnBoardingRegistrationViewModel
import com.zenrivio.vzwmms.viewmodel.VZPostEulaServicesViewModel

class VZPostEulaServicesFragment : PostEulaServicesFragment() {

    private lateinit var mVZPostEULAServicesViewModel: VZPostEulaServicesViewModel

    companion object {
        private val TAG = VZPostEulaServicesFragment::class.java.simpleName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the factory supplied by the parent fragment, scoped to this fragment, so later
        // lookups in this fragment return the same instance.
        mVZPostEULAServicesViewModel = ViewModelProvider(this, viewModelFactory).get(VZPostEulaServicesViewModel::class.java)
        // The result is not kept; the call only makes the provider create or retrieve this view
        // model for the fragment's scope.
        ViewModelProvider(this, viewModelFactory).get(OnBoardingRegistrationViewModel::class.java)
        // Clears earlier sync state before any service call starts, so stale results are not
        // observed.
        mVZPostEULAServicesViewModel.reset()
        cancelAcceptNotifications()
        cancelRejectNotifications()
    }

    override fun initEulaCSPServices(isInitialized: Boolean) {
        // With no attached context the whole check is skipped and the fallback at the end runs
        // instead.
        context?.let {
            if (commonPhoneUtils.isConnectedToInternet(it)) {
                // An already initialised setup only needs a new anonymous token, while a fresh one
                // runs every service call.
                if (isInitialized) {
                    McLog.d(TAG, "initEulaCSPServices Fetching anonymous token only")
                    mVZPostEULAServicesViewModel.fetchAnonymousToken(true)
                } else {
                    McLog.d(TAG, "initEulaCSPServices fetching all cloud api's")
                    mVZPostEULAServicesViewModel.initEulaCSPServices()
                }
                // Observed with the view lifecycle owner, so updates stop when the fragment's view
                // is destroyed.
                mVZPostEULAServicesViewModel.initStateLiveData.observe(viewLifecycleOwner, Observer { eulaDataModel: EulaDataModel ->
                    McLog.d(TAG, "initEulaCSPServices State is : $eulaDataModel")
                    when (eulaDataModel.initState) {
                        // Success records the success status, clears the overall retry counter and
                        // tells the view model that all calls succeeded.
                        VZPostEulaServicesViewModel.InitState.SYNC_DONE -> {
                            mVZPostEULAServicesViewModel.setEulaCspServicesStatus(PostEULAServicesViewModel.InitEulaCSPServicesState.SYNC_EULA_CSP_SERVICES_SUCCESS.name)
                            McLog.d(TAG, "initEulaCSPServices Sync Done")
                            hideProgress()
                            mVZPostEULAServicesViewModel.overallAPIRetryCount = 0
                            onAllApiCallsSucceeded()
                        }
                        VZPostEulaServicesViewModel.InitState.SYNC_PROGRESS -> {
                            val eulaStatus = mVZPostEULAServicesViewModel.getEulaCspServicesStatus()
                            // Compared ignoring case, so once success is recorded, later progress,
                            // started or idle states do not overwrite it with the progress status.
                            if (!eulaStatus.equals(PostEULAServicesViewModel.InitEulaCSPServicesState.SYNC_EULA_CSP_SERVICES_SUCCESS.name, true)) {
                                mVZPostEULAServicesViewModel.setEulaCspServicesStatus(PostEULAServicesViewModel.InitEulaCSPServicesState.SYNC_EULA_CSP_SERVICES_PROGRESS.name)
                            }
                            McLog.d(TAG, "initEulaCSPServices Sync Progress")
                        }
                        VZPostEulaServicesViewModel.InitState.SYNC_STARTED -> {
                            val eulaStatus = mVZPostEULAServicesViewModel.getEulaCspServicesStatus()
                            if (!eulaStatus.equals(PostEULAServicesViewModel.InitEulaCSPServicesState.SYNC_EULA_CSP_SERVICES_SUCCESS.name, true)) {
                                mVZPostEULAServicesViewModel.setEulaCspServicesStatus(PostEULAServicesViewModel.InitEulaCSPServicesState.SYNC_EULA_CSP_SERVICES_PROGRESS.name)
                            }
                            McLog.d(TAG, "initEulaCSPServices Sync started")
                        }
                        VZPostEulaServicesViewModel.InitState.SYNC_IDLE -> {
                            val eulaStatus = mVZPostEULAServicesViewModel.getEulaCspServicesStatus()
                            if (!eulaStatus.equals(PostEULAServicesViewModel.InitEulaCSPServicesState.SYNC_EULA_CSP_SERVICES_SUCCESS.name, true)) {
                                mVZPostEULAServicesViewModel.setEulaCspServicesStatus(PostEULAServicesViewModel.InitEulaCSPServicesState.SYNC_EULA_CSP_SERVICES_PROGRESS.name)
                            }
                            McLog.d(TAG, "initEulaCSPServices Sync Idle")
                        }
                        else -> {
                            McLog.d(TAG, "initEulaCSPServices Sync failed")
                            mVZPostEULAServicesViewModel.setEulaCspServicesStatus(PostEULAServicesViewModel.InitEulaCSPServicesState.SYNC_EULA_CSP_SERVICES_FAILED.name)
                            hideProgress()
                            mVZPostEULAServicesViewModel.overallAPIRetryCount
                            // Once the counter reaches 4 it is cleared back to 0, for example 4
                            // becomes 0 and the next failure starts counting again.
                            if (mVZPostEULAServicesViewModel.overallAPIRetryCount >= 4) {
                                mVZPostEULAServicesViewModel.overallAPIRetryCount = 0
                            }
                            // whichFlowToRetry names the flow that started this screen and decides
                            // where the user goes next.
                            retryFlow2(whichFlowToRetry)
                        }
                    }
                })
            } else {
                hideProgress()
                McLog.d(TAG, "Launching No Internet Screen")
                // Falls back to the literal "TOOLBAR_TITLE" when the context or its resources are
                // null at this point.
                val title = context?.resources?.getString(R.string.no_internet_access)?:"TOOLBAR_TITLE"
                // The second argument "NETWORK_CHECK" is passed to the no-internet screen's URI
                // along with the title.
                findNavController().navigate(NavigationUri.URI_NO_INTERNET.getUri(title, "NETWORK_CHECK"))
            }

        }?: run {
            // Without a context no navigation controller call is made, so the screen change is
            // requested through this event instead.
            VZOnBoardingMoveToNextScreenEvent().publish()
        }
    }

    // CSP and initialize flows go back to the dashboard; any other flow completes the API calls.
    private fun retryFlow2(flowCase: String) {
        // Matching uses contentEquals, so only these exact strings pick the dashboard path, and
        // popping to vzw_nav_graph while keeping it leaves the graph root under the dashboard.
        when {
            flowCase.contentEquals("com.zenrivio.pps.csp") -> {
                val navOptions = NavOptions.Builder().setPopUpTo(R.id.vzw_nav_graph, false).build()
                findNavController().navigate(NavigationUri.URI_DASHBOARD.getUri("DEFAULT"), navOptions)
            }
            flowCase.contentEquals("com.zenrivio.pps.initialize") -> {
                val navOptions = NavOptions.Builder().setPopUpTo(R.id.vzw_nav_graph, false).build()
                findNavController().navigate(NavigationUri.URI_DASHBOARD.getUri("DEFAULT"), navOptions)
            }
            else -> {
                mVZPostEULAServicesViewModel.allAPICallsSucceeded()
            }
        }
    }

    private fun onAllApiCallsSucceeded() {
        // Keeps the success path and the non-dashboard retry path ending in the same view model
        // call.
        mVZPostEULAServicesViewModel.allAPICallsSucceeded()
    }

    private fun cancelRejectNotifications() {
        // Both the regular and the reboot variant of each reject notification job are cancelled,
        // so neither fires after this screen opens.
        WorkManagerUtils.cancelScheduledWork(
            context,
            QuaveVexJob.EULA_REJECT_NOTIFICATION.jobId
        )
        WorkManagerUtils.cancelScheduledWork(
            context,
            QuaveVexJob.EULA_REJECT_NOTIFICATION_REBOOT.jobId
        )
    }

    private fun cancelAcceptNotifications() {
        // Same pattern for the accept notification jobs, each looked up by its jobId.
        WorkManagerUtils.cancelScheduledWork(
            context,
            QuaveVexJob.EULA_ACCEPT_NOTIFICATION.jobId
        )
        WorkManagerUtils.cancelScheduledWork(
            context,
            QuaveVexJob.EULA_ACEEPT_NOTIFICATION_REBOOT.jobId
        )
    }
}
