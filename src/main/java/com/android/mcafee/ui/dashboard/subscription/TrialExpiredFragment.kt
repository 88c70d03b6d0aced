/*
 * Shows the screen for an expired trial, whose only action is signing the user out. When the view
 * is created, it stops the VPN through the view model and wires up the sign-out button. A click
 * starts logout right away, or, when offline, opens a no-internet screen whose result comes back
 * through the back stack entry's saved state handle and can restart logout. Logout runs either
 * through Auth0 or through a plain logout operation, and both report a status bundle to one shared
 * observer. Any status other than 204 shows an inline error card with retry and dismiss, and the
 * attempt counter decides when to move on to the error support screen.
 */
package com.android.mcafee.ui.dashboard.subscription

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.android.mcafee.analytics.DashboardTrialSubsScreenAnalytics
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.ui.framework.R
import com.android.mcafee.util.AnalyticsUtil
import com.android.mcafee.util.CommonPhoneUtils
import com.android.mcafee.util.ErrorAnalyticsSupportData
import com.android.mcafee.util.ErrorSupportData
import com.android.mcafee.widget.CardView
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.RelativeLayout
import com.android.mcafee.widget.TextView
import com.zenrivio.android.concurrent.UIThreadHandler
import dagger.android.support.AndroidSupportInjection
import unnamed.PPSAnimationUtil
import java.net.HttpURLConnection
import javax.inject.Inject

class TrialExpiredFragment : BaseFragment() {

    @Inject
    lateinit var commonPhoneUtils: CommonPhoneUtils

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: TrialExpiredViewModel

    private lateinit var assetsErrorContainer: CardView
    /**
     * Counts logout starts since the view was last created. It is reset in onCreateView and
     * compared against 4 in showLogoutError.
     */
    private var logoutAttempts = 0
    /**
     * Shared by both logout paths. The status is compared as text with "204". A null bundle or a
     * missing status gives null, which counts as a failure and reaches showLogoutError as the text
     * "null".
     */
    private val logoutObserver: (Bundle?) -> Unit = { responseBundle ->
        val responseCode:String? = responseBundle?.getString("status")
        hideLoading()
        if(responseCode != HttpURLConnection.HTTP_NO_CONTENT.toString()) {
            showLogoutError(responseCode.toString())
        }
    }

    /**
     * Hides any earlier error card and counts the attempt before showing the loader. The returned
     * LiveData is observed with viewLifecycleOwner, so delivery stops once the view is destroyed.
     */
    private fun startLogout() {
        assetsErrorContainer.visibility = View.GONE
        logoutAttempts += 1
        showLoading()
        if(viewModel.isLoggedInThroughAuth0()) {
            viewModel.logoutThroughAuth0(requireActivity()).observe(viewLifecycleOwner, logoutObserver)
        } else {
            viewModel.logoutOperation().observe(viewLifecycleOwner, logoutObserver)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        // Scoped to this fragment through the injected factory, so the same view model instance is
        // returned for this fragment's lifetime.
        viewModel = ViewModelProvider(this, viewModelFactory).get(TrialExpiredViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.trial_expired_fragment, container, false)
        // Reset here so that a recreated view starts counting failed attempts from zero, even
        // though the fragment instance is kept.
        logoutAttempts = 0
        assetsErrorContainer = root.findViewById(R.id.errorContainer)
        // Published on every view creation, including returns to this screen from the back stack.
        DashboardTrialSubsScreenAnalytics(
            screenName = "trial_expired",
            screenDetails = "trial_status_expired_state"
        ).publish()
        return root
    }

    override fun onStop() {
        super.onStop()
        // Marks a screen load start time each time the fragment stops.
        AnalyticsUtil.setScreenLoadStartTime()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, before the user can press sign-out.
        viewModel.stopVPN()
        requireView().findViewById<MaterialButton>(R.id.btnSignout)
            .setOnClickListener { view -> onSignOutClick(view) }
        // Must run after the view exists, because it observes with viewLifecycleOwner.
        observeNoInternetBundle()
    }

    private fun observeNoInternetBundle() {
        // getLiveData with a null default can first deliver null. handleNoInternet ignores that
        // case because the flag then defaults to false.
        val liveData = findNavController().currentBackStackEntry
            ?.savedStateHandle
            ?.getLiveData<Bundle?>("NO_INTERNET_BUNDLE", null)

        liveData?.observe(viewLifecycleOwner) { bundle ->
            handleNoInternet(bundle)
        }
    }

    private fun handleNoInternet(bundle: Bundle?) {
        // Only a true NET_AVAILABLE flag lets the no-internet result act. A null bundle or a false
        // flag leaves the stored key in place.
        val isNetAvailable = bundle?.getBoolean("NET_AVAILABLE", false) ?: false
        if (isNetAvailable) {
            val noInternetDialogData = bundle?.getString("EXTRA_DATA","")
            // Removed once consumed, so a later re-observation of this entry does not restart
            // logout with the same result.
            findNavController().currentBackStackEntry?.savedStateHandle?.remove<Bundle>("NO_INTERNET_BUNDLE")

            // Logout resumes only when EXTRA_DATA is non-empty. For example, NET_AVAILABLE true
            // with no EXTRA_DATA clears the key and does nothing more.
            if (!TextUtils.isEmpty(noInternetDialogData)) {
                startLogout()
            }
        }
    }

    /**
     * Counterpart of showLoading. It is called from the logout observer whatever the status.
     */
    private fun hideLoading() {
        requireView().findViewById<RelativeLayout>(R.id.progressContainer).visibility = View.GONE
        val lottieAnimationView = requireView().findViewById<LottieAnimationView>(R.id.imgLoadPage)
        PPSAnimationUtil.stopAnimation(lottieAnimationView)
    }

    private fun onSignOutClick(view: View) {
        // Offline clicks leave the attempt counter unchanged. The two strings are the arguments
        // passed into the no-internet destination.
        if (commonPhoneUtils.isConnectedToInternet(context)) {
            startLogout()
        } else {
            findNavController().navigate(
                NavigationUri.URI_NO_INTERNET.getUri(
                    arrayOf(
                        "Trial Expired",
                        "Logout"
                    )
                )
            )
        }
    }

    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()

        // Dimensions come from resources and are truncated to whole pixels. Note the
        // height-then-width order that setLayoutParam receives.
        val imgHeight = resources.getDimension(R.dimen.dimen_144dp).toInt()
        val imgWidth = resources.getDimension(R.dimen.dimen_175dp).toInt()
        var imgView = requireView().findViewById<ImageView>(R.id.imgTrialExpired)
        // Make trial expired image smaller size
        ViewAdjustmentUtils.setLayoutParam(imgView, imgHeight, imgWidth)

        // Looks up the same view again, so the margin applies to the resized image.
        imgView = requireView().findViewById<ImageView>(R.id.imgTrialExpired)
        this.adjustMarginAndPadding(
            imgView,
            margin = ViewAdjustmentUtils.Margin.Builder().setTop(resources.getDimension(R.dimen.dimen_10dp).toInt()).build()
        )

        // Clears the container's bottom margin and padding so that only the sign-out container
        // adds bottom space.
        val topContainerLayout = requireView().findViewById<RelativeLayout>(R.id.trialExpiredContainer)
        this.adjustMarginAndPadding(
            topContainerLayout,
            margin = ViewAdjustmentUtils.Margin.Builder()
                .setBottom(resources.getDimension(R.dimen.dimen_0dp).toInt())
                .build(),
            padding = ViewAdjustmentUtils.Padding.Builder()
                .setBottom(resources.getDimension(R.dimen.dimen_0dp).toInt())
                .build()
        )

        // Add bottom margin to show signout button not sticking to bottom
        val signOutLayout = requireView().findViewById<RelativeLayout>(R.id.signout_container)
        this.adjustMarginAndPadding(
            signOutLayout,
            margin = ViewAdjustmentUtils.Margin.Builder()
                .setBottom(resources.getDimension(R.dimen.dimen_24dp).toInt())
                .build()
        )
    }

    /**
     * Supplies the title view as the only header id for the base class's text resizing.
     */
    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.trial_period_expire_title)
    }

    private fun showLoading() {
        requireView().findViewById<RelativeLayout>(R.id.progressContainer).visibility = View.VISIBLE
        val lottieAnimationView = requireView().findViewById<LottieAnimationView>(R.id.imgLoadPage)
        // The loader loops indefinitely at normal speed until hideLoading stops it.
        PPSAnimationUtil.startAnimation(
            lottieAnimationView,
            R.raw.progress_ring_loader,
            LottieDrawable.INFINITE,
            1.0f
        )
    }

    private fun showLogoutError(responseCode: String) {
        // The first three failures only show the card, while a failure on the fourth or later
        // attempt also leaves the screen. Posting with zero delay lets the navigation run after
        // this callback, and the card below is still filled in meanwhile.
        if(logoutAttempts >= 4) {
            UIThreadHandler.postDelayed({
                navigateToErrorScreen(responseCode)
            }, 0)
        }
        assetsErrorContainer.visibility = View.VISIBLE
        assetsErrorContainer.findViewById<TextView>(R.id.errorLayoutTitle).text =
            getString(R.string.logoutErrorLayoutTitle)
        assetsErrorContainer.findViewById<TextView>(R.id.errorLayoutDesc).text =
            getString(R.string.logoutErrorLayoutDesc)
        assetsErrorContainer.findViewById<TextView>(R.id.errorDialogDismiss).let {
            it.text = getString(R.string.errorLayoutSecondaryBtnText)
            it.setOnClickListener { dismissError() }
        }
        assetsErrorContainer.findViewById<TextView>(R.id.tvPleaseTryAgain).let {
            it.text = getString(R.string.errorLayoutPrimaryBtnText)
            it.setOnClickListener { retryLogout() }
        }
    }

    /**
     * An empty code falls back to "1001". Both pop options return to the nav_graph root without
     * removing it. The error screen's onward target is this trial-expired screen, so leaving it
     * comes back here with a fresh counter.
     */
    private fun navigateToErrorScreen(code: String) {
        var responseCode = code
        if(TextUtils.isEmpty(responseCode)) {
            responseCode = "1001"
        }
        findNavController().navigate(
            NavigationUri.ERROR_SUPPORT.getUri(
                ErrorSupportData(
                    errorCode = responseCode,
                    screenTitle = "",
                    primaryActionBtnText = "Go back",
                    analyticsSupportData = ErrorAnalyticsSupportData(
                        "",
                        "",
                        ""
                    ),
                    nextScreenOfErrorScreen = NavigationUri.URI_TRIAL_EXPIRED_SCREEN.getUri()
                        .toString(),
                    backBtnOfErrorScreenNext = NavOptions.Builder()
                        .setPopUpTo(R.id.nav_graph, false)
                        .build()
                ).toJson()
            ),
            navOptions = NavOptions.Builder()
                .setPopUpTo(R.id.nav_graph, false)
                .build()
        )

    }

    private fun dismissError() {
        assetsErrorContainer.visibility = View.GONE
    }

    /**
     * Hides the card at once, then starts logout in a later main-thread message. If the fragment
     * has no activity by then, the retry is dropped.
     */
    private fun retryLogout() {
        assetsErrorContainer.visibility = View.GONE
        UIThreadHandler.postDelayed({
            activity?.runOnUiThread {
                startLogout()
            }
        }, 0)
    }
}
