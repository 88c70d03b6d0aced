/*
 * Shows one credit bureau's accounts in five sections (mortgages, revolving credit, installment
 * loans, lines of credit and collections) from a CreditBureauDetail passed as the "accounts_info"
 * fragment argument. onCreateView builds the toolbar and keeps the learn-more row. onViewCreated
 * then filters each account list to the bureau's symbol, writes a currency-formatted total per
 * section through the activity-scoped view model, and either binds a list adapter or swaps the
 * list for its empty message. When every section is empty, or the summary itself is null,
 * showEmptyState hides all lists and publishes an empty-state screen event. Tapping an item comes
 * back through accountSummaryItemClick, which navigates to the detail screen with the account,
 * bureau name and section symbol.
 */
package com.zenrivio.creditmonitoring.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.widget.RelativeLayout
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar
import com.zenrivio.creditmonitoring.analytics.ScreenAnalytics
import com.zenrivio.creditmonitoring.data.Bureau
import com.zenrivio.creditmonitoring.data.report.Accounts
import com.zenrivio.creditmonitoring.data.report.CreditBureauDetail
import com.zenrivio.creditmonitoring.ui.R
import com.zenrivio.creditmonitoring.ui.adapter.AccountsSummaryListAdapter
import com.zenrivio.creditmonitoring.ui.viewmodel.ReportSummaryAccountsViewModel
import dagger.android.support.AndroidSupportInjection
import java.text.NumberFormat
import java.util.Locale
import javax.inject.Inject

/**
 * Implements the adapter's item listener, so each AccountsSummaryListAdapter built here is handed
 * this fragment and routes taps to accountSummaryItemClick.
 */
class ReportSummaryAccountsFragment : BaseFragment(),
    AccountsSummaryListAdapter.AccountSummaryItemListener {

    /**
     * Obtained from the activity's ViewModelProvider, so it is shared with other fragments in the
     * same activity rather than tied to this fragment.
     */
    private lateinit var viewModel: ReportSummaryAccountsViewModel
    /**
     * Set only in onViewCreated when the "accounts_info" argument is present; showEmptyState and
     * accountSummaryItemClick both read it, so they rely on that step having run.
     */
    private lateinit var creditBureauDetail: CreditBureauDetail
    private lateinit var learnMore: RelativeLayout
    /**
     * Becomes true once any of the five filtered lists is non-empty and is never set back to false
     * in this class; if it is still false at the end of onViewCreated, the empty state is shown.
     */
    private var hasAccounts = false

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Formats with the device's default locale as of fragment creation, so the symbol, separators
     * and decimals follow that locale; for example 1234.5 under an en-US default becomes
     * "$1,234.50".
     */
    private val currencyFormat = NumberFormat.getCurrencyInstance(Locale.getDefault())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before the view model lookup below, because viewModelFactory is a
        // field that this call fills.
        AndroidSupportInjection.inject(this)

        viewModel = ViewModelProvider(requireActivity(), viewModelFactory)
            .get(ReportSummaryAccountsViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val contentView = inflater.inflate(
            R.layout.fragment_report_summary_accounts, container,
            false
        )

        // Kept as a field because its click listener is attached later, in onViewCreated, which
        // runs after this method has returned the inflated view.
        learnMore = contentView.findViewById(R.id.learnMore)
        val toolbar = contentView.findViewById<Toolbar>(R.id.toolbar)
        contentView.findViewById<TextView>(R.id.toolbarTitle)
            .setText(getString(R.string.report_summary_faq_accounts_toolbar_title))
        toolbar.setNavigationIcon(R.drawable.ic_arrow_black)
        toolbar.setNavigationContentDescription(getString(R.string.go_back))
        // The back arrow pops the navigation back stack instead of finishing the activity.
        toolbar.setNavigationOnClickListener { navigateBack() }
        return contentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no parcelable under this key, nothing below runs: no totals, lists or analytics are
        // set, and creditBureauDetail stays uninitialised.
        if (arguments?.getParcelable<CreditBureauDetail>("accounts_info") != null) {
            creditBureauDetail =
                arguments?.getParcelable<CreditBureauDetail>("accounts_info") as CreditBureauDetail
            // The let block runs only for a non-null summary; a null summary falls through to the
            // run block at the end, which shows the empty state.
            creditBureauDetail.accountSummary?.let {

                // track accounts screen view
                when (creditBureauDetail.bureauName) {
                    // A bureau name that matches none of the three values publishes no overview
                    // event, but the sections below are still filled in.
                    Bureau.TRANSUNION.value -> publishScreenAnalytics(
                        "credit_report_accounts",
                        "credit_report_transunion_accounts_overview"
                    )
                    Bureau.EQUIFAX.value -> publishScreenAnalytics(
                        "credit_report_accounts",
                        "credit_report_equifax_accounts_overview"
                    )
                    Bureau.EXPERIAN.value -> publishScreenAnalytics(
                        "credit_report_accounts",
                        "credit_report_experian_accounts_overview"
                    )
                }

                // filter account details based on bureau
                val bureauSymbol = creditBureauDetail.bureauSymbol
                // Keeps only items whose bureau field equals this detail's bureau symbol, so a
                // combined list holding entries for several bureaus shows just this one's; for
                // example, three line-of-credit items of which one matches yield a one-row
                // section. Each of the five summary lists is asserted non-null with !!, so a
                // present summary with a null list throws at that list's line.
                val creditLineAccounts: List<Accounts> =
                    creditBureauDetail.accountSummary.lineOfCreditS!!.filter { item -> item.bureau == bureauSymbol }

                val revolvingCreditAccounts: List<Accounts> =
                    creditBureauDetail.accountSummary.revolvingCredits!!.filter { item -> item.bureau == bureauSymbol }

                val installmentLoans: List<Accounts> =
                    creditBureauDetail.accountSummary.installmentLoans!!.filter { item -> item.bureau == bureauSymbol }

                val collections: List<Accounts> =
                    creditBureauDetail.accountSummary.collections!!.filter { item -> item.bureau == bureauSymbol }

                val mortgageAccounts: List<Accounts> =
                    creditBureauDetail.accountSummary.mortages!!.filter { item -> item.bureau == bureauSymbol }


                // Update total values for each section
                requireView().findViewById<TextView>(R.id.mortgagesTotal).text =
                    String.format("${getString(R.string.accounts_total)} ${currencyFormat.format(viewModel.getTotal(mortgageAccounts))}")

                // As with the mortgages line above, the label string and the formatted result of
                // viewModel.getTotal are joined by a space. Totals are written for all five
                // sections even when a section is empty, so an empty section still shows whatever
                // getTotal returns for an empty list.
                requireView().findViewById<TextView>(R.id.lineOfCreditTotal).text =
                    String.format("${getString(R.string.accounts_total)} ${currencyFormat.format(viewModel.getTotal(creditLineAccounts))}")

                requireView().findViewById<TextView>(R.id.installmentsTotal).text =
                    String.format("${getString(R.string.accounts_total)} ${currencyFormat.format(viewModel.getTotal(installmentLoans))}")

                requireView().findViewById<TextView>(R.id.collectionsTotal).text =
                    String.format("${getString(R.string.accounts_total)} ${currencyFormat.format(viewModel.getTotal(collections))}")

                requireView().findViewById<TextView>(R.id.revolvingCreditTotal).text =
                    String.format("${getString(R.string.accounts_total)} ${currencyFormat.format(viewModel.getTotal(revolvingCreditAccounts))}")

                // Each of the five sections follows the same pattern: a non-empty list gets a
                // vertical LinearLayoutManager, the fixed-size flag and its own adapter tagged
                // with a section letter, while an empty one hides its RecyclerView and reveals its
                // message text.
                if (mortgageAccounts.isNotEmpty()) {
                    hasAccounts = true
                    val mortgagesListAdapter =
                        AccountsSummaryListAdapter("M", mortgageAccounts, viewAdjustmentHandler, this)
                    requireView().findViewById<RecyclerView>(R.id.mortgagesListView).layoutManager =
                        LinearLayoutManager(activity)
                    requireView().findViewById<RecyclerView>(R.id.mortgagesListView)
                        .setHasFixedSize(true)
                    requireView().findViewById<RecyclerView>(R.id.mortgagesListView)?.adapter =
                        mortgagesListAdapter
                } else {
                    requireView().findViewById<RecyclerView>(R.id.mortgagesListView).visibility =
                        View.GONE
                    requireView().findViewById<TextView>(R.id.mortgagesErrorMessage).visibility =
                        View.VISIBLE
                }

                if (revolvingCreditAccounts.isNotEmpty()) {
                    val revolvingCreditListAdapter =
                        AccountsSummaryListAdapter(
                            "R",
                            revolvingCreditAccounts,
                            viewAdjustmentHandler,
                            this
                        )
                    hasAccounts = true
                    requireView().findViewById<RecyclerView>(R.id.revolvingCreditListView).layoutManager =
                        LinearLayoutManager(activity)
                    requireView().findViewById<RecyclerView>(R.id.revolvingCreditListView)
                        .setHasFixedSize(true)
                    requireView().findViewById<RecyclerView>(R.id.revolvingCreditListView)?.adapter =
                        revolvingCreditListAdapter
                } else {
                    requireView().findViewById<RecyclerView>(R.id.revolvingCreditListView).visibility =
                        View.GONE
                    requireView().findViewById<TextView>(R.id.revolvingCreditEmptyMessage).visibility =
                        View.VISIBLE
                }

                if (installmentLoans.isNotEmpty()) {
                    val installmentLoansListAdapter =
                        AccountsSummaryListAdapter("I", installmentLoans, viewAdjustmentHandler, this)
                    hasAccounts = true
                    requireView().findViewById<RecyclerView>(R.id.installmentLoansListView).layoutManager =
                        LinearLayoutManager(activity)
                    requireView().findViewById<RecyclerView>(R.id.installmentLoansListView)
                        .setHasFixedSize(true)
                    requireView().findViewById<RecyclerView>(R.id.installmentLoansListView)?.adapter =
                        installmentLoansListAdapter
                } else {
                    requireView().findViewById<RecyclerView>(R.id.installmentLoansListView).visibility =
                        View.GONE
                    requireView().findViewById<TextView>(R.id.installmentsErrorMessage).visibility =
                        View.VISIBLE
                }

                if (creditLineAccounts.isNotEmpty()) {
                    hasAccounts = true
                    val creditLineListAdapter =
                        AccountsSummaryListAdapter(
                            "C",
                            creditLineAccounts,
                            viewAdjustmentHandler,
                            this
                        )
                    requireView().findViewById<RecyclerView>(R.id.lineOfCreditListView).layoutManager =
                        LinearLayoutManager(activity)
                    requireView().findViewById<RecyclerView>(R.id.lineOfCreditListView)
                        .setHasFixedSize(true)
                    requireView().findViewById<RecyclerView>(R.id.lineOfCreditListView)?.adapter =
                        creditLineListAdapter
                } else {
                    requireView().findViewById<RecyclerView>(R.id.lineOfCreditListView).visibility =
                        View.GONE
                    requireView().findViewById<TextView>(R.id.lineOfCreditErrorMessage).visibility =
                        View.VISIBLE
                }

                if (collections.isNotEmpty()) {
                    hasAccounts = true
                    val collectionsListAdapter =
                        AccountsSummaryListAdapter("Y", collections, viewAdjustmentHandler, this)
                    requireView().findViewById<RecyclerView>(R.id.collectionsListView).layoutManager =
                        LinearLayoutManager(activity)
                    requireView().findViewById<RecyclerView>(R.id.collectionsListView)
                        .setHasFixedSize(true)
                    requireView().findViewById<RecyclerView>(R.id.collectionsListView)?.adapter =
                        collectionsListAdapter
                } else {
                    requireView().findViewById<RecyclerView>(R.id.collectionsListView).visibility =
                        View.GONE
                    requireView().findViewById<TextView>(R.id.collectionsErrorMessage).visibility =
                        View.VISIBLE
                }

                // Reached only after all five sections are checked. If none had items,
                // showEmptyState re-hides every list (the else branches have already hidden them)
                // and adds the empty-state analytics, so a bureau with no accounts publishes both
                // the overview event above and an empty-state event.
                if (!hasAccounts) {
                    showEmptyState()
                }
            } ?: run {
                showEmptyState()
            }
        }

        // Attached outside the argument check, so the FAQ link works even when no bureau detail
        // was passed.
        learnMore.setOnClickListener { openFaq() }
    }

    /**
     * Opens the detail destination with the tapped account, the bureau name from
     * creditBureauDetail and the section symbol, each under its own bundle key.
     */
    override fun accountSummaryItemClick(symbol: String, account: Accounts) {
        findNavController().navigate(
            R.id.reportSummaryAccountDetailFragment, bundleOf(
                "cm_account_detail" to account,
                "cm_report_bureau_name" to creditBureauDetail.bureauName,
                "accounts_symbol" to symbol
            )
        )
    }

    /**
     * Puts every section into its empty form and publishes an "accounts_empty_state" event keyed
     * to the bureau. It is called both when the summary is null and when all five filtered lists
     * are empty.
     */
    private fun showEmptyState() {
        requireView().findViewById<RecyclerView>(R.id.mortgagesListView).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.mortgagesErrorMessage).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.revolvingCreditListView).visibility =
            View.GONE
        requireView().findViewById<TextView>(R.id.revolvingCreditEmptyMessage).visibility =
            View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.installmentLoansListView).visibility =
            View.GONE
        requireView().findViewById<TextView>(R.id.installmentsErrorMessage).visibility =
            View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.lineOfCreditListView).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.lineOfCreditErrorMessage).visibility =
            View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.collectionsListView).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.collectionsErrorMessage).visibility =
            View.VISIBLE

        // track screen for empty state
        when (creditBureauDetail.bureauName) {
            // Bureau names outside the three known values still hide the lists but publish no
            // event.
            Bureau.TRANSUNION.value -> publishScreenAnalytics(
                "accounts_empty_state",
                "credit_report_transunion_accounts_overview_empty"
            )
            Bureau.EQUIFAX.value -> publishScreenAnalytics(
                "accounts_empty_state",
                "credit_report_equifax_accounts_overview_empty"
            )
            Bureau.EXPERIAN.value -> publishScreenAnalytics(
                "accounts_empty_state",
                "credit_report_experian_accounts_overview_empty"
            )
        }
    }

    private fun navigateBack() {
        findNavController().popBackStack()
    }

    /**
     * Tells the FAQ destination which summary screen it came from by passing "accounts" under
     * "cm_report_summary_screen".
     */
    private fun openFaq() {
        val bundle = Bundle()
        bundle.putString("cm_report_summary_screen", "accounts")
        findNavController().navigate(R.id.reportSummaryFaqFragment, bundle)
    }

    /**
     * Builds a ScreenAnalytics event from the screen and view names and publishes it at once;
     * every analytics call in this fragment goes through here.
     */
    private fun publishScreenAnalytics(screen: String, view: String) {
        ScreenAnalytics(screen = screen, view = view).publish()
    }
}
