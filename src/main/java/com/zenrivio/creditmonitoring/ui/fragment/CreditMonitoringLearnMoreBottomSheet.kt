/*
 * Shows a quick-tour carousel in a bottom sheet: the view model supplies the entries, a ViewPager2
 * pages through all but the last of them, and a dots indicator tracks the page. Each page
 * selection copies that entry's image, title, description and button text into views outside the
 * pager, then fades their container in. The button advances one page until the pager's last page,
 * where it shows the learn-more string and pops the navigation back stack. currentPage is shared
 * by the page callback, the click handler and animateToNextPage, and keeps them agreeing on which
 * page is shown.
 */
package com.zenrivio.creditmonitoring.ui.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.util.AnalyticsUtil
import com.android.mcafee.widget.BaseBottomSheetDialogFragment
import com.android.mcafee.widget.RelativeLayout
import com.android.mcafee.widget.indicator.DotsIndicator
import com.zenrivio.creditmonitoring.ui.R
import com.zenrivio.creditmonitoring.ui.adapter.CreditMonitoringQuickTourInfoViewPagerAdapter
import com.zenrivio.creditmonitoring.ui.viewmodel.CreditMonitoringLearnMoreViewModel
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * CreditProtection QuickTour Information Screen
 */
class CreditMonitoringLearnMoreBottomSheet : BaseBottomSheetDialogFragment() {
    companion object {
        /**
         * Name of this class
         */
        const val TAG: String = "CreditMonitoringLearnMoreBottomSheet"
    }

    /**
     * Filled by AndroidSupportInjection in onCreate, which must happen before mViewModel is built
     * from it.
     */
    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var mViewModel: CreditMonitoringLearnMoreViewModel

    /**
     * Index of the selected pager page. onPageSelected and animateToNextPage write it, and the
     * button's click handler reads it to choose between advancing and closing.
     */
    private var currentPage: Int = 0

    /**
     * animate to next page when button clicked
     */
    private fun animateToNextPage() {
        // Runs alongside the pager's own smooth scroll for 600 ms. Its values are unused, so its
        // only effect is refreshing the dot colors when it ends.
        val animator = ValueAnimator.ofInt(0, view!!.viewPager.width)
        animator?.duration = 600
        animator?.addUpdateListener {
            onAnimatorUpdate(it)
        }

        animator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                view!!.credit_monitoring_dots_indicator?.refreshDotsColors()
            }
        })

        // Raised before setCurrentItem so that it names the target page, and onPageSelected later
        // stores the same position. For example, from page 1 of 3 this targets page 2.
        currentPage += 1

        view!!.viewPager.setCurrentItem(currentPage, true)

        animator?.start()
    }

    /**
     * Update listener of the page animation; does nothing.
     * @param animation ValueAnimator
     */
    private fun onAnimatorUpdate(animation: ValueAnimator) {
    }

    /**
     * Base-class hook that resizes the image, drops the content's bottom padding to 0dp and gives
     * the button a 24dp bottom margin.
     */
    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        adjustLayoutParam(view!!.credit_monitoring_images)
        adjustMinHeightAndWidth(view!!.credit_monitoring_images)
        adjustMarginAndPadding(view!!.contentView, null, ViewAdjustmentUtils.Padding.Builder()
                .setBottom(resources.getDimension(R.dimen.dimen_0dp).toInt()).build())
        adjustMarginAndPadding(view!!.buttonNext,
                ViewAdjustmentUtils.Margin.Builder()
                        .setBottom(resources.getDimension(R.dimen.dimen_24dp).toInt()).build())
    }


    /**
     * Only the title is handed to the base class for header text resizing.
     */
    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(
                R.id.credit_monitoring_title
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)

        mViewModel = ViewModelProvider(this, viewModelFactory).get(
                CreditMonitoringLearnMoreViewModel::class.java
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return inflater.inflate(
                R.layout.fragment_credit_monitoring_quicktour_info,
                container, false
        ).apply {
            // carouselData keeps every entry, so indexing it by pager position stays in range.
            // With four entries the pager has three pages (0 to 2), and the fourth entry is never
            // shown.
            val carouselData = mViewModel.getCreditMonitoringQuickTourInfoData(requireContext())
            val viewPager: ViewPager2 = viewPager
            val infoContainer: RelativeLayout = credit_monitoring_info_container
            val dotsIndicator = credit_monitoring_dots_indicator
            // The last carousel entry is not shown as a page
            viewPager.adapter =
                    CreditMonitoringQuickTourInfoViewPagerAdapter(carouselData.dropLast(1))
            dotsIndicator.setViewPager2(viewPager)
            viewPager.registerOnPageChangeCallback(
                    object : ViewPager2.OnPageChangeCallback() {
                        override fun onPageScrolled(
                                position: Int,
                                positionOffset: Float,
                                positionOffsetPixels: Int,
                        ) {
                            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                            // Called on every scroll callback, so the analytics start time is
                            // reset many times during a single swipe.
                            AnalyticsUtil.setScreenLoadStartTime()
                        }

                        override fun onPageSelected(position: Int) {
                            super.onPageSelected(position)
                            currentPage = position
                            val animation: Animation = AnimationUtils.loadAnimation(this@CreditMonitoringLearnMoreBottomSheet.context, R.anim.onbaording_fade_in)


                            // view here is the fragment's view, not the one being inflated. This
                            // relies on page callbacks arriving after onCreateView has returned
                            // and the fragment holds its view.
                            view!!.credit_monitoring_images.setImageResource(carouselData[position].resource)
                            view!!.credit_monitoring_title.text = carouselData[position].title
                            view!!.credit_monitoring_quick_tour_info_next_desc1.text = carouselData[position].desc1
                            // Uses the same last-page test as the click handler. With three pages,
                            // position 2 shows the learn-more string instead of the entry's own
                            // button text.
                            if (position == (viewPager.adapter?.itemCount?.minus(1) ?: 0)) {
                                view!!.buttonNext.text =
                                    getString(R.string.btn_text_subs_learn_more)
                                view!!.buttonNext.contentDescription =
                                        view!!.buttonNext.text
                            } else {
                                view!!.buttonNext.text = carouselData[position].btnText
                                view!!.buttonNext.contentDescription =
                                        carouselData[position].btnText
                            }
                            // The fade-in is loaded anew for each selection and starts only after
                            // the new content is set.
                            infoContainer.startAnimation(animation)
                        }
                    }
            )
        }
    }

    override fun onStop() {
        super.onStop()
        AnalyticsUtil.setScreenLoadStartTime()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.buttonNext.let {
            it.setOnClickListener {
                // On the pager's last page the button closes the sheet by popping the back stack.
                // On any other page it moves one page ahead.
                if (currentPage == (view.viewPager.adapter?.itemCount?.minus(1) ?: 0)) {
                    findNavController().popBackStack()
                } else {
                    animateToNextPage()
                }
            }
        }
    }
}

// The views of fragment_credit_monitoring_quicktour_info, looked up by id.
private val View.viewPager: ViewPager2 get() = findViewById(R.id.viewPager)
/**
 * Each of these getters runs findViewById on every read, and nothing is cached.
 */
private val View.credit_monitoring_dots_indicator: DotsIndicator get() = findViewById(R.id.credit_monitoring_dots_indicator)
private val View.credit_monitoring_info_container: RelativeLayout get() = findViewById(R.id.credit_monitoring_info_container)
private val View.credit_monitoring_images: ImageView get() = findViewById(R.id.credit_monitoring_images)
private val View.credit_monitoring_title: TextView get() = findViewById(R.id.credit_monitoring_title)
private val View.credit_monitoring_quick_tour_info_next_desc1: TextView get() = findViewById(R.id.credit_monitoring_quick_tour_info_next_desc1)
private val View.contentView: View get() = findViewById(R.id.contentView)
private val View.buttonNext: Button get() = findViewById(R.id.buttonNext)
