/*
 * Shows the VPN settings screen: a list of setting rows, a kill switch toggle drawn as an
 * animation, and links to related screens. Row taps and toggle changes come in through the adapter
 * listener and go to the view model or to navigation destinations. The kill switch choice is held
 * in the view model as a pending selection. When the VPN is connected, that choice is only saved
 * after a restart flow reports success through the back stack entry's saved state. Repeated
 * restart failures end on an error support screen.
 */
package com.zenrivio.vpn.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.ruleengine.AppLocalStateManager
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.util.AnalyticsUtil
import com.android.mcafee.util.CommonPhoneUtils
import com.android.mcafee.util.ErrorAnalyticsSupportData
import com.android.mcafee.util.ErrorSupportData
import com.android.mcafee.util.ExtensionUtil
import com.android.mcafee.util.SnackBarType
import com.android.mcafee.util.SnackBarUtility
import androidx.appcompat.app.AlertDialog
import com.android.mcafee.widget.RelativeLayout
import com.android.mcafee.widget.Toolbar
import com.zenrivio.android.debug.McLog
import com.zenrivio.vpn.ui.R
import com.zenrivio.vpn.ui.adapter.VpnSettingItemsListAdapter
import com.zenrivio.vpn.ui.fragment.VpnSecureDialog
import com.zenrivio.vpn.ui.utils.VpnScreenAnalytics
import com.zenrivio.vpn.ui.viewmodel.VpnSettingsModel
import com.zenrivio.vpn.ui.viewmodel.VpnSettingsViewModel
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import unnamed.PPSAnimationUtil

/**
 * Acts as the list adapter's item listener, so every row tap and row toggle from the settings list
 * comes back to this fragment.
 */
class VpnSettingsFragment : BaseFragment(), VpnSettingItemsListAdapter.OnVpnSettingItemListener {

    private lateinit var mSettingsItemsListAdapter: VpnSettingItemsListAdapter

    @Inject
    lateinit var mAppLocalStateManager: AppLocalStateManager

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Holds the pending kill switch choice (mKillSwitchSelectedState) and the restart failure
     * count, which are shared between the toggle, the restart dialog and the result observers
     * below.
     */
    lateinit var mViewModel: VpnSettingsViewModel
    private lateinit var mView: View
    /**
     * Full-screen loader shown while the app list is fetched; onStop cancels it.
     */
    private lateinit var mImgPageLoad: LottieAnimationView

    /**
     * Marks the screen title as the header whose text size the base fragment may resize.
     */
    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.screenTitle)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to run before the view model is created, because the factory used on the
        // next line is an injected field.
        AndroidSupportInjection.inject(this)
        mViewModel =
            ViewModelProvider(this, viewModelFactory).get(VpnSettingsViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        mView = inflater.inflate(R.layout.fragment_vpn_settings, container, false)
        // Looked up once here so onStop can cancel its animation without searching the view again.
        mImgPageLoad = mView.findViewById<View>(R.id.imgLoadPage) as LottieAnimationView
        setupViews(mView)
        // Publishes the settings overview screen event each time the view is created, not just
        // once per fragment instance.
        VpnScreenAnalytics(
            category = "setting",
            trigger = "manual",
            screenName = "settings_secure_vpn_overview",
            screenType = "menu"
        ).publish()
        return mView
    }

    /**
     * Wires the back arrow, the settings list and the learn-more link. It must run after mView is
     * inflated, because the adapter created here is what updateSettingsList fills.
     */
    private fun setupViews(view: View) {
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_black)
        toolbar.setNavigationContentDescription(getString(R.string.go_back))
        toolbar.setNavigationOnClickListener {
            findNavController().popBackStack()
        }

        val recyclerView = view.findViewById<RecyclerView>(R.id.vpn_setting_features)
        recyclerView?.layoutManager = LinearLayoutManager(activity)
        mSettingsItemsListAdapter =
            VpnSettingItemsListAdapter(this, viewAdjustmentHandler)

        recyclerView.setHasFixedSize(true)
        recyclerView?.adapter = mSettingsItemsListAdapter

        // Called only after the adapter is assigned, so the isInitialized guard in
        // updateSettingsList passes and the rows come from the view model.
        updateSettingsList()

        val learnMoreTextView: com.android.mcafee.widget.TextView =
            view.findViewById(R.id.learn_more_tv)
        // underline is an extension defined inside ExtensionUtil, so it is only in scope within
        // this with block.
        with(ExtensionUtil) { learnMoreTextView.underline() }
        learnMoreTextView.setOnClickListener {
            NavigationHelper.navigate(
                findNavController(),
                R.id.action_vpnSettingsFragment_to_killSwitchLearnMoreFragment,
                R.id.killSwitchLearnMoreFragment
            )
        }
    }

    /**
     * Chooses the action by the row's VpnSettingId. Ids 1 and 2 navigate directly. Id 3 first
     * loads the app list and navigates once it arrives. Any other id does nothing here.
     */
    override fun vpnSettingItemClick(item: VpnSettingsModel) {
        when (item.VpnSettingId) {
            1 -> {
                NavigationHelper.navigate(
                    findNavController(),
                    R.id.action_vpnSettingsFragment_to_VpnProtectMeSettingFragment,
                    R.id.VpnProtectMeSettingFragment
                )
            }
            2 -> {
                NavigationHelper.navigate(
                    findNavController(),
                    R.id.action_vpnSettingsFragment_to_VpnNotificationSettingFragment,
                    R.id.VpnNotificationSettingFragment
                )
            }
            3 -> {
                // The observer is attached before fetchAppList starts, so the result is not
                // missed. An empty string is ignored, which leaves the loader showing.
                mViewModel.appsListLiveData.observe(
                    viewLifecycleOwner, Observer<String> { app_list ->
                        if (app_list.isNotEmpty()) {
                            launchAppListFragment(app_list)
                        }
                    })

                // Dims the content and shows the loading overlay on top of it while the app list
                // is being fetched.
                mView.findViewById<RelativeLayout>(R.id.main_layout).setAlpha(0.4f)
                mView.findViewById<RelativeLayout>(R.id.loading_layout).setAlpha(1f)
                mView.findViewById<RelativeLayout>(R.id.loading_layout).setVisibility(View.VISIBLE)
                unnamed.PPSAnimationUtil.startAnimation(
                    mImgPageLoad,
                    R.raw.progress_ring_loader,
                    -1,
                    1f
                )
                mViewModel.fetchAppList()
            }
        }
    }

    /**
     * Receives the app list as one string and passes it unchanged under the "app_list" key to the
     * app list destination. Before navigating, it hides the loading overlay.
     */
    fun launchAppListFragment(app_list: String) {
        val appListBundle = Bundle()
        appListBundle.putString("app_list", app_list)
        mView.findViewById<RelativeLayout>(R.id.vpn_setting_layout).setAlpha(1f)
        mView.findViewById<RelativeLayout>(R.id.loading_layout).setVisibility(View.GONE)
        NavigationHelper.navigate(
            findNavController(),
            R.id.action_vpnSettingsFragment_to_appListFragment,
            R.id.appListFragment, appListBundle
        )
    }

    /**
     * Does nothing if the adapter has not been created yet, for example when called before
     * setupViews.
     */
    private fun updateSettingsList() {
        if (::mSettingsItemsListAdapter.isInitialized) {
            mSettingsItemsListAdapter.setVpnServicesListItems(mViewModel.getVpnSettingsData())
        }
    }

    /**
     * Only a row with VpnSettingId 4 reacts to toggles. It follows the same rule as the animated
     * toggle: restart prompt if connected, otherwise save directly.
     */
    override fun onToggleChanged(item: VpnSettingsModel, state: Boolean) {
        when (item.VpnSettingId) {
            4 -> {
                // Stored before branching, because the restart dialog's positive button reads this
                // value later, not the state argument.
                mViewModel.mKillSwitchSelectedState = state
                if (mAppLocalStateManager.isVPNConnected) {
                    showRestartVpnDialog()
                } else {
                    mViewModel.updateKillSwitchState(state)
                }
            }
        }
    }

    /**
     * Logs the pop-up and asks to restart the VPN. Confirming passes the pending choice to the
     * progress screen, whose result arrives in observeRestartVpnResponse. Declining or cancelling
     * rolls the choice back to the saved state and redraws the toggle.
     */
    private fun showRestartVpnDialog() {
        VpnScreenAnalytics(
            category = "setting",
            trigger = "manual",
            screenName = "settings_restart_secure_vpn",
            screenType = "pop_up",
            screenDetails = "settings_restart_vpn",
            feature = "kill_switch"
        ).publish()
        AlertDialog.Builder(requireActivity())
            .setTitle(resources.getString(R.string.vpn_retry_dialog_title))
            .setMessage(resources.getString(R.string.kill_switch_restart_vpn_desc))
            .setPositiveButton(resources.getString(R.string.vpn_retry_dialog_primary_button_text)) { dialog, _ ->
                val bundle =
                    bundleOf("kill_switch_state" to mViewModel.mKillSwitchSelectedState)
                NavigationHelper.navigate(
                    findNavController(),
                    R.id.action_vpnSettingsFragment_to_killSwitchProgressFragment,
                    R.id.killSwitchProgressFragment,
                    bundle
                )
                dialog.dismiss()
            }
            .setNegativeButton(resources.getString(R.string.vpn_retry_dialog_secondary_button_text)) { dialog, _ ->
                resetKillSwitchState()
                dialog.dismiss()
            }
            .setOnCancelListener {
                resetKillSwitchState()
            }
            .show()
    }

    /**
     * Picks one of eight toggle animations from the pending state, whether the toggle is changing,
     * and text direction. For example, pending on, isReset true and a left-to-right language gives
     * toggle_on, while isReset false gives toggle_on_idle.
     */
    private fun playToggleAnimation(isReset: Boolean) {
        val lottieAnimationView =
            requireView().findViewById<LottieAnimationView>(R.id.kill_switch_toggle)
        // Text direction is detected from the text of a localized string rather than from the
        // layout direction.
        val isLanguageRTL = CommonPhoneUtils.isRTL(getText(R.string.kill_switch_short_desc).toString())
        val animName = if (mViewModel.mKillSwitchSelectedState) {
            if (isReset) {
                if (isLanguageRTL) R.raw.toggle_on_ar else R.raw.toggle_on
            } else {
                if (isLanguageRTL) R.raw.toggle_on_idle_ar else R.raw.toggle_on_idle
            }
        } else {
            if (isReset) {
                if (isLanguageRTL) R.raw.toggle_off_ar else R.raw.toggle_off
            } else {
                if (isLanguageRTL) R.raw.toggle_off_idle_ar else R.raw.toggle_off_idle
            }
        }
        // Plays the chosen animation on the kill switch view, passing 0 where the loader above
        // passed -1.
        PPSAnimationUtil.startAnimation(lottieAnimationView, animName, 0, 1f, null)
    }

    /**
     * Registers the saved-state observers against viewLifecycleOwner, draws the toggle in its idle
     * state, and handles the entry from the safe reconnect notification. The view must already
     * exist here, because requireView is used.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeRestartVpnResponse()
        observeSafeReconnectDismiss()
        playToggleAnimation(false)
        val lottieAnimationView = requireView().findViewById<LottieAnimationView>(R.id.kill_switch_toggle)
        lottieAnimationView.setOnClickListener {
            // The pending state is flipped first, so the animation and the dialog or direct save
            // below all use the new value.
            mViewModel.mKillSwitchSelectedState = !mViewModel.mKillSwitchSelectedState
            playToggleAnimation(true)
            if (mAppLocalStateManager.isVPNConnected) {
                showRestartVpnDialog()
            } else {
                mViewModel.updateKillSwitchState(mViewModel.mKillSwitchSelectedState)
            }
        }
        val args = arguments
        if (args != null) {
            // Defaults to false when the key is missing, so the secure dialog is only shown when
            // this flag was passed explicitly.
            val isFromSafeReconnectFlow = args.getBoolean("isFromSafeReconnectNotification", false)
            McLog.d(TAG, "isFromSafeReconnect : $isFromSafeReconnectFlow")
            if (isFromSafeReconnectFlow) {
                val vpnSecureDialog = VpnSecureDialog(isChromeOS())
                vpnSecureDialog.setISSafeReconnectNotificationFlow(true)
                vpnSecureDialog.show(requireActivity().supportFragmentManager, "VpnSecureDialog")
            }
        }
    }

    /**
     * Handles the result Bundle that the restart flow writes into this entry's saved state.
     * Success saves the pending choice and shows a snack bar. Failure increments the retry count
     * and reopens the error bottom sheet, or gives up once the count passes 3.
     */
    private fun observeRestartVpnResponse() {
        findNavController().currentBackStackEntry?.savedStateHandle
            ?.getLiveData<Bundle>("kill_switch_restart_vpn_response")
            ?.observe(viewLifecycleOwner) { bundle ->
                bundle?.let {
                    val result = it.getBoolean("kill_switch_restart_vpn_status", false)
                    if (result) {
                        mViewModel.updateKillSwitchState(mViewModel.mKillSwitchSelectedState)
                        showKillSwitchStateSnackBar()
                    } else {
                        val restartCount = mViewModel.killSwitchVpnRestartCount
                        mViewModel.killSwitchVpnRestartCount = restartCount + 1
                        // Starting from 0, failures one to three open the bottom sheet. On the
                        // fourth failure the count reaches 4, so the choice is reset and the error
                        // support screen opens, with an empty code if none was sent.
                        if (mViewModel.killSwitchVpnRestartCount > 3) {
                            resetKillSwitchState()
                            val errorCode = it.getString("error_code", "")
                            navigateToErrorSupport(errorCode)
                        } else {
                            val bundle = bundleOf("kill_switch_state" to mViewModel.mKillSwitchSelectedState)
                            NavigationHelper.navigate(
                                findNavController(),
                                R.id.action_vpnSettingsFragment_to_killSwitchErrorBottomSheet,
                                R.id.killSwitchErrorBottomSheet,
                                bundle
                            )
                        }
                    }
                    // Clearing the key stops the same result from being delivered again when the
                    // view is recreated and observes this entry once more.
                    findNavController().currentBackStackEntry?.savedStateHandle?.remove<Bundle>("kill_switch_restart_vpn_response")
                }
            }
    }

    /**
     * When a dialog reports a dismiss through saved state, rolls back the pending choice. The flag
     * is then removed so it is not handled twice.
     */
    private fun observeSafeReconnectDismiss() {
        findNavController().currentBackStackEntry?.savedStateHandle
            ?.getLiveData<Boolean>("safe_reconnect_dismiss_error_dialog", false)
            ?.observe(viewLifecycleOwner) { dismiss ->
                if (dismiss == true) {
                    resetKillSwitchState()
                    findNavController().currentBackStackEntry?.savedStateHandle?.remove<Boolean>("safe_reconnect_dismiss_error_dialog")
                }
            }
    }

    /**
     * Opens the generic error support screen with the error code and analytics data serialized to
     * JSON in the URI. The screen is pushed above this fragment (popUpTo not inclusive). Its back
     * button link targets the VPN settings URI and pops this entry (inclusive).
     */
    private fun navigateToErrorSupport(errorCode: String) {
        val destId = R.id.vpnSettingsFragment
        val navOptions = NavOptions.Builder().setPopUpTo(destId, false).build()
        val errorAnalytics = ErrorAnalyticsSupportData(
            "error", "reinstall_vpn_error_failure", "kill_switch"
        )
        val backButtonLink = getString(R.string.go_to_settings)
        val backButtonUri =
            NavigationUri.VPN_SETTING_SCREEN.getUri(false).toString()
        val backButtonNavOptions = NavOptions.Builder().setPopUpTo(destId, true).build()
        val errorSupportData = ErrorSupportData(
            errorCode,
            "",
            backButtonLink,
            errorAnalytics,
            backButtonUri,
            backButtonNavOptions
        )
        findNavController().navigate(
            NavigationUri.ERROR_SUPPORT.getUri(errorSupportData.toJson()),
            navOptions
        )
    }

    /**
     * Stops the loader, unregisters the view model's app list broadcast, and resets the analytics
     * screen-load timer for the next screen.
     */
    override fun onStop() {
        super.onStop()
        mImgPageLoad.cancelAnimation()
        mViewModel.unregisterAppListroadcast()
        AnalyticsUtil.setScreenLoadStartTime()
    }

    /**
     * Puts the view model's pending choice back to the saved state and redraws the toggle as idle
     * in that state.
     */
    private fun resetKillSwitchState() {
        mViewModel.resetKillSwitchSelectedState()
        playToggleAnimation(false)
    }

    /**
     * Reads the saved kill switch state after updateKillSwitchState, so the message and the
     * analytics details match what was stored. The off message uses the error style.
     */
    private fun showKillSwitchStateSnackBar() {
        val screenName: String
        if(mViewModel.getKillSwitchState()){
            SnackBarUtility.show(
                mView,
                String.format(getString(R.string.safe_reconnect_is_turned_on)),
                0
            )
            screenName = "vpn_kill_switch_on"
        } else {
            SnackBarUtility.show(
                mView,
                String.format(getString(R.string.safe_reconnect_is_turned_off)),
                0,
                true,
                SnackBarType.ERROR
            )
            screenName = "vpn_kill_switch_off"
        }
        VpnScreenAnalytics(
            trigger = "manual",
            screenName = "snackbar_notification",
            screenType = "education",
            screenDetails = screenName,
            feature = "kill_switch"
        ).publish()
    }

    /**
     * On ChromeOS, adds the base adjustments plus extra margins on the learn-more link, the
     * settings icon, the list and the title.
     */
    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        val killSwitchLearnMoreTextView: View =
            requireView().findViewById(R.id.kill_switch_learn_more_tv)
        adjustMarginAndPadding(
            killSwitchLearnMoreTextView,
            ViewAdjustmentUtils.Margin.Builder().setBottom(resources.getDimension(R.dimen.dimen_10dp).toInt())
                .build()
        )
        val imgIdentitySettingIcon: View = requireView().findViewById(R.id.imgIdentitySettingIcon)
        adjustMarginAndPadding(
            imgIdentitySettingIcon,
            ViewAdjustmentUtils.Margin.Builder().setTop(resources.getDimension(R.dimen.dimen_28dp).toInt())
                .build()
        )
        val recyclerView: View = requireView().findViewById(R.id.vpn_setting_features)
        adjustMarginAndPadding(recyclerView, R.dimen.dimen_20dp)
        val screenTitle: View = requireView().findViewById(R.id.screenTitle)
        adjustMarginAndPadding(screenTitle, R.dimen.dimen_32dp)
    }

    companion object {
        /**
         * Log tag used for the safe reconnect argument message.
         */
        private const val TAG : String = "VpnSettingsFragment"
    }
}
