/*
 * Lets the parent choose whether the child's device runs Android or iOS before the next setup
 * step. Tapping either tile calls one of two mirror-image methods that highlight that tile, dim
 * the other, enable Next and set isAndroidSelected, which is the only state the fragment keeps.
 * Next reads that flag: true goes to the download-link screen with IS_FROM_ANDROID set to true in
 * the bundle, and false goes to the Apple ID check screen. A Boolean posted under IS_FROM_ANDROID
 * to this back-stack entry's saved state also sets the selection, and the key is removed once it
 * has been applied.
 */
package com.zenrivio.parental.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.ScrollView
import androidx.core.content.res.ResourcesCompat
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.util.AnalyticsUtil
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar
import com.zenrivio.parental.R
import com.zenrivio.parental.analytics.ParentalControlScreenAnalytics

class ChildOsSelectionFragment : BaseFragment() {

    /**
     * Tracks which tile is highlighted. It is false both before any tap and after an iOS tap, so
     * Next treats the unselected state the same as iOS.
     */
    private var isAndroidSelected = false

    /**
     * Android os is been selected. Show ui changes and allow to proceed to next step.
     */
    private fun showAndroidSelected() {
        // Views are looked up again through requireView on every call, so this must run only while
        // the fragment's view exists; outside that window requireView throws
        // IllegalStateException.
        requireView().findViewById<MaterialButton>(R.id.btnNext).isEnabled = true
        isAndroidSelected = true
        requireView().findViewById<RelativeLayout>(R.id.rlAndroid)
            .setBackgroundResource(R.drawable.relative_layout_border_enable_style)
        // primaryColor marks the chosen tile and android_txt_color the unchosen one; the theme is
        // passed so themed colors resolve, and a detached fragment passes a null theme.
        requireView().findViewById<TextView>(R.id.androidTxt)
            .setTextColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.primaryColor,
                    context?.theme
                )
            )
        requireView().findViewById<ImageView>(R.id.androidImg)
            .setImageResource(R.drawable.ic_parental_control_android_enable)

        // The iOS tile is reset to its disabled drawables, so after this call only the Android
        // tile looks selected.
        requireView().findViewById<RelativeLayout>(R.id.rlIos)
            .setBackgroundResource(R.drawable.relative_layout_border_disable_style)
        requireView().findViewById<TextView>(R.id.iosTxt)
            .setTextColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.android_txt_color,
                    context?.theme
                )
            )
        requireView().findViewById<ImageView>(R.id.iosImg)
            .setImageResource(R.drawable.ic_parental_control_ios_disable)
    }

    private fun navigateBack() {
        // Pops this fragment off the navigation back stack and returns to the previous
        // destination.
        NavHostFragment.findNavController(this).popBackStack()
    }

    /**
     * Ios os is been selected. Show ui changes and allow to proceed to next step.
     */
    private fun showIosSelected() {
        // This mirrors showAndroidSelected with the roles swapped. The flag is cleared first, and
        // Next is still enabled because choosing either OS is enough to proceed.
        isAndroidSelected = false
        requireView().findViewById<RelativeLayout>(R.id.rlIos)
            .setBackgroundResource(R.drawable.relative_layout_border_enable_style)
        requireView().findViewById<TextView>(R.id.iosTxt)
            .setTextColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.primaryColor,
                    context?.theme
                )
            )
        requireView().findViewById<ImageView>(R.id.iosImg)
            .setImageResource(R.drawable.ic_parental_control_ios_enable)

        requireView().findViewById<MaterialButton>(R.id.btnNext).isEnabled = true
        requireView().findViewById<RelativeLayout>(R.id.rlAndroid)
            .setBackgroundResource(R.drawable.relative_layout_border_disable_style)
        requireView().findViewById<TextView>(R.id.androidTxt)
            .setTextColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.android_txt_color,
                    context?.theme
                )
            )
        requireView().findViewById<ImageView>(R.id.androidImg)
            .setImageResource(R.drawable.ic_parental_control_android_disable)
    }

    private fun onBackClicked(@Suppress("unused_parameter") it: View) {
        navigateBack()
    }

    @Suppress("unused")
    private fun onIsFromAndroidChanged(isFromAndroid: Boolean) {
        // For example, true posted to this entry's saved state acts like a tap on the Android
        // tile, and false acts like a tap on the iOS tile.
        if (isFromAndroid) {
            showAndroidSelected()
        } else {
            showIosSelected()
        }

        // Removing the key after applying it means a recreated view gets a fresh LiveData with no
        // value, so the same result is not applied twice.
        findNavController().run {
            currentBackStackEntry?.savedStateHandle?.remove<Boolean>("IS_FROM_ANDROID")
        }
    }

    private fun onAndroidClicked(@Suppress("unused_parameter") it: View) {
        showAndroidSelected()
    }

    private fun onIosClicked(@Suppress("unused_parameter") it: View) {
        showIosSelected()
    }

    /**
     * On Next button click. Verify which mode is selected and proceed to next step accordingly.
     */
    private fun onNextClicked(@Suppress("unused_parameter") it: View) {
        // Only the Android route passes arguments; the iOS route goes to the Apple ID check with
        // none.
        if (isAndroidSelected) {
            val bundle = Bundle().apply {
                putBoolean("IS_FROM_ANDROID", true)
            }
            NavigationHelper.navigate(
                findNavController(),
                R.id.action_childOsSelectionFragment_to_childLinkDownloadFragment,
                R.id.childLinkDownloadFragment,
                bundle
            )

        } else {
            NavigationHelper.navigate(
                findNavController(),
                R.id.action_childOsSelectionFragment_to_checkAppleIdFragment,
                R.id.checkAppleIdFragment
            )
        }
    }


    /**
     * Override method to Adjust view dimension for Chrome OS
     */
    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        // On Chrome OS the scroll content gets a 10dp top margin and Next gets a 24dp bottom
        // margin. getDimension returns float pixels, so at density 2.0, 10dp becomes 20.0f and
        // toInt gives 20.
        val scView = requireView().findViewById<ScrollView>(R.id.scrollview)
        adjustMarginAndPadding(
            scView,
            ViewAdjustmentUtils.Margin.Builder().setTop(
                resources.getDimension(R.dimen.dimen_10dp).toInt()
            ).build()
        )
        val buttonNext = requireView().findViewById<MaterialButton>(R.id.btnNext)
        adjustMarginAndPadding(
            buttonNext,
            ViewAdjustmentUtils.Margin.Builder().setBottom(
                resources.getDimension(R.dimen.dimen_24dp).toInt()
            ).build()
        )
    }

    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        // IDs of the header text views that are handed to the base class for text-size adjustment.
        return listOf(R.id.titleTextView)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_child_os_selection, container, false)
    }

    override fun onStop() {
        super.onStop()
        // Records a screen-load start time every time this screen stops.
        AnalyticsUtil.setScreenLoadStartTime()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Report analytics
        ParentalControlScreenAnalytics("os_selection", screenType = "menu").publish()
        view.findViewById<Toolbar>(R.id.toolbar).run {
            setNavigationIcon(R.drawable.ic_arrow_black)
            setNavigationContentDescription(getString(R.string.go_back))
            setNavigationOnClickListener(::onBackClicked)
        }
        view.findViewById<TextView>(R.id.toolbarTitle)
            .setText(R.string.child_download_os_selection_header)

        // Observing with viewLifecycleOwner ties the subscription to this view instance, so it
        // ends when the view is destroyed and is set up again for each new view.
        findNavController().run {
            currentBackStackEntry?.savedStateHandle
                ?.getLiveData<Boolean>("IS_FROM_ANDROID")
                ?.observe(viewLifecycleOwner, ::onIsFromAndroidChanged)
        }

        // Each handler ignores its View argument and only switches the selection or navigates.
        requireView().findViewById<RelativeLayout>(R.id.rlAndroid).setOnClickListener(::onAndroidClicked)
        requireView().findViewById<RelativeLayout>(R.id.rlIos).setOnClickListener(::onIosClicked)
        requireView().findViewById<MaterialButton>(R.id.btnNext).setOnClickListener(::onNextClicked)
    }
}
