/*
 * Shows the onboarding screen that confirms an account was created, and sends the user to the
 * dashboard when its Next button is tapped. onCreateView inflates the layout, and onViewCreated
 * wires the button and looks up two Lottie animation views. onResume starts both animations and
 * onPause stops them, so the views must already be bound when the fragment resumes. It also pads
 * the parent layout on ChromeOS and marks the title for header text resizing.
 */
package com.android.mcafee.activation.onboarding.b.dwscan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.airbnb.lottie.LottieAnimationView
import com.android.mcafee.activation.R
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.util.AnalyticsUtil
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.RelativeLayout
import unnamed.PPSAnimationUtil

class OnBoardingAccountCreated : BaseFragment() {

    /**
     * Bound in onViewCreated; because it is lateinit, reading it before then throws.
     */
    private lateinit var mImgBottomWaveView: LottieAnimationView
    private lateinit var mImgCheckMarkView: LottieAnimationView

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        return inflater.inflate(
            R.layout.fragment_dw_account_created, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<MaterialButton>(R.id.btn_account_created_Next).setOnClickListener { view ->
            onNextClick(view)
        }

        mImgBottomWaveView = view.findViewById(R.id.img_bottom_layout)
        mImgCheckMarkView = view.findViewById(R.id.img_check_mark_layout)
    }

    private fun onNextClick(view: View) {
        navigateToDashboard()
    }

    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        // Builds padding with a zero top and a 10dp bottom, and applies it to the parent layout
        // together with the same dimension resource.
        val paddingValue = getDimension(R.dimen.dimen_10dp)
        val layoutId = R.id.dw_acc_create_parent
        val dimension = R.dimen.dimen_10dp
        val paddingDetails = ViewAdjustmentUtils.Padding.Builder().setTop(0)
            .setBottom(paddingValue).build()
        adjustMarginAndPadding(requireView().findViewById<RelativeLayout>(layoutId), dimension, padding = paddingDetails)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewModel = ViewModelProvider(this).get(OnBoardingAccountCreatedViewModel::class.java)
    }

    private fun navigateToDashboard() {
        // Navigates through a URI built with the DEFAULT argument rather than through a navigation
        // action.
        findNavController().navigate(NavigationUri.URI_DASHBOARD.getUri("DEFAULT"))
    }

    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.account_created_title)
    }

    override fun onPause() {
        super.onPause()
        // These stops pair with the starts in onResume, so the animations play only while the
        // screen is resumed.
        PPSAnimationUtil.stopAnimation(mImgBottomWaveView)
        PPSAnimationUtil.stopAnimation(mImgCheckMarkView)
    }

    override fun onResume() {
        super.onResume()
        PPSAnimationUtil.startAnimation(mImgBottomWaveView, R.raw.blue_bottom_wave_animation, -1, 1f)
        PPSAnimationUtil.startAnimation(mImgCheckMarkView, R.raw.check_mark_animation, -1, 1f)
    }

    override fun onStop() {
        super.onStop()
        // Sets the analytics screen-load start time every time this fragment stops.
        AnalyticsUtil.setScreenLoadStartTime()
    }
}
