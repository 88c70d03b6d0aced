/*
 * Bottom sheet that lists more data-cleanup options and sends each tap to another screen. onCreate
 * injects dependencies and fetches the activity-scoped view model. onCreateView inflates the
 * layout and publishes an analytics event. onViewCreated reads the isFromHomePage argument, asks
 * the view model for items with it and binds them to an adapter that calls back into this sheet.
 * pdcMoreOptionsItemClick then navigates according to the tapped item's id.
 */
package com.zenrivio.pdc.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.widget.BaseBottomSheetDialogFragment
import com.android.mcafee.widget.ImageView
import com.zenrivio.pdc.ui.R
import com.zenrivio.pdc.ui.adapter.PdcMoreOptionsListAdapter
import com.zenrivio.pdc.ui.analytics.PersonalDataCleanupScreenAnalytics
import com.zenrivio.pdc.ui.model.PDCMoreOptionsModel
import com.zenrivio.pdc.ui.viewmodel.PDCFrequentlyQuestionsViewModel
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class PDCMoreOptionsBottomSheet : BaseBottomSheetDialogFragment(), PdcMoreOptionsListAdapter.OnPDCMoreOptionsClickListener {

    private lateinit var viewModel: PDCFrequentlyQuestionsViewModel
    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Starts as false and is only set from the arguments in onViewCreated.
     */
    private var fromHomePage: Boolean = false
    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        adjustMarginAndPadding(requireView().findViewById<ImageView>(R.id.pdc_cancel_image), R.dimen.dimen_10dp)
        adjustMarginAndPadding(requireView().findViewById<RecyclerView>(R.id.pdcMoreOptions), R.dimen.dimen_10dp, R.dimen.dimen_10dp)
        adjustMarginAndPadding(requireView().findViewById<ImageView>(R.id.pdc_cancel_image), R.dimen.dimen_10dp)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory)[PDCFrequentlyQuestionsViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val fragmentView = inflater.inflate(R.layout.fragment_more_options_bottom_sheet, container, false)
        //Analytics
        val analytics = PersonalDataCleanupScreenAnalytics(
            screenName = "bottom_sheet",
            screenAction = "list",
            subScreenName = "personal_data_cleanup_more_options",
            feature = "personal_data_cleanup"
        )
        analytics.publish()
        return fragmentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // A missing key and a non-Boolean value both fall back to false through the safe cast.
            // With no arguments at all, the field keeps its default.
            fromHomePage = (it.get("isFromHomePage") as? Boolean) ?: false
        }

        // The flag is passed to the view model here, so the arguments must be parsed before this
        // call.
        val data = viewModel.getPdcMoreOptionsItemsData(fromHomePage)
        // Passing this sheet as the listener routes taps to pdcMoreOptionsItemClick.
        val adapter = PdcMoreOptionsListAdapter(data, this, getViewAdjustmentHandler())
        requireView().findViewById<RecyclerView>(R.id.pdcMoreOptions).apply {
            layoutManager = LinearLayoutManager(activity)
            setHasFixedSize(true)
            this.adapter = adapter
        }

    }

    /**
     * Dispatches on itemId rather than on position. Any id other than 1, 2 or 3 does nothing.
     */
    override fun pdcMoreOptionsItemClick(position: Int, item: PDCMoreOptionsModel) {
        when (item.itemId) {
            3 -> {
                // The FAQ screen is reached through its navigation URI instead of a graph action.
                findNavController().navigate(NavigationUri.PDC_FREQUENTLY_QUESTIONS_FRAGMENT.uri)
            }

            2 -> {
                NavigationHelper.navigate(findNavController(), R.id.action_pdcMoreOptionsBottomSheet_to_pdcSettingsFragment, R.id.pdcSettingsFragment)
            }

            1 -> {
                // Only this branch dismisses the sheet afterwards. Allowing state loss keeps the
                // dismissal from failing if the state has already been saved.
                NavigationHelper.navigate(findNavController(), R.id.action_pdcMoreOptionsBottomSheet_to_pdcScanningFragment, R.id.pdcScanningFragment)
                dismissAllowingStateLoss()
            }
        }
    }

    companion object {
        const val TAG = "PDCMoreOptionsBottomSheet"
    }
}
