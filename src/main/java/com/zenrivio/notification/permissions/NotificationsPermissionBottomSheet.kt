/*
 * Shows a bottom sheet asking the user to enable notifications for this app: one button just
 * closes the sheet, the other opens the system notification settings for the app. onCreateView
 * inflates the layout, publishes a screen analytics event, wires both buttons, copies the
 * "trigger" argument into isFrom and resizes the sheet on layout. When the settings activity
 * returns RESULT_CANCELED for requestCode, the sheet is dismissed and isFrom chooses the
 * follow-up, which is a nav-controller destination or, in one case, a broadcast. Injection in
 * onCreate must happen before onActivityResult reads mPermissionUtils.
 */
package com.zenrivio.notification.permissions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.navigation.fragment.findNavController
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.util.AnalyticsUtil
import com.android.mcafee.util.PermissionUtils
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.RelativeLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenrivio.android.concurrent.UIThreadHandler
import com.zenrivio.notification.R
import com.zenrivio.notification.analytics.NotificationsScreenAnalytics
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class NotificationsPermissionBottomSheet : BottomSheetDialogFragment() {

    /**
     * Filled by AndroidSupportInjection.inject in onCreate; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    internal lateinit var mPermissionUtils: PermissionUtils

    /**
     * Used only on API 21 to 25. The matching Settings.ACTION_APP_NOTIFICATION_SETTINGS constant
     * exists only from API 26.
     */
    private val settingsAction = "android.settings.APP_NOTIFICATION_SETTINGS"
    /**
     * Must equal the code checked in onActivityResult, or the follow-up navigation never runs.
     */
    private val requestCode = 1001
    /**
     * Stays empty unless the "trigger" argument is a String. An empty or unrecognised value
     * matches no branch in onActivityResult, so only the dismissal happens.
     */
    var isFrom: String = ""

    private fun dismissSheet() {
        dismissAllowingStateLoss()
    }

    /**
     * The clicked view is unused. Dismissal is routed through UIThreadHandler, and state loss is
     * allowed, so it does not throw after onSaveInstanceState.
     */
    private fun onNoThanksClicked(view: View?) {
        UIThreadHandler.runOnUIThread {
            dismissSheetOnUiThread()
        }
    }

    private fun dismissSheetOnUiThread() {
        dismissAllowingStateLoss()
    }

    private fun onTurnOnClicked(view: View) {
        requireContext().let {
            openNotificationSettings(it)
        }
    }

    // Expands the sheet to 80% of the screen height.
    private fun adjustSheetHeight() {
        // The cast relies on BottomSheetDialogFragment building a BottomSheetDialog. The !! throws
        // if the material design_bottom_sheet container is not found.
        val dialog = dialog as BottomSheetDialog
        val bottomSheet =
            dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)!!
        val behavior = BottomSheetBehavior.from(bottomSheet)
        val displayMetrics = requireActivity().resources.displayMetrics
        val height = displayMetrics.heightPixels
        // Example: heightPixels 2400 gives 1920, used as both the peek height and the root view
        // height, so the sheet opens at full size.
        val maxHeight = (height * 0.8).toInt()
        behavior.peekHeight = maxHeight
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            maxHeight
        )
        requireView().findViewById<RelativeLayout>(R.id.parentView).layoutParams = layoutParams
    }

    private fun openNotificationSettings(context: Context) {
        val intent = Intent()
        // The checks run newest first. API 26+ uses the public extra, API 21 to 25 uses the
        // "app_package"/"app_uid" extras, and anything older falls back to the app details screen
        // addressed by a "package:" URI.
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                with(intent) {
                    action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                    putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                }
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP -> {
                with(intent) {
                    action = settingsAction
                    putExtra("app_package", context.packageName)
                    putExtra("app_uid", context.applicationInfo.uid)
                }
            }
            else -> {
                with(intent) {
                    action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    addCategory(Intent.CATEGORY_DEFAULT)
                    data = Uri.parse("package:" + context.packageName)
                }
            }
        }
        // Started from the fragment, so the result comes back to this fragment's onActivityResult.
        startActivityForResult(intent, requestCode)
    }

    override fun getTheme(): Int {
        return R.style.BaseBottomSheetDialog
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_CANCELED result for this request code leads to follow-up. Any other result
        // or code is ignored apart from the super call.
        if (resultCode == Activity.RESULT_CANCELED && requestCode == this.requestCode) {
            UIThreadHandler.runOnUIThread {
                dismissSheet()
            }
            // isFrom is compared with each NavigationUri's toString(), so the trigger argument
            // must hold exactly that string form.
            when (isFrom) {
                NavigationUri.URI_SETTINGS.toString() -> {
                    // Coming from the general settings screen, the destination depends on the
                    // permission's current state. If notifications are enabled it goes to
                    // MY_NOTIFICATIONS_SETTINGS, otherwise back to URI_SETTINGS.
                    if (mPermissionUtils.isNotificationsEnabled()) {
                        findNavController().navigate(NavigationUri.MY_NOTIFICATIONS_SETTINGS.uri)
                    } else {
                        findNavController().navigate(NavigationUri.URI_SETTINGS.uri)
                    }
                }
                NavigationUri.MY_ACCOUNT_NOTIFICATION_SETTINGS.toString() -> {
                    findNavController().navigate(NavigationUri.MY_ACCOUNT_NOTIFICATION_SETTINGS.uri)
                }
                NavigationUri.VPN_NOTIFICATION_SETTINGS_FRAGMENT.toString() -> {
                    // Unlike the other branches, this one does not use the nav controller. It
                    // builds an intent from getUri(true) and sends it app-wide as a broadcast.
                    val navUri = NavigationUri.VPN_NOTIFICATION_SETTINGS_FRAGMENT.getUri(true)
                    val intent = NavigationHelper.getIntent(
                        requireContext(),
                        navUri,
                        null,
                    )
                    requireContext().sendBroadcast(intent)
                }
                NavigationUri.IDENTITY_NOTIFICATION_SETTINGS.toString() -> {
                    findNavController().navigate(NavigationUri.IDENTITY_NOTIFICATION_SETTINGS.uri)
                }
                NavigationUri.WIFI_NOTIFICATION_SETTING_SCREEN.toString() -> {
                    findNavController().navigate(NavigationUri.WIFI_NOTIFICATION_SETTING_SCREEN.uri)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view =
            inflater.inflate(R.layout.notification_permission_setup, container, false)
        // Published on every view creation, including recreation after a configuration change.
        NotificationsScreenAnalytics(
            screenName = "settings_notifications_enable_notifications",
            trigger = "menu",
            screenDetails = "permission_denied_notifications"
        ).publish()
        view?.findViewById<MaterialButton>(R.id.btnNoThanks)
            ?.setOnClickListener { onNoThanksClicked(it) }

        view?.findViewById<MaterialButton>(R.id.btnTurnOnNotifications)
            ?.setOnClickListener { onTurnOnClicked(it) }
        // A missing or non-String "trigger" leaves isFrom unchanged.
        if (arguments?.get("trigger") is String) {
            isFrom = arguments?.get("trigger") as String
        }

        // The listener is never removed, so the 80% height is reapplied on every global layout
        // pass while the view exists.
        view.viewTreeObserver.addOnGlobalLayoutListener { adjustSheetHeight() }

        return view
    }

    override fun onStop() {
        super.onStop()
        // Resets the shared screen-load timer when the sheet leaves the foreground.
        AnalyticsUtil.setScreenLoadStartTime()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
