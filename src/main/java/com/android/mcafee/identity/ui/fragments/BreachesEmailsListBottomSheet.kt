/*
 * A bottom sheet that lists breached assets for the asset type given in the "assetType" argument.
 * After it reads the argument, it publishes list analytics whose anchor name comes from the view
 * model. It then fills a RecyclerView with assets derived from the dashboard breach details. The
 * view model is scoped to the activity. Tapping an asset stores it there as the selection and
 * dismisses the sheet, so other screens in the same activity can read it. The manage row navigates
 * to the full emails list and dismisses.
 */
package com.android.mcafee.identity.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.identity.R
import com.android.mcafee.identity.analytics.IdentityScreenAnalytics
import com.android.mcafee.identity.ui.adapter.AssetsBreachesListAdapter
import com.android.mcafee.identity.ui.data.AssetBreachesListModel
import com.android.mcafee.identity.ui.viewmodel.BreachDetailViewModel
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.widget.BaseBottomSheetDialogFragment
import com.android.mcafee.widget.LinearLayout
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class BreachesEmailsListBottomSheet : BaseBottomSheetDialogFragment(), AssetsBreachesListAdapter.BreachEmailsItemClickListener {

    private lateinit var viewModel: BreachDetailViewModel
    /**
     * This is assigned only in setupRecyclerView, so reading it earlier throws.
     */
    private lateinit var assetBreachesList: ArrayList<AssetBreachesListModel>

    @Inject
    lateinit var featureManager: FeatureManager
        
    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * It starts as "" and is replaced only when the argument key is present.
     */
    private var assetType: String? = ""
    companion object {
        val TAG = BreachesEmailsListBottomSheet::class.java.toString()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        // The activity scope shares this BreachDetailViewModel, including the selected asset, with
        // the host's other fragments.
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory)[BreachDetailViewModel::class.java]

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.breaches_emails_list_bottomsheet, container, false)
        return view
    }

    /**
     * This must run after assetType is read, because the adapter receives assetType.toString(),
     * where a null would become the text "null".
     */
    private fun setupRecyclerView(){
        val breachInfoList = viewModel.getDashBoardBreachDetails()
        // This empty list is discarded immediately by the next assignment.
        assetBreachesList = arrayListOf()
        assetBreachesList = viewModel.getAssetsBreachesList(breachInfoList)
        var adapter = AssetsBreachesListAdapter(assetType.toString(), this,
            getViewAdjustmentHandler())
        requireView()?.findViewById<RecyclerView>(R.id.breachesEmailsList)?.layoutManager = LinearLayoutManager(activity)
        // This declares that item changes will not alter the RecyclerView's own size.
        requireView()?.findViewById<RecyclerView>(R.id.breachesEmailsList)?.setHasFixedSize(true)
        requireView()?.findViewById<RecyclerView>(R.id.breachesEmailsList)?.adapter = adapter
        // Items are supplied only after the adapter is attached to the list.
        adapter.setBreachesEmailsListItems(assetBreachesList)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            if (it.containsKey("assetType")) {
                assetType = it.getString("assetType", "")
            }
        }
        // The view model maps the asset type to the anchor name that becomes the last analytics
        // field.
        val anchorName = viewModel.getAssetBottomSheetScreenDetails(assetType)
        IdentityScreenAnalytics(
            "", "", "dws_dashboard", 0,
            "bottom_sheet", "", "list", anchorName
        ).publish()
        // It is called after the arguments are read, so the adapter sees the real asset type.
        setupRecyclerView()
        val manageMoitoredEmailsLayout = requireView()
            .findViewById<LinearLayout>(R.id.manageMoitoredEmailsLayout)
        manageMoitoredEmailsLayout.setOnClickListener {
            onManageEmailsClicked(it)
        }
    }

    private fun onManageEmailsClicked(view: View) {
        // This passes both the action id and the target destination id to NavigationHelper.
        NavigationHelper.navigate(findNavController(),
            R.id.action_breachesEmailsListBottomSheet_to_identityBreachesEmailsListFragment, R.id.identityBreachesEmailsListFragment)
        // The sheet is dismissed after the navigation request has been issued.
        dismissAllowingStateLoss()
    }

    /**
     * This is the adapter's item callback. The selection is written to the shared view model
     * before dismissing, so it survives the sheet closing.
     */
    override fun breachEmailsItemClickListener(item: AssetBreachesListModel) {
        viewModel.setSelectedAsset(item)
        dismissAllowingStateLoss()
    }

    /**
     * The list title id is handed to the base class for text resizing.
     */
    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(
            R.id.breaches_email_list_title
        )
    }

}
