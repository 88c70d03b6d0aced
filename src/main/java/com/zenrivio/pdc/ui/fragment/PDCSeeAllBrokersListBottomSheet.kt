/*
 * A bottom sheet that shows an exposed-data summary and a paged tour. Its scan totals come from an
 * optional argument, and they fill a pie chart and per-category count labels. Its pages come from
 * the view model's list, shown in a ViewPager2 with a dots indicator. Each page change rewrites
 * the shared header views, switches between the chart view and the image view, and publishes an
 * analytics event. The Next button advances the pager, or pops the back stack on the last page.
 * The page-change callback and the button share `currentPage`, and the view model must exist in
 * onCreate before onCreateView reads it.
 */
package com.zenrivio.pdc.ui.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.os.Bundle
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils

import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2

import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.util.AnalyticsUtil
import com.android.mcafee.widget.BaseBottomSheetDialogFragment
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.LinearLayout
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.RelativeLayout
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.indicator.DotsIndicator
import com.github.mikephil.charting.charts.PieChart
import com.zenrivio.pdc.ui.R
import com.zenrivio.pdc.ui.adapter.PDCBrokersListViewPagerAdapter
import com.zenrivio.pdc.ui.analytics.PersonalDataCleanupScreenAnalytics
import com.zenrivio.pdc.ui.utils.PieChartUtils
import com.zenrivio.pdc.ui.viewmodel.PDCSeeAllBrokersListViewModel
import com.zenrivio.sdk.pdc.PDCScanService

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

class PDCSeeAllBrokersListBottomSheet : BaseBottomSheetDialogFragment() {

    /**
     * Filled by `AndroidSupportInjection.inject` in onCreate. Reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var viewModel: PDCSeeAllBrokersListViewModel
    /**
     * Index of the page on screen. It is written by onPageSelected, which covers swipes, and by
     * advanceCarousel, which covers the button. onNextButtonClicked compares it with the last page
     * index.
     */
    private var currentPage = 0
    /**
     * Stays null when the argument key is absent. In that case the chart is bound with null and
     * showRiskCounts sets no label at all.
     */
    private var aggregation: PDCScanService.PDCScanAggregation? = null

    private lateinit var pieChartContainer: RelativeLayout
    private lateinit var pieChart: PieChart

    /**
     * Each category label keeps its layout visibility unless showRiskCounts finds a positive count
     * for it.
     */
    private lateinit var dataBrokersCountView: TextView
    private lateinit var firstLastNameCountView: TextView
    private lateinit var ageCountView: TextView
    private lateinit var phoneNumberCountView: TextView
    private lateinit var familyInfoCountView: TextView
    private lateinit var emailAddressCountView: TextView
    private lateinit var addressCountView: TextView


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must happen before the next statement, because the provider needs
        // `viewModelFactory`.
        AndroidSupportInjection.inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory).get(
            PDCSeeAllBrokersListViewModel::class.java
        )
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_pdc_all_brokers_list, container, false)
        // The key is checked first, so a bundle without it leaves `aggregation` null and nothing
        // is read.
        arguments?.let {
            if (it.containsKey("pdc_pie_chart_data")) {
                aggregation = requireArguments().getParcelable("pdc_pie_chart_data")
            }
        }
        // This one list feeds both the adapter and the position lookups in onPageSelected, so
        // pager positions and header content stay aligned. The casts there require every entry to
        // be a PDCCarouselViewData.
        val brokersList = viewModel.getPdcBrokersListInfoData(requireContext())
        val viewPager = view.findViewById<ViewPager2>(R.id.viewPager)
        val infoContainer = view.findViewById<LinearLayout>(R.id.pdc_info_container)
        val dotsIndicator = view.findViewById<DotsIndicator>(R.id.pdc_dots_indicator)
        val brokersListContainer = view.findViewById<LinearLayout>(R.id.brokersContainerList)

        firstLastNameCountView = view.findViewById<TextView>(R.id.tvFirstLastNameRisksCount)
        ageCountView = view.findViewById<TextView>(R.id.tvAgeDoBRisksCount)
        phoneNumberCountView = view.findViewById<TextView>(R.id.tvPhoneNumbersRisksCount)
        familyInfoCountView = view.findViewById<TextView>(R.id.tvFamilyInfoRisksCount)
        emailAddressCountView = view.findViewById<TextView>(R.id.tvEmailAddressRisksCount)
        addressCountView = view.findViewById<TextView>(R.id.tvAddressRisksCount)


        pieChartContainer = view.findViewById<RelativeLayout>(R.id.pdc_brokers_chart)
        pieChartContainer = view.findViewById(R.id.pdc_brokers_chart)
        pieChart = view.findViewById(R.id.pieChartView)
        dataBrokersCountView = view.findViewById(R.id.tvDataBrokersCount)
        viewPager.adapter =
            PDCBrokersListViewPagerAdapter(brokersList)
        dotsIndicator.setViewPager2(viewPager)
        val pieChartUtils = PieChartUtils()
        // The chart and the counts are bound once per view creation, from whatever `aggregation`
        // held at that moment.
        pieChartUtils.bindDataBrokersSitesPieChart(pieChart, aggregation)
        showRiskCounts(aggregation)
        // Publishes the page-0 event when the sheet opens. onPageSelected publishes the same event
        // whenever page 0 is selected again.
        PersonalDataCleanupScreenAnalytics(
            itemId = "exposed_info_details_tour",
            pageNumber = "details",
            screenName = "exposed_info_details",
            uxSection = "personal_data_cleanup"
        ).publish()
        // Registered after the adapter is set, so callbacks refer to positions inside
        // `brokersList`.
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                // Resets the screen load start time on every scroll frame, so the last frame
                // before a page settles sets the value.
                AnalyticsUtil.setScreenLoadStartTime()
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Keeping `currentPage` in sync here means a swipe followed by a Next press still
                // advances from the page actually shown.
                currentPage = position
                val fadeInAnimation = AnimationUtils.loadAnimation(context, R.anim.onbaording_fade_in)
                // The image, title, description and button label live outside the pager. They are
                // rewritten from the entry at `position`, and the description is parsed as HTML
                // first.
                requireView().findViewById<ImageView>(R.id.pdc_images).setImageResource((brokersList.get(position) as PDCSeeAllBrokersListViewModel.PDCCarouselViewData).resource)
                requireView().findViewById<TextView>(R.id.pdc_title).setText((brokersList.get(position) as PDCSeeAllBrokersListViewModel.PDCCarouselViewData).title)
                requireView().findViewById<TextView>(R.id.pdc_quick_tour_info_next_desc1).setText(parseHtml((brokersList.get(position) as PDCSeeAllBrokersListViewModel.PDCCarouselViewData).desc1))
                requireView().findViewById<MaterialButton>(R.id.buttonNext).setText((brokersList.get(position) as PDCSeeAllBrokersListViewModel.PDCCarouselViewData).btnText)
                // The fade-in replays on the info container on every selection, including
                // reselecting a page after swiping back.
                infoContainer.startAnimation(fadeInAnimation)

                // Page 0 shows the chart container and the broker list and hides the image. Every
                // other page reverses this, so position 2, for example, shows only the image.
                if (currentPage == 0) {
                    PersonalDataCleanupScreenAnalytics(
                        itemId = "exposed_info_details_tour",
                        pageNumber = "details",
                        screenName = "exposed_info_details",
                        uxSection = "personal_data_cleanup"
                    ).publish()
                    pieChartContainer.visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.pdc_images).visibility = View.GONE
                    brokersListContainer.visibility = View.VISIBLE
                } else {
                    PersonalDataCleanupScreenAnalytics(
                        itemId =  "exposed_info_remediation_tour",
                        pageNumber =  "education",
                        screenName =  "exposed_info_removal_value_tooltip",
                        uxSection = "personal_data_cleanup"
                    ).publish()
                    pieChartContainer.visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.pdc_images).visibility = View.VISIBLE
                    brokersListContainer.visibility = View.GONE
                }
            }
        })

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set in onViewCreated because `requireView()` only returns a view once onCreateView has
        // returned one.
        requireView().findViewById<MaterialButton>(R.id.buttonNext).setOnClickListener {
            onNextButtonClicked(it)
        }
    }

    override fun onStop() {
        super.onStop()
        // Resets the load start time when the sheet stops, like each scroll frame does.
        AnalyticsUtil.setScreenLoadStartTime()
    }
    private fun onNextButtonClicked(view: View?) {
        // The elvis operator binds tighter than `==`, so the comparison is against `itemCount -
        // 1`, or against 0 when the pager has no adapter. With 3 pages, `currentPage` 2 pops the
        // back stack and `currentPage` 1 advances to page 2.
        if (currentPage == requireView().findViewById<ViewPager2>(R.id.viewPager).adapter?.itemCount?.minus(
                1
            ) ?: 0
        ) {
            // Leaves this destination through the navigation back stack instead of moving the
            // pager past its end.
            findNavController().popBackStack()
        } else {
            advanceCarousel()
        }
    }



    /**
     * Moves one page forward with a smooth scroll. Alongside it runs a 600 ms ValueAnimator from 0
     * to the pager width in pixels, which feeds each frame to onCarouselAnimationUpdate and
     * refreshes the dots indicator's colours when it ends.
     */
    private fun advanceCarousel() {
        val objectAnimator =
            ValueAnimator.ofInt(0, requireView().findViewById<ViewPager2>(R.id.viewPager).width)
        objectAnimator.duration = 600
        objectAnimator.addUpdateListener {
            onCarouselAnimationUpdate(
                it
            )
        }
        objectAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                requireView().findViewById<DotsIndicator>(R.id.pdc_dots_indicator)
                    ?.refreshDotsColors()
            }
        })
        // The increment comes before setCurrentItem so the pager targets the next page.
        // onPageSelected later writes the same index back.
        currentPage++
        requireView().findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(currentPage, true)
        objectAnimator.start()
    }

    private fun onCarouselAnimationUpdate(valueAnimator: ValueAnimator) {

    }

    companion object {
        const val TAG = "PDCSeeAllBrokersListBottomSheet"
    }

    /**
     * FROM_HTML_MODE_LEGACY turns markup in the description strings into a styled Spanned for the
     * TextView.
     */
    private fun parseHtml(text: String): Spanned {
        return HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    /**
     * Adds up only the categories with a positive count, and shows each such label with its number
     * formatted into its string resource. For example, firstLastName 3, age 0 and phoneNumber 2,
     * with the rest 0, gives a total of 5. The name and phone labels are shown, and the age label
     * is left untouched. Zero or negative counts add nothing and leave their label as laid out.
     */
    private fun showRiskCounts(pdcScanAggregation: PDCScanService.PDCScanAggregation?) {
        var dataBrokersCount = 0
        pdcScanAggregation?.let {
            with(pdcScanAggregation) {
                if (firstLastName > 0) {
                    dataBrokersCount += this.firstLastName
                    firstLastNameCountView.visibility = View.VISIBLE
                    firstLastNameCountView.text = requireContext().resources.getString(
                        R.string.pdc_first_last_name_text_count,
                        firstLastName
                    )
                }
                if (age > 0) {
                    dataBrokersCount += this.age
                    ageCountView.visibility = View.VISIBLE
                    ageCountView.text = requireContext().resources.getString(
                        R.string.pdc_age_text_count,
                        this.age
                    )
                }
                if (phoneNumber > 0) {
                    dataBrokersCount += this.phoneNumber
                    phoneNumberCountView.visibility = View.VISIBLE
                    phoneNumberCountView.text = requireContext().resources.getString(
                        R.string.pdc_phone_numbers_text_count,
                        this.phoneNumber
                    )
                }
                if (familyInfo > 0) {
                    dataBrokersCount += this.familyInfo
                    familyInfoCountView.visibility = View.VISIBLE
                    familyInfoCountView.text = requireContext().resources.getString(
                        R.string.pdc_family_info_text_count,
                        this.familyInfo
                    )
                }
                if (emailAddresses > 0) {
                    dataBrokersCount += this.emailAddresses
                    emailAddressCountView.visibility = View.VISIBLE
                    emailAddressCountView.text = requireContext().resources.getString(
                        R.string.pdc_email_address_text_count,
                        this.emailAddresses
                    )
                }
                if (addresses > 0) {
                    dataBrokersCount += this.addresses
                    addressCountView.visibility = View.VISIBLE
                    addressCountView.text = requireContext().resources.getString(
                        R.string.pdc_address_text_count,
                        this.addresses
                    )
                }
                // Set only inside the null check, so a null aggregation leaves the total view's
                // layout text in place.
                dataBrokersCountView.text = dataBrokersCount.toString()
            }
        }
    }

    /**
     * Extends the base class's ChromeOS layout changes. The image gets its layout params and
     * minimum size adjusted, and the content view gets the bottom padding the handler chooses. The
     * info container gets 5dp top and bottom padding, several containers, the description and the
     * indicator get 5dp values, and the cancel icon gets 10dp. Each lookup runs through
     * `requireView()`, so this needs the view to exist.
     */
    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()

        val pdcImageView = requireView().findViewById<ImageView>(R.id.pdc_images)
        adjustLayoutParam(pdcImageView)

        val pdcImageView1 = requireView().findViewById<ImageView>(R.id.pdc_images)
        adjustMinHeightAndWidth(pdcImageView1)

        val rootView = requireView().findViewById<RelativeLayout>(R.id.contentView)
        adjustMarginAndPadding(rootView,
            padding = ViewAdjustmentUtils.Padding.Builder()
                .setBottom(getDimension(getPadding(ViewAdjustmentHandler.PaddingFor.BOTTOM)))
                .build()
        )

        val infoContainerViewPadding = getDimension(R.dimen.dimen_5dp)
        val infoContainerView = requireView().findViewById<LinearLayout>(R.id.pdc_info_container)

        adjustMarginAndPadding(infoContainerView,
            padding = ViewAdjustmentUtils.Padding.Builder()
                .setTop(infoContainerViewPadding)
                .setBottom(infoContainerViewPadding)
                .build()
        )
        val pdcBrokerContentContainer = requireView().findViewById<RelativeLayout>(R.id.pdc_broker_list_content_parent)
        adjustMarginAndPadding(pdcBrokerContentContainer, R.dimen.dimen_5dp)


        val textViewNext = requireView().findViewById<TextView>(R.id.pdc_quick_tour_info_next_desc1)
        adjustMarginAndPadding(textViewNext, R.dimen.dimen_5dp)

        val container = requireView().findViewById<LinearLayout>(R.id.brokersContainerList)
        adjustMarginAndPadding(container, R.dimen.dimen_5dp)

        val pdcDotsIndicator = requireView().findViewById<DotsIndicator>(R.id.pdc_dots_indicator)
        adjustMarginAndPadding(pdcDotsIndicator, R.dimen.dimen_5dp, R.dimen.dimen_5dp)

        val cancelImageView = requireView().findViewById<ImageView>(R.id.pdc_cancel_image)
        adjustMarginAndPadding(cancelImageView, R.dimen.dimen_10dp)
    }

    /**
     * The base class receives only the title view's id in its list of header text views to resize.
     */
    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.pdc_title)
    }
}
