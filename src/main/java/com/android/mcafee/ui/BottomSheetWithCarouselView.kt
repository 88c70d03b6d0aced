/*
 * Shows a bottom sheet whose pages come from a JSON "data" argument, which Gson parses into Data
 * and which feeds a CarousalViewPagerAdapter on a ViewPager2 with a dots indicator. Each page
 * selection records currentPage, sets the button label from ctaText at that index, plays a fade-in
 * and publishes that page's analytics map. The button advances one page, or on the last page
 * dismisses the sheet and navigates to targetActionURI or the dashboard. onCreateView assigns the
 * views and adapter that onViewCreated and the click and page callbacks use, so it must run first.
 */
package com.android.mcafee.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.android.mcafee.common.event.CardEvent
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.framework.R
import com.android.mcafee.util.AnalyticsUtil
import com.android.mcafee.widget.BaseBottomSheetDialogFragment
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.indicator.DotsIndicator
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.zenrivio.android.concurrent.UIThreadHandler

class BottomSheetWithCarouselView : BaseBottomSheetDialogFragment() {
    lateinit var button: MaterialButton
    lateinit var dotIndicator: DotsIndicator
    lateinit var viewPager2: ViewPager2
    private var data = Data()
    private lateinit var viewPagerAdapter: CarousalViewPagerAdapter
    private var currentPage = 0

    /**
     * Increments currentPage and asks for a smooth scroll to it, then runs a 600 ms animator from
     * 0 to the pager width whose only visible effect is refreshing the dot colours when it ends;
     * onPageSelected later overwrites currentPage with the position actually reached.
     */
    private fun advanceToNextPage() {
        ValueAnimator.ofInt(0, viewPager2.width).apply {
            duration = 600
            addUpdateListener { onAnimationUpdate(it) }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    dotIndicator.refreshDotsColors()
                }
            })
        }.also {
            viewPager2.let {
                currentPage++
                it.setCurrentItem(currentPage, true)
            }
            it.start()
        }
    }

    /**
     * Gson shape of the "data" argument, where descriptions, ctaText and analytics are read by
     * page position and icons is read that way only when isDrawableResource is true; each list
     * read for a page needs an entry at every index below titles.size.
     */
    data class Data(
        @SerializedName("titles")
        val titles: List<String> = emptyList(),
        @SerializedName("descriptions")
        val descriptions: List<String> = emptyList(),
        @SerializedName("icons")
        val icons: List<String> = emptyList(),
        @SerializedName("ctaText")
        val ctaText: List<String> = emptyList(),
        @SerializedName("isDrawableResource")
        val isDrawableResource: Boolean = false,
        @SerializedName("targetActionURI")
        val targetActionURI: String? = null,
        @SerializedName("analytics")
        val analytics: List<MutableMap<String, Any>>? = null,
        @SerializedName("trigger")
        val trigger: String = ""
    )

    private fun onNextButtonClick(view: View) {
        /**
         * Last-page test: with 3 items the last index is 2, so a click on page 2 finishes instead
         * of advancing; with no adapter the comparison is against 0.
         */
        if (currentPage == (viewPager2.adapter?.let { it.itemCount - 1 } ?: 0)) {

            dismissAllowingStateLoss()
            // A null targetActionURI falls back to the dashboard URI built with "DEFAULT";
            // otherwise the string is parsed as a deep-link Uri.
            data.targetActionURI?.let {
                findNavController().navigate(Uri.parse(it))
            } ?: run {
                findNavController().navigate(NavigationUri.URI_DASHBOARD.getUri("DEFAULT"))
            }
        } else {
            advanceToNextPage()
        }
    }

    private fun onAnimationUpdate(it: ValueAnimator) {
        // No per-frame work; only the end of the animation is handled.
    }

    /**
     * Runs on each page for every transform callback: it measures the page at its current width
     * with unspecified height, then posts a refresh of all items to the UI thread, so every scroll
     * step rebinds the pages.
     */
    private fun transformPage(page: View, f: Float) {
        page.measure(
            View.MeasureSpec.makeMeasureSpec(page.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        UIThreadHandler.post {
            notifyPagesChanged()
        }
    }

    private fun notifyPagesChanged() {
        // The range uses titles.size, which is also the adapter's item count, so every page is
        // rebound.
        viewPagerAdapter.notifyItemRangeChanged(0, data.titles.size)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewPager2.setPageTransformer { page, f ->
            transformPage(page, f)
        }
    }

    /**
     * Events related to analytics
     * @param page represents index of the page
     */
    private fun logPageAnalytics(page: Int) {
        // Nothing is published when analytics is null; otherwise the map at this page index gets
        // hit_label_4 set to the screen load time in place, and is then wrapped in a CardEvent and
        // published.
        data.analytics?.get(page)?.also {
            it["hit_label_4"] = AnalyticsUtil.getScreenLoadTime()
        }?.run {
            CardEvent(this).publish()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Any exception while parsing dismisses the sheet and falls back to an empty Data, so the
        // pager is built with zero pages.
        data = try {
            arguments?.containsKey("data")
            val gson = Gson()
            gson.fromJson(arguments?.getString("data", ""), Data::class.java)
        } catch (e: Exception) {
            dismissAllowingStateLoss()
            Data()
        }
        return inflater.inflate(
            R.layout.bottomsheet_carousel,
            container,
            false
        ).apply {
            button = findViewById(R.id.buttonNext)
            viewPager2 = findViewById(R.id.viewPager2)
            dotIndicator = findViewById(R.id.dots_indicator)

            viewPagerAdapter = CarousalViewPagerAdapter(
                title = data.titles,
                descriptions = data.descriptions,
                icons = data.icons,
                isDrawableIcons = data.isDrawableResource
            )
            viewPager2.adapter = viewPagerAdapter
            dotIndicator.setViewPager2(
                viewPager2
            )

            // Page selection, whether from a swipe or from advanceToNextPage, is the single place
            // where currentPage, the button label and per-page analytics are updated.
            viewPager2.registerOnPageChangeCallback(
                object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)
                        currentPage = position
                        button.text = data.ctaText[position]

                        AnimationUtils.loadAnimation(context, R.anim.onbaording_fade_in)
                            .also {
                                viewPager2.startAnimation(it)
                            }
                        logPageAnalytics(position)
                    }

                })

            // The click decides between advancing and finishing by comparing currentPage with the
            // last adapter index.
            button.setOnClickListener { onNextButtonClick(it) }
        }
    }

}
