/*
 * Shows a bottom-sheet carousel whose pages come from IDPSPlusViewModel and are drawn by
 * IDPSPlusViewPagerAdapter. Injection in onCreate must run before the view model is created, and
 * onCreateView loads the page list before onViewCreated wires the Next button. Each page selection
 * may publish a screen analytics event, matched by page title, and also sets the button label and
 * tries to fit the pager height to the page. currentPage is shared by the page callback and the
 * Next handler, which advances with a smooth scroll or dismisses on the last page.
 */
package com.android.mcafee.identity.ui.fragments

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.android.mcafee.identity.R
import com.android.mcafee.identity.analytics.IDPSScreenAnalytics
import com.android.mcafee.identity.ui.viewmodel.IDPSPlusViewModel
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.util.AnalyticsUtil
import com.android.mcafee.widget.BaseBottomSheetDialogFragment
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.RelativeLayout
import com.android.mcafee.widget.indicator.DotsIndicator
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class IDPSPlusFragment : BaseBottomSheetDialogFragment() {

    /**
     * Index of the visible page, set by onPageSelected and by animateToNextPage; onNextClicked
     * reads it to choose between dismissing and advancing.
     */
    private var currentPage: Int = 0
    /**
     * Filled in onCreateView, so reading it before the view exists throws because it is lateinit.
     */
    private lateinit var dwsData: List<IDPSPlusViewModel.CarouselViewData>
    private lateinit var mViewModel: IDPSPlusViewModel
    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before the next line, since viewModelFactory is lateinit and is only set by
        // injection.
        AndroidSupportInjection.inject(this)
        mViewModel = ViewModelProvider(this, viewModelFactory).get(IDPSPlusViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_idps_plus, container, false).apply {

            // The same list backs the adapter and the callback's lookups by position, so page
            // order and title matching stay in step.
            dwsData = mViewModel.getIDPSPlusCarouselData(requireContext())

            val viewPager = findViewById<ViewPager2>(R.id.viewPager)
            val dotsIndicator = findViewById<DotsIndicator>(R.id.dws_dots_indicator)
            val viewAdjustmentHandler = getViewAdjustmentHandler()
            viewPager.adapter = IDPSPlusViewPagerAdapter(
                dwsData, viewAdjustmentHandler
            )
            dotsIndicator.setViewPager2(viewPager)
            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // The event is chosen by comparing the page title with the array entries in
                    // order: a title equal to entry 1 publishes the theft-coverage screen, and a
                    // title matching none of entries 0 to 2 publishes nothing.
                    with(this@IDPSPlusFragment.resources.getStringArray(R.array.idps_plus_titles)) {
                        when (dwsData[position].title) {
                            get(0) -> IDPSScreenAnalytics(
                                screenType = "bottom_sheet",
                                screenName = "id_plus_learn_more_identity_restoration"
                            ).publish()
                            get(1) -> IDPSScreenAnalytics(
                                screenType = "bottom_sheet",
                                screenName = "id_plus_learn_more_theft_coverage"
                            ).publish()
                            get(2) -> IDPSScreenAnalytics(
                                screenType = "bottom_sheet",
                                screenName = "id_plus_learn_more_lost_wallet"
                            ).publish()
                            else -> {
                            }
                        }
                    }
                    currentPage = position
                    // With three pages, position 2 is the last, so the button shows got_it; every
                    // other page shows its own btnText.
                    if (position == dwsData.size.minus(1)) {
                        requireView().findViewById<MaterialButton>(R.id.buttonNext).text =
                            this@IDPSPlusFragment.context?.resources?.getString(R.string.got_it)
                    } else {
                        requireView().findViewById<MaterialButton>(R.id.buttonNext).text =
                            dwsData[position].btnText
                    }
                    // Try to get the view for the current position
                    val currentView = viewPager.getChildAt(position)
                    // When no child is found, the pager height is left as it is.
                    currentView?.let { updatePagerHeightForChild(it, viewPager) }
                }

                fun updatePagerHeightForChild(view: View, pager: ViewPager2) {
                    // Posted so that measuring runs after layout, when view.width holds its
                    // laid-out value rather than possibly 0.
                    view.post {
                        // Measure the view with unspecified height to get the height it wants
                        view.measure(
                            View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                        )

                        // Update pager's height if it's different from the child's measured height
                        if (pager.layoutParams.height != view.measuredHeight) {
                            val layoutParams = pager.layoutParams
                            layoutParams.height = view.measuredHeight
                            // Reassigning layoutParams requests a new layout, so the height takes
                            // effect; the inequality check skips this when the height already
                            // matches.
                            pager.layoutParams = layoutParams
                        }
                    }
                }
            })
        }
    }

    /**
     * On ChromeOS, adds bottom padding to the content view, using the dimension the adjustment
     * handler gives for bottom padding.
     */
    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        with(requireView()) {
            adjustMarginAndPadding(
                findViewById<RelativeLayout>(R.id.contentView),
                padding = ViewAdjustmentUtils.Padding.Builder().setBottom(
                    getDimension(
                        getPadding(ViewAdjustmentHandler.PaddingFor.BOTTOM)
                    )
                ).build()
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.apply {
            get("isFromDashboard") as? Boolean
        }
        view.findViewById<MaterialButton>(R.id.buttonNext).setOnClickListener {
            onNextClicked(it)
        }
    }

    private fun onNextClicked(view: View) {
        val position = currentPage
        // Compares the page with the last adapter index, falling back to 0 when there is no
        // adapter. With three pages, currentPage 2 dismisses and 0 or 1 advance.
        if (position == (requireView().findViewById<ViewPager2>(R.id.viewPager).adapter?.itemCount?.minus(1) ?: 0)) {
            // Unlike dismiss, this still works after the fragment's state has been saved.
            dismissAllowingStateLoss()
        } else {
            animateToNextPage()
        }
    }

    /**
     * The page change itself comes from setCurrentItem's smooth scroll. The 600 ms animator,
     * running from 0 to the pager width, only feeds onAnimationFrame and refreshes the indicator's
     * dot colours when it ends.
     */
    private fun animateToNextPage() {
        val animator = ValueAnimator.ofInt(
            0, requireView().findViewById<ViewPager2>(R.id.viewPager).width
        ).apply {
            duration = 600L
            addUpdateListener {
                onAnimationFrame(it)
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    requireView().findViewById<DotsIndicator?>(R.id.dws_dots_indicator)
                        ?.refreshDotsColors()
                }
            })
        }
        // Incremented here, and onPageSelected later writes the same value, so a second tap sees
        // the new page.
        currentPage = currentPage.plus(1)
        requireView().findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(currentPage, true)
        animator.start()
    }

    private fun onAnimationFrame(it: ValueAnimator) {
    }

    override fun onStop() {
        super.onStop()
        // Resets the analytics screen-load start time each time the sheet stops.
        AnalyticsUtil.setScreenLoadStartTime()
    }

    companion object {
        const val TAG = "IDPSPlusFragment"
    }
}
