/*
 * Shows a paged quick-tour bottom sheet whose pages come from the injected view model, using a
 * ViewPager2 with a dots indicator. Injection in onCreate must run before onCreateView, which
 * reads the page list. Each page selection updates the shared currentPage field, publishes a
 * screen event, copies that page's image, texts and button label into the sheet's views, and fades
 * the info container in. The Next button either moves to the next page or, on the last page, pops
 * back when the sheet was opened with the learn-more flag and otherwise goes to profile
 * registration.
 */
package com.zenrivio.pdc.ui.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2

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
import com.zenrivio.pdc.ui.R
import com.zenrivio.pdc.ui.adapter.PDCQuickTourInfoViewPagerAdapter
import com.zenrivio.pdc.ui.analytics.PersonalDataCleanupScreenAnalytics
import com.zenrivio.pdc.ui.viewmodel.PDCQuickTourInfoViewModel

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

class PDCQuickTourInfoBottomSheet : BaseBottomSheetDialogFragment() {
    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Mirrors the pager position: onPageSelected sets it, animateToNextPage increments it, and
     * onNextClicked reads it to detect the last page.
     */
    private var currentPage = 0
    private lateinit var mViewModel : PDCQuickTourInfoViewModel
    /**
     * When true, the last page's button reads the learn-more label and Next on that page pops the
     * back stack instead of navigating forward.
     */
    private var subsLearnMore : Boolean = false

    companion object {
        const val TAG = "PDCQuickTourInfoBottomSheet"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before the next line, since viewModelFactory is lateinit and reading it
        // uninjected throws.
        AndroidSupportInjection.inject(this)
        mViewModel = ViewModelProvider(this, viewModelFactory).get(PDCQuickTourInfoViewModel::class.java)
        arguments?.let {
            // A missing key or a non-Boolean value both leave the flag false.
            subsLearnMore = it.get("subs_details_learn_more") as? Boolean ?: false
        }
    }
    override fun onViewCreated(view : View, savedInstanceState : Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered here rather than in onCreateView because requireView only returns the view
        // once onCreateView has returned it.
        requireView().findViewById<MaterialButton>(R.id.buttonNext).setOnClickListener {
            onNextClicked(this, it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_pdc_quicktour_info, container, false)
        // The same list feeds the adapter and the per-page lookups in onPageSelected, so the
        // indexes match.
        val pages = mViewModel.getPdcQuickTourInfoData(requireContext())

        val viewPager = view.findViewById<ViewPager2>(R.id.viewPager)
        val infoContainer = view.findViewById<RelativeLayout>(R.id.pdc_info_container)
        val dotsIndicator = view.findViewById<DotsIndicator>(R.id.pdc_dots_indicator)

        viewPager.adapter = PDCQuickTourInfoViewPagerAdapter(pages)
        dotsIndicator.setViewPager2(viewPager)

        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                // Runs on every scroll frame, so the load start time is reset repeatedly during a
                // swipe.
                AnalyticsUtil.setScreenLoadStartTime()
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentPage = position
                // Positions are zero-based, so page 0 is reported as
                // "personal_data_cleanup_tour1".
                val screenId = "personal_data_cleanup_tour" + (currentPage + 1)
                val viewAnalytics = PersonalDataCleanupScreenAnalytics(screenId = screenId, category = "education",
                    eventName = "personal_data_cleanup_value_tooltip", eventDetail = "personal_data_cleanup")
                viewAnalytics.publish()

                val slideAnimation = AnimationUtils.loadAnimation(context, R.anim.onbaording_fade_in)
                // Update page content
                requireView().findViewById<ImageView>(R.id.pdc_images).setImageResource(pages[position].resource)
                requireView().findViewById<TextView>(R.id.pdc_title).text = pages[position].title
                requireView().findViewById<TextView>(R.id.pdc_quick_tour_info_next_desc1).text = pages[position].desc1
                requireView().findViewById<TextView>(R.id.pdc_quick_tour_info_next_desc2).text = pages[position].desc2
                // The branches below set this text again, together with its content description.
                requireView().findViewById<MaterialButton>(R.id.buttonNext).text = pages[position].btnText

                if (subsLearnMore) {
                    // Check if it's the last page
                    if (position == (viewPager.adapter?.let { it.itemCount - 1 } ?: 0)) {
                        requireView().findViewById<MaterialButton>(R.id.buttonNext).text =
                            getString(R.string.btn_text_subs_learn_more)
                        // Copies the learn-more text just set so accessibility services read the
                        // same label.
                        requireView().findViewById<MaterialButton>(R.id.buttonNext).contentDescription =
                            requireView().findViewById<MaterialButton>(R.id.buttonNext).text
                    } else {
                        requireView().findViewById<MaterialButton>(R.id.buttonNext).text = pages[position].btnText
                        requireView().findViewById<MaterialButton>(R.id.buttonNext).contentDescription = pages[position].btnText
                    }
                } else{
                    requireView().findViewById<MaterialButton>(R.id.buttonNext).text = pages[position].btnText
                    requireView().findViewById<MaterialButton>(R.id.buttonNext).contentDescription = pages[position].btnText
                }

                // A fresh fade animation is loaded on each selection and played on the info
                // container.
                infoContainer.startAnimation(slideAnimation)
            }
        })

        return view
    }

    private fun onAnimatorValueUpdate(animation: ValueAnimator) {
    }

    override fun onStop() {
        super.onStop()
        // Resets the load start time when the sheet leaves the screen.
        AnalyticsUtil.setScreenLoadStartTime()
    }

    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        // Marks the title as a header whose text size the base class may resize.
        return listOf(R.id.pdc_title)
    }

    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        // Resizes the tour image, then pads the content bottom, the info container and several
        // children with 5dp spacing on ChromeOS.
        adjustLayoutParam(requireView().findViewById<ImageView>(R.id.pdc_images))
        adjustMinHeightAndWidth(requireView().findViewById<ImageView>(R.id.pdc_images))
        adjustMarginAndPadding(
            requireView().findViewById<RelativeLayout>(R.id.contentView),
            padding = ViewAdjustmentUtils.Padding.Builder().setBottom(
                getDimension(
                    getPadding(ViewAdjustmentHandler.PaddingFor.BOTTOM)
                )
            ).build()
        )
        adjustMarginAndPadding(
            requireView().findViewById<RelativeLayout>(R.id.pdc_info_container),
            padding = ViewAdjustmentUtils.Padding.Builder()
                .setTop(getDimension(R.dimen.dimen_5dp))
                .setBottom(getDimension(R.dimen.dimen_5dp)).build()
        )
        val marginStart = ViewAdjustmentUtils.Margin.Builder().setLeft(getDimension(R.dimen.dimen_5dp)).build()
        adjustMarginAndPadding(requireView().findViewById<RelativeLayout>(R.id.odc_qtour_content_parent), marginStart)
        adjustMarginAndPadding(requireView().findViewById<TextView>(R.id.pdc_quick_tour_info_next_desc1), marginStart)
        adjustMarginAndPadding(requireView().findViewById<TextView>(R.id.pdc_quick_tour_info_next_desc2), marginStart)
        adjustMarginAndPadding(
            requireView().findViewById<DotsIndicator>(R.id.pdc_dots_indicator),
            ViewAdjustmentUtils.Margin.Builder()
                .setLeft(getDimension(R.dimen.dimen_5dp))
                .setRight(getDimension(R.dimen.dimen_5dp)).build()
        )
        adjustMarginAndPadding(requireView().findViewById<ImageView>(R.id.pdc_cancel_image), marginStart)
        adjustMarginAndPadding(requireView().findViewById<TextView>(R.id.pdc_quick_tour_info_next_desc2), marginStart)
    }

    private fun animateToNextPage() {
        // Runs from 0 to the pager width over 600 ms; its update handler is empty, so its end
        // callback, which refreshes the dot colors, is the only effect.
        val animator = ValueAnimator.ofInt(0,  requireView().findViewById<ViewPager2>(R.id.viewPager).width)
        animator?.duration = 600
        animator?.addUpdateListener {
            onAnimatorValueUpdate(it)
        }
        animator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                requireView().findViewById<DotsIndicator>(R.id.pdc_dots_indicator)?.refreshDotsColors()
            }
        })
        // Increments before setCurrentItem; onPageSelected then writes the same position back into
        // the field.
        currentPage+=1
        requireView().findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(currentPage,true)
        animator?.start()
    }

    private fun onNextClicked(bottomSheet: PDCQuickTourInfoBottomSheet, view: View?) {
        // This local copy shadows the field inside this method.
        val currentPage = bottomSheet.currentPage
        val viewPager = bottomSheet.requireView().findViewById<ViewPager2>(R.id.viewPager)
        // If no adapter is set this is 0, so page 0 counts as the last page.
        val lastPage = viewPager.adapter?.let { it.itemCount - 1 } ?: 0

        // With 3 pages, currentPage 2 ends the tour, while 0 or 1 advances to the next page.
        if (currentPage == lastPage) {
            if (bottomSheet.subsLearnMore) {
                // Opened from subscription details, the sheet simply returns to the previous
                // destination.
                bottomSheet.findNavController().popBackStack()
            } else {
                // Otherwise the tour continues to profile registration through the navigation
                // action.
                NavigationHelper.navigate(
                    bottomSheet.findNavController(),
                    R.id.action_pdcQuickTourInfoBottomSheet_to_pdcProfileRegistrationFragment,
                    R.id.pdcProfileRegistrationFragment
                )
            }
        } else {
            bottomSheet.animateToNextPage()
        }
    }

}
