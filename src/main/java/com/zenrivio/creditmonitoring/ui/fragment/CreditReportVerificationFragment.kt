/*
 * Shows a looping loader animation while credit bureau data is fetched through a view model scoped
 * to the activity, then leaves for the credit score overview. On a "SUCCESS" status the returned
 * bureau list is stored in that shared view model before navigating; any other status navigates
 * the same way without storing anything. The loader view must be bound in onViewCreated before the
 * fetch starts, since showing and hiding progress both use it.
 */
package com.zenrivio.creditmonitoring.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.airbnb.lottie.LottieAnimationView
import com.zenrivio.creditmonitoring.data.report.CreditBureauDetail
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.ui.BaseFragment
import com.zenrivio.creditmonitoring.ui.R
import com.zenrivio.creditmonitoring.ui.viewmodel.CreditScoreOverviewViewModel
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import unnamed.PPSAnimationUtil

class CreditReportVerificationFragment : BaseFragment() {

    private lateinit var viewModel: CreditScoreOverviewViewModel

    private lateinit var loaderAnimView: LottieAnimationView

    @Inject internal lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before the factory field is read on the next line.
        AndroidSupportInjection.inject(this)
        // Scoping to requireActivity() lets other screens of the same activity read the list
        // stored here.
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory)
            .get(CreditScoreOverviewViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.credit_report_verification_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound before observeCreditBureau, because showProgress uses this field at once.
        loaderAnimView = view.findViewById(R.id.loaderAnim)
        observeCreditBureau()
    }

    private fun observeCreditBureau() {
        showProgress()
        // Observing with viewLifecycleOwner stops callbacks once this fragment's view is
        // destroyed.
        viewModel.fetchCreditBureau().observe(
            viewLifecycleOwner,
            { pResponse ->
                handleCreditBureauResult(this, pResponse)
            }
        )
    }

    private fun hideProgress() {
        loaderAnimView.visibility = View.GONE
        PPSAnimationUtil.stopAnimation(loaderAnimView)
    }

    private fun showProgress() {
        loaderAnimView.visibility = View.VISIBLE
        PPSAnimationUtil.startAnimation(loaderAnimView,
            R.raw.credit_verification_animation,
            -1,
            1f)
    }

    private fun handleCreditBureauResult(fragment: CreditReportVerificationFragment, bundle: Bundle) {
        // A missing status defaults to an empty string, which takes the else branch.
        val status = bundle.getString("status", "")
        if (status == "SUCCESS") {
            val creditBureauDetailList = bundle.getParcelableArrayList<CreditBureauDetail>(
                "response"
            ) as ArrayList<CreditBureauDetail>
            fragment.viewModel.setCreditBureauDetailList(creditBureauDetailList)

            // popUpTo the graph, inclusive, clears this whole credit monitoring flow from the back
            // stack, so Back does not return to this loader screen.
            val options = NavOptions.Builder()
                .setPopUpTo(R.id.credit_monitoring_nav_graph, true)
                .build()
            fragment.findNavController().navigate(NavigationUri.CREDIT_SCORE_OVERVIEW.uri, options)
            hideProgress()
        } else {
            val options = NavOptions.Builder()
                .setPopUpTo(R.id.credit_monitoring_nav_graph, true)
                .build()
            fragment.findNavController().navigate(NavigationUri.CREDIT_SCORE_OVERVIEW.uri, options)
            hideProgress()
        }
    }

    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        // view!! assumes the view already exists when this is called.
        val loaderAnim = view!!.findViewById<View>(R.id.loaderAnim)
        adjustLayoutParam(loaderAnim)
    }

    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        // Only the title header has its text size adjusted.
        return listOf(R.id.title)
    }
}
