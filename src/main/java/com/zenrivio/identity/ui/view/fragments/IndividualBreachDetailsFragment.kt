package com.zenrivio.identity.ui.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.zenrivio.identity.R
import com.zenrivio.identity.analytics.PublicBreachTrigger
import com.zenrivio.identity.ui.data.DWSBreach
import com.zenrivio.identity.ui.data.NetworkResponse
import com.zenrivio.identity.ui.view.dialogs.AdditionalBreachesDetailsDialog
import com.zenrivio.identity.ui.viewmodel.BreachViewModel

/**
 * The details of the breach picked on a breach list (BreachSharedViewModel's selected breach):
 * site title and e-mail address, then the breach year and the exposed data once the service has
 * answered, with a link to the full details dialog.
 */
class IndividualBreachDetailsFragment : BaseIdentityFragment() {

    val logTag: String
        get() = TAG

    private lateinit var breachViewModel: BreachViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.breach_cell_item, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        breachViewModel = ViewModelProvider(this).get(BreachViewModel::class.java)
        val shared = ViewModelProvider(requireActivity()).get(BreachSharedViewModel::class.java)
        shared.getSelectedBreach().observe(viewLifecycleOwner) { breach -> showBreach(view, breach) }
    }

    private fun showBreach(view: View, breach: DWSBreach?) {
        breach ?: return
        val info = breach.breachInfo
        view.findViewById<TextView>(R.id.breachCellTitle).text = if (info.title.isNotEmpty()) info.title else info.site
        view.findViewById<TextView>(R.id.breachCellEmail).text = breach.emailId
        val details = view.findViewById<TextView>(R.id.breachCellDetails)
        val moreDetails = view.findViewById<TextView>(R.id.breachCellMoreDetails)
        details.visibility = View.GONE
        moreDetails.visibility = View.GONE
        breachViewModel.fetchBreachDetails(info.breachRefId, breach.emailId, PublicBreachTrigger.BREACHES_FOUND_LIST.value)
        breachViewModel.getBreachDetails().observe(viewLifecycleOwner) { response ->
            val breachDetails = response?.data?.breachDetails
            if (response?.status == NetworkResponse.NetworkStatus.SUCCESS && breachDetails != null) {
                val year = breachViewModel.getBreachYear(requireContext(), breachDetails)
                val exposed = breachViewModel.getRecipeArgs(requireContext(), breachDetails).getOrNull(1) ?: ""
                details.text = getString(R.string.breach_cell_details, year, exposed)
                details.visibility = View.VISIBLE
                moreDetails.visibility = View.VISIBLE
                moreDetails.setOnClickListener {
                    val dialog = AdditionalBreachesDetailsDialog()
                    val args = Bundle()
                    args.putParcelable("breach_response", breachDetails)
                    dialog.arguments = args
                    dialog.show(childFragmentManager, AdditionalBreachesDetailsDialog.getTag())
                }
            }
        }
    }

    companion object {
        private val TAG = IndividualBreachDetailsFragment::class.java.simpleName
    }
}
