/*
 * Runs the onboarding quick-tour carousel: a ViewPager2 fed by the view model's onboarding data,
 * with a dots indicator, a fading title and description, and per-page styling and analytics. The
 * next, back and skip controls either move the pager or, from the last page or on skip, read the
 * EULA/CSP services sync status from the activity-scoped OnBoardingViewModel. On success it
 * publishes a ledger event and a navigation event, while a failed status navigates to an error
 * fragment. In-progress or unknown statuses dim the screen and show a spinner. The page-selected
 * callback owns currentPage, which the click handlers and the branding observer read.
 */
package com.android.mcafee.activation.onboarding.b

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils

import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2

import com.airbnb.lottie.LottieAnimationView
import com.android.mcafee.activation.R
import com.android.mcafee.activation.analytics.OnBoardingScreenAnalytics
import com.android.mcafee.activation.onboarding.OnBoardingViewModel
import com.android.mcafee.activation.onboarding.OnBoardingViewModel.InitEulaCSPServicesState
import com.android.mcafee.activation.onboarding.b.adapter.PagerAdapter
import com.android.mcafee.common.event.EventAddToLedger
import com.android.mcafee.common.event.OnBoardingMoveToNextScreenEvent
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.ledger.LedgerManager
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.util.AnalyticsUtil
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.RelativeLayout
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.indicator.BaseDotsIndicator
import com.android.mcafee.widget.indicator.DotsIndicator
import com.zenrivio.android.debug.McLog

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

import unnamed.PPSAnimationUtil

class OnBoardingFlowFragment : BaseFragment() {

    @Inject
    lateinit var featureManager: FeatureManager

    @Inject
    lateinit var mAppStateManager: AppStateManager

    @Inject
    lateinit var mLedgerManager: LedgerManager

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Scoped to the activity in onCreate, so the same instance, and its EULA status and branding
     * LiveData, is shared with the activity's other fragments.
     */
    private lateinit var viewModel: OnBoardingViewModel
    /**
     * Assigned in onCreateView and used only by showProgressSpinner, which can run only after the
     * view exists.
     */
    private lateinit var progressImage: LottieAnimationView
    /**
     * Last position reported by onPageSelected. Its initial 0 matches the pager's first item. Next
     * and back compute their target from it rather than from the pager.
     */
    private var currentPage: Int = 0
    private var skipRequested = false

    companion object {
        private const val TAG = "OnBoardingFlowFragment"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must happen before the next line, because reading the lateinit
        // viewModelFactory earlier would throw.
        AndroidSupportInjection.inject(this)
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(OnBoardingViewModel::class.java)
    }

    /**
     * Inflates the carousel layout, wires the pager to its indicator and updates the text on page changes
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Sent on every view creation, including a return from the back stack, not just once per
        // fragment.
        viewModel.sendScreenEvent()
        val view = inflater.inflate(R.layout.fragment_onboard_flow, container, false)
        progressImage = view.findViewById<View>(R.id.imgProgress) as LottieAnimationView
        // The flag is reset to false each time the carousel view is built.
        viewModel.setDWSIntroductionSplashShown(false)
        val onboardingData = viewModel.getOnBoardingData(requireContext())
        val viewPager = view.findViewById<ViewPager2>(R.id.viewPager)
        val titleDesc = view.findViewById<RelativeLayout>(R.id.titleDesc)
        val dotsIndicator: BaseDotsIndicator = view.findViewById<DotsIndicator>(R.id.dots_indicator)

        // The adapter and the title/description updates below share onboardingData, so pager
        // positions index the same list.
        val adapter = PagerAdapter(onboardingData, isChromeOS())
        viewPager.adapter = adapter
        dotsIndicator.setViewPager2(viewPager)
        viewPager.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                ) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    // Runs on every scroll frame, so the stored start time is the one from the
                    // last frame before the next screen measures its load.
                    AnalyticsUtil.setScreenLoadStartTime()
                }
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Stored before updateScreenForPage and the analytics labels, both of which
                    // depend on it.
                    currentPage = position
                    updateScreenForPage(position)

                    //Report Analytics
                    val analyticsEvent: OnBoardingScreenAnalytics
                    // Labels are 1-based: position 2 yields "value_3_parental_controls" in the
                    // child flow and "value_3" otherwise. Only the child flow sets screen_name and
                    // uses action "protection".
                    if (mAppStateManager.isChildFlow()) {
                        analyticsEvent = OnBoardingScreenAnalytics(screen_name = "security",
                                action = "protection",
                                screen_subject_5 = "value_${currentPage + 1}_parental_controls",
                                section = "education",
                                distributor = "onboarding",
                                partition_key = "value_${currentPage + 1}_parental_controls",
                        )
                    } else {
                        analyticsEvent = OnBoardingScreenAnalytics(
                                action = "onboarding",
                                screen_subject_5 = "value_${currentPage + 1}",
                                section = "education",
                                distributor = "onboarding",
                                partition_key = "value_${currentPage + 1}",
                        )
                    }
                    analyticsEvent.publish()

                    // The text is swapped first and then the whole title/description block fades
                    // in, so the new copy appears with the animation.
                    val anim = AnimationUtils.loadAnimation(context, R.anim.onbaording_fade_in)
                    requireView().findViewById<TextView>(R.id.title).text = onboardingData[position].title
                    requireView().findViewById<TextView>(R.id.desc).text = onboardingData[position].desc

                    titleDesc.startAnimation(anim)
                }
            })
        // Bound to viewLifecycleOwner so the observer is dropped with the view. A finished
        // branding download re-applies styling for the page currently shown.
        viewModel.dynamicBrandingLiveData.observe(viewLifecycleOwner,
                Observer { done -> onDynamicBrandingDone(done) })
        return view
    }

    override fun onStop() {
        super.onStop()
        // Resets the load timer when the fragment stops, as page scrolls do.
        AnalyticsUtil.setScreenLoadStartTime()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are attached here because requireView() only works once onCreateView has
        // returned a view.
        requireView().findViewById<ImageView>(R.id.imgQuickTourBumpOut).setOnClickListener { onNextClick(it) }
        requireView().findViewById<ImageView>(R.id.imgBack).setOnClickListener { onPreviousClick(it) }
        requireView().findViewById<TextView>(R.id.tvSkip).setOnClickListener { onSkipClick(it) }
    }

    private fun onDynamicBrandingDone(done: Boolean) {
        // A false value is only logged; the page styling is left as it is.
        McLog.d(TAG, "Dynamic Branding download done? $done")
        if (done) {
            updateScreenForPage(currentPage)
        }
    }

    private fun onSkipClick(view: View) {
        // Skip goes straight to the status check from any page, the same path as pressing next on
        // the last page.
        skipRequested = true
        checkEulaCspServicesStatus()
    }

    private fun onNextClick(view: View) {
        // The last index is itemCount minus 1, so with 4 pages the check runs when currentPage is
        // 3. With no adapter the comparison falls back to 0, so page 0 counts as last.
        if (currentPage == (requireView().findViewById<ViewPager2>(R.id.viewPager).adapter?.itemCount?.minus(1) ?: 0))
            checkEulaCspServicesStatus()
        else try {
            requireView().findViewById<ViewPager2>(R.id.viewPager)
                    .setCurrentItem(currentPage + 1, true)
        } catch (e: Exception) {
            McLog.e(TAG, "pager setCurrentItem error  ${e.message}")
        }
    }

    /**
     * updateScreenForPage hides the back arrow on page 0 and shows it on page 1, so this is
     * normally reached from page 1 or later.
     */
    private fun onPreviousClick(view: View) {
        try {
            requireView().findViewById<ViewPager2>(R.id.viewPager)
                    .setCurrentItem(currentPage - 1, true)
        } catch (e: Exception) {
            McLog.e(TAG, "pager setCurrentItem error  ${e.message}")
        }
    }

    private fun checkEulaCspServicesStatus() {
        // The status is a string compared against enum names. Any value matching none of the
        // three, including null, falls through to the spinner branch.
        val eulaStatus = viewModel.getEulaCspServicesStatus()
        McLog.d(TAG, "InitEulaCSPServicesState status  $eulaStatus")
        if (eulaStatus == InitEulaCSPServicesState.SYNC_EULA_CSP_SERVICES_SUCCESS.name) {
            McLog.d(TAG, InitEulaCSPServicesState.SYNC_EULA_CSP_SERVICES_SUCCESS.name)
            moveToNextScreen()
        } else if (eulaStatus == InitEulaCSPServicesState.SYNC_EULA_CSP_SERVICES_PROGRESS.name) {
            McLog.d(TAG, InitEulaCSPServicesState.SYNC_EULA_CSP_SERVICES_PROGRESS.name)
            showProgressSpinner()
        } else if (eulaStatus == InitEulaCSPServicesState.SYNC_EULA_CSP_SERVICES_FAILED.name) {
            McLog.d(TAG, InitEulaCSPServicesState.SYNC_EULA_CSP_SERVICES_FAILED.name)
            // Passes both the action and its destination id to NavigationHelper.
            NavigationHelper.navigate(findNavController(),
                    R.id.action_onBoardingFlowFragment_to_eulaCSPServicesErrorSupportFragment,
                    R.id.eulaCSPServicesErrorSupportFragment)
        } else {
            McLog.d(TAG, "SYNC_EULA_CSP_SERVICES_PROGRES")
            showProgressSpinner()
        }
    }

    private fun showProgressSpinner() {
        // The main container is dimmed to 10% opacity and given the blur color so the spinner
        // container stands out above it.
        requireView().findViewById<RelativeLayout>(R.id.onBoardingContainer).alpha = 0.1f

        requireView().findViewById<RelativeLayout>(R.id.onBoardingContainer)
                .setBackgroundColor(ResourcesCompat.getColor(resources, R.color.on_boarding_blur_bg_color, context?.theme))

        requireView().findViewById<RelativeLayout>(R.id.onBoardingSpinnerContainer).visibility = View.VISIBLE
        // Plays the progress ring raw animation on the Lottie view found in onCreateView.
        PPSAnimationUtil.startAnimation(progressImage, R.raw.progress_ring_loader,
                -1, 1f)
    }

    private fun moveToNextScreen() {
        // Published before the activity check, so the ledger entry is recorded even if the
        // fragment is no longer attached.
        EventAddToLedger("welcome_screens_viewed").publish()

        if (activity == null) return
        // Navigation is not done with the NavController. An event carrying the education URI
        // string is published for another component to act on.
        val eventNavigate = OnBoardingMoveToNextScreenEvent(NavigationUri.URI_ONBOARD_EDUCATION.toString())
        eventNavigate.publish()
    }

    /**
     *  Applies the texts, images and colors for the given carousel page
     * */
    private fun updateScreenForPage(page: Int) {
        // Only positions 0 and 1 are styled. For later pages, the views keep whatever the previous
        // page or branding refresh set, apart from the title and description that onPageSelected
        // changes.
        when (page) {
            0 -> {
                requireView().findViewById<TextView>(R.id.infoText).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.imgBack).visibility = View.GONE
                // Page 0 hides the back arrow and uses the white arrow image, while page 1 shows
                // it with the black arrow. The remaining colors and images are the same for both
                // pages.
                requireView().findViewById<ImageView>(R.id.imgMcafeeBrand).setImageResource(R.drawable.ic_mcafee_brand_white_img)
                requireView().findViewById<TextView>(R.id.tv_provided_by).text = resources.getString(R.string.provided_by)
                requireView().findViewById<TextView>(R.id.tv_provided_by)
                        .setTextColor(ResourcesCompat.getColor(resources, R.color.provided_by_footer_dark, context?.theme))
                // With 3 items on page 0 the text reads "1 <quick_tour_of_text> 3", using the
                // adapter's live item count.
                requireView().findViewById<TextView>(R.id.pageNumber).text = "${page + 1} ${resources.getString(R.string.quick_tour_of_text)} ${requireView().findViewById<ViewPager2>(R.id.viewPager).adapter?.itemCount}"
                // Built from the text set on the previous line, so that line must run first.
                // Screen readers hear the screen label, a comma and tab, then the counter.
                requireView().findViewById<TextView>(R.id.pageNumber).contentDescription = getString(R.string.screen) + ",\t" + requireView().findViewById<TextView>(R.id.pageNumber).text
                requireView().findViewById<RelativeLayout>(R.id.viewTextActionData)
                        .setBackgroundColor(ResourcesCompat.getColor(resources, R.color.white, context?.theme))
                requireView().findViewById<RelativeLayout>(R.id.onBoardingContainer)
                        .setBackgroundColor(ResourcesCompat.getColor(resources, R.color.white, context?.theme))
                requireView().findViewById<ImageView>(R.id.imgBack).setImageResource(R.drawable.ic_quick_tour_white_arrow)
                requireView().findViewById<TextView>(R.id.title)
                        .setTextColor(ResourcesCompat.getColor(resources, R.color.primaryTextColor, context?.theme))
                requireView().findViewById<TextView>(R.id.pageNumber)
                        .setTextColor(ResourcesCompat.getColor(resources, R.color.page_number_text_color_light_bg, context?.theme))
                requireView().findViewById<TextView>(R.id.desc)
                        .setTextColor(ResourcesCompat.getColor(resources, R.color.primaryTextColor, context?.theme))
                requireView().findViewById<TextView>(R.id.tvSkip)
                        .setTextColor(ResourcesCompat.getColor(resources, R.color.primaryColor, context?.theme))
                requireView().findViewById<TextView>(R.id.tvSkip).contentDescription = getString(R.string.skip_to_account_setup)
                requireView().findViewById<ImageView>(R.id.imgQuickTourBumpOut).setImageResource(R.drawable.ic_bump_out)
                requireView().findViewById<ImageView>(R.id.imgQuickTourPeek).setImageResource(R.drawable.ic_peek)

            }

            1 -> {

                requireView().findViewById<TextView>(R.id.infoText).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.imgBack).visibility = View.VISIBLE
                requireView().findViewById<RelativeLayout>(R.id.viewTextActionData)
                        .setBackgroundColor(ResourcesCompat.getColor(resources, R.color.white, context?.theme))
                requireView().findViewById<RelativeLayout>(R.id.onBoardingContainer)
                        .setBackgroundColor(ResourcesCompat.getColor(resources, R.color.white, context?.theme))
                requireView().findViewById<ImageView>(R.id.imgBack).setImageResource(R.drawable.ic_quick_tour_black_arrow)
                requireView().findViewById<ImageView>(R.id.imgMcafeeBrand).setImageResource(R.drawable.ic_mcafee_brand_white_img)
                requireView().findViewById<TextView>(R.id.tv_provided_by).text = resources.getString(R.string.provided_by)
                requireView().findViewById<TextView>(R.id.tv_provided_by)
                        .setTextColor(ResourcesCompat.getColor(resources, R.color.provided_by_footer_dark, context?.theme))
                requireView().findViewById<ImageView>(R.id.imgQuickTourPeek).setImageResource(R.drawable.ic_peek)
                requireView().findViewById<ImageView>(R.id.imgQuickTourBumpOut).setImageResource(R.drawable.ic_bump_out)
                requireView().findViewById<TextView>(R.id.title)
                        .setTextColor(ResourcesCompat.getColor(resources, R.color.primaryTextColor, context?.theme))
                requireView().findViewById<TextView>(R.id.pageNumber)
                        .setTextColor(ResourcesCompat.getColor(resources, R.color.page_number_text_color_light_bg, context?.theme))
                requireView().findViewById<TextView>(R.id.desc)
                        .setTextColor(ResourcesCompat.getColor(resources, R.color.primaryTextColor, context?.theme))
                requireView().findViewById<TextView>(R.id.tvSkip)
                        .setTextColor(ResourcesCompat.getColor(resources, R.color.primaryColor, context?.theme))
                requireView().findViewById<TextView>(R.id.tvSkip).contentDescription = getString(R.string.skip_to_account_setup)
                // Same counter format as page 0, for example "2 <quick_tour_of_text> 3" on this
                // page.
                requireView().findViewById<TextView>(R.id.pageNumber).text = "${page + 1} ${resources.getString(R.string.quick_tour_of_text)} ${requireView().findViewById<ViewPager2>(R.id.viewPager).adapter?.itemCount}"
                // Must follow the counter update above because it copies that text into the
                // accessibility description.
                requireView().findViewById<TextView>(R.id.pageNumber).contentDescription = getString(R.string.screen) + ",\t" + requireView().findViewById<TextView>(R.id.pageNumber).text

            }
        }
    }

    /**
     * Only the title is handed to the base class as a header whose text size it may resize.
     */
    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.title)
    }


    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()

        // After the base ChromeOS adjustments, the bottom button panel gets the 10dp dimension.
        adjustMarginAndPadding(requireView().findViewById<RelativeLayout>(R.id.bottomBtnPanel), 0, R.dimen.dimen_10dp)

        // The outer bottom panel gets the base class's bottom padding from ViewAdjustmentHandler
        // instead of a fixed dimension.
        adjustMarginAndPadding(requireView().findViewById<RelativeLayout>(R.id.bottom_Panel), 0,
                getPadding(ViewAdjustmentHandler.PaddingFor.BOTTOM))

    }

}
