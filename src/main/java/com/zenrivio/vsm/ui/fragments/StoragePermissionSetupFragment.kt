/*
 * Shows a screen that explains why storage access is needed for file scanning, and moves on to the
 * main scan screen once that access is held. On Android 11 (R) and later, the setup button opens
 * the system all-files-access settings page, and onResume checks
 * Environment.isExternalStorageManager when the user comes back. On older versions, a runtime
 * permission request is made and onRequestPermissionsResult handles the answer. When the user
 * returns without access, or the rationale flag in AppStateManager is already set, a confirmation
 * dialog offers to open settings again or give up; giving up counts denials in
 * VSMModuleStateManagerImpl. Flags such as shownManageAllFilesSettingsPage carry state from
 * leaving for settings to the next onResume.
 */
package com.zenrivio.vsm.ui.fragments

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.util.AnalyticsUtil
import com.android.mcafee.util.PermissionUtils
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.LinearLayout
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar
import com.zenrivio.android.debug.McLog
import com.zenrivio.vsm.analytics.AVScreenAnalytics
import com.zenrivio.vsm.analytics.AVScreenCardAnalytics
import com.zenrivio.vsm.analytics.ScanAnalyticsUtils
import com.zenrivio.vsm.ui.R
import com.zenrivio.vsm.ui.analytics.ChildOnboardingScanAnalytics
import com.zenrivio.vsm.ui.listeners.OnNegativeClickListener
import com.zenrivio.vsm.ui.listeners.OnPositiveClickListener
import com.zenrivio.vsm.ui.model.VSMScanTriggerType
import com.zenrivio.vsm.ui.scan.ConfirmationDialogHandler
import com.zenrivio.vsm.ui.storage.VSMModuleStateManagerImpl
import com.zenrivio.vsm.ui.utils.VSMConstants

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

class StoragePermissionSetupFragment : BaseFragment() {

    @Inject internal lateinit var mAppStateManager: AppStateManager
    @Inject internal lateinit var mPermissionUtils: PermissionUtils
    @Inject internal lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Defaults to SERVICECARD when the fragment has no arguments. onCreate replaces it from the
     * "vsmScanTriggerType" argument, and navigateToScanScreen forwards it.
     */
    private var scanTriggerType: VSMScanTriggerType = VSMScanTriggerType.SERVICECARD



    /**
     * Each of these four flags records whether one collapsible section's details text is showing.
     * They change only in setupClickListeners and are not saved in onSaveInstanceState, so they
     * start as false again when the fragment is recreated.
     */
    private var accessStorageExpanded = false
    private var whatDoMyDataExpanded = false
    private var drainMyBatteryExpanded = false
    private var affectDevicePerformanceExpanded = false
    /**
     * Set just before the user is sent to the all-files-access settings page on R and later.
     * onResume reads it to tell a return from that page apart from any other resume, and
     * onSaveInstanceState saves it so it survives recreation while the settings page is open.
     */
    private var shownManageAllFilesSettingsPage = false
    /**
     * The pre-R counterpart: set only when the deny dialog opens the app details screen, and
     * cleared by the next onResume. Unlike shownManageAllFilesSettingsPage, it is not saved in the
     * instance state.
     */
    private var waitingForSettingsReturn = false

    companion object {
        private const val TAG = "StoragePermissionSetupFragment"
        /**
         * The only request code that onRequestPermissionsResult acts on; results with any other
         * code are ignored.
         */
        private const val REQ_CODE_STORAGE_PERMISSIONS = 1007
        private const val SHOWN_MANAGE_ALL_FILES_SETTINGS_PAGE = "SHOWN_MANAGE_ALL_FILES_SETTINGS_PAGE"
    }

    /**
     * Positive button of both deny dialogs; it sends the user to settings again. On R and later,
     * it opens the all-files page and sets shownManageAllFilesSettingsPage, so a return without
     * access shows a dialog again. Below R, it opens the app details page and sets
     * waitingForSettingsReturn.
     */
    private val denyPositiveListener =  object: OnPositiveClickListener {
        override fun positiveClickListener() {
            McLog.d(TAG, "denyPositiveClickListener ")
            // The dialog can still be clicked after the fragment has been detached, and starting
            // an activity needs an attached fragment, so the click then does nothing.
            if (!isAdded) {
                return
            }
            //request manual settings screen if older version.
            try {
                // Below R, this branch yields null because openAppDetailsSettings has already
                // started its own activity, so the let below starts nothing more.
                val phoneApkIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val uri: Uri = Uri.parse("package:" + context?.packageName)
                    shownManageAllFilesSettingsPage = true
                    Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, uri)
                } else {
                    waitingForSettingsReturn = true
                    openAppDetailsSettings()
                    null
                }
                phoneApkIntent?.let {
                   startActivity(it)
                }
            } catch (e: Exception) {
                McLog.d(TAG, e.message)
            }
        }
    }

    /**
     * Negative button of both deny dialogs; it records a denial. Example: with a stored count of
     * 0, no timestamp is written and 1 is saved; with a count of 1, the current time is stored and
     * 2 is saved. The timestamp is therefore written from the second denial on. Outside the child
     * flow, the screen is then popped.
     */
    private val denyNegativeListener =  object: OnNegativeClickListener {
        override fun negativeClickListener() {
            McLog.d(TAG, "AllowPermissionNegativeClickListener ")
            if(!isAdded) {
                return
            }

            val vsmModuleStateManager = VSMModuleStateManagerImpl(requireContext())
            val deniedTimes = vsmModuleStateManager.getNoOfTimesStoragePermissionDeny()
            if (deniedTimes >= 1) {
                vsmModuleStateManager.setLastStoragePermissionDenyTime(System.currentTimeMillis())
            }
            vsmModuleStateManager.saveNoOfTimeStoragePermissionDeny(deniedTimes + 1)

            if (!mAppStateManager.isChildFlow()) {
                goBack()
            }
        }
    }

    /**
     * Called only from onResume, on R and later, outside the child flow, after a return from
     * settings without all-files access. It publishes popup analytics, then shows the
     * manage-all-files wording with the same two listeners as showStoragePermissionDenyDialog.
     */
    private fun showManageAllFilesDenyDialog() {
        AVScreenCardAnalytics(
            screenType = "deny_storage_permission",
            cardPosition = "protection",
            cardName = "popup",
            cardType = "deny_storage_permission",
            feature = "file_scan"
        ).publish()
        ConfirmationDialogHandler(requireActivity(), denyPositiveListener,
            denyNegativeListener).showDialog(
            title = resources.getString(R.string.manage_all_files_perm_deny_title),
            message = resources.getString(R.string.manage_all_files_perm_deny_desc),
            positiveBtnText = resources.getString(R.string.storage_permission_deny_popup_positive_text),
            negativeBtnText = resources.getString(R.string.manage_all_files_deny_popup_negative_text)
        )
    }

    /**
     * Reached from the setup button when the rationale flag is set, and from onResume in the child
     * flow. The analytics event depends on the flow, but the dialog text and listeners are the
     * same in both cases.
     */
    private fun showStoragePermissionDenyDialog() {
        if (mAppStateManager.isChildFlow()) {
            ChildOnboardingScanAnalytics(
                screenType = "deny_storage_permission",
                screenName = "deny_storage_permission",
                screen = "error"
            ).publish()
        } else {
            AVScreenCardAnalytics(
                screenType = "deny_storage_permission",
                cardPosition = "protection",
                cardName = "popup",
                cardType = "deny_storage_permission",
                feature = "file_scan"
            ).publish()
        }
        ConfirmationDialogHandler(requireActivity(), denyPositiveListener,
            denyNegativeListener).showDialog(
            title = resources.getString(R.string.storage_permission_deny_popup_title),
            message = resources.getString(R.string.storage_permission_deny_popup_desc),
            positiveBtnText = resources.getString(R.string.storage_permission_deny_popup_positive_text),
            negativeBtnText = resources.getString(R.string.storage_permission_deny_popup_negative_text)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs before any injected field is read; reading the lateinit fields earlier
        // would throw.
        AndroidSupportInjection.inject(this)
        arguments?.let {
            // A missing or non-String argument is turned into an empty string before it is passed
            // to getTriggerType.
            val vsmScanTriggerTypeString = it.get("vsmScanTriggerType") as? String
            scanTriggerType = VSMScanTriggerType.getTriggerType(vsmScanTriggerTypeString ?: "")
        }
        McLog.d(TAG,"ScanTriggerType: $scanTriggerType")
    }

    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        // Ids of the header text views that BaseFragment is given for resizing.
        return listOf(R.id.storagePermissionTitle, R.id.whatWeNeedTitle, R.id.tvQuestion2)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.storage_permission_setup_fragment, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(view)
        setupClickListeners()
        McLog.d(TAG, "savedInstanceState = $savedInstanceState")
        // Only shownManageAllFilesSettingsPage is restored. onResume runs after this, so a return
        // from settings after recreation still leads to the deny dialog.
        savedInstanceState?.let {
            shownManageAllFilesSettingsPage = it.getBoolean(SHOWN_MANAGE_ALL_FILES_SETTINGS_PAGE)
            McLog.d(TAG, "shownManageAllFilesSettingsPage = $shownManageAllFilesSettingsPage")
        }
        // A screen-view analytics event is published each time the view is created, with a
        // different event type for the child flow.
        if (mAppStateManager.isChildFlow()) {
            ChildOnboardingScanAnalytics(
                screenType = "update_storage_permissions",
                screenName = "update_storage_permissions",
                screen = "education"
            ).publish()
        } else {
            AVScreenAnalytics(
                screenType = "update_storage_permissions",
                cardPosition = "protection",
                cardName = "screen",
                cardType = "update_storage_permissions",
                feature = "file_scan"
            ).publish()
        }
    }

    private fun setupToolbar(view: View) {
        view.findViewById<Toolbar>(R.id.toolbar).apply {
            visibility = View.VISIBLE
            setNavigationIcon(R.drawable.ic_arrow_black)
            navigationContentDescription = getString(R.string.go_back)
            // The back arrow pops the back stack directly, which does the same as goBack.
            setNavigationOnClickListener {
                findNavController().popBackStack()
            }
        }
    }

    private fun setupClickListeners() {
        requireView().findViewById<MaterialButton>(R.id.btnSetupPermission).setOnClickListener {
            // persistRationalePreference sets this flag after a denial where
            // shouldShowRequestPermissionRationale returned false. In that case, the deny dialog
            // is shown instead of making a direct request.
            if (mAppStateManager.isStoragePermissionRationalEnabled()) {
                showStoragePermissionDenyDialog()
            } else {
                requestStoragePermission()
            }
        }

        requireView().findViewById<MaterialButton>(R.id.btnSetupManuallyLater).setOnClickListener {
            // Clears the shared flag before leaving, so it does not stay set after the user
            // chooses to set up later.
            VSMConstants.isNavigateFromScanScreen = false
            goBack()
        }

        // Each section toggles its details text between GONE and VISIBLE and swaps its arrow icon.
        // The flag, not the view's current visibility, decides the direction, so the first tap
        // always shows the details.
        requireView().findViewById<LinearLayout>(R.id.llAccessYourStorageContainer).setOnClickListener {
            if (accessStorageExpanded) {
                accessStorageExpanded = false
                requireView().findViewById<TextView>(R.id.tvAccessYourStorageDetails).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.imgAccessYourStorageArrow)
                    .setImageResource(R.drawable.ic_learn_more_down_arrow)
            } else {
                accessStorageExpanded = true
                requireView().findViewById<TextView>(R.id.tvAccessYourStorageDetails).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.imgAccessYourStorageArrow)
                    .setImageResource(R.drawable.ic_expand_arrow_up)
            }
        }

        requireView().findViewById<LinearLayout>(R.id.llWhatDoMyDataContainer).setOnClickListener {
            if (whatDoMyDataExpanded) {
                whatDoMyDataExpanded = false
                requireView().findViewById<TextView>(R.id.tvWhatDoMyDataDetails).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.imgWhatDoMyDataArrow)
                    .setImageResource(R.drawable.ic_learn_more_down_arrow)
            } else {
                whatDoMyDataExpanded = true
                requireView().findViewById<TextView>(R.id.tvWhatDoMyDataDetails).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.imgWhatDoMyDataArrow)
                    .setImageResource(R.drawable.ic_expand_arrow_up)
            }
        }

        requireView().findViewById<LinearLayout>(R.id.llDrainMyBatteryContainer).setOnClickListener {
            if (drainMyBatteryExpanded) {
                drainMyBatteryExpanded = false
                requireView().findViewById<TextView>(R.id.tvDrainMyBatteryDetails).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.imgDrainMyBatteryArrow)
                    .setImageResource(R.drawable.ic_learn_more_down_arrow)
            } else {
                drainMyBatteryExpanded = true
                requireView().findViewById<TextView>(R.id.tvDrainMyBatteryDetails).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.imgDrainMyBatteryArrow)
                    .setImageResource(R.drawable.ic_expand_arrow_up)
            }
        }

        requireView().findViewById<LinearLayout>(R.id.llAffectMyDevicePerformanceContainer).setOnClickListener {
            if (affectDevicePerformanceExpanded) {
                affectDevicePerformanceExpanded = false
                requireView().findViewById<TextView>(R.id.tvAffectMyDevicePerformanceDetails).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.imgAffectMyDevicePerformanceArrow)
                    .setImageResource(R.drawable.ic_learn_more_down_arrow)
            } else {
                affectDevicePerformanceExpanded = true
                requireView().findViewById<TextView>(R.id.tvAffectMyDevicePerformanceDetails).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.imgAffectMyDevicePerformanceArrow)
                    .setImageResource(R.drawable.ic_expand_arrow_up)
            }
        }
    }

    private fun goBack() {
        findNavController().popBackStack()
    }

    /**
     * Result for storage permission.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            REQ_CODE_STORAGE_PERMISSIONS -> {
                // An empty results array, which the system delivers when a request is interrupted,
                // is skipped entirely.
                if (grantResults.isNotEmpty()) {
                    // Whether access was granted is decided by PermissionUtils rather than by
                    // grantResults, so all required storage permissions are checked together.
                    val isGranted = mPermissionUtils.isStoragePermissionGranted()
                    if (isGranted) {
                        resetPermissionFlow()
                        navigateToScanScreen()
                    }
                    // Runs even after a grant and navigation. On Q and later it looks only at the
                    // first result; below Q it uses the combined check from PermissionUtils.
                    handleDeniedPermission(grantResults, isGranted)
                }
            }
        }
    }

    /**
     * Handle the denied state of the storage access permission.
     */
    private fun handleDeniedPermission(grantResults: IntArray, permissionGiven: Boolean) {
        // From Q on, only the first entry of grantResults decides whether the rationale state is
        // stored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                persistRationalePreference()
            }
        } else {
            if (!permissionGiven) {
                persistRationalePreference()
            }
        }
    }

    /**
     * Opens the all-files-access settings page, or requests the storage permissions on older versions.
     */
    private fun requestStoragePermission() {
        try {
            // On R and later, the flag is set before startActivity so that onResume reacts when
            // the user comes back from the settings page.
            val phoneApkIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                shownManageAllFilesSettingsPage = true
                val uri: Uri = Uri.parse("package:" + getContext()?.packageName)
                Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, uri)
            } else {
                AVScreenCardAnalytics(
                    screenType = "allow_storage_access",
                    cardPosition = "protection",
                    cardName = "popup",
                    cardType = "allow_storage_access",
                    feature = "file_scan"
                ).publish()
                // The answer arrives in onRequestPermissionsResult under
                // REQ_CODE_STORAGE_PERMISSIONS.
                requestPermissions(mPermissionUtils.getStoragePermissions(), REQ_CODE_STORAGE_PERMISSIONS)
                null
            }
            phoneApkIntent?.let {
                startActivity(it)
            }
        } catch (e: Exception) {
            McLog.d(TAG, e.message)
        }
    }

    /**
     * Persist shouldShowRequestPermissionRationale status in AppStateManager class.
     */
    private fun persistRationalePreference() {
        // After a denial, shouldShowRequestPermissionRationale returns false once the user has
        // asked not to be asked again. Only then is the flag turned on. It is not cleared here;
        // only the pre-R branch of onResume clears it.
        val showRationale = ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), mPermissionUtils.getStoragePermissionFOrRational())
        if (!showRationale) {
            mAppStateManager.setStoragePermissionRationalEnabled(true)
        }
    }

    /**
     * Navigate to the scan screen.
     */
    private fun navigateToScanScreen() {
        val bundle = Bundle()
        McLog.d(TAG, "Navigating to next scan screen")
        // The analytics trigger type is set to a fixed value before every navigation from this
        // screen.
        ScanAnalyticsUtils.setTriggerType("in_app_deep_scan")
        //any trigger type other than the dashboard file scan one is passed on as the service card
        bundle.putString("vsmScanTriggerType", if (VSMScanTriggerType.DASHBOARD_FILE_SCAN_NOT_DONE != scanTriggerType) VSMScanTriggerType.SERVICECARD.toString() else scanTriggerType.toString())
        bundle.putBoolean("storeagePermissionProvided", true)
        // The bundle carries the trigger type and a flag telling the scan screen that storage
        // access has been provided.
        NavigationHelper.navigate(
            navController = findNavController(),
            actionId = R.id.action_storagePermissionSetupFragmen_to_vsmMainScanFragment,
            destinationId = R.id.vsmMainScanFragment,
            bundle = bundle
        )
    }

    private fun resetPermissionFlow() {
    }

    /**
     * This method opens application details settings.
     */
    private fun openAppDetailsSettings() {
        // Opens the system app details page for this package; Uri.fromParts builds the "package:"
        // URI from the package name.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            data = Uri.fromParts("package", requireContext().packageName, null)
        }
        startActivity(intent)
    }

    override fun onResume() {
        super.onResume()
        // On R and later, this check runs on every resume, not only after a trip to settings. If
        // all-files access is already held, the denial count is reset to 0 and the screen moves
        // straight on to scanning.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                val vsmModuleStateManager = VSMModuleStateManagerImpl(requireContext())
                vsmModuleStateManager.saveNoOfTimeStoragePermissionDeny(0)
                navigateToScanScreen()
            } else if (shownManageAllFilesSettingsPage) {
                shownManageAllFilesSettingsPage = false
                if (mAppStateManager.isChildFlow()) {
                    showStoragePermissionDenyDialog()
                } else {
                    showManageAllFilesDenyDialog()
                }
            }
        } else if (waitingForSettingsReturn) {
            waitingForSettingsReturn = false
            if (mPermissionUtils.isStoragePermissionGranted()) {
                mAppStateManager.setStoragePermissionRationalEnabled(false)
                val vsmModuleStateManager = VSMModuleStateManagerImpl(requireContext())
                vsmModuleStateManager.saveNoOfTimeStoragePermissionDeny(0)
                navigateToScanScreen()
            }
        }
    }

    override fun onSaveInstanceState(bundle: Bundle) {
        super.onSaveInstanceState(bundle)
        // Pairs with the restore in onViewCreated. waitingForSettingsReturn and the section flags
        // are not saved.
        bundle.putBoolean(SHOWN_MANAGE_ALL_FILES_SETTINGS_PAGE, shownManageAllFilesSettingsPage)
    }

    /**
     * Moves extra bottom padding onto both buttons and adjusts the info icon's layout parameters
     * when the base class applies its ChromeOS view adjustments.
     */
    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        val imgStorageInfoIcon = requireView().findViewById<ImageView>(R.id.imgStorageInfoIcon)
        adjustLayoutParam(imgStorageInfoIcon)

        val btnSetupManuallyLater = requireView().findViewById<MaterialButton>(R.id.btnSetupManuallyLater)
        adjustMarginAndPadding(
            btnSetupManuallyLater, padding = ViewAdjustmentUtils.Padding.Builder()
                .setBottom(getDimension(getPadding(ViewAdjustmentHandler.PaddingFor.BOTTOM))).build()
        )

        val btnSetupPermission = requireView().findViewById<MaterialButton>(R.id.btnSetupPermission)
        adjustMarginAndPadding(
            btnSetupPermission, padding = ViewAdjustmentUtils.Padding.Builder()
                .setBottom(getDimension(getPadding(ViewAdjustmentHandler.PaddingFor.BOTTOM))).build()
        )
    }

    override fun onStop() {
        super.onStop()
        // Calls AnalyticsUtil.setScreenLoadStartTime every time the fragment stops.
        AnalyticsUtil.setScreenLoadStartTime()
    }
}
