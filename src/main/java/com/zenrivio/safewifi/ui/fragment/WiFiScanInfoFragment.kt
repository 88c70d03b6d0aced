/*
 * Shows a bottom sheet with a swipeable carousel of Wi-Fi scan information pages, then sends the
 * user on to the Wi-Fi scan or to a setup or error screen. The view model supplies one list of
 * page data, which is used both by the pager adapter and by the page-change callback. On each page
 * change, the callback copies the selected item's image, texts and button labels into views
 * outside the pager. The primary button either moves to the next page or, on the last page, checks
 * Wi-Fi, location permission, device location and notification permission in a fixed order to pick
 * a destination. The shared index currentPage keeps swipes and button taps in step, and two
 * argument flags read in onCreateView change how the buttons behave afterwards.
 */
package com.zenrivio.safewifi.ui.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.android.mcafee.common.utils.FlowType
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.navigation.NavigationHelper.navigate
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.util.AnalyticsUtil.Companion.setScreenLoadStartTime
import com.android.mcafee.util.CommonPhoneUtils
import com.android.mcafee.util.PermissionUtils
import com.android.mcafee.widget.BaseBottomSheetDialogFragment
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.RelativeLayout
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.indicator.BaseDotsIndicator
import com.android.mcafee.widget.indicator.DotsIndicator
import com.zenrivio.safewifi.ui.R
import com.zenrivio.safewifi.ui.adapter.WifiScanInfoViewPagerAdapter
import com.zenrivio.safewifi.ui.analytics.WifiScreenAnalytics
import com.zenrivio.safewifi.ui.viewmodel.WifiScanInfoViewModel
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * This is a bottom sheet fragment. It includes Scan WiFi Network info details
 */
class WiFiScanInfoFragment : BaseBottomSheetDialogFragment() {

    /**
     * Filled by AndroidSupportInjection in onCreate and needed right after that to build
     * mViewModel.
     */
    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Scoped to this fragment through ViewModelProvider(this, ...), so it lives only as long as
     * this sheet.
     */
    private lateinit var mViewModel: WifiScanInfoViewModel

    /**
     * Index of the page now shown. onPageSelected sets it on every change, whether from a swipe or
     * from code, and animateToNextPage adds one to it. The primary button compares it with the
     * last adapter index.
     */
    private var currentPage: Int = 0
    /**
     * Set in onCreateView and read later by onRequestPermissionsResult to find the inline error
     * container.
     */
    private lateinit var rootView: View
    /**
     * Answers the location permission, device location and notification permission checks behind
     * every routing choice.
     */
    @Inject
    internal lateinit var mPermissionUtils: PermissionUtils
    /**
     * Read only for the location-rationale flag, which picks the reminder screen over the location
     * setup screen.
     */
    @Inject
    internal lateinit var mAppStateManager: AppStateManager

    /**
     * When true, the secondary button only closes the sheet and skips all Wi-Fi and permission
     * routing.
     */
    private var isFromLocationScreen = false
    /**
     * When true, the secondary button is hidden when the view is created, and the last page
     * relabels the primary button.
     */
    private var isSubsLearnMore = false

    /**
     * Styles this dialog with the shared bottom-sheet theme.
     */
    override fun getTheme(): Int {
        return R.style.BaseBottomSheetDialog
    }

    /**
     * Injection must run before the ViewModelProvider call, because viewModelFactory is lateinit
     * and reading it earlier throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        mViewModel = ViewModelProvider(this,
            viewModelFactory).get(WifiScanInfoViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A safe cast with an elvis fallback means a missing key or a non-Boolean value leaves the
        // flag false.
        arguments?.let {
            isFromLocationScreen = it.get("isFromLocationScreen") as? Boolean ?: false
            isSubsLearnMore = it.get("subs_details_learn_more") as? Boolean ?: false
        }
        rootView = inflater.inflate(R.layout.fragment_wifiscan_learnmore, container, false)

        // The same list drives the adapter and the callback below, and the callback indexes it by
        // pager position, so every position the adapter reports must exist in this list.
        val carouselData = mViewModel.getWifiLearMoreInfoData()
        val wifiInfoViewPager = rootView.findViewById<ViewPager2>(R.id.viewPager)
        val wifi_info_container = rootView.findViewById<RelativeLayout>(R.id.wifi_info_container)
        val dotsIndicator: BaseDotsIndicator = rootView.findViewById<DotsIndicator>(R.id.wifi_dots_indicator)

        wifiInfoViewPager.adapter = WifiScanInfoViewPagerAdapter(
            carouselData, getViewAdjustmentHandler()
        )

        // Binds the dots to the pager so they follow both swipes and setCurrentItem calls.
        dotsIndicator.setViewPager2(wifiInfoViewPager)

        wifiInfoViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                // Resets the screen-load start time on every scroll frame, not just once per page.
                setScreenLoadStartTime()
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Keeps currentPage matched to swipes, so a later tap on the primary button
                // advances from the page actually shown.
                currentPage = position
                // Analytics use a 1-based number: position 0 publishes tag
                // "setup_quick_tour_value_1" with screen name "value_1".
                val pageIndex = position + 1
                WifiScreenAnalytics(category = "engagement",
                    tag = "setup_quick_tour_value_" + pageIndex,
                    attribute = "education", screenName = "value_$pageIndex").publish()
                val animation: Animation = AnimationUtils.loadAnimation(context,
                    R.anim.onbaording_fade_in)
                // These views sit outside the pager, so they are rewritten from carouselData on
                // each selection rather than scrolling with the pages.
                requireView().findViewById<ImageView>(R.id.wifiscan_image).setImageResource(
                    carouselData[position].resource
                )
                requireView().findViewById<TextView>(R.id.wifi_learnmore_title).text =
                    carouselData[position].title
                requireView().findViewById<TextView>(R.id.wifi_info_desc1).text =
                    carouselData[position].desc1
                requireView().findViewById<TextView>(R.id.wifi_info_desc2).text =
                    carouselData[position].desc2
                requireView().findViewById<MaterialButton>(R.id.buttonNext).text =
                    carouselData[position].primaryBtnText
                requireView().findViewById<MaterialButton>(R.id.scan_now).text =
                    carouselData[position].secondaryBtnText
                // Detects the last page. With 4 items the last index is 3, and if the adapter were
                // null the comparison falls back to 0. On the last page the secondary button
                // becomes INVISIBLE, which keeps its layout space so the other views don't shift.
                if (position == wifiInfoViewPager.adapter?.itemCount?.minus(1)
                    ?: 0) {
                    if (isSubsLearnMore) {
                        requireView().findViewById<MaterialButton>(R.id.buttonNext).text =
                            getString(R.string.btn_text_subs_learn_more)
                    }
                    requireView().findViewById<MaterialButton>(R.id.scan_now).visibility =
                        View.INVISIBLE
                } else {
                    // Going back from the last page must undo the INVISIBLE set above, so both
                    // buttons are made visible again and the secondary button's colours are
                    // reapplied.
                    requireView().findViewById<MaterialButton>(R.id.buttonNext).visibility =
                        View.VISIBLE
                    requireView().findViewById<MaterialButton>(R.id.scan_now).visibility =
                        View.VISIBLE

                    requireView().findViewById<MaterialButton>(R.id.scan_now).setBackgroundColor(
                        ResourcesCompat.getColor(
                            resources, R.color.white
                            , context?.theme
                        )
                    )
                    requireView().findViewById<MaterialButton>(R.id.scan_now).setTextColor(
                        ResourcesCompat.getColor(
                            resources, R.color.primaryColor, context?.theme
                        )
                    )
                }
                // Replays the fade-in on the whole info container each time a page is selected.
                wifi_info_container.startAnimation(animation)

            }
        })

        // The close icon dismisses the sheet without any navigation.
        rootView.findViewById<ImageView>(R.id.wifi_cancel_image).setOnClickListener {
            dismissSheet()
        }

        return rootView
    }

    /**
     * This method checks whether user has already provided location permission or not
     */
    private fun checkLocationPermission(): Boolean {
        return mPermissionUtils.isLocationPermissionEnabled()
    }

    /**
     * Wi-Fi being enabled is checked first, so the internet check only runs when Wi-Fi is off.
     * Callers compare the result with 0, 1 and 2.
     */
    private fun getWifiState(): Int {
        val wifiManager = context?.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // 0 = Wifi is enabled
        // 1 = Wifi is disabled and there is no Internet
        // 2 = Wifi is disabled but Internet is available through another network
        val state =
            if (wifiManager.isWifiEnabled) { // wifi is enabled
                0
            } else if (CommonPhoneUtils().isConnectedToInternet(context)) {
                2
            } else {
                1
            }
        return state
    }

    /**
     * Starts a smooth pager scroll to the next page and, in parallel, a 600 ms ValueAnimator from
     * 0 to the pager width. The animator serves only as a timer: when it ends, the dot colours are
     * refreshed after the scroll.
     */
    private fun animateToNextPage() {
        val feedFilterAnimator =
            ValueAnimator.ofInt(0, requireView().findViewById<ViewPager2>(R.id.viewPager).width)
        feedFilterAnimator?.duration = 600
        // No per-frame work is needed while the page changes
        feedFilterAnimator?.addUpdateListener {

        }

        feedFilterAnimator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                requireView().findViewById<DotsIndicator>(R.id.wifi_dots_indicator)
                        ?.refreshDotsColors()
            }
        })

        // currentPage is increased before setCurrentItem. For example, on page 1 it becomes 2, the
        // pager scrolls to 2, and onPageSelected then sets the same value again.
        currentPage += 1
        requireView().findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(currentPage, true)
        feedFilterAnimator?.start()
    }

    /**
     * This method is receiving callback from request permission dialog.
     * If user has given permission then it will redirect to the Wi-Fi scan screen
     * or show the matching Wi-Fi error.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        // Only results for request code 998 are handled. An empty grantResults array, as on a
        // cancelled request, does nothing.
        if (requestCode == 998) {
            if (grantResults.isNotEmpty()) {
                // Permission is read again through PermissionUtils rather than from grantResults.
                // If it is still not granted, nothing happens.
                if (checkLocationPermission()) {
                    val state = getWifiState()
                    if (state == 0) {
                        navigate(
                            findNavController(),
                            R.id.action_wifiInfoScreen_to_wifiScanFragment,R.id.wifiScanFragment
                        )
                    } else if (state == 1) {
                        navigate(
                            findNavController(),
                            R.id.action_wifiInfoScreen_to_wifiError,R.id.wifiErrorScreen
                        )
                    } else {
                        // Case 2 keeps the sheet open and fills the inline error container. Its
                        // action text hides the container and opens the system Wi-Fi settings.
                        val container =
                            rootView.findViewById<View>(R.id.NoWifiInfoErrorContainer)
                        container.visibility = View.VISIBLE
                        container.findViewById<TextView>(R.id.errorLayoutTitle).text =
                            getString(R.string.error_containerTitle)

                        container.findViewById<TextView>(R.id.errorLayoutDesc).text =
                            getString(R.string.error_containerDesc)

                        container.findViewById<TextView>(R.id.errorDialogDismiss).text =
                            getString(R.string.error_containerSetting)

                        container.findViewById<TextView>(R.id.errorDialogDismiss)
                            .setOnClickListener {
                                container.visibility = View.GONE
                                startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
                            }
                    }
                }
            }
        }
    }

    /**
     * Uses dismissAllowingStateLoss, so closing still works after the fragment's state has been
     * saved.
     */
    private fun dismissSheet() {
        dismissAllowingStateLoss()
    }

    /**
     * Navigates by URI rather than by a navigation-graph action id.
     */
    private fun navigateToDeviceLocation() {
        findNavController().navigate(NavigationUri.DEVICE_LOCATION_BOTTOM_SHEET.uri)
    }

    /**
     * On ChromeOS, resizes the image and sets 10dp top and 5dp bottom margins on it. It also sets
     * an 8dp bottom padding on the content layout and 5dp top margins on both description texts.
     */
    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        val margin10 = resources.getDimension(R.dimen.dimen_10dp).toInt()
        val margin5 = resources.getDimension(R.dimen.dimen_5dp).toInt()
        adjustLayoutParam(requireView().findViewById<ImageView>(R.id.wifiscan_image))
        adjustMinHeightAndWidth(requireView().findViewById<ImageView>(R.id.wifiscan_image))
        adjustMarginAndPadding(requireView().findViewById<ImageView>(R.id.wifiscan_image),
            margin = ViewAdjustmentUtils.Margin.Builder().setTop(margin10).setBottom(margin5).build())
        adjustMarginAndPadding(requireView().findViewById<RelativeLayout>(R.id.contentViewRL),
            padding = ViewAdjustmentUtils.Padding.Builder().setBottom(getDimension(R.dimen.dimen_8dp)).build())
        adjustMarginAndPadding(requireView().findViewById<TextView>(R.id.wifi_info_desc1),
            margin = ViewAdjustmentUtils.Margin.Builder().setTop(margin5).build())
        adjustMarginAndPadding(requireView().findViewById<TextView>(R.id.wifi_info_desc2),
            margin = ViewAdjustmentUtils.Margin.Builder().setTop(margin5).build())
    }

    /**
     * Only the title is listed, so it is the one header the base class resizes.
     */
    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.wifi_learnmore_title)
    }

    /**
     * Resets the screen-load start time whenever the sheet stops.
     */
    override fun onStop() {
        super.onStop()
        setScreenLoadStartTime()
    }

    /**
     * Button listeners are attached here, after onCreateView has read the argument flags they rely
     * on.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<MaterialButton>(R.id.buttonNext).setOnClickListener {
            // The last index is computed at tap time from the adapter; a missing adapter gives 0.
            val lastIndex =
                requireView().findViewById<ViewPager2>(R.id.viewPager)?.adapter?.itemCount?.minus(
                    1
                ) ?: 0
            // Last-page routing runs in this order. Wi-Fi off with internet shows the inline
            // error, Wi-Fi off without internet opens the error screen, and both permissions
            // granted opens the notification step or the scan. Device location off comes next,
            // then the rationale reminder, and otherwise location setup. This path fills
            // NoWifiErrorContainer, while the other two error paths fill NoWifiInfoErrorContainer.
            if (currentPage == lastIndex) {
                val wifiManager = context?.getSystemService(Context.WIFI_SERVICE) as WifiManager
                if (!wifiManager.isWifiEnabled) {
                    if (CommonPhoneUtils().isConnectedToInternet(context)) {
                        WifiScreenAnalytics(
                            category = "error", action = "failure",
                            tag = "something_went_wrong_popup",
                            screenName = "something_went_wrong_popup",
                            attribute = "screen").publish()
                        val container = view.findViewById<View>(R.id.NoWifiErrorContainer)
                        container.visibility = View.VISIBLE
                        container.findViewById<TextView>(R.id.errorLayoutTitle).text =
                            getString(R.string.error_containerTitle)

                        container.findViewById<TextView>(R.id.errorLayoutDesc).text =
                            getString(R.string.error_containerDesc)

                        container.findViewById<TextView>(R.id.errorDialogDismiss).text =
                            getString(R.string.error_containerSetting)

                        container.findViewById<TextView>(R.id.errorDialogDismiss).setTextColor(
                            ResourcesCompat.getColor(
                                resources, R.color.primaryColor, context?.theme
                            )
                        )

                        container.findViewById<TextView>(R.id.errorDialogDismiss)
                            .setOnClickListener {
                                container.visibility = View.GONE
                                startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
                            }
                    } else {
                        navigate(
                            findNavController(),
                            R.id.action_wifiInfoScreen_to_wifiError,R.id.wifiErrorScreen
                        )
                    }
                } else if (mPermissionUtils.isLocationPermissionEnabled() && mPermissionUtils.isDeviceLocationEnabled()) {
                    // A true result opens the notification permission screen with the WIFI flow
                    // type; false goes straight to the scan.
                    if ((mPermissionUtils.checkForNotificationPermission(requireContext()))) {
                        findNavController().navigate(
                            NavigationUri.NOTIFICATION_PERMISSION_FRAGMENT.getUri(FlowType.WIFI.name)
                        )
                    } else {
                        navigate(
                            findNavController(),
                            R.id.action_wifiInfoScreen_to_wifiScanFragment,R.id.wifiScanFragment
                        )
                    }
                } else if (!mPermissionUtils.isDeviceLocationEnabled()) {
                    navigateToDeviceLocation()
                } else if (mAppStateManager.isLocationPermissionRationalEnabled()) {
                    // Handle particular scan or frequent scan for not able to taking location permission
                    navigate(
                        findNavController(),
                        R.id.action_LocationReminderScreen,R.id.locationReminderFragment
                    )
                } else {
                    navigate(
                        findNavController(),
                        R.id.action_wifiInfoFragment_to_locationSetup,R.id.locationPermission
                    )
                }
            } else {
                // On any page but the last, the button only advances the carousel.
                animateToNextPage()
            }
        }

        // Applied once, when the view is created.
        if (isSubsLearnMore) {
            requireView().findViewById<MaterialButton>(R.id.scan_now).visibility = View.INVISIBLE
        }

        requireView().findViewById<MaterialButton>(R.id.scan_now).setOnClickListener {
            // From the location screen the sheet only closes, whatever the Wi-Fi state.
            if (isFromLocationScreen) {
                dismissSheet()
            } else {
                // State 1 opens the error screen and closes the sheet. State 2 shows the inline
                // error and leaves the sheet open so the user can go to the settings.
                val state = getWifiState()
                if (state != 0) {
                    if (state == 1) {
                        navigate(
                            findNavController(),
                            R.id.action_wifiInfoScreen_to_wifiError,R.id.wifiErrorScreen
                        )
                        dismissAllowingStateLoss()
                    } else {
                        WifiScreenAnalytics(
                            category = "error", action = "failure",
                            tag = "something_went_wrong_popup",
                            screenName = "something_went_wrong_popup",
                            attribute = "screen").publish()
                        val container = view.findViewById<View>(R.id.NoWifiInfoErrorContainer)
                        container.visibility = View.VISIBLE
                        container.findViewById<TextView>(R.id.errorLayoutTitle).text =
                            getString(R.string.error_containerTitle)

                        container.findViewById<TextView>(R.id.errorLayoutDesc).text =
                            getString(R.string.error_containerDesc)

                        container.findViewById<TextView>(R.id.errorDialogDismiss).text =
                            getString(R.string.error_containerSetting)

                        container.findViewById<TextView>(R.id.errorDialogDismiss).setTextColor(
                            ResourcesCompat.getColor(
                                resources, R.color.primaryColor, context?.theme
                            )
                        )

                        container.findViewById<TextView>(R.id.errorDialogDismiss)
                            .setOnClickListener {
                                container.visibility = View.GONE
                                startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
                            }
                    }
                } else {
                    // With Wi-Fi on, this follows the same ladder as the last-page primary button
                    // but has no notification-permission step.
                    if (checkLocationPermission() && mPermissionUtils.isDeviceLocationEnabled()) {
                        navigate(
                            findNavController(),
                            R.id.action_wifiInfoScreen_to_wifiScanFragment,R.id.wifiScanFragment
                        )
                    } else if (!mPermissionUtils.isDeviceLocationEnabled()) {
                        navigateToDeviceLocation()
                    } else if (mAppStateManager.isLocationPermissionRationalEnabled()) navigate(
                        findNavController(),
                        R.id.action_LocationReminderScreen,R.id.locationReminderFragment
                    )
                    else {
                        navigate(
                            findNavController(),
                            R.id.action_wifiInfoFragment_to_locationSetup,R.id.locationPermission

                        )
                    }
                    // Closes the sheet after whichever navigation the Wi-Fi-on branch chose.
                    dismissAllowingStateLoss()

                }
            }
        }
    }

    /**
     * Holds a constant string key named after this fragment.
     */
    companion object {
        const val TAG = "WiFiScanInfoFragment"
    }
}
