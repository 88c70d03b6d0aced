/*
 * Shows credit monitoring settings as a list of bureaus built from a fragment-scoped view model.
 * Each row calls onBureauSelected through the adapter, which opens the credit report pager at a
 * fixed page for that bureau. The back arrow pops the back stack. Screen analytics are published
 * once the list is set up.
 */
package com.zenrivio.creditmonitoring.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar
import com.zenrivio.android.debug.McLog
import com.zenrivio.creditmonitoring.analytics.ScreenAnalytics
import com.zenrivio.creditmonitoring.data.Bureau
import com.zenrivio.creditmonitoring.ui.R
import com.zenrivio.creditmonitoring.ui.adapter.CreditMonitoringSettingsAdapter
import com.zenrivio.creditmonitoring.ui.viewmodel.CreditMonitoringSettingsViewModel

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

class CreditMonitoringSettingsFragment : BaseFragment() {

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: CreditMonitoringSettingsViewModel

    /**
     * Passed to the adapter as a function reference. The page index depends on the bureau:
     * TRANSUNION opens page 0, EXPERIAN page 1 and EQUIFAX page 2. Any navigation exception is
     * caught and logged at debug level, so a failed tap leaves the user on this screen.
     */
    internal fun onBureauSelected(bureau: Bureau) {
        try {
            when (bureau) {
                Bureau.TRANSUNION -> findNavController().navigate(
                    R.id.creditReportViewPagerFragment,
                    bundleOf("credit_report_position" to 0)
                )
                Bureau.EXPERIAN -> findNavController().navigate(
                    R.id.creditReportViewPagerFragment,
                    bundleOf("credit_report_position" to 1)
                )
                Bureau.EQUIFAX -> findNavController().navigate(
                    R.id.creditReportViewPagerFragment,
                    bundleOf("credit_report_position" to 2)
                )
                // NOT_AVAILABLE rows do nothing when tapped.
                Bureau.NOT_AVAILABLE -> Unit
            }
        } catch (e: Exception) {
            McLog.d("CreditSettingsFragment", "exception :-${e.message}")
        }
    }

    private fun onToolbarNavClick(view: View) {
        NavHostFragment.findNavController(this).popBackStack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // dependency injection
        AndroidSupportInjection.inject(this)
        // Scoped to this fragment, so the view model and its settings data are discarded with the
        // fragment.
        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(CreditMonitoringSettingsViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(
            R.layout.credit_monitoring_settings_fragment,
            container,
            false
        )
        view.findViewById<Toolbar>(R.id.toolbar).apply {
            // The toolbar title is left blank; the visible heading is screenTitle, which the
            // resize list also uses.
            view.findViewById<TextView>(R.id.toolbarTitle).text = ""
            setNavigationIcon(R.drawable.ic_arrow_black)
            setNavigationContentDescription(getString(R.string.go_back))
            setNavigationOnClickListener {
                onToolbarNavClick(it)
            }
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.credit_monitoring_settings_list).apply {
            // The adapter gets the view model's settings data, the selection callback and the base
            // class's viewAdjustmentHandler.
            val adapter = CreditMonitoringSettingsAdapter(
                viewModel.creditMonitoringSettingsData,
                this@CreditMonitoringSettingsFragment::onBureauSelected,
                viewAdjustmentHandler
            )
            // Tells RecyclerView that changes to the item contents do not change its own size, so
            // it can skip re-measuring.
            setHasFixedSize(true)
            this.adapter = adapter

            val dividerItemDecoration = DividerItemDecoration(context, RecyclerView.VERTICAL)
            // The custom divider is applied only when the activity's resources are available and
            // the drawable loads. Otherwise DividerItemDecoration keeps its default divider taken
            // from the theme.
            activity?.resources?.let {
                val dividerDrawable = ResourcesCompat.getDrawable(
                    it, R.drawable.vertical_line_divider,
                    this@CreditMonitoringSettingsFragment.context?.theme
                )
                if (dividerDrawable != null) {
                    dividerItemDecoration.setDrawable(dividerDrawable)
                }
            }
            // This looks up the same RecyclerView that the enclosing apply block already refers
            // to.
            requireView().findViewById<RecyclerView>(R.id.credit_monitoring_settings_list)
                .addItemDecoration(dividerItemDecoration)
        }


        ScreenAnalytics(
            currentScreen = "credit_monitoring_overview",
            screenSection = "settings",
            screenName = "settings_credit_monitoring"
        ).publish()
    }

    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.screenTitle)
    }

    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        // On ChromeOS, the settings icon gets a 21dp top and 5dp bottom margin.
        val settingMargin = ViewAdjustmentUtils.Margin.Builder()
            .setTop(resources.getDimension(R.dimen.dimen_21dp).toInt())
            .setBottom(resources.getDimension(R.dimen.dimen_5dp).toInt())
            .build()
        adjustMarginAndPadding(requireView().findViewById<ImageView>(R.id.imgIdentitySettingIcon), settingMargin)

        // The screen title is adjusted with a 12dp dimension, given as a resource id rather than a
        // built Margin.
        adjustMarginAndPadding(requireView().findViewById<TextView>(R.id.screenTitle), R.dimen.dimen_12dp)
    }
}
