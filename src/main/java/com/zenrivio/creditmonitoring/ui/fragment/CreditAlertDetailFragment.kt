/*
 * Shows one credit alert's details. The date comes straight from the arguments, while the id, type
 * and bureau drive a fetch through CreditAlertDetailViewModel. When the result Bundle reports
 * SUCCESS, its JSON response is parsed and turned into rows for CreditAlertsDetailAdapter, and the
 * title and description are filled from getAlertTileDesc. Any other status only logs the error
 * code and leaves the screen as inflated.
 */
package com.zenrivio.creditmonitoring.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.util.CommonPhoneUtils
import com.zenrivio.android.debug.McLog
import com.zenrivio.creditmonitoring.ui.R
import com.zenrivio.creditmonitoring.ui.adapter.CreditAlertsDetailAdapter
import com.zenrivio.creditmonitoring.ui.viewmodel.CreditAlertDetailViewModel
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * Details of one credit alert. The alert list passes alert_id, alert_type, alert_bureau and
 * alert_date; the details are fetched by id and mapped to key/value rows by the view model.
 */
class CreditAlertDetailFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var mFeatureManager: FeatureManager

    @Inject
    lateinit var commonPhoneUtils: CommonPhoneUtils

    private lateinit var mViewModel: CreditAlertDetailViewModel

    /**
     * The screen title is the header view listed for BaseFragment's text resizing.
     */
    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.screenTitle)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before the factory is read on the next line, or the lateinit field
        // throws.
        AndroidSupportInjection.inject(this)
        mViewModel = ViewModelProvider(this, viewModelFactory)[CreditAlertDetailViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_credit_alert_detail, container, false)
        view.findViewById<View>(R.id.alert_detail_back).setOnClickListener {
            findNavController().popBackStack()
        }
        // Missing arguments become empty strings rather than null, so the fetch and the row
        // mapping always receive a value.
        val alertId = arguments?.getString("alert_id") ?: ""
        val alertType = arguments?.getString("alert_type") ?: ""
        val alertBureau = arguments?.getString("alert_bureau") ?: ""
        view.findViewById<TextView>(R.id.alert_detail_date).text = arguments?.getString("alert_date") ?: ""
        val list = view.findViewById<RecyclerView>(R.id.alert_detail_list)
        list.layoutManager = LinearLayoutManager(context)
        // Observed with viewLifecycleOwner so updates stop once the view is destroyed, while the
        // view model itself outlives the view.
        mViewModel.creditAlertDetails(alertId).observe(viewLifecycleOwner) { result ->
            if (result.getString("status") != "SUCCESS") {
                McLog.d(TAG, "alert details failed: ${result.get("error_code")}")
                return@observe
            }
            // A null response is parsed as "{}", an empty object, instead of skipping the parse.
            val parsed = mViewModel.getAlertDetailResponse(result.getString("response") ?: "{}")
            val rows = mViewModel.getAlertData(parsed, alertType, alertBureau)
            mViewModel.getAlertTileDesc().forEach {
                // Only the "title" and "desc" keys are used; any other entries are ignored.
                when (it.key) {
                    "title" -> view.findViewById<TextView>(R.id.screenTitle).text = it.value
                    "desc" -> view.findViewById<TextView>(R.id.alert_detail_desc).text = it.value
                }
            }
            // Each emission builds a fresh adapter from its rows instead of updating the old one.
            list.adapter = CreditAlertsDetailAdapter(rows, viewAdjustmentHandler)
        }
        return view
    }

    companion object {
        private const val TAG = "CreditAlertDetailFragment"
    }
}
