/*
 * Shows a bottom sheet carousel of VPN info pages, all taken from one list in the view model. A
 * ViewPager2 with a dots indicator sets the page index, and each page change rewrites the image,
 * title, descriptions and buttons outside the pager from the same list entry, then fades that area
 * in. Two flags read from the fragment arguments pick the mode. In learn-more mode the last page
 * shows "got it" and pops back. In setup mode the last page's primary button publishes analytics
 * and opens VPN setup, and a secondary button jumps to setup at once. currentPage is shared by the
 * page callback, the primary click handler and animateToNextPage.
 */
package com.zenrivio.vpn.ui.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.android.mcafee.features.Feature
import com.android.mcafee.identity.ui.adapter.VpnInfoViewPagerAdapter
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
import com.zenrivio.vpn.action.VPNActionAnalytics
import com.zenrivio.vpn.ui.R
import com.zenrivio.vpn.ui.utils.VpnAnalyticsConstants
import com.zenrivio.vpn.ui.utils.VpnScreenAnalytics
import com.zenrivio.vpn.ui.viewmodel.VpnInfoViewModel
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * Bottom sheet dialog fragment showing the VPN info carousel.
 */
class VpnInfoFragment : BaseBottomSheetDialogFragment() {

    companion object {
        const val TAG = "VpnLearnMoreFragment"
    }

    /**
     * Zero-based index of the shown page. onPageSelected sets it and animateToNextPage increments
     * it. The click handler compares it with itemCount - 1 to detect the last page.
     */
    private var currentPage = 0

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var mViewModel: VpnInfoViewModel
    /**
     * Set in onCreate from the "subs_details_learn_more" argument. It stays false when the key is
     * missing or holds a non-Boolean value.
     */
    private var fromSubsDetailsLearnMore: Boolean = false

    /**
     * Together with fromSubsDetailsLearnMore, this picks the mode: if either is true, the sheet
     * runs in learn-more mode, otherwise in setup mode.
     */
    private var vpnProtectFeature: Boolean = false

    /**
     * onViewCreated overwrites this value from the "Protect_feature" argument whenever arguments
     * are non-null. A value set here lasts only when the fragment has no arguments.
     */
    fun setVpnProtectFeature(isFromVPNProtectFeature: Boolean) {
        vpnProtectFeature = isFromVPNProtectFeature
    }

    /**
     * Resizes the image and tightens the text and image margins. The secondary button and parent
     * padding are only touched in setup mode, because only that mode shows the secondary button.
     */
    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        adjustLayoutParam(requireView().findViewById<ImageView>(R.id.vpn_info_images))
        adjustMinHeightAndWidth(requireView().findViewById<ImageView>(R.id.vpn_info_images))
        if (!vpnProtectFeature && !fromSubsDetailsLearnMore) {
            adjustMarginAndPadding(
                requireView().findViewById<MaterialButton>(R.id.secondaryButton),
                padding = getPadding(ViewAdjustmentHandler.PaddingFor.BOTTOM)
            )
            adjustMarginAndPadding(
                requireView().findViewById<RelativeLayout>(R.id.parentView),
                padding = ViewAdjustmentUtils.Padding.Builder()
                    .setBottom(resources.getDimension(R.dimen.dimen_0dp).toInt())
                    .build()
            )
        }
        adjustMarginAndPadding(
            requireView().findViewById<TextView>(R.id.vpn_info_info_desc1),
            ViewAdjustmentUtils.Margin.Builder()
                .setTop(resources.getDimension(R.dimen.dimen_5dp).toInt())
                .build()
        )
        adjustMarginAndPadding(
            requireView().findViewById<TextView>(R.id.vpn_info_info_desc2),
            ViewAdjustmentUtils.Margin.Builder()
                .setTop(resources.getDimension(R.dimen.dimen_5dp).toInt())
                .build()
        )
        adjustMarginAndPadding(
            requireView().findViewById<ImageView>(R.id.vpn_info_images),
            ViewAdjustmentUtils.Margin.Builder()
                .setBottom(resources.getDimension(R.dimen.dimen_5dp).toInt())
                .setTop(resources.getDimension(R.dimen.dimen_10dp).toInt())
                .build()
        )
    }

    /**
     * Defines the list of IDs of header views whose text size gets resized.
     */
    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.vpn_info_title)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        // Must follow inject, because viewModelFactory is lateinit and is only filled by
        // injection. The view model is scoped to this fragment.
        mViewModel = ViewModelProvider(this, viewModelFactory)[VpnInfoViewModel::class.java]
        arguments?.let { fromSubsDetailsLearnMore = it.get("subs_details_learn_more") as? Boolean ?: false }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_vpn_setup_learnmore, container, false)
        // The same list feeds the adapter and the per-page views, so any position the pager
        // reports is a valid index into it.
        val data = mViewModel.vpnLearMoreInfoData

        val viewPager = rootView.findViewById<ViewPager2>(R.id.viewPager)
        val container = rootView.findViewById<RelativeLayout>(R.id.vpn_info_container)
        val dotsIndicator = rootView.findViewById<DotsIndicator>(R.id.vpn_info_dots_indicator)
        viewPager.adapter = VpnInfoViewPagerAdapter(data)
        // Binds the dots to the pager so they follow swipes and programmatic page changes.
        dotsIndicator.setViewPager2(viewPager)

        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                // Runs on every scroll event, not once per page, so the start time follows the
                // latest movement.
                AnalyticsUtil.setScreenLoadStartTime()
            }
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentPage = position
                // screenDetails is one-based: position 0 is published as "value_1".
                VpnScreenAnalytics(
                    screenName = VpnAnalyticsConstants.QUICK_TOUR,
                    category = "engagement",
                    screenDetails = "value_" + (currentPage + 1)
                ).publish()
                val slideAnimation = AnimationUtils.loadAnimation(context, R.anim.onbaording_fade_in)
                // These views sit outside the pager, so they show only the selected page's content
                // and must be rewritten on every selection.
                requireView().findViewById<ImageView>(R.id.vpn_info_images)
                    .setImageResource(data[position].resource)
                requireView().findViewById<TextView>(R.id.vpn_info_title).text =
                    data[position].title
                requireView().findViewById<TextView>(R.id.vpn_info_info_desc1).text =
                    data[position].desc1
                requireView().findViewById<TextView>(R.id.vpn_info_info_desc2).text =
                    data[position].desc2

                if (fromSubsDetailsLearnMore || vpnProtectFeature) {
                    // Last-page test: with 4 items, position 3 matches. With no adapter the target
                    // is 0. In learn-more mode the last page's label reads "got it", which matches
                    // the pop-back in the click handler.
                    if (position == (viewPager.adapter?.let { it.itemCount - 1 } ?: 0))
                        requireView().findViewById<MaterialButton>(R.id.primaryButton).text =
                            getString(R.string.vpn_more_got_it)
                    else
                        requireView().findViewById<MaterialButton>(R.id.primaryButton).text =
                            data[position].primaryBtnText
                } else {
                    requireView().findViewById<MaterialButton>(R.id.primaryButton).text =
                        data[position].primaryBtnText
                }

                // Setup mode shows the secondary button but disables it when the page's secondary
                // text is null or empty.
                if (!vpnProtectFeature && !fromSubsDetailsLearnMore){
                    requireView().findViewById<MaterialButton>(R.id.secondaryButton).visibility =
                        View.VISIBLE
                    requireView().findViewById<MaterialButton>(R.id.secondaryButton).text =
                        data[position].secondaryBtnText
                    requireView().findViewById<MaterialButton>(R.id.secondaryButton).isEnabled =
                        !TextUtils.isEmpty(data[position].secondaryBtnText)
                }
                else{
                    // In learn-more mode the button is hidden. GONE frees its space on ChromeOS,
                    // while INVISIBLE keeps the layout height elsewhere.
                    requireView().findViewById<MaterialButton>(R.id.secondaryButton)
                        .visibility =
                        if (isChromeOS()) {
                            View.GONE
                        } else {
                            View.INVISIBLE
                        }
                }
                // The fade starts after every view has been updated, so the new content appears in
                // one step.
                container.startAnimation(slideAnimation)
            }
        })

        rootView.findViewById<ImageView>(R.id.vpn_info_cancel_image).setOnClickListener {
            dismissSheet()
        }
        return rootView
    }

    override fun onStop() {
        super.onStop()
        // Resets the screen load start time when the sheet leaves the screen.
        AnalyticsUtil.setScreenLoadStartTime()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.let {
            // Read before super.onViewCreated, so anything the base class does there already sees
            // the flag.
            vpnProtectFeature = it.get("Protect_feature") as? Boolean ?: false
            it.get("isFromVPNServerCard") as? Boolean
        }
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<MaterialButton>(R.id.primaryButton).setOnClickListener {
            val adapter = requireView().findViewById<ViewPager2>(R.id.viewPager).adapter
            // Only the last page completes the flow. Any earlier page just advances one page.
            if (currentPage == (adapter?.let { it.itemCount - 1 } ?: 0)) {
                // Learn-more mode returns to the previous screen. Setup mode publishes a
                // setup-start event whose cpsFeature is "protection_score" when that feature is
                // enabled and empty otherwise, then navigates to VPN setup.
                if (vpnProtectFeature || fromSubsDetailsLearnMore) {
                    findNavController().popBackStack()
                } else {
                    val cpsFeatureValue = if (mViewModel.isFeatureEnabled(Feature.PROTECTION_SCORE))
                        "protection_score"
                    else
                        ""

                    VPNActionAnalytics(
                        VpnAnalyticsConstants.QUICK_TOUR,
                        VpnAnalyticsConstants.PPS_VPN_SETUP_START,
                        cpsFeature = cpsFeatureValue,
                        activationStatus = VpnAnalyticsConstants.SUCCESS
                    ).publish()
                    NavigationHelper.navigate(
                        findNavController(),
                        R.id.action_vpnInfoFragment_to_vpnSetup,
                        R.id.vpnSetup
                    )
                }
            } else {
                animateToNextPage()
            }
        }

        requireView().findViewById<MaterialButton>(R.id.secondaryButton).setOnClickListener {
            // Dismisses the sheet first, then navigates to setup with the same action the primary
            // button uses on the last page.
            dismissAllowingStateLoss()
            NavigationHelper.navigate(
                findNavController(),
                R.id.action_vpnInfoFragment_to_vpnSetup,
                R.id.vpnSetup
            )
        }
    }
    private fun dismissSheet() {
        dismissAllowingStateLoss()
    }

    /**
     * Moves to the next page with a smooth scroll. The ValueAnimator runs from 0 to the pager
     * width over 600 ms. Its update listener is empty, so it serves only as a timer whose end
     * refreshes the dot colors. The caller invokes this only when the shown page is not the last
     * one.
     */
    private fun animateToNextPage() {
        val animator = ValueAnimator.ofInt(0, requireView().findViewById<ViewPager2>(R.id.viewPager).width)
        animator?.duration = 600
        animator?.addUpdateListener {
        }
        animator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                requireView().findViewById<DotsIndicator>(R.id.vpn_info_dots_indicator)?.refreshDotsColors()
            }
        })
        // The increment comes before setCurrentItem, so page 1 scrolls to page 2. onPageSelected
        // then sets currentPage to that same position.
        currentPage++
        requireView().findViewById<ViewPager2>(R.id.viewPager)?.setCurrentItem(
            currentPage,
            true)
        animator?.start()
    }
}
