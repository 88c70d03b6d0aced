/*
 * Builds the settings screen: a list of setting cards, a subscription summary that shows either an
 * upgrade link or a manage link, and a sign-out flow. onCreate injects dependencies and gets
 * SettingsViewModel. onCreateView inflates the layout and wires it through setupViews, and card
 * taps come back through settingItemClick, which maps a card id to a destination. Sign-out runs
 * from the confirmation dialog into logout, which starts one of two view-model logout calls and
 * sends each result to logoutObserver; logoutAttempts counts tries across retries. Flow state is
 * set to SETTINGS on each resume and to ONBOARDING when a logout starts.
 */
package com.android.mcafee.ui.dashboard.settings

import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.android.mcafee.analytics.ExploreNewFeatureActionAnalytics
import com.android.mcafee.analytics.SettingScreenAnalytics
import com.android.mcafee.flow.FlowState
import com.android.mcafee.flow.FlowStateManager
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.ledger.LedgerManager
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.ui.framework.R
import com.android.mcafee.util.AnalyticsUtil
import com.android.mcafee.util.ErrorAnalyticsSupportData
import com.android.mcafee.util.ErrorSupportData
import com.android.mcafee.util.PermissionUtils
import com.android.mcafee.util.PopupUtility
import com.android.mcafee.util.SnackBarUtility
import com.android.mcafee.widget.AlertDialog
import com.android.mcafee.widget.LinearLayout
import com.android.mcafee.widget.RelativeLayout
import com.android.mcafee.widget.TextView
import com.google.android.material.snackbar.Snackbar
import com.zenrivio.android.debug.McLog
import com.zenrivio.verizon.foundation.storage.PartnerAppStateManager
import com.zenrivio.verizon.foundation.utils.VZAccountUtil

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

import unnamed.PPSAnimationUtil

class SettingsFragment : BaseFragment(), SettingItemsListAdapter.OnSettingItemListener {

    companion object {
        private const val TAG: String = "SettingsFragment"
    }

    @Inject
    lateinit var appStateManager: AppStateManager

    /**
     * Set in onCreate. It is read by setupViews, logout and updateSubscriptionViews, so none of
     * these may run before onCreate.
     */
    private lateinit var mSettingsViewModel: SettingsViewModel
    /**
     * This field and progressContainer are assigned only in setupViews. logout and the logout
     * observer touch them, so a logout needs the view to have been created first.
     */
    private lateinit var mImgPageLoad: LottieAnimationView
    private lateinit var progressContainer: RelativeLayout

    @Inject
    lateinit var flowStateManager: FlowStateManager

    @Inject lateinit var ledgerManager: LedgerManager
    @Inject internal lateinit var mPermissionUtils: PermissionUtils
    @Inject lateinit var partnerAppStateManager: PartnerAppStateManager
    @Inject internal lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Raised once when the sign-out dialog is confirmed and once for each "try again" in the error
     * popup. It is never reset, so the count lasts for this fragment instance.
     */
    private var logoutAttempts = 0

    /**
     * Hands the title and item-header ids to BaseFragment through this override.
     */
    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.screenTitle, R.id.itemHeader)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must come before the next line, because viewModelFactory is a lateinit filled
        // by injection. Reading it earlier throws UninitializedPropertyAccessException.
        AndroidSupportInjection.inject(this)
        mSettingsViewModel = ViewModelProvider(this, viewModelFactory).get(SettingsViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(R.layout.settings_fragment, container, false)


        // Published each time a view is created for this fragment, so returning from the back
        // stack publishes it again.
        SettingScreenAnalytics(
            event_name = "settings_list",
            page_section = "list"
        ).publish()

        setupViews(v)
        return v
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume, so this overwrites the ONBOARDING state that logout sets whenever
        // the screen comes back to the foreground.
        flowStateManager.flowState = FlowState.SETTINGS
    }

    override fun onStop() {
        super.onStop()
        AnalyticsUtil.setScreenLoadStartTime()
    }

    /**
     * Handles each logout result bundle. A missing status becomes "0" and counts as a failure, but
     * a null bundle is ignored entirely. Only status "204" counts as success, and success takes no
     * action here.
     */
    private val logoutObserver = { bundle: Bundle? ->
        val status = bundle?.getString("status") ?: "0"
        McLog.d(TAG, "Logout status:$status")
        if ("204" != status && bundle != null) {
            showLogoutError()
            progressContainer.visibility = View.GONE

            // Worked count: confirming the dialog makes logoutAttempts 1, and each retry from the
            // popup adds one. On the third failed response the count is 3, so the error-support
            // screen opens as well as the popup.
            if (logoutAttempts >= 3) {
                // Pops the back stack down to settingsFragment and keeps it, so the error screen
                // sits directly above settings.
                val navOptionError = NavOptions.Builder()
                    .setPopUpTo(R.id.settingsFragment, false)
                    .build()
                val analyticsData = ErrorAnalyticsSupportData("", "", "")
                // The payload carries the settings URI and nav options that pop settingsFragment
                // inclusively. It is serialized to JSON and passed in the error-support URI.
                val error = ErrorSupportData(
                    "1001",
                    getString(R.string.general_settings),
                    getString(R.string.go_to_settings),
                    analyticsData,
                    NavigationUri.URI_SETTINGS.getUri().toString(),
                    NavOptions.Builder().setPopUpTo(R.id.settingsFragment, true).build()
                ).toJson()
                findNavController().navigate(
                    NavigationUri.ERROR_SUPPORT.getUri(error),
                    navOptionError
                )
            }
        }
    }

    private fun logout() {
        // The spinner is shown before the activity and view checks. If either check returns early,
        // the spinner stays visible.
        progressContainer.visibility = View.VISIBLE
        PPSAnimationUtil.startAnimation(
            mImgPageLoad,
            com.android.mcafee.activation.R.raw.progress_ring_loader,
            -1,
            1f
        )
        activity ?: return
        view ?: return

        McLog.d(TAG, "Logging out")
        // Chooses the logout route from the view model. Both routes feed the same observer, tied
        // to viewLifecycleOwner so results stop arriving once the view is destroyed.
        if (mSettingsViewModel.isLoggedInThroughAuth0()) {
            mSettingsViewModel.logoutThroughAuth0(requireActivity())
                .observe(
                    viewLifecycleOwner
                ) { bundle -> logoutObserver.invoke(bundle) }
        } else {
            mSettingsViewModel.logoutOperation()
                .observe(
                    viewLifecycleOwner
                ) {bundle -> logoutObserver.invoke(bundle)}
        }
        // Set as soon as the logout request starts, without waiting for its result.
        flowStateManager.flowState = FlowState.ONBOARDING
    }

    /**
     * Maps the stored subscription level to a display string. "HOME_PROTECT" shares the
     * protect-account-level text. Any other value, such as "", falls back to the free name, so a
     * name is always returned.
     */
    private fun getSubscriptionLevelName(subscriptionLevel: String): String {
        val id =
            when (subscriptionLevel) {
                "PROTECTACCOUNTLEVEL" -> R.string.subscription_name_protect_account_level
                "PROTECTLINELEVEL" -> R.string.subscription_name_protect_line_level
                "ACCOUNTLEVEL" -> R.string.subscription_name_account_level
                "FREE" -> R.string.subscription_name_free
                "HOME_PROTECT" -> R.string.subscription_name_protect_account_level
                "LINELEVEL" -> R.string.subscription_name_line_level
                else -> R.string.subscription_name_free
            }
        return getString(id)
    }

    private fun setupViews(v: View) {
        mImgPageLoad = v.findViewById(R.id.imgLoadPage)
        v.findViewById<LinearLayout>(R.id.settingPageContainer)
        // Also needed by logout and the logout observer.
        progressContainer = v.findViewById(R.id.progressContainer)
        val settingsList: RecyclerView = v.findViewById(R.id.settings_List)
        if (settingsList != null) {
            val mLayoutManager = LinearLayoutManager(activity)
            settingsList.layoutManager = mLayoutManager
        }
        // The adapter gets the VPN, email and Wi-Fi flags as they stand at setup time. Later
        // changes show only when the view is rebuilt.
        val adapter = SettingItemsListAdapter(this, mSettingsViewModel.isVpnSetup(), mSettingsViewModel.isPrimaryEmailVerified(), mSettingsViewModel.isWifiSetup(), viewAdjustmentHandler)

        settingsList.setHasFixedSize(true)
        settingsList?.adapter = adapter

        // Fills the list from the view model once, after the adapter is attached.
        adapter.setServicesListItems(mSettingsViewModel.getSettingsData())

        updateSubscriptionViews(v)
    }


    /**
     * Card ids 1 to 15 each map to one destination. Some use NavigationUri deep links, others use
     * navigation action ids, and 9, 11 and 12 go through NavigationHelper with an action id plus
     * its destination id. Any other id opens About Us, the same as id 3.
     */
    override fun settingItemClick(cardItem: SettingDataModel) {
        try {
            when (cardItem.SettingCardId) {
                1 -> {
                    findNavController()
                        .navigate(
                            NavigationUri.URI_MY_ACCOUNT_SCREEN.getUri()
                        )
                }
                2 -> {
                    findNavController()
                        .navigate(
                            NavigationUri.URI_MY_DEVICES_SCREEN.getUri()
                        )
                }
                3 -> {
                    NavHostFragment.findNavController(this).navigate(R.id.action_settingsFragment_to_aboutUsFragment)
                }
                4 -> {
                    NavHostFragment.findNavController(this).navigate(R.id.action_settingsFragment_to_supportFragment)
                }
                5 -> {
                    findNavController()
                        .navigate(
                            NavigationUri.VPN_SETTING_SCREEN.getUri(
                                false
                            )
                        )
                }
                6 -> {
                    // Sign-out is the only card that does not navigate; it asks for confirmation
                    // first.
                    showSignOutDialog()
                }
                7 -> {
                    NavHostFragment.findNavController(this).navigate(R.id.action_settingsFragment_to_MyNotificationsSettings)
                }
                8 -> {
                    findNavController()
                        .navigate(
                            NavigationUri.IDENTITY_SETTINGS_SCREEN.getUri(
                                true
                            )
                        )
                }
                9 -> {
                    NavigationHelper.navigate(
                            findNavController(),
                            R.id.action_settingsFragment_to_feedbackFragment,
                            R.id.feedbackFragment
                    )
                }
                10 -> {
                    findNavController().navigate(NavigationUri.URI_WIFI_SETTING_FRAGMENT.getUri())
                }
                11 -> {
                    NavigationHelper.navigate(
                            findNavController(),
                            R.id.action_settingsFragment_to_troubleshootFragment,
                            R.id.troubleshootFragment
                    )
                }
                12 -> {
                    ExploreNewFeatureActionAnalytics(
                        screenName = "settings_list"
                    ).publish()
                    NavigationHelper.navigate(
                        findNavController(),
                        R.id.action_settingsFragment_to_exploreNewFeaturesFragment,
                        R.id.exploreNewFeaturesFragment
                    )
                }
                13 -> {
                    findNavController().navigate(NavigationUri.URI_ADD_DEVICE.getUri())
                }
                14 -> {
                    findNavController().navigate(NavigationUri.CREDIT_MONITORING_SETTINGS.getUri())
                }
                15 -> {
                    findNavController().navigate(NavigationUri.PDC_URI_SETTING.getUri())
                }
                else -> {
                    NavHostFragment.findNavController(this).navigate(R.id.action_settingsFragment_to_aboutUsFragment)
                }
            }
        } catch (ex: java.lang.Exception) {

        }
    }


    private fun openManageSubscription() {
        val url = mSettingsViewModel.getManageSubscriptionUrl()
        // A blank URL makes the tap do nothing.
        if (url.isNotBlank()) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // Opens the URL with an ACTION_VIEW intent carrying FLAG_ACTIVITY_NEW_TASK.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        }
    }

    private fun navigateToCatalog() {
        findNavController().navigate(NavigationUri.CATALOG_SCREEN.getUri("setting"))
    }

    private fun showLogoutError() {
        PopupUtility.showPopup(requireContext(),
            getString(R.string.something_went_wrong),
            getString(R.string.logout_error_layout_desc),
            getString(R.string.try_again),
            getString(R.string.dismiss),
            object : PopupUtility.OnClickListener {
                override fun onClick() {
                    // The retry counts as a new attempt before logout runs, so the third failure
                    // brings up the error-support screen.
                    logoutAttempts++
                    logout()
                }
            })
    }

    private fun updateSubscriptionViews(v: View) {
        // The level comes from appStateManager, while the status text comes from the view model.
        v.findViewById<TextView>(R.id.tvSubscriptionName).text = getSubscriptionLevelName(appStateManager.subscriptionLevel)
        val statusView = v.findViewById<TextView>(R.id.tvSubscriptionStatusName)
        statusView.text = mSettingsViewModel.getSubscriptionStatusName()

        // Exactly one of the two links is shown. The upgrade link opens the catalog, and the
        // manage link opens the external subscription URL.
        if (VZAccountUtil.toShowUpgrade(partnerAppStateManager, ledgerManager)) {
            v.findViewById<TextView>(R.id.tvManageSubscription).visibility = View.GONE
            val view = v.findViewById<TextView>(R.id.tvUpgradeSubscription)
            view.visibility = View.VISIBLE
            // OR-ing UNDERLINE_TEXT_FLAG into the existing flags keeps any flags already set and
            // adds the underline.
            view.paintFlags = view.paintFlags.or(Paint.UNDERLINE_TEXT_FLAG)
            view.setOnClickListener { navigateToCatalog() }
        } else {
            v.findViewById<TextView>(R.id.tvUpgradeSubscription).visibility = View.GONE
            val view = v.findViewById<TextView>(R.id.tvManageSubscription)
            view.visibility = View.VISIBLE
            view.paintFlags = view.paintFlags.or(Paint.UNDERLINE_TEXT_FLAG)
            view.setOnClickListener { openManageSubscription() }
        }
    }

    private fun showSignOutDialog() {
        val context = requireActivity()
        val builder = AlertDialog.Builder(context)
        builder.setTitle(getString(R.string.signOut_title))
        builder.setMessage(getString(R.string.signOut_desc))
        builder.setPositiveButton(getString(R.string.signOut_positive_button_text)) { dialogInterface, _ ->
            dialogInterface.dismiss()
            // The count goes up before logout, so the first attempt is counted as 1.
            logoutAttempts++
            logout()
        }
        builder.setNegativeButton(getString(R.string.signOut_negative_button_text)) { dialogInterface, _ ->
            dialogInterface.dismiss()
        }
        builder.show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Watches the current back stack entry's lifecycle, so the check below runs each time this
        // destination resumes, such as after returning from feedback.
        val navBackStackEntry = findNavController().currentBackStackEntry
        navBackStackEntry?.lifecycle?.addObserver(
            LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_RESUME
                    && navBackStackEntry.savedStateHandle.contains("sent_feedback_success")
                ) {
                    val success = navBackStackEntry.savedStateHandle.get<Boolean>("sent_feedback_success")
                    // The key is removed once read, so the confirmation shows only once per stored
                    // result. A false or null value clears the key without showing anything.
                    navBackStackEntry.savedStateHandle.remove<Boolean>("sent_feedback_success")
                    success?.let {
                        if (success) {
                            SettingScreenAnalytics(
                                event_name = "Settings_Feedback_Generic_feedback_sent_confirmation",
                                page_section = "",
                            ).publish()
                            SnackBarUtility.show(view, this.getString(R.string.feedback_sent_success_msg), Snackbar.LENGTH_SHORT)
                        }
                    }
                }
            })
    }
}
