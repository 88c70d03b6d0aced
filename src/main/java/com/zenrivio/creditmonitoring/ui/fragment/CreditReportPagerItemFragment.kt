/*
 * Renders one page of a single bureau's credit report inside a pager. The page's
 * CreditBureauPagerItemDetail travels in the fragment arguments and is read back in onViewCreated.
 * Its pager type picks which one of four sections (score, account summary, financials or revolving
 * credit) is filled in and made visible. Ratings, percentages, chart values and bar colors come
 * from CreditScoreOverviewViewModel, which is scoped to the hosting activity, so every page shares
 * one instance. Each populate method reads widgets through requireView(), so it can only run once
 * the view has been created.
 */
package com.zenrivio.creditmonitoring.ui.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.zenrivio.creditmonitoring.data.Bureau
import com.zenrivio.creditmonitoring.data.report.AccountOverview
import com.zenrivio.creditmonitoring.data.report.CreditBureauDetail
import com.zenrivio.creditmonitoring.data.report.CreditBureauPagerItemDetail
import com.zenrivio.creditmonitoring.data.report.CreditReportPagerType
import com.zenrivio.creditmonitoring.ui.R
import com.zenrivio.creditmonitoring.ui.adapter.AccountOverviewListAdapter
import com.zenrivio.creditmonitoring.ui.viewmodel.CreditScoreOverviewViewModel
import dagger.android.support.AndroidSupportInjection
import java.text.NumberFormat
import java.util.ArrayList
import java.util.Locale
import javax.inject.Inject

/**
 * The framework recreates fragments through the no-argument constructor, so the one-argument
 * constructor keeps its data in arguments rather than in a field; that way the data survives
 * recreation.
 */
class CreditReportPagerItemFragment : BaseFragment {

    /**
     * These two fields are set only in onViewCreated, so calling any populate method earlier would
     * read an uninitialized lateinit property and throw.
     */
    private lateinit var pagerItemDetail: CreditBureauPagerItemDetail
    private lateinit var creditBureauDetail: CreditBureauDetail
    private lateinit var viewModel: CreditScoreOverviewViewModel

    /**
     * AndroidSupportInjection.inject fills this in onCreate, and it must be set before the
     * ViewModelProvider call that uses it.
     */
    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    constructor() : super()
    constructor(creditBureauDetail: CreditBureauPagerItemDetail) : this() {
        // This key must match the one read back in onViewCreated, or the page finds no detail.
        arguments = bundleOf("credit_bureau_page_item_detail" to creditBureauDetail)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come first, because the next line needs viewModelFactory.
        AndroidSupportInjection.inject(this);
        // Scoping the provider to requireActivity() returns the same view model to every pager
        // page and to the activity itself.
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(CreditScoreOverviewViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.credit_report_pager_item_fragment, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This requires the argument set by the one-argument constructor; without it, the cast to
        // a non-null type throws.
        pagerItemDetail = arguments?.getParcelable<CreditBureauPagerItemDetail>("credit_bureau_page_item_detail") as CreditBureauPagerItemDetail
        // The detail must carry a non-null creditBureauDetail, which every populate method reads.
        creditBureauDetail = pagerItemDetail.creditBureauDetail!!

        // The description is shown only when the bureau name equals the TRANSUNION enum's value
        // string, and it is hidden for every other bureau.
        if (creditBureauDetail.bureauName == Bureau.TRANSUNION.value) {
            requireView().creditScoreDesc.visibility = View.VISIBLE
        } else {
            requireView().creditScoreDesc.visibility = View.GONE
        }

        // Only the container for the matching type is made visible here; any other type falls to
        // the empty else branch, and no section is shown.
        when (pagerItemDetail.creditReportPagerType) {
            CreditReportPagerType.CREDIT_REPORT_SCORE -> {
                populateCreditScore()
                requireView().creditScoreContainer.visibility = View.VISIBLE
                // This must run after populateCreditScore, which turns an empty score into "-1",
                // so the parse here sees "-1" instead of an empty string.
                updateScoreSeekBars()
            }
            CreditReportPagerType.CREDIT_REPORT_ACCOUNT_SUMMARY -> {
                populateAccountOverview()
                requireView().accountOverviewList.visibility = View.VISIBLE
            }
            CreditReportPagerType.CREDIT_REPORT_FINANCIALS -> {
                populateFinancials()
                requireView().financialsContainer.visibility = View.VISIBLE
            }
            CreditReportPagerType.CREDIT_REPORT_RESOLVING_CREDIT -> {
                populateResolvingCredit()
                requireView().resolvingCreditContainer.visibility = View.VISIBLE
            }
            else -> {
            }
        }
    }

    private fun populateAccountOverview() {
        val accountOverView: AccountOverview = creditBureauDetail.accountOverview!!
        // Every count must be non-null, but the && chain stops at the first positive count, so
        // later counts are not checked then. The empty state is shown only when all four are zero
        // or negative.
        if (accountOverView.hardInquiry!! <= 0 && accountOverView.openAccount!! <= 0 && accountOverView.latePayments!! <= 0
                && accountOverView.collections!! <= 0) {
            requireView().accountRecyclerView.visibility = View.GONE
            requireView().creditReportOverviewEmpty.visibility = View.VISIBLE
            return
        } else {
            requireView().accountRecyclerView.visibility = View.VISIBLE
            requireView().creditReportOverviewEmpty.visibility = View.GONE
        }
        // The list rows come from the view model, built from the same bureau detail that passed
        // the check above.
        val dataList: List<CreditScoreOverviewViewModel.AccountOverviewITem> = viewModel.getAccountOverviewItemList(creditBureauDetail)
        val viewAdjustmentHandler: ViewAdjustmentHandler? = getViewAdjustmentHandler()
        val adapter = AccountOverviewListAdapter(dataList, viewAdjustmentHandler)
        requireView().accountRecyclerView.layoutManager = LinearLayoutManager(activity)
        // This tells the RecyclerView that item changes won't resize the list itself, so it can
        // skip some layout passes.
        requireView().accountRecyclerView.setHasFixedSize(true)
        requireView().accountRecyclerView?.adapter = adapter
    }

    private fun populateCreditScore() {
        // An empty score is stored as "-1", which is shown as unknown
        if (creditBureauDetail.score?.isEmpty() == true) {
            creditBureauDetail.score = "-1"
        }
        requireView().creditScore.text = if (creditBureauDetail.score.equals("-1")) getString(R.string.credit_score_unknown) else creditBureauDetail.score
        // From here on the score must be numeric text, such as "712" or the "-1" placeholder; the
        // rating text adds a trailing space after the view model's label.
        val score = creditBureauDetail.score?.toInt()!!
        requireView().creditScoreRating.text = "${viewModel.getCreditScoreRating(score)} "
    }

    private fun populateFinancials() {
        // A null overview or totalDebt throws here. A total debt of zero or less takes the empty
        // branch.
        if (creditBureauDetail.financialsOverview?.totalDebt!! > 0) {
            requireView().financialsCreditEmpty.visibility = View.GONE
            requireView().mortgagesLayout.visibility = View.VISIBLE
            requireView().revolvingCreditLayout.visibility = View.VISIBLE
            requireView().installmentLoansLayout.visibility = View.VISIBLE
            requireView().otherDebtLayout.visibility = View.VISIBLE

            val entries: ArrayList<BarEntry> = ArrayList()
            // The view model turns the overview into a float array, and the single BarEntry at x =
            // 0 stacks those values as segments of one bar.
            val financialsOverviewBarChartData: FloatArray = viewModel.financialsOverviewForBarChartData(creditBureauDetail.financialsOverview)
            entries.add(BarEntry(0F, financialsOverviewBarChartData))
            val set = BarDataSet(entries, "")
            // Colors are applied to the stack segments in order, so this list must line up with
            // the order of the bar-chart float array.
            set.colors = viewModel.financialsOverviewForPieChartColor()
            val barData = BarData(set)
            // Value labels and tap highlights are turned off, so the bar is a plain graphic.
            barData.setDrawValues(false)
            barData.setHighlightEnabled(false)
            requireView().barChart.description.isEnabled = false
            requireView().barChart.data = barData
            requireView().barChart.setDrawGridBackground(false)
            requireView().barChart.axisLeft.setDrawGridLines(false)
            requireView().barChart.axisLeft.setDrawAxisLine(false)
            requireView().barChart.axisLeft.isEnabled = false
            requireView().barChart.axisLeft.setDrawLabels(false)
            requireView().barChart.axisRight.setDrawGridLines(false)
            requireView().barChart.axisRight.setDrawAxisLine(false)
            requireView().barChart.axisRight.isEnabled = false
            requireView().barChart.axisRight.setDrawLabels(false)
            requireView().barChart.xAxis.setDrawGridLines(false)
            requireView().barChart.xAxis.setDrawAxisLine(false)
            requireView().barChart.xAxis.setDrawLabels(false)
            requireView().barChart.xAxis.isEnabled = false
            requireView().barChart.legend.isEnabled = false
            // Zeroing every offset and padding below lets the single bar fill the whole chart area
            // with no margins.
            requireView().barChart.setViewPortOffsets(0F, 0F, 0F, 0F)
            requireView().barChart.minOffset = 0F
            requireView().barChart.setExtraOffsets(0F, 0F, 0F, 0F)
            // A width of 1.0 equals one x-axis unit, so the one bar spans the full x range.
            requireView().barChart.barData.barWidth = 1.0F
            // Starting both y axes at zero makes the first segment begin at the chart edge instead
            // of at an auto-scaled minimum.
            requireView().barChart.axisLeft.axisMinimum = 0F
            requireView().barChart.axisRight.axisMinimum = 0F
            requireView().barChart.xAxis.axisMinimum = 0F
            requireView().barChart.offsetLeftAndRight(0)
            requireView().barChart.offsetTopAndBottom(0)
            requireView().barChart.extraBottomOffset = 0F
            requireView().barChart.extraLeftOffset = 0F
            requireView().barChart.extraTopOffset = 0F
            requireView().barChart.extraRightOffset = 0F
            // Touch, pinch and double-tap zoom are all off, so the chart cannot be panned or
            // zoomed.
            requireView().barChart.setTouchEnabled(false)
            requireView().barChart.setPinchZoom(false)
            requireView().barChart.isDoubleTapToZoomEnabled = false
            // invalidate() redraws the chart with the data and settings applied above.
            requireView().barChart.invalidate()

            // A null field is shown as a formatted zero. In a US English locale, for example,
            // 1234.5 becomes "$1,234.50".
            requireView().mortgagesText.text = currencyFormat.format((creditBureauDetail.financialsOverview?.mortgage ?: 0.0))
            requireView().revolvingCreditText.text = currencyFormat.format((creditBureauDetail.financialsOverview?.revolvingCredit ?: 0.0))
            // The formatted total debt is inserted into the title's format string.
            requireView().totalDebtTitle.text = getString(R.string.credit_report_financials_total_debt, currencyFormat.format((creditBureauDetail.financialsOverview?.totalDebt ?: 0.0)))
            requireView().installmentLoansText.text = currencyFormat.format((creditBureauDetail.financialsOverview?.installments ?: 0.0))
            requireView().otherDebtsText.text = currencyFormat.format((creditBureauDetail.financialsOverview?.others ?: 0.0))
        } else {
            // Empty state: the chart is replaced by the emptyChart view, and every debt row is
            // hidden.
            requireView().barChart.visibility = View.GONE
            requireView().emptyChart.visibility = View.VISIBLE
            requireView().totalDebtTitle.text = getString(R.string.credit_report_financials_total_debt_empty)
            requireView().financialsCreditEmpty.visibility = View.VISIBLE
            requireView().mortgagesLayout.visibility = View.GONE
            requireView().revolvingCreditLayout.visibility = View.GONE
            requireView().installmentLoansLayout.visibility = View.GONE
            requireView().otherDebtLayout.visibility = View.GONE
        }
    }

    @SuppressLint("StringFormatInvalid")
    private fun populateResolvingCredit() {
        val financialsOverview = creditBureauDetail.financialsOverview
        // Both credit used and available credit must be positive; if either is zero, the empty
        // state is shown. The !! checks are reached only when the overview is non-null.
        when (financialsOverview != null && financialsOverview.creditUsed!! > 0.0 && financialsOverview.availableCredit!! > 0.0) {
            true -> {
                requireView().progressBarLayout.visibility = View.VISIBLE
                requireView().creditUsed.visibility = View.VISIBLE
                requireView().availableCredit.visibility = View.VISIBLE
                requireView().resolveCreditEmpty.visibility = View.GONE
                requireView().creditUsedText.text = getString(R.string.credit_report_credit_used, currencyFormat.format((creditBureauDetail.financialsOverview?.creditUsed ?: 0.0)))
                requireView().availableCreditText.text = getString(R.string.credit_report_available_credit, currencyFormat.format((creditBureauDetail.financialsOverview?.availableCredit ?: 0.0)))
                // The view model derives the percentage value that fills the
                // credit_limit_percentage format string.
                val value = viewModel.getProgressText(creditBureauDetail.financialsOverview)
                requireView().text_view_progress.text = getString(R.string.credit_limit_percentage, value)
                val availableCredit: Double? = creditBureauDetail.financialsOverview?.availableCredit
                val balance: Double? = creditBureauDetail.financialsOverview?.creditUsed

                val entries = ArrayList<PieEntry>()
                val colors = ArrayList<Int>()
                // Entries and colors are paired by index: the first slice (available credit) is
                // light and the second (credit used) is dark.
                entries.add(PieEntry(availableCredit?.toFloat()!!))
                colors.add(Color.parseColor("#E2E7FE"))
                entries.add(PieEntry(balance?.toFloat()!!))
                colors.add(Color.parseColor("#4258FF"))

                val dataSet = PieDataSet(entries, "")
                val data = PieData(dataSet)
                // A text size of zero hides the numbers drawn on the slices.
                data.setValueTextSize(0F)

                // Slices are sized by raw values, so credit used 250 with available credit 750
                // gives the used slice a quarter of the ring.
                requireView().pieChartView.setUsePercentValues(false)
                dataSet.colors = colors
                requireView().pieChartView.data = data
                val entryLabels = requireView().pieChartView?.legend
                entryLabels?.verticalAlignment = Legend.LegendVerticalAlignment.TOP
                entryLabels?.horizontalAlignment = Legend.LegendHorizontalAlignment.RIGHT
                // A hole of 80 percent of the radius, filled white, turns the pie into a thin ring
                // around text_view_progress.
                requireView().pieChartView.holeRadius = 80f
                requireView().pieChartView.transparentCircleRadius = 70f
                requireView().pieChartView.setHoleColor(Color.WHITE)
                requireView().pieChartView.description.isEnabled = false
                requireView().pieChartView.isDrawHoleEnabled = true
                requireView().pieChartView.legend.isEnabled = false
                // With touch disabled, the ring cannot be rotated or tapped.
                requireView().pieChartView.setTouchEnabled(false)
                requireView().pieChartView.invalidate()
            }
            else -> {
                // Empty state: the ring and both amounts are hidden, and only the
                // resolveCreditEmpty message shows.
                requireView().progressBarLayout.visibility = View.GONE
                requireView().creditUsed.visibility = View.GONE
                requireView().availableCredit.visibility = View.GONE
                requireView().resolveCreditEmpty.visibility = View.VISIBLE
            }
        }
    }

    // Shows the seek bar of the score band that contains the score
    private fun updateScoreSeekBars() {
        // An unknown score, stored as "-1", matches no band below, so this method makes no seek
        // bar visible.
        val score = creditBureauDetail.score!!.toInt()
        when {
            // The five bands are half-open and don't overlap, so at most one block runs. A score
            // of 700, for example, falls only in the third band, which spans 661 to 720.
            300 <= score && score < 601 -> {
                // The view model turns the score's position within the band's bounds into the
                // progress value for that band's bar.
                val percentage = viewModel.getCreditScorePercentage(creditScore = score, minValue = 300, maxvalue = 600)
                requireView().seekBarOne.visibility = View.VISIBLE
                requireView().seekBarOne.progress = percentage
                // Disabling the seek bar makes it a display-only marker that the user cannot drag.
                requireView().seekBarOne.isEnabled = false
            }
        }
        when {
            601 <= score && score < 661 -> {
                val percentage = viewModel.getCreditScorePercentage(creditScore = score, minValue = 601, maxvalue = 660)
                requireView().seekBarTwo.visibility = View.VISIBLE
                requireView().seekBarTwo.progress = percentage
                requireView().seekBarTwo.isEnabled = false
            }
        }
        when {
            661 <= score && score < 721 -> {
                val percentage = viewModel.getCreditScorePercentage(creditScore = score, minValue = 661, maxvalue = 720)
                requireView().seekBarThree.visibility = View.VISIBLE
                requireView().seekBarThree.progress = percentage
                requireView().seekBarThree.isEnabled = false
            }
        }
        when {
            721 <= score && score < 781 -> {
                val percentage = viewModel.getCreditScorePercentage(creditScore = score, minValue = 721, maxvalue = 780)
                requireView().seekBarFour.visibility = View.VISIBLE
                requireView().seekBarFour.progress = percentage
                requireView().seekBarFour.isEnabled = false
            }
        }
        when {
            781 <= score && score < 851 -> {
                val percentage = viewModel.getCreditScorePercentage(creditScore = score, minValue = 781, maxvalue = 850)
                requireView().seekBarFive.visibility = View.VISIBLE
                requireView().seekBarFive.progress = percentage
                requireView().seekBarFive.isEnabled = false
            }
        }
    }

    /**
     * This is created when the fragment is constructed, so it uses the default locale at that
     * moment, even if the locale changes later.
     */
    private val currencyFormat = NumberFormat.getCurrencyInstance(Locale.getDefault())
}

// The views of credit_report_pager_item_fragment that this page reads from its root view.
private val View.accountOverviewList: View get() = findViewById(R.id.accountOverviewList)
/**
 * Each access calls findViewById again on the root view, so repeated requireView() reads look the
 * view up each time instead of caching it.
 */
private val View.accountRecyclerView: RecyclerView get() = findViewById(R.id.accountRecyclerView)
private val View.availableCredit: View get() = findViewById(R.id.availableCredit)
private val View.availableCreditText: TextView get() = findViewById(R.id.availableCreditText)
private val View.barChart: BarChart get() = findViewById(R.id.barChart)
private val View.creditReportOverviewEmpty: View get() = findViewById(R.id.creditReportOverviewEmpty)
private val View.creditScore: TextView get() = findViewById(R.id.creditScore)
private val View.creditScoreContainer: View get() = findViewById(R.id.creditScoreContainer)
private val View.creditScoreDesc: View get() = findViewById(R.id.creditScoreDesc)
private val View.creditScoreRating: TextView get() = findViewById(R.id.creditScoreRating)
private val View.creditUsed: View get() = findViewById(R.id.creditUsed)
private val View.creditUsedText: TextView get() = findViewById(R.id.creditUsedText)
private val View.emptyChart: View get() = findViewById(R.id.emptyChart)
private val View.financialsContainer: View get() = findViewById(R.id.financialsContainer)
private val View.financialsCreditEmpty: View get() = findViewById(R.id.financialsCreditEmpty)
private val View.installmentLoansLayout: View get() = findViewById(R.id.installmentLoansLayout)
private val View.installmentLoansText: TextView get() = findViewById(R.id.installmentLoansText)
private val View.mortgagesLayout: View get() = findViewById(R.id.mortgagesLayout)
private val View.mortgagesText: TextView get() = findViewById(R.id.mortgagesText)
private val View.otherDebtLayout: View get() = findViewById(R.id.otherDebtLayout)
private val View.otherDebtsText: TextView get() = findViewById(R.id.otherDebtsText)
private val View.pieChartView: PieChart get() = findViewById(R.id.pieChartView)
private val View.progressBarLayout: View get() = findViewById(R.id.progressBarLayout)
private val View.resolveCreditEmpty: View get() = findViewById(R.id.resolveCreditEmpty)
private val View.resolvingCreditContainer: View get() = findViewById(R.id.resolvingCreditContainer)
private val View.revolvingCreditLayout: View get() = findViewById(R.id.revolvingCreditLayout)
private val View.revolvingCreditText: TextView get() = findViewById(R.id.revolvingCreditText)
private val View.seekBarFive: SeekBar get() = findViewById(R.id.seekBarFive)
private val View.seekBarFour: SeekBar get() = findViewById(R.id.seekBarFour)
private val View.seekBarOne: SeekBar get() = findViewById(R.id.seekBarOne)
private val View.seekBarThree: SeekBar get() = findViewById(R.id.seekBarThree)
private val View.seekBarTwo: SeekBar get() = findViewById(R.id.seekBarTwo)
private val View.text_view_progress: TextView get() = findViewById(R.id.text_view_progress)
private val View.totalDebtTitle: TextView get() = findViewById(R.id.totalDebtTitle)
