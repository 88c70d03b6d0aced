/*
 * Runs the screen that sends a link for protecting a new device. Tapping send first checks
 * connectivity. When offline, it opens a no-internet screen, and that screen's result, returned
 * through the saved state handle, restarts the fetch. When online, it asks the view model for a
 * key card URL and observes the returned bundle. On success the URL is offered through the system
 * share chooser, and a flag kept across instance-state saves makes the next onResume open the
 * success screen. On failure a retry popup is shown, and once four retries have been used the
 * error support screen opens instead.
 */
package com.android.mcafee.usermanagement.adddevice

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.core.app.ShareCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.android.mcafee.common.utils.Utils
import com.android.mcafee.eventsbus.Command
import com.android.mcafee.features.Feature
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.framework.getHtmlText
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.productsettings.ProductSettings
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.ui.BaseDialogFragment
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.usermanagement.R
import com.android.mcafee.usermanagement.analytics.UserManagementScreenAnalytics
import com.android.mcafee.usermanagement.keycard.KeyCardResult
import com.android.mcafee.util.AnalyticsUtil
import com.android.mcafee.util.CommonPhoneUtils
import com.android.mcafee.util.ErrorAnalyticsSupportData
import com.android.mcafee.util.ErrorSupportData
import com.android.mcafee.util.PopupUtility
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.RelativeLayout
import com.android.mcafee.widget.Toolbar
import com.zenrivio.android.analytics.event.SendAnalyticsEvent
import com.zenrivio.android.debug.McLog
import dagger.android.support.AndroidSupportInjection
import java.util.HashMap
import javax.inject.Inject

/**
 * This fragment hosts the add device UI
 */
class AddDeviceFragment : BaseDialogFragment(),
    Observer<AddDeviceViewModel.AddDeviceState> {

    /**
     * Counts retries started from the error popup and is only ever incremented. If the first
     * attempt and four retries all fail (retryCount 4), the fifth failure opens the error support
     * screen instead of the popup.
     */
    private var retryCount = 0
    /**
     * Set once the share chooser has been started. onResume consumes it, so the success screen
     * opens when the user comes back. onSaveInstanceState keeps it if the fragment is recreated in
     * between.
     */
    private var moveToSuccessScreen = false
    private lateinit var viewModel: AddDeviceViewModel

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var mCommonPhoneUtils: CommonPhoneUtils

    @Inject
    lateinit var mProductSettings: ProductSettings

    @Inject
    lateinit var mStateManager: AppStateManager

    /**
     * Pops this fragment off the back stack.
     */
    private fun navigateBack() {
        val navController =
            NavHostFragment.findNavController(this)
        navController.popBackStack()
    }
    /**
     * Listens for the result that the no-internet screen writes into this entry's saved state
     * handle. It is observed with the view lifecycle, so it stops when the view is destroyed.
     */
    private fun observeNoInternetResult() {
        val stateHandle = findNavController().currentBackStackEntry?.savedStateHandle
        stateHandle?.getLiveData("NO_INTERNET_BUNDLE", null as Bundle?)?.observe(
            viewLifecycleOwner,
            object : Observer<Bundle?> {
                override fun onChanged(value: Bundle?) {
                    run {
                        // Only a bundle that reports the network as available is acted on; the
                        // initial null and NET_AVAILABLE false are ignored.
                        if (value != null && value.getBoolean("NET_AVAILABLE", false)) {
                            val extraData = value.getString("EXTRA_DATA","")
                            // Removing the key drops the stored result, so it is not handled a
                            // second time when the live data is observed again.
                            findNavController().currentBackStackEntry?.savedStateHandle?.remove<Bundle>(
                                "NO_INTERNET_BUNDLE"
                            )
                            // The fetch restarts only when EXTRA_DATA is non-empty; a missing
                            // value defaults to an empty string and is skipped.
                            if(!TextUtils.isEmpty(extraData)) {
                                McLog.d("AddDeviceFragment","handleNetAvailableNow...calling fetch key card url")
                                fetchKeyCard()
                            }
                        }
                    }
                }
            })
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        // The view model is scoped to this fragment and built by the injected factory, so
        // injection has to run before this line.
        viewModel =
            ViewModelProvider(
                this,
                viewModelFactory
            ).get(AddDeviceViewModel::class.java)
        // Restores the pending success navigation; a fresh start with no saved state gives false.
        moveToSuccessScreen = savedInstanceState?.getBoolean(KEY_MOVE_TO_SUCCESS_SCREEN) ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_add_device, container, false)
    }
    override fun onResume() {
        super.onResume()
        // The flag is cleared before navigating, so later resumes do not navigate a second time.
        if (moveToSuccessScreen) {
            moveToSuccessScreen = false
            navigateToSuccess()
        }
    }
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_MOVE_TO_SUCCESS_SCREEN, moveToSuccessScreen)
    }

    override fun onStop() {
        super.onStop()
        AnalyticsUtil.setScreenLoadStartTime()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Publishes the screen-view event each time the view is created.
        UserManagementScreenAnalytics(
            event_category = "engagement",
            event_label = "devices_protect_new_device",
            hit_trigger = "form",
            context_id = "new_device_default"
        ).publish()
        // The spinner starts hidden; showProgress and resetSendButton toggle it.
        requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
        val descTextView = requireView().findViewById<com.android.mcafee.widget.TextView>(R.id.descriptionDetailText)
        // The app name from product settings is inserted into the description resource, and the
        // result is rendered as HTML.
        val fmt = getString(R.string.add_device_screen_description_text, Utils.getAppName(mProductSettings))
        val desc = String.format(fmt)
        descTextView.setText(getHtmlText(desc))
        observeNoInternetResult()
        requireView().findViewById<MaterialButton>(R.id.ad_send_button).setOnClickListener(View.OnClickListener {
            onSendClicked(it)
        })
        (view.findViewById<Toolbar>(R.id.toolbar))!!.apply {
            setNavigationIcon(R.drawable.ic_vz_arrow_back)
            navigationContentDescription = getString(R.string.go_back)
            setNavigationOnClickListener { view ->
                onBackClicked(view)
            }
        }
        view.findViewById<com.android.mcafee.widget.TextView>(R.id.toolbarTitle).setText(R.string.protect_new_device_toolbar_title)
    }

    /**
     * Maps view-model states to handlers. Only SUCCESS leads to an action, which pops this screen,
     * because the other three handlers have empty bodies.
     */
    override fun onChanged(t: AddDeviceViewModel.AddDeviceState) {
        when (t) {
            AddDeviceViewModel.AddDeviceState.SUCCESS -> {
                onSuccessState()
            }
            AddDeviceViewModel.AddDeviceState.ERROR -> {
                onErrorState()
            }
            AddDeviceViewModel.AddDeviceState.PROGRESS -> {
                onProgressState()
            }
            AddDeviceViewModel.AddDeviceState.IDLE -> {
                onIdleState()
            }
        }
    }

    private fun onSuccessState() {
        navigateBack()
    }

    private fun onErrorState() {

    }

    private fun onProgressState() {

    }

    private fun onIdleState() {

    }

    /**
     * Restores the send label and hides the spinner, undoing showProgress.
     */
    private fun resetSendButton(){
        requireView().findViewById<MaterialButton>(R.id.ad_send_button).setText(getString(R.string.add_device_button_text))
        requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
    }

    /**
     * Starts or restarts the key card request. It is called from the send button, from the popup
     * listener and from the no-internet result.
     */
    private fun fetchKeyCard(){
        if(!mCommonPhoneUtils.isConnectedToInternet(context)) {
            McLog.d("AddDeviceFragment", "No network, moving to no network screen")
            // Passes the toolbar title, or the literal TOOLBAR_TITLE when there is no context,
            // plus a check tag. Returning early leaves the button clickable.
            findNavController().navigate(
                NavigationUri.URI_NO_INTERNET.getUri(
                    arrayOf(
                        context?.resources?.getString(R.string.protect_new_device_card_title) ?: "TOOLBAR_TITLE",
                        "PROTECT_DEVICE_NETWORK_CHECK"
                    )
                )
            )
            return
        }
        // Disabling the button blocks duplicate requests while one is in flight; both result
        // branches turn it back on.
        requireView().findViewById<MaterialButton>(R.id.ad_send_button).isClickable = false
        showProgress()

        // The bundle's status is compared with KeyCardResult ordinals. A null bundle or any other
        // status matches neither branch, which leaves the button disabled and the spinner showing.
        viewModel.fetchKeyCardUrl().observe(viewLifecycleOwner, Observer {
            if(it?.getInt("status") == KeyCardResult.SUCCESS.ordinal){
                trackEvent("pps_add_device_initiated", "success","")
                // Records that adding another device has been completed at least once.
                mStateManager.isFirsttimeAddMoreDeviceDone = true
                val keyCardUrl = it.getString("keycard_url", "")
                shareKeyCardUrl(keyCardUrl)
                resetSendButton()
                // Navigation waits for onResume, which runs when the user returns from the
                // chooser.
                moveToSuccessScreen = true
                requireView().findViewById<MaterialButton>(R.id.ad_send_button).isClickable = true
            } else if(it?.getInt("status") == KeyCardResult.FAILURE.ordinal){
                val errorMessage = it.getString("message", "")
                trackEvent("pps_add_device_initiated", "failure",errorMessage)
                requireView().findViewById<MaterialButton>(R.id.ad_send_button).isClickable = true
                McLog.e("AddDeviceFragment", "error message ${it.getInt("status")} retryCount:${retryCount}")
                resetSendButton()

                // While retryCount is below 4, the user gets the retry popup. At 4 or more,
                // navigation pops back to the user management graph, keeping the graph itself, and
                // opens the error support screen.
                if(retryCount >= 4){
                    val navOptions = NavOptions.Builder()
                        .setPopUpTo(R.id.usermanagement_nav_graph, false)
                        .build()
                    val errorAnalyticsSupportData = ErrorAnalyticsSupportData("","","")
                    // Code 1001, the title, the button text, the dashboard URI and an inclusive
                    // pop of the graph are packed into JSON, which travels in the error screen's
                    // URI.
                    val errorSupportData = ErrorSupportData("1001",
                            getString(R.string.protect_new_device_card_title),
                            getString(R.string.got_it_button_text),
                            errorAnalyticsSupportData,
                            NavigationUri.URI_DASHBOARD.getUri("DEFAULT").toString(), NavOptions.Builder().setPopUpTo(R.id.usermanagement_nav_graph, true).build())
                    val errorJson = errorSupportData.toJson()
                    findNavController().navigate(NavigationUri.ERROR_SUPPORT.getUri(errorJson), navOptions)
                 } else {
                    showErrorPopup()
                 }

            }
        })
    }
    private fun navigateToSuccess(){
        NavigationHelper.navigate(
            findNavController(),
            R.id.action_addDeviceFragment_to_addDeviceSuccessFragment,
            R.id.addDeviceSuccessFragment
        )
    }
    private fun onSendClicked(view: View) {
        fetchKeyCard()
    }
    private fun onBackClicked(view: View) {
        navigateBack()
    }

    /**
     * Analytics
     */
    private fun trackEvent(eventAction: String, eventStateOutcome: String,
                           eventFailureReason: String ) {
        // Builds the client data for one analytics hit. The action name doubles as event,
        // hit_action and hit_event_id, while the outcome and the failure reason fill the two label
        // fields; on success the reason is empty.
        val clientData: MutableMap<String, Any?> = HashMap()
        clientData["event"] = eventAction
        clientData["hit_category_0"] =
            "onboarding"
        // The second category is added only when the protection score feature is enabled.
        if (viewModel.isFeatureEnabled(Feature.PROTECTION_SCORE)) {
            clientData["hit_category_1"] =
                "protection_score"
        }
        clientData["hit_feature"] =
            "installation"
        clientData["hit_engagement_interactive"] = 1
        clientData["hit_screen"] =
            "devices_protect_new_device"
        clientData["hit_action"] = eventAction
        clientData["hit_trigger"] =
            "app_push"
        clientData["hit_event_id"] = eventAction
        clientData["hit_label_0"] = eventStateOutcome
        clientData["hit_label_1"] = eventFailureReason
        val sendAnalyticsEvent = SendAnalyticsEvent(clientData)
        Command.publish(sendAnalyticsEvent)
    }

    /**
     * Does nothing without a context. Otherwise it shares the message that contains the URL as
     * plain text, with a subject built from the app name.
     */
    private fun shareKeyCardUrl(keyCardUrl: String){
        val context = getContext()
        context?.run {
            val messageTitle = String.format(getString(R.string.add_device_message_body), getString(R.string.app_name), keyCardUrl)
            val subject = String.format(getString(R.string.add_device_protect_this_device),
                getString(R.string.app_name))
            // The chooser title is set twice, and the later call, with the subject, is the one in
            // effect.
            ShareCompat.IntentBuilder(this)
                .setChooserTitle(messageTitle)
                .setSubject(subject)
                .setChooserTitle(subject)
                .setText(messageTitle)
                .setType("text/plain") // most general text sharing MIME type
                .startChooser()
        }
    }

    /**
     * Publishes the alert analytics event, then shows the popup. Its listener increments
     * retryCount before refetching, so each retry moves one step toward the limit checked in
     * fetchKeyCard.
     */
    private fun showErrorPopup() {
        UserManagementScreenAnalytics(
                event_category = "engagement",
                event_action = "inapp_alert",
                event_label = "send_link_error",
                hit_trigger = "error",
                context_id = "send_keycard_error",
                clientData = "send_keycard"
        ).publish()
        PopupUtility.showPopup(
                requireContext(),
                getString(R.string.something_went_wrong_error_title),
                getString(R.string.something_went_wrong_error_desc),
                getString(R.string.try_again),
                getString(R.string.dismiss),
                object: PopupUtility.OnClickListener {

                    /*Try Again*/
                    override fun onClick() {
                        retryCount++;
                        McLog.d("AddDeviceFragment", "Retrying again with current count:${retryCount}")
                        fetchKeyCard()
                    }
                }
        )
    }

    /**
     * Clears the button label and shows the spinner while the request runs.
     */
    private fun showProgress() {
        requireView().findViewById<MaterialButton>(R.id.ad_send_button).setText("")
        requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
    }

    /**
     * Lists the title view as the header whose text size the base class adjusts.
     */
    override fun getHeaderIdListToResizeTextViewSize() = listOf(
        R.id.titleTextView
    )

    /**
     * On ChromeOS, adjusts the phone image's layout parameters and gives the parent the base
     * class's bottom padding dimension.
     */
    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        val mobileImageLayout: ImageView = requireView().findViewById(R.id.mobile_image_layout)
        adjustLayoutParam(aView = mobileImageLayout)
        val addDeviceParent: RelativeLayout = requireView().findViewById(R.id.add_device_parent)
        adjustMarginAndPadding(
                aView = addDeviceParent,
                padding = getPadding(ViewAdjustmentHandler.PaddingFor.BOTTOM).let {
                    ViewAdjustmentUtils.Padding.Builder()
                            .setBottom(getDimension(it))
                            .build()
                }

        )
    }

    companion object {
        /**
         * Bundle key under which moveToSuccessScreen survives recreation.
         */
        private const val KEY_MOVE_TO_SUCCESS_SCREEN = "move_to_success_Screen"
    }
}
