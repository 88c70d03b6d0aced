/*
 * Shows a bottom-sheet walkthrough whose pages come from the view model, moved through with a Next
 * button. Arguments read in onCreate decide how many pages are shown and what the final Next press
 * does: pop the back stack, dismiss, open the breach-count progress screen, or broadcast and mark
 * learn-more as seen. The pager's page-selected callback copies the chosen page's image, texts and
 * button label into views outside the pager, fades them in and publishes analytics. currentPage is
 * shared by that callback, the button handler and animateToNextPage, and it must track the pager's
 * position for the last-page check to work.
 */
package com.android.mcafee.identity.ui.fragments

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.android.mcafee.identity.R
import com.android.mcafee.identity.analytics.IdentityScreenAnalytics
import com.android.mcafee.identity.ui.adapter.DWSInfoViewPagerAdapter
import com.android.mcafee.identity.ui.viewmodel.DWSInfoViewModel
import com.android.mcafee.identity.utils.AnalyticsTriggerConstants
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.util.AnalyticsUtil
import com.android.mcafee.widget.BaseBottomSheetDialogFragment
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.RelativeLayout
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.indicator.DotsIndicator
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class DWSInfoFragment : BaseBottomSheetDialogFragment() {

    companion object {
        const val TAG = "DWSInfoFragment"
    }

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var mViewModel: DWSInfoViewModel
    private var currentPage = 0
    /**
     * When true, the last page is dropped and the final Next press pops the navigation back stack
     * instead of dismissing.
     */
    private var subsLearnMore: Boolean = false
    private var fromDashboard: Boolean = false
    private var fromSettings:Boolean = false

    /**
     * Lists the title view so the base sheet can resize its text.
     */
    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.dws_title)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        mViewModel = ViewModelProvider(this, viewModelFactory).get(
            DWSInfoViewModel::class.java)

        arguments?.let {
            subsLearnMore = it.get("subs_details_learn_more") as? Boolean ?: false
            fromDashboard = it.get("isFromDashboard") as? Boolean ?: false
            // The value is turned into a string and then into a Boolean, so only a string or
            // Boolean that reads "true" in any case gives true. A missing key becomes "null" and
            // gives false.
            fromSettings = it.get("isFromSetting").toString().toBoolean()
            // This replaces the value read from "isFromDashboard" two lines above, so only the
            // "fromDashboard" key decides the final value.
            fromDashboard = it.get("fromDashboard").toString().toBoolean()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        val view = inflater.inflate(R.layout.fragment_dws_learnmore, container, false)

        // Declared as var so it can be trimmed below. The page callback captures the trimmed list,
        // so its indices match the adapter's items.
        var dwsInfoData = mViewModel.getDwsInfoData(requireContext(),fromSettings)
        val viewPager = view.findViewById<ViewPager2>(R.id.viewPager)
        val infoContainer = view.findViewById<RelativeLayout>(R.id.dws_info_container)
        val dotsIndicator = view.findViewById<DotsIndicator>(R.id.dws_dots_indicator)

        // For example, four pages from the view model become three here, and Next on the third
        // page is then the final press.
        if (subsLearnMore) {
            dwsInfoData = dwsInfoData.dropLast(1)
        }

        viewPager.adapter = DWSInfoViewPagerAdapter(dwsInfoData)
        dotsIndicator.setViewPager2(viewPager)

        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                AnalyticsUtil.setScreenLoadStartTime()
            }
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentPage = position
                // Page numbers are 1-based. Position 0 gives "dws_tooltip_1" with flow "identity",
                // or "first_value_tooltip_1" with flow "onboarding" when a screen flow is already
                // set.
                IdentityScreenAnalytics(
                    screenName = "dws_tooltip",
                    screenDetails = if(AnalyticsUtil.screenFlow.isNotBlank()) "first_value_tooltip_${position+1}"
                    else "dws_tooltip_${position+1}",
                    screenFlow = if(AnalyticsUtil.screenFlow.isNotBlank()) "onboarding"
                    else "identity",
                    screenType = "education"
                ).publish()
                val fadeIn = AnimationUtils.loadAnimation(context, R.anim.onbaording_fade_in)
                // These views sit outside the pager and are rewritten on each selection from the
                // same list the adapter uses, so position is always a valid index.
                requireView().findViewById<ImageView>(R.id.dws_images).setImageResource(dwsInfoData[position].resource)
                requireView().findViewById<TextView>(R.id.dws_title).text = dwsInfoData[position].title
                requireView().findViewById<TextView>(R.id.dws_info_desc1).text = dwsInfoData[position].desc1
                requireView().findViewById<TextView>(R.id.dws_info_desc2).text = dwsInfoData[position].dwsc2
                requireView().findViewById<TextView>(R.id.dws_info_desc3).text = dwsInfoData[position].desc3
                requireView().findViewById<MaterialButton>(R.id.buttonNext).text = dwsInfoData[position].btnText
                // The fade starts only after every text and the image have been replaced, so the
                // new content fades in.
                infoContainer.startAnimation(fadeIn)
            }
        })
        return view
    }

    override fun onStop() {
        super.onStop()
        AnalyticsUtil.setScreenLoadStartTime()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<MaterialButton>(R.id.buttonNext).setOnClickListener {
            // With three items the last index is 2. If the adapter is null, the check compares
            // against 0.
            if (currentPage ==
                (requireView().findViewById<ViewPager2>(R.id.viewPager).adapter?.itemCount?.minus(1) ?: 0)) {
                if (subsLearnMore) {
                    findNavController().popBackStack()
                } else {
                    // The sheet is dismissed before the enrollment checks run, and the navigation
                    // below still uses this fragment's nav controller.
                    dismissAllowingStateLoss()
                    if (!fromDashboard) {
                        // If enrollment is done, the sheet is only dismissed. If not, but privacy
                        // was accepted, it navigates on. If neither holds, nothing more happens
                        // after the dismiss.
                        if (mViewModel.isEnrollmentCompleted()) {
                            dismissAllowingStateLoss()
                        } else if (mViewModel.isUserAcceptedPrivacyDisclosure()) {
                            // Stores this screen as the trigger name in a shared static field
                            // before navigating.
                            AnalyticsTriggerConstants.HIT_TRIGGER_SCREEN_NAME = "dws_tooltip"
                            NavigationHelper.navigate(
                                findNavController(),
                                R.id.action_dwsInfoFragment_to_dwsBreachCountProgressFragment,
                                R.id.dwsBreachCountProgressFragment)
                        }
                    } else {
                        // On the dashboard path, no navigation happens. The broadcast is sent and
                        // the learn-more page is then recorded as seen.
                        activity?.sendBroadcast(Intent("com.zenrivio.pps.updateruleengine"))
                        mViewModel.setBreachLearnMoreSeen(true)
                    }

                }
            } else {
                animateToNextPage()
            }
        }
    }

    private fun animateToNextPage() {
        // The animator runs from 0 to the pager's width over 600 ms. Its values are not used; it
        // works only as a timer whose end refreshes the dot colors after the smooth scroll.
        val animator = ValueAnimator.ofInt(0, requireView().findViewById<ViewPager2>(R.id.viewPager).width)
        animator?.duration = 600
        // No per-frame work; only the end callback is used
        animator?.addUpdateListener() {
        }
        animator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                requireView().findViewById<DotsIndicator>(R.id.dws_dots_indicator)?.refreshDotsColors()
            }
        })

        // currentPage is incremented before the scroll, and onPageSelected later sets it to the
        // same position. This keeps the last-page check right even before the callback fires.
        currentPage++
        requireView().findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(currentPage, true)
        animator?.start()
    }

    /**
     * For ChromeOS, this resizes the image and gives the dots indicator a 10dp top margin, a 0dp
     * bottom margin and bottom padding taken from the adjustment handler.
     */
    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        adjustLayoutParam(requireView().findViewById<ImageView>(R.id.dws_images))
        adjustMinHeightAndWidth(requireView().findViewById<ImageView>(R.id.dws_images))
        adjustMarginAndPadding(requireView().findViewById<DotsIndicator>(R.id.dws_dots_indicator),
                ViewAdjustmentUtils.Margin.Builder()
                        .setTop(getDimension(R.dimen.dimen_10dp))
                        .setBottom(getDimension(R.dimen.dimen_0dp)).build(),
                ViewAdjustmentUtils.Padding.Builder()
                        .setBottom(getDimension(getPadding(ViewAdjustmentHandler.PaddingFor.BOTTOM))).build()
        )
    }
}
