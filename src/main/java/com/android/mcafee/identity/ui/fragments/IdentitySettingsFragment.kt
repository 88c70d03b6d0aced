/*
 * Shows the identity monitoring settings list and runs a staged primary-email flow that must
 * finish before any list item can be opened. The stages run in order: apply the modified primary
 * email through VZApplyMemberSettingEvent, delete the asset tied to the primary email, then
 * publish VZEventDwmEnrollment. Their results come back through onHandle or through a LiveData
 * observer. A failed stage stores its DWEnrollmentStatus value in the view model, and
 * resumePendingCalls reads that value to restart from the failed stage. That restart happens when
 * the view is created or from the error dialog's listener, and item taps work only once
 * enrollmentDone is true.
 */
package com.android.mcafee.identity.ui.fragments

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.Subscriber
import com.android.mcafee.eventsbus.Unsubscribe
import com.android.mcafee.eventsbus.events.EventResult
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.identity.R
import com.android.mcafee.identity.analytics.IdentityScreenAnalytics
import com.android.mcafee.identity.data.DWEnrollmentStatus
import com.android.mcafee.identity.event.EventDeleteAsset
import com.android.mcafee.identity.event.VZApplyMemberSettingEvent
import com.android.mcafee.identity.event.VZEventDwmEnrollment
import com.android.mcafee.identity.event.VZEventDwmEnrollmentResult
import com.android.mcafee.identity.ui.adapter.IdentitySettingsAdapter
import com.android.mcafee.identity.ui.data.IdentitySettingFeatures.*
import com.android.mcafee.identity.ui.data.IdentitySettingsModel
import com.android.mcafee.identity.ui.viewmodel.IdentitySettingsViewModel
import com.android.mcafee.identity.utils.DialogUtil
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.util.AnalyticsUtil
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar
import com.zenrivio.android.concurrent.UIThreadHandler
import com.zenrivio.android.debug.McLog
import com.zenrivio.dws.IdentityTrigger
import com.zenrivio.dws.einstein.data.AssetType
import com.zenrivio.pps.settings.events.VZApplyMemberSettingEventResult
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * Acts as the adapter's item listener and as an event-bus Subscriber, so both list taps and bus
 * results arrive in this class.
 */
internal class IdentitySettingsFragment : BaseFragment(), Subscriber, IdentitySettingsAdapter.OnIdentitySettingItemListener {

    private lateinit var viewModel: IdentitySettingsViewModel
    /**
     * Must be injected in onCreate before viewModel is created, because reading a lateinit
     * property before it is set throws.
     */
    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Gates item navigation. It becomes true when no stage is pending or the enrollment result
     * succeeds, and false when that result fails.
     */
    private var enrollmentDone = false
    /**
     * Holds the enrollment-result subscription made in callDWEnrollment so onDestroy can release
     * it.
     */
    private var eventSubscription: Unsubscribe? = null
    /**
     * Read from the is_from_setting argument and forwarded to the about-info screen.
     */
    private var isFromSetting : Boolean = false

    /**
     * Receives bus results. The cast below throws ClassCastException for any event that is not an
     * EventResult.
     */
    override fun onHandle(event: Event) {
        event as EventResult
        // Compares exact class names, so only VZApplyMemberSettingEventResult takes this branch;
        // any other EventResult is handled as the enrollment result.
        if (event::class.java.canonicalName == VZApplyMemberSettingEventResult()::class.java.canonicalName) {
            if (event.isSuccess)
                // Posted to the UI thread so that the observe call below runs on the main thread,
                // which LiveData.observe requires.
                UIThreadHandler.runOnUIThread({
                    // Second stage. A "SUCCESS" status publishes the final enrollment, while any
                    // other status, a missing key or a null bundle stores the delete-asset stage
                    // so the next retry begins there.
                    this.removeAsset().observe(this.viewLifecycleOwner, { bundle ->
                        when (bundle?.getString("status")) {
                            "SUCCESS" -> {
                                // make the DW enrollment call (third call)
                                VZEventDwmEnrollment().publish()
                            }
                            else -> {
                                viewModel.setPrimaryFlowPendingApiCalls(DWEnrollmentStatus.STATUS_DELETE_ASSET_PENDING.value)
                            }
                        }
                    })
                })
            else
                viewModel.setPrimaryFlowPendingApiCalls(DWEnrollmentStatus.STATUS_UPDATE_EMAIL_PENDING.value)
        } else {
            // Example: a failed result leaves enrollmentDone false and stores the final-call
            // stage, so the next resumePendingCalls goes straight to callDWEnrollment.
            enrollmentDone = event.isSuccess
            if (event.isSuccess)
                // The modified primary email is committed in the view model only after enrollment
                // succeeds.
                viewModel.setModifiedPrimaryEmail()
            else
                viewModel.setPrimaryFlowPendingApiCalls(DWEnrollmentStatus.STATUS_DW_ENROLLMENT_FINAL_CALL_PENDING.value)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before the next line, which reads the lateinit viewModelFactory.
        AndroidSupportInjection.inject(this)
        // Scoped to this fragment, so the same view model instance survives configuration changes.
        viewModel = ViewModelProvider(this, viewModelFactory).get(IdentitySettingsViewModel::class.java)
        // With no arguments or no is_from_setting key, isFromSetting keeps its false default.
        arguments?.let { args ->
            if (args.containsKey("is_from_setting")) {
                this.isFromSetting = requireArguments().getBoolean("is_from_setting", false)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        val view = inflater.inflate(R.layout.identity_settings_fragment, container, false)
        val toolbar: Toolbar = view.findViewById(R.id.toolbar)
        val toolbarText: TextView = view.findViewById(R.id.toolbarTitle)
        toolbarText.text = ""
        toolbar.setNavigationIcon(R.drawable.ic_arrow_black)
        toolbar.navigationContentDescription = getString(R.string.go_back)
        toolbar.setNavigationOnClickListener { NavHostFragment.findNavController(this).popBackStack() }


        //Analytics
        IdentityScreenAnalytics(
            screenName = "identity_settings",
            screenDetails = "settings_screen",
            category = "settings"
        ).publish()

        // Runs on every view creation, including a return from the back stack, so an interrupted
        // flow resumes without user action. It also sets enrollmentDone when nothing is pending.
        resumePendingCalls()
        return view
    }

    companion object {}

    /**
     * Entry point when the delete-asset stage is pending. It handles the result the same way as
     * the observer in onHandle, and is tied to the view lifecycle so it stops when the view is
     * destroyed.
     */
    private fun observeRemoveAsset() {
        this.removeAsset().observe(this.viewLifecycleOwner, { bundle ->
            when (bundle?.getString("status")) {
                "SUCCESS" -> {
                    // make the DW enrollment call (third call)
                    VZEventDwmEnrollment().publish()
                }
                else -> {
                    viewModel.setPrimaryFlowPendingApiCalls(DWEnrollmentStatus.STATUS_DELETE_ASSET_PENDING.value)
                }
            }
        })
    }

    /**
     * Publishes the delete request with a fresh LiveData whose Bundle the observers read for a
     * "status" string. Each call creates a new LiveData, so observers from earlier calls are not
     * triggered again.
     */
    fun removeAsset(): MutableLiveData<Bundle> {
        val assetId = viewModel.getAssetIdForPrimaryEmail()
        val data: MutableLiveData<Bundle> = MutableLiveData()
        EventDeleteAsset(assetId, data).publish()
        return data
    }

    /**
     * Tells the base fragment which header text views to resize; only screenTitle is listed.
     */
    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.screenTitle)
    }

    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()

    }

    /**
     * First stage. The subscription is made before publishing so a result sent back at once is not
     * missed.
     */
    private fun updatePrimaryEmail() {

        VZApplyMemberSettingEventResult().subscribe(this, false)
        // Get modified email (primary email)
        val primaryEmail = viewModel.getModifiedPrimaryEmail()
        // Apply Member setting api call
        VZApplyMemberSettingEvent(primaryEmail).publish()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When the user is not enrolled for DWS, the screen redirects to the feature intro with
        // the IDENTITY_HOME trigger and skips list setup entirely.
        if (!viewModel.getUserEnrolledForDWS() == true) {
            findNavController().navigate(
                    NavigationUri.URI_DWS_FEATURE_INTRO
                            .getUri(arrayOf(IdentityTrigger.IDENTITY_HOME.value)))
            return
        }

        requireView().apply {
            findViewById<RecyclerView>(R.id.identity_settings_List)?.layoutManager = LinearLayoutManager(activity)
            // Passing this fragment as the listener routes every tap to identitySettingItemClick.
            val adapter = IdentitySettingsAdapter(this@IdentitySettingsFragment, viewAdjustmentHandler)
            findViewById<RecyclerView>(R.id.identity_settings_List).setHasFixedSize(true)
            findViewById<RecyclerView>(R.id.identity_settings_List)?.adapter = adapter
            adapter.setIdentitySettingsListItems(viewModel.identitySettingsData)

            val itemDecorator = DividerItemDecoration(
                    findViewById<RecyclerView>(R.id.identity_settings_List).context,
                    DividerItemDecoration.VERTICAL)
            // If resources or the drawable are unavailable, the decorator keeps its default
            // divider.
            activity?.resources?.let { res ->
                ResourcesCompat.getDrawable(res,
                        R.drawable.vertical_divider, this@IdentitySettingsFragment.context?.theme)?.let {
                    itemDecorator.setDrawable(it)
                }
            }
            findViewById<RecyclerView>(R.id.identity_settings_List).addItemDecoration(itemDecorator)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the subscription stored in eventSubscription. The null check skips this when
        // callDWEnrollment never ran.
        eventSubscription?.unsubscribe()
    }

    /**
     * Final stage. It subscribes for the enrollment result before publishing the request and keeps
     * the subscription for onDestroy.
     */
    private fun callDWEnrollment() {
        McLog.d("IdentitySettingsFragment", "DWEnrollment - is DWEnrollment active status pending : ${viewModel.isDWEnrollmentCallNeeded()}")
        eventSubscription = VZEventDwmEnrollmentResult().subscribe(this, false)
        VZEventDwmEnrollment().publish()
    }

    /**
     * Dialog listener that ignores the button index, so whichever button it is bound to retries
     * the pending stage and then closes the dialog.
     */
    private val _dwmClick = { dialog: DialogInterface, _: Int ->
        // retries the pending enrollment calls
        resumePendingCalls()
        dialog.dismiss()
    }

    /**
     * Shown when an item is tapped before enrollment completes. Its listener restarts the pending
     * flow through resumePendingCalls.
     */
    private fun showErrorDialog() {
        val context: Context = requireContext()
        DialogUtil.showDialog(context,
                getString(R.string.assetErrorTitle),
                getString(R.string.error_message_dialog),
                getString(R.string.assetErrorTryAgain),
                getString(R.string.assetErrorDismiss),
                _dwmClick)
    }

    /**
     * Maps the tapped item's id to a destination. Ids with no matching branch do nothing.
     */
    override fun identitySettingItemClick(item: IdentitySettingsModel) {
        McLog.d("IdentitySettingsFragment", "DWEnrollment - is enrollment done ${enrollmentDone}")
        //check if dwEnrollment done then on tap of item, navigation can be done.
        if (enrollmentDone) {
            // Navigation exceptions, such as a destination missing from the current graph, are
            // logged and swallowed so a tap does not crash the screen.
            try {
                when (item.identitySettingId) {
                    IDENTITY_MONITOR_EMAIL_ID.settingItemId -> {
                        // Navigate to Breaches Emails screen.
                        NavigationHelper.navigate(
                                findNavController(),
                                R.id.action_identitySettingsFragment_to_identityBreachesEmailsListFragment,
                                R.id.identityBreachesEmailsListFragment)
                    }
                    IDENTITY_MONITOR_PHONE_NUMBER_ID.settingItemId -> {
                        //Navigate to Mobile Numbers screen.
                        NavigationHelper.navigate(
                                findNavController(),
                                R.id.action_identitySettingsFragment_to_addPhoneNumberForDWS,
                                R.id.addPhoneNumberForDWS)
                    }
                    IDENTITY_NOTIFICATION_ID.settingItemId -> {
                        //Navigate to Notification Screen
                        NavigationHelper.navigate(
                                findNavController(),
                                R.id.action_identitySettingsFragment_to_identityNotificationsSettingsFragment,
                                R.id.identityNotificationsSettingsFragment)
                    }
                    IDENTITY_ABOUT_INFO_ID.settingItemId -> {
                        // isFromSetting is sent as a string, so the receiver gets "true" or
                        // "false" rather than a Boolean.
                        val bundle = Bundle()
                        bundle.putBoolean("isFromDashboard", true)
                        bundle.putString("isFromSetting", isFromSetting.toString())
                        NavigationHelper.navigate(
                                findNavController(),
                                R.id.dwsInfoFragment,
                                R.id.dwsInfoFragment,bundle)
                    }
                    IDENTITY_MONITOR_SSN_NUMBER_ID.settingItemId -> {
                        // Every asset type shares one details URI and differs only in the
                        // AssetType value passed to getUri.
                        findNavController().navigate(NavigationUri.URI_IDENTITY_SETTING_DETAILS
                                .getUri(AssetType.SSN.value))
                    }
                    IDENTITY_MONITOR_TAX_ID.settingItemId -> {
                        findNavController().navigate(NavigationUri.URI_IDENTITY_SETTING_DETAILS
                                .getUri(AssetType.TAX_ID.value))

                    }
                    IDENTITY_MONITOR_DRIVER_LICENSE.settingItemId -> {
                        findNavController().navigate(NavigationUri.URI_IDENTITY_SETTING_DETAILS
                                .getUri(AssetType.DRIVER_LICENSE.value))
                    }
                    IDENTITY_MONITOR_PASSPORTS.settingItemId -> {
                        findNavController().navigate(NavigationUri.URI_IDENTITY_SETTING_DETAILS
                                .getUri(AssetType.PASSPORT.value))
                    }
                    IDENTITY_MONITOR_BANK_ACCOUNTS.settingItemId -> {
                        findNavController().navigate(NavigationUri.URI_IDENTITY_SETTING_DETAILS
                                .getUri(AssetType.BANK_ACCOUNT.value))
                    }
                    IDENTITY_MONITOR_CREDIT_CARDS.settingItemId -> {
                        findNavController().navigate(NavigationUri.URI_IDENTITY_SETTING_DETAILS
                                .getUri(AssetType.CREDIT_CARD.value))
                    }
                    IDENTITY_MONITOR_HEALTH_ID.settingItemId -> {
                        findNavController().navigate(NavigationUri.URI_IDENTITY_SETTING_DETAILS
                                .getUri(AssetType.HEALTH_ID.value))
                    }
                    IDENTITY_MONITOR_USERNAME.settingItemId -> {
                        findNavController().navigate(NavigationUri.URI_IDENTITY_SETTING_DETAILS
                                .getUri(AssetType.USER_NAME.value))
                    }
                    IDENTITY_MONITOR_DOB.settingItemId -> {
                        findNavController().navigate(NavigationUri.URI_IDENTITY_SETTING_DETAILS
                                .getUri(AssetType.DATE_OF_BIRTH.value))
                    }
                    IDENTITY_MONITOR_NATIONAL_ID.settingItemId -> {
                        findNavController().navigate(NavigationUri.URI_IDENTITY_SETTING_DETAILS
                                .getUri(AssetType.NATIONAL_ID.value))
                    }
                }
            } catch (ex: Exception) {
                McLog.d("IdentitySettingsFragment", "exception :-${ex.message}")
            }
        } else {
            showErrorDialog()
        }
    }

    override fun onStop() {
        super.onStop()
        // Records a screen-load start time each time this fragment stops.
        AnalyticsUtil.setScreenLoadStartTime()
    }

    /**
     * Dispatches on the stored stage. Example: if the stored value is STATUS_DELETE_ASSET_PENDING,
     * the email update is skipped and the flow restarts at the asset delete.
     */
    private fun resumePendingCalls() {
        McLog.d("IdentitySettingsFragment", "DWEnrollment - api pending calls ${viewModel.callDWEnrollmentPendingCalls()}")
        when (viewModel.callDWEnrollmentPendingCalls()) {
            DWEnrollmentStatus.STATUS_UPDATE_EMAIL_PENDING.value -> {
                updatePrimaryEmail()
            }
            DWEnrollmentStatus.STATUS_DELETE_ASSET_PENDING.value -> {
                observeRemoveAsset()
            }
            DWEnrollmentStatus.STATUS_DW_ENROLLMENT_FINAL_CALL_PENDING.value -> {
                callDWEnrollment()
            }
            else -> { //enrollment completed.
                // Any value that matches none of the three stages counts as finished, which
                // enables item taps.
                enrollmentDone = true
            }
        }
    }
}
