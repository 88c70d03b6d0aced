/*
 * Shows a three-page swipeable education carousel. The page texts come from string resources and
 * go to EducationPagerAdapter together with the page count, and the ViewPager2 is linked to a row
 * of dot indicators and a next button. When a page is selected, every dot is reset to the default
 * drawable, the selected dot is marked, and the button label is set from that page's entry. The
 * button moves forward one page, or finishes the host activity on the last page. An analytics
 * screen event is sent at the end of each onViewCreated when the sender allows it.
 */
package com.zenrivio.identity.ui.view.fragments.education

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.zenrivio.android.logging.Logger
import com.zenrivio.android.partner.analytics.AnalyticsReports
import com.zenrivio.fragment.toolkit.BaseFragment
import com.zenrivio.identity.R
import com.zenrivio.report.Report
import com.zenrivio.report.ReportSender
import com.zenrivio.report.ReportSenderFactory
import com.zenrivio.verizon.view.VZWButton

class DarkWebEducationFragment : BaseFragment() {

    private val tag: String = DarkWebEducationFragment::class.java.simpleName

    /**
     * Sizes the indicator array and sets the last-page check, so it must match the number of
     * entries in pages.
     */
    private val pageCount: Int = 3

    /**
     * Each array holds title, description, button label and a fourth label string. The getter
     * rebuilds the list through getString on every read, so it only works while the fragment is
     * attached.
     */
    val pages: List<Array<String>>
        get() = arrayListOf(
                arrayOf(getString(R.string.dw_info_pager_title_1), getString(R.string.dw_info_pager_desc_1), getString(R.string.dw_info_btn_text_1), "First"),
                arrayOf(getString(R.string.dw_info_pager_title_2), getString(R.string.dw_info_pager_desc_2), getString(R.string.dw_info_btn_text_2), "Second"),
                arrayOf(getString(R.string.dw_info_pager_title_3), getString(R.string.dw_info_pager_desc_3), getString(R.string.dw_info_btn_text_3), "Third")
        )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_dark_web_info, container, false)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        val pagerAdapter = EducationPagerAdapter(this, pages, pageCount)

        requireView().findViewById<ViewPager2>(R.id.educationViewPager).adapter = pagerAdapter

        val indicator = view.findViewById<LinearLayout>(R.id.slider_indicator)
        // One dot per page. The array index matches the pager position, so onPageSelected can
        // address a dot directly by position.
        val indicators = arrayOfNulls<ImageView>(pageCount)
        for (i in 0 until pageCount) {
            indicators[i] = ImageView(activity!!.applicationContext)

            indicators[i]!!.setImageDrawable(ContextCompat.getDrawable(activity!!.applicationContext, R.drawable.pager_default_indicator))
            val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT)
            // setMargins takes raw pixels, so the spacing between dots is 8 px on each side
            // regardless of screen density.
            params.setMargins(8, 0, 8, 0)
            indicator.addView(indicators[i], params)
        }
        // Marks the first dot because the pager starts at position 0.
        indicators[0]?.setImageDrawable(ContextCompat.getDrawable(activity!!.applicationContext, R.drawable.pager_selected_indicator))

        requireView().findViewById<ViewPager2>(R.id.educationViewPager).registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                for (i in 0 until pageCount) {
                    // Index 2 of a page array is its button label, so the label follows the
                    // selected page.
                    requireView().findViewById<VZWButton>(R.id.nextBtn).text = pages[position][2]
                    indicators[i]?.setImageDrawable(
                        ContextCompat.getDrawable(activity!!.applicationContext, R.drawable.pager_default_indicator)
                    )
                }
                indicators[position]?.setImageDrawable(ContextCompat.getDrawable(activity!!.applicationContext, R.drawable.pager_selected_indicator))
            }
        })
        requireView().findViewById<VZWButton>(R.id.nextBtn).setOnClickListener {
            requireView().findViewById<ViewPager2>(R.id.educationViewPager).apply {
                // With pageCount 3, positions 0 and 1 advance to the next page and position 2
                // finishes the activity.
                if (currentItem == pageCount - 1) {
                    activity?.finish()
                } else {
                    currentItem++
                }
            }
        }
        reportCarouselEvent()
    }

    /**
     * Sends the education carousel screen event when reporting is enabled.
     */
    private fun reportCarouselEvent() {
        val reportSender: ReportSender = ReportSenderFactory(context)
        // The report is built and sent only when the sender reports it can send. Otherwise nothing
        // is logged either.
        if (reportSender.canSend()) {
            val report: Report = AnalyticsReports.createReport(context, "Identity-Education_Carousel", "Identity-Enrolled_Home_Page", "education", false)
            reportSender.send(report)
            if (Logger.isLoggable(tag, Log.DEBUG)) {
                Logger.debug(tag, "sendEducationCarouselScreenEvent $report")
            }
        }
    }

    companion object {
        fun create(): DarkWebEducationFragment {
            return DarkWebEducationFragment()
        }
    }
}
