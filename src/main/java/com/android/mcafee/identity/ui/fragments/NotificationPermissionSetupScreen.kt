/*
 * Presents a primer asking the user to enable notifications, with one button that skips ahead and
 * one that opens the system notification settings for this app. The result of that settings screen
 * is checked in `onActivityResult`. Only if notifications are now enabled does it send a
 * permission analytics event and move on. `navigateNext` depends on the `onBoarding` flag read
 * from the `isOnBoarding` argument. During onboarding it goes either to the identity introduction
 * or to the dashboard, according to a view-model feature check; otherwise it pops back. Injection
 * and view model creation happen in `onCreate`, so both are ready before any click handler can
 * run.
 */
package com.android.mcafee.identity.ui.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.identity.R
import com.android.mcafee.identity.analytics.IdentityScreenAnalytics
import com.android.mcafee.identity.ui.viewmodel.NotificationPermissionSetupViewModel
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.util.AnalyticsUtil
import com.android.mcafee.util.PermissionUtils
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.LinearLayout
import com.android.mcafee.widget.MaterialButton
import com.zenrivio.android.analytics.event.SendAnalyticsEvent
import dagger.android.support.AndroidSupportInjection
import java.util.HashMap
import javax.inject.Inject

class NotificationPermissionSetupScreen : BaseFragment() {

    @Inject
    internal lateinit var mPermissionUtils: PermissionUtils

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: NotificationPermissionSetupViewModel

    private var onBoarding: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_notification_permission_setup, container, false)
        view?.findViewById<MaterialButton>(R.id.btnNoThanks)?.setOnClickListener { onNoThanksClick(it) }
        view?.findViewById<MaterialButton>(R.id.btnTurnOnNotifications)?.setOnClickListener { onTurnOnNotificationsClick(it) }
        // A missing or non-Boolean `isOnBoarding` argument leaves `onBoarding` false, which later
        // makes `navigateNext` just pop the back stack.
        val onBoardingKeyVal = arguments?.get("isOnBoarding")
        if (onBoardingKeyVal is Boolean) {
            onBoarding = onBoardingKeyVal
        }
        if (onBoarding) {
            IdentityScreenAnalytics(
                screenName = "notifications_primer",
                screenDetails = "onboarding",
                screenType = "life_cycle",
                category = "education"
            ).publish()
        }
        return view
    }

    private fun onNoThanksClick(v: View) {
        navigateNext()
    }

    private fun onTurnOnNotificationsClick(v: View) {
        val context = requireContext()
        openNotificationSettings(context)
    }

    private fun openNotificationSettings(context: Context) {
        val intent = Intent()
        // API 26 and above pass the package under the platform extra key. API 21 to 25 need both
        // the package name and the uid extras. Older releases fall back to the app details page
        // through a `package:` URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            intent.putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            intent.putExtra("app_package", context.packageName)
            intent.putExtra("app_uid", context.applicationInfo.uid)
        } else {
            intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            intent.addCategory("android.intent.category.DEFAULT")
            intent.data = Uri.parse("package:" + context.packageName)
        }
        // Request code 1001 is the value matched in `onActivityResult` to recognise the return
        // from settings.
        startActivityForResult(intent, 1001)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A settings activity that sets no result reports `RESULT_CANCELED`, so that is the result
        // code checked here.
        if (resultCode == Activity.RESULT_CANCELED && requestCode == 1001) {
            // If notifications are still disabled, nothing is sent and the user stays on this
            // screen.
            if (mPermissionUtils.isNotificationsEnabled()) {
                // The flag is read from the arguments again, using the same rule as in
                // `onCreateView`.
                val onBoardingKeyVal = arguments?.get("isOnBoarding")
                if (onBoardingKeyVal is Boolean) {
                    onBoarding = onBoardingKeyVal
                }
                sendPermissionAnalytics("enable")
                navigateNext()
            }
        }
    }

    private fun navigateNext() {
        if (onBoarding) {
            if (viewModel.isIdentityFeatureEnabled()) {
                NavigationHelper.navigate(
                    findNavController(),
                    R.id.action_DWSAccountSuccessFragment_to_DWSIntroductionFragment,
                    R.id.DWSIntroductionFragment,
                )
            } else {
                // Popping up to and including the identity navigation graph removes this primer
                // and its flow from the back stack before the dashboard deep link is opened.
                val options = NavOptions.Builder()
                    .setPopUpTo(R.id.identity_nav_graph, true)
                    .build()
                val uri = NavigationUri.URI_DASHBOARD.getUri("DEFAULT")
                findNavController().navigate(uri, options)
            }
        } else {
            // Outside onboarding the screen simply returns to whatever opened it.
            findNavController().popBackStack()
        }
    }

    private fun sendPermissionAnalytics(eventLabel: String) {
        val data = HashMap<String, Any>()
        data["userAttribute"] = ""
        data["product_notification_permission"] = eventLabel
        SendAnalyticsEvent(data).publish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must happen before the factory is used on the next line; the view model is
        // scoped to this fragment, not the activity.
        AndroidSupportInjection.inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(NotificationPermissionSetupViewModel::class.java)
        super.onCreate(savedInstanceState)
    }

    override fun onStop() {
        super.onStop()
        // Resets the analytics screen-load start time each time this screen stops.
        AnalyticsUtil.setScreenLoadStartTime()
    }

    /**
     * On ChromeOS the banner image gets adjusted layout parameters, and the button container
     * receives the handler's bottom padding.
     */
    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        val imgBanner = requireView().findViewById<ImageView>(R.id.breach_image)
        adjustLayoutParam(imgBanner)
        val notificationBtnContainer = requireView().findViewById<LinearLayout>(R.id.notificationBtnContainer)
        val padding = ViewAdjustmentUtils.Padding.Builder()
            .setBottom(getDimension(getPadding(ViewAdjustmentHandler.PaddingFor.BOTTOM)))
            .build()
        adjustMarginAndPadding(notificationBtnContainer, padding = padding)
    }

    /**
     * Only the title view is listed, so it is the one header whose text size the base class
     * adjusts.
     */
    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.breach_title)
    }

    companion object {}
}
