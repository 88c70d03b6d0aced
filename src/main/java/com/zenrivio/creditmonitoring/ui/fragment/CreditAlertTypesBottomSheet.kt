/*
 * Shows a bottom sheet listing grouped credit alerts and passes the chosen group back through a
 * view model held in the host activity's store. onCreate injects dependencies and gets
 * CreditAlertDetailViewModel from the activity, and onCreateView inflates the layout and keeps the
 * RecyclerView. onViewCreated fills the list from groupAlertList and sends a menu analytics event.
 * A tap arrives through onItemClick, which logs an event, stores the group and its title in the
 * view model and dismisses the sheet, so the selection outlives the sheet.
 */
package com.zenrivio.creditmonitoring.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.ui.ViewAdjustmentUtils.Margin
import com.android.mcafee.widget.BaseBottomSheetDialogFragment
import com.android.mcafee.widget.TextView
import com.zenrivio.creditmonitoring.analytics.ScreenAnalytics
import com.zenrivio.creditmonitoring.data.Alerts
import com.zenrivio.creditmonitoring.ui.R
import com.zenrivio.creditmonitoring.ui.adapter.BottomSheetAdapter
import com.zenrivio.creditmonitoring.ui.listeners.OnCreditAlertGroupItemClickListener
import com.zenrivio.creditmonitoring.ui.viewmodel.CreditAlertDetailViewModel
import com.zenrivio.creditmonitoring.util.AlertUtil
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class CreditAlertTypesBottomSheet : BaseBottomSheetDialogFragment(),
    OnCreditAlertGroupItemClickListener {
    private lateinit var recyclerView: RecyclerView
    private lateinit var bottomSheetAdapter: BottomSheetAdapter
    private lateinit var viewModel: CreditAlertDetailViewModel

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var mFeatureManager: FeatureManager


    companion object {
        /**
         * Class.toString adds a "class " prefix to the qualified name, so the tag reads "class
         * com.zenrivio.creditmonitoring.ui.fragment.CreditAlertTypesBottomSheet".
         */
        val TAG = CreditAlertTypesBottomSheet::class.java.toString()
    }

    /**
     * Builds a new adapter on each call with this fragment as click listener; the grouped list
     * goes both into the constructor and into setData.
     */
    private fun populateAlertTypes() {
        val data = viewModel.groupAlertList()
        bottomSheetAdapter = BottomSheetAdapter(requireContext(), data, this,
            getViewAdjustmentHandler()
        )
        recyclerView.setLayoutManager(LinearLayoutManager(context))
        recyclerView.adapter = bottomSheetAdapter
        bottomSheetAdapter.setData(data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        // Activity scope lets the group and title stored in onItemClick survive this sheet's
        // dismissal; a provider scoped to this fragment would drop them with it.
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(
            CreditAlertDetailViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.bottomsheet_alert_types, container, false)
        recyclerView = view.findViewById(R.id.listCreditAlertType) as RecyclerView
        recyclerView.setNestedScrollingEnabled(true)
        return view
    }


    /**
     * Analytics runs first, then the group and title are stored, and dismissal comes last so the
     * selection is in place before the sheet goes away.
     */
    override fun onItemClick(titleFilter: String, data: MutableList<Alerts>) {
        sendAlertTypeAnalytics(titleFilter)
        viewModel.setSelectedGroup(data)
        viewModel.setSelectedTitle(titleFilter)
        dismissAllowingStateLoss()
    }

    private fun sendAlertTypeAnalytics(alertGroupTitle: String) {
        val is3BEnabled = AlertUtil.is3BEnabled(mFeatureManager)
        val alertTypeName = AlertUtil.getAnalyticsAlertName(alertGroupTitle)
        // A name of "na" sends no event at all; otherwise a name such as "x" gives
        // all_credit_alerts_3b_x_credit_alerts, or the 1b form when the flag is off.
        if (alertTypeName != "na") {
            if (is3BEnabled) {
                ScreenAnalytics(
                    screenName = "all_credit_alerts_3b_${alertTypeName}_credit_alerts",
                    screenTitle = "all_credit_alerts_3b",
                    screenAction = "list",
                    feature = "credit_monitoring"
                ).publish()
            } else {
                ScreenAnalytics(
                    screenName = "all_credit_alerts_1b_${alertTypeName}_credit_alerts",
                    screenTitle = "all_credit_alerts_1b",
                    screenAction = "list",
                    feature = "credit_monitoring"
                ).publish()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // populateAlertTypes needs recyclerView, which onCreateView assigns, so this call cannot
        // run any earlier.
        populateAlertTypes()
        sendAlertMenuAnalytics()
    }

    /**
     * Reads the flag through AlertUtil and the injected mFeatureManager rather than the view
     * model, so injection in onCreate must have run.
     */
    private fun sendAlertMenuAnalytics() {
        if (AlertUtil.is3BEnabled(mFeatureManager)) {
            ScreenAnalytics(
                screenName = "bottom_sheet_alert_menu_3b",
                screenTitle = "bottom_sheet_3b",
                screenAction = "list",
                feature = "credit_monitoring"
            ).publish()

        } else {
            ScreenAnalytics(
                screenName = "bottom_sheet_alert_menu_1b",
                screenTitle = "bottom_sheet_1b",
                screenAction = "list",
                feature = "credit_monitoring"
            ).publish()
        }
    }

    /**
     * Adds a top margin of dimen_10dp in pixels to the alert title; requireView means this may run
     * only after the view exists.
     */
    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()

        val topMarginForTitle = this.resources.getDimension(R.dimen.dimen_10dp).toInt()

        val title = requireView().findViewById(R.id.cm_alert_bm_title) as TextView
        adjustMarginAndPadding(
            title,
            Margin.Builder().setTop(topMarginForTitle).build()
        )
    }

    /**
     * Only the alert title is handed to the base class for header text resizing.
     */
    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.cm_alert_bm_title)
    }

}
