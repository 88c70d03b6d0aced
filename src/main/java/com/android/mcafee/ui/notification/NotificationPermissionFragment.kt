/*
 * Asks for the notification permission and then continues into a flow chosen by the "flow_type"
 * argument. Allow starts the system request through permissionLauncher. A grant, a denial on the
 * deny button, or the explanation dialog's button each lead to navigateToFlow, which either
 * publishes an event or navigates, depending on FlowType. Denials are counted in AppStateManager.
 * From the second denial on, the fragment logs an analytics event and shows a non-cancelable
 * dialog instead of moving on. Back press finishes the activity during onboarding and otherwise
 * pops the back stack.
 */
package com.android.mcafee.ui.notification

import android.Manifest
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.android.mcafee.analytics.DashBoardCardsAnalytics
import com.android.mcafee.common.utils.FlowType
import com.android.mcafee.common.utils.Utils
import com.android.mcafee.events.LaunchOnBoardingEvent
import com.android.mcafee.events.LaunchVSMCelebrationEvent
import com.android.mcafee.events.LaunchVSMMainScanEvent
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.framework.getHtmlText
import com.android.mcafee.productsettings.ProductSettings
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.ui.framework.R
import com.android.mcafee.util.AnalyticsUtil
import com.android.mcafee.widget.AlertDialog
import com.android.mcafee.widget.MaterialButton
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class NotificationPermissionFragment : BaseFragment() {

  @Inject
  lateinit var mAppStateManager: AppStateManager

  @Inject
  lateinit var mProductSettings: ProductSettings

  /**
   * Set in onViewCreated; it must exactly match a FlowType constant name, because valueOf throws
   * IllegalArgumentException for any other string.
   */
  private var flowType = ""

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    AndroidSupportInjection.inject(this)
  }

  /**
   * Registered as a property initializer, so it happens during construction; AndroidX requires
   * registration before the fragment is created.
   */
  private val permissionLauncher: ActivityResultLauncher<String> =
    registerForActivityResult(ActivityResultContracts.RequestPermission()) {
      onPermissionResult(it)
    }

  private fun navigateToFlow() {
    when (FlowType.valueOf(flowType)) {
      FlowType.ONBOARDING -> LaunchOnBoardingEvent().publish()

      FlowType.VPN -> {
        // With popUpTo set to vpnSettingsFragment and inclusive false, every entry above that
        // fragment is removed, this screen included, and vpnSettingsFragment stays under the new
        // destination.
        val options =
          NavOptions.Builder().setPopUpTo(R.id.vpnSettingsFragment, false).build()
        findNavController().navigate(
          NavigationUri.VPN_NOTIFICATION_SETTINGS_FRAGMENT.getUri(true),
          options
        )
      }

      FlowType.WIFI -> {
        val options =
          NavOptions.Builder().setPopUpTo(R.id.SafeWIFILandingFragment, false)
            .build()
        findNavController().navigate(
          NavigationUri.SAFE_WIFI_SCAN_SCREEN.getUri(),
          options
        )
      }

      // The AV and celebration flows are started by publishing events rather than through this
      // fragment's NavController.
      FlowType.AV -> LaunchVSMMainScanEvent().publish()

      FlowType.AV_CELEBRATION -> LaunchVSMCelebrationEvent().publish()

      else -> {}
    }
  }


  /**
   * POST_NOTIFICATIONS exists only from API 33 (TIRAMISU), hence the annotation.
   */
  @RequiresApi(Build.VERSION_CODES.TIRAMISU)
  private fun onAllowClick(view: View) {
    permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
  }

  private fun onDenyClick(view: View) {
    navigateToFlow()
  }

  /**
   * On the first denial the count becomes 1 and nothing else happens, so the user stays here; at a
   * count of 2 or more the analytics event and dialog follow.
   */
  private fun onPermissionResult(granted: Boolean) {
    if (granted) {
      navigateToFlow()
    } else {
      mAppStateManager.notificationPermissionDeniedCount += 1
      // After the second denial, explain the permission in a dialog
      if (mAppStateManager.notificationPermissionDeniedCount >= 2) {
        DashBoardCardsAnalytics(
          "popup_notification_2",
          "notification_permission", "notification_permission",
          screenType = "details", screenDetails = "", screenFlow = "notification_permission", screenOrCard = "screen"
        ).publish()
        showPermissionDeniedDialog()
      }
    }
  }

  /**
   * setCancelable(false) and the key listener keep the dialog open until "got it" is tapped, so
   * the flow continues only from onDialogOkClick.
   */
  private fun showPermissionDeniedDialog() {
    val activity = requireActivity()
    AlertDialog.Builder(activity)
      .setTitle(getString(R.string.notif_dialog_title))
      .setMessage(
        getHtmlText(
          String.format(
            getString(R.string.notif_dialog_msg),
            Utils.getAppName(mProductSettings),
          )
        )
      )
      .setPositiveButton(getString(R.string.got_it)) { dialog, which ->
        onDialogOkClick(dialog, which)
      }
      .setCancelable(false)
      .setOnKeyListener { dialog, keyCode, event ->
        return@setOnKeyListener isBackKeyPress(dialog, keyCode, event)
      }
      .show()
  }

  private fun onDialogOkClick(dialog: DialogInterface, which: Int) {
    navigateToFlow()
    dialog.dismiss()
  }

  /**
   * Returning true on the back key's ACTION_UP consumes it; any other key returns false and is
   * handled as usual.
   */
  private fun isBackKeyPress(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
    return keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP
  }
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val view =
      inflater.inflate(R.layout.notification_permission_fragment, container, false)
    // Tying the callback to viewLifecycleOwner removes it when the view is destroyed, so a
    // recreated view never registers it twice.
    requireActivity().onBackPressedDispatcher.addCallback(
      viewLifecycleOwner,
      object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
          when (FlowType.valueOf(flowType)) {
            FlowType.ONBOARDING ->
              activity?.finish()
            else -> navigateToPreviousScreen()
          }

        }
      },
    )
    return view
  }

  fun navigateToPreviousScreen() {
    findNavController().popBackStack()
  }

  override fun onStop() {
    super.onStop()
    AnalyticsUtil.setScreenLoadStartTime()
  }
  @RequiresApi(Build.VERSION_CODES.TIRAMISU)
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The value is read here rather than in onCreate, so flowType stays "" until the view exists.
    flowType = arguments?.getString("flow_type", "") ?: ""
    requireView().findViewById<MaterialButton>(R.id.notif_yes).setOnClickListener(::onAllowClick)
    requireView().findViewById<MaterialButton>(R.id.notif_no).setOnClickListener(::onDenyClick)
  }
}
