/*
 * Shows the outcome of an email breach scan: the email and breach count come from the fragment
 * arguments, and the email falls back to the view model's stored value. It then fills the title,
 * description, status image and action button, and marks onboarding as done. The view model is
 * scoped to the activity and is created in onCreate after injection, so onViewCreated can rely on
 * it. The back arrow and the action button both call navigateToPersonalInfo, which flags the
 * dashboard for sync before it navigates.
 */
package com.android.mcafee.identity.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.android.mcafee.identity.R
import com.android.mcafee.identity.ui.viewmodel.OnBoardingMonitoredEmailViewModel
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.util.AnalyticsUtil
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar
import com.zenrivio.android.debug.McLog
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class OnBoardingMonitoredEmailFragment : BaseFragment() {
    companion object {
        private const val TAG = "OnBoardingMonitoredEmailFragment"
        /**
         * Argument keys read in onViewCreated; a value stored under either key with a different
         * type is ignored and the default is kept.
         */
        private const val USER_EMAIL: String = "email"
        private const val THREAT_COUNT: String = "threatCount"
    }

    /**
     * Filled by AndroidSupportInjection.inject in onCreate, which must run before
     * ViewModelProvider reads this factory.
     */
    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: OnBoardingMonitoredEmailViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        // Scoping to requireActivity gives every fragment of the same activity one shared instance
        // and its state.
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(
                OnBoardingMonitoredEmailViewModel::class.java
        )
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_onboarding_monitored_email, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if(viewModel.isInitialScanPerformed()) {
            if(viewModel.getOnBoardingStatus()) {
                setupToolbar(view)
            }
        }

        // Stays 0 when the argument is missing or is not an Int, which selects the no-breach
        // branch.
        var breachCount = 0

        arguments?.let {
            val _threatCount = arguments?.get(THREAT_COUNT)
            // For example, a Long 3 fails this check and leaves breachCount at 0.
            if( _threatCount is Int) {
                breachCount = _threatCount
            }
        }

        var email = ""
        arguments?.let {
            val _userEmail = arguments?.get(USER_EMAIL)
            if(_userEmail is String) {
                email = _userEmail
            }
        }

        // Also reached when the email argument is missing, has the wrong type, or is an empty
        // string.
        if(email.isEmpty()) {
            email = viewModel.getUserEmail()
        }

        // Set after the toolbar check, so it only affects later displays of this screen.
        viewModel.setOnBoardingStatus(true)

        McLog.d(TAG, "dws_Scanning_emailId:- $email")
        // The `!!` throws if the layout has no view with this id.
        val stolenIdentity = view.findViewById<TextView>(R.id.dwsMonitoredEmailId)!!
        stolenIdentity.text = email

        /**
         * The status image depends on whether the email has any breaches.
         */
        if(breachCount == 0) {
            val scanCompleted = view.findViewById<TextView>(R.id.dwsMonitoredEmailTitle)!!
            scanCompleted.text = getString(R.string.monitored_email_title)

            val emailDesc = view.findViewById<TextView>(R.id.dwsMonitoredEmailDesc)!!
            emailDesc.text = getString(R.string.monitored_email_desc)

            // Only the drawable differs between the branches: 0 breaches shows this image, and any
            // other count, for example 2, shows the breaches icon.
            val imgEmailStatus = view.findViewById<ImageView>(R.id.imgDwsMonitoredEmailStatus)
            imgEmailStatus.setImageResource(R.drawable.illo0009)

            val checkEmailAction = view.findViewById<MaterialButton>(R.id.btnCheckBreaches)
            checkEmailAction.text = getString(R.string.monitored_email_action)
        } else {
            val scanCompleted = view.findViewById<TextView>(R.id.dwsMonitoredEmailTitle)!!
            scanCompleted.text = getString(R.string.monitored_email_title)

            val emailDesc = view.findViewById<TextView>(R.id.dwsMonitoredEmailDesc)!!
            emailDesc.text = getString(R.string.monitored_email_desc)

            val imgEmailStatus = view.findViewById<ImageView>(R.id.imgDwsMonitoredEmailStatus)
            imgEmailStatus.setImageResource(R.drawable.ic_email_verification_breaches_icon)

            val checkEmailAction = view.findViewById<MaterialButton>(R.id.btnCheckBreaches)
            checkEmailAction.text = getString(R.string.monitored_email_action)
        }

        // The button is looked up again because the branch variables are out of scope; one
        // listener serves both cases.
        val checkEmailAction = view.findViewById<MaterialButton>(R.id.btnCheckBreaches)
        checkEmailAction.setOnClickListener {
            navigateToPersonalInfo()
        }
    }

    /**
     * Back navigation goes forward to the personal info screen through the same path as the action
     * button, not a plain pop.
     */
    private fun setupToolbar(view: View) {
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        toolbar.visibility = View.VISIBLE
        val toolbarTitle = view.findViewById<TextView>(R.id.toolbarTitle)

        toolbar.setNavigationIcon(R.drawable.ic_arrow_black)
        toolbar.setNavigationContentDescription(
                getString(R.string.go_back)
        )
        toolbarTitle.text = getString(R.string.title_dark_web)
        toolbar.setNavigationOnClickListener {
            navigateToPersonalInfo()
        }
    }

    /**
     * Records a new load start time each time this screen stops.
     */
    override fun onStop() {
        super.onStop()
        AnalyticsUtil.setScreenLoadStartTime()
    }

    private fun navigateToPersonalInfo() {
        // Called before navigating so the sync flag is already set when the next destination
        // loads.
        viewModel.enableToSyncDashboardAPI()
        NavigationHelper.navigate(
                findNavController(),
                R.id.action_onBoardingMonitoredEmailFragment_to_personalInfoMonitorFragment,
                R.id.personalInfoMonitorFragment
        )
    }

    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()

        // requireView throws if this runs while no view exists; only the status image is adjusted.
        val imgEmailStatus = requireView()
                .findViewById<ImageView>(R.id.imgDwsMonitoredEmailStatus)
        adjustLayoutParam(imgEmailStatus)
    }

    /**
     * The title is the only header whose text size gets adjusted.
     */
    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.dwsMonitoredEmailTitle)
    }
}
