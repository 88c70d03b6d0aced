/*
 * Shows the plan catalog and lets the user upgrade. onCreate injects the fragment, gets the
 * CatalogViewModel and hands it the launch arguments as the trigger. Once the view exists, the two
 * buttons are wired and the plans are fetched. A successful reply becomes catalog items, with the
 * first one preselected. No items, the basic item or "maybe later" leads to the dashboard, and a
 * successful upgrade leads to the success screen.
 */
package com.zenrivio.vzwmms.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.identity.utils.DarkWebBasicScan
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.util.CommonPhoneUtils
import com.google.gson.Gson
import com.zenrivio.ispsdk.iap.model.PlanResponse
import com.zenrivio.verizon.foundation.storage.PartnerAppStateManager
import com.zenrivio.vzwmms.adapter.VZWCatalogAdapter
import com.zenrivio.vzwmms.databinding.FragmentCatalogBinding
import com.zenrivio.vzwmms.model.CatalogItem
import com.zenrivio.vzwmms.viewmodel.CatalogViewModel
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * The carrier's plan catalog: the plans the line may upgrade to (the plan reply's CATALOG_ITEMS),
 * with basic added when it applies. Activating a plan trades the subscription up and opens the
 * success screen; basic or "maybe later" goes on to the dashboard.
 */
class VZWCatalogFragment : BaseFragment(), VZWCatalogAdapter.OnCatalogItemSelectedListener {

    @Inject
    lateinit var mAppStateManager: PartnerAppStateManager

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var dwsbasicScan: DarkWebBasicScan

    @Inject
    lateinit var dwsBasicScan: DarkWebBasicScan

    @Inject
    lateinit var commonPhoneUtils: CommonPhoneUtils

    private lateinit var mViewModel: CatalogViewModel
    private lateinit var binding: FragmentCatalogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come first, because the next line uses the injected view model factory.
        AndroidSupportInjection.inject(this)
        mViewModel = ViewModelProvider(this, viewModelFactory)[CatalogViewModel::class.java]
        // A fragment started without arguments still gets a trigger, an empty bundle, and that
        // trigger is later passed into the success screen's URI.
        mViewModel.setTrigger(arguments ?: Bundle())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentCatalogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.catalogActivate.setOnClickListener { onActivateClicked() }
        binding.catalogMayBeLater.setOnClickListener { launchDashboard() }
        loadCatalog()
    }

    private fun loadCatalog() {
        showProgress(true)
        mViewModel.fetchPlans().observe(viewLifecycleOwner) { (status, response) ->
            showProgress(false)
            // A failed fetch is treated like an empty catalog, so both cases end on the dashboard
            // and never show an empty list.
            val items = if (status == CatalogViewModel.Status.SUCCESS) parseCatalogItems(response) else emptyList()
            if (items.isEmpty()) {
                launchDashboard()
                return@observe
            }
            mViewModel.setCatalogList(items)
            binding.catalogList.layoutManager = LinearLayoutManager(requireContext())
            binding.catalogList.adapter = VZWCatalogAdapter(mViewModel, mViewModel.catalogList, 0, this)
            // The first item is selected up front, matching the adapter's starting position 0, so
            // Activate works without a tap. The emptiness check above keeps index 0 valid.
            getSelectedCatalogItem(mViewModel.catalogList[0])
        }
    }

    /** The plan reply carries the catalog as a list of JSON objects under CATALOG_ITEMS. */
    private fun parseCatalogItems(response: PlanResponse?): List<CatalogItem> {
        // A missing reply, info map or key, or a value that is not a list, gives an empty catalog.
        val raw = response?.info?.get(CATALOG_ITEMS) as? List<*> ?: return emptyList()
        val gson = Gson()
        // The untyped list is written back to JSON text and parsed again as an array of
        // CatalogItem, which gives each element typed properties. Two elements become two items.
        return gson.fromJson(gson.toJson(raw), Array<CatalogItem>::class.java).toList()
    }

    /**
     * Adapter callback that records the tapped item as the one Activate will use.
     */
    override fun getSelectedCatalogItem(catalogItem: CatalogItem) {
        mViewModel.mSelectedCatalogItem = catalogItem
    }

    private fun onActivateClicked() {
        // If nothing has been selected yet, the click is ignored.
        if (!mViewModel.isCatalogItemInitialized()) return
        // The basic item is the one added without a plan id: choosing it upgrades nothing.
        if (mViewModel.mSelectedCatalogItem.item_id == null) {
            mViewModel.setNewUser(false)
            launchDashboard()
            return
        }
        // The button stays disabled while the upgrade runs, so a second tap cannot start another
        // upgrade. It is enabled again when the result arrives, whether the upgrade succeeded or
        // not.
        binding.catalogActivate.isEnabled = false
        showProgress(true)
        mViewModel.upgrade().observe(viewLifecycleOwner) { (status, _) ->
            showProgress(false)
            binding.catalogActivate.isEnabled = true
            // On failure the user stays on the catalog and can tap Activate again.
            if (status == CatalogViewModel.Status.SUCCESS) {
                mViewModel.setNewUser(false)
                findNavController().navigate(
                    NavigationUri.POST_CATALOG_SUCCESS_SCREEN.getUri(mViewModel.mTrigger)
                )
            }
        }
    }

    private fun showProgress(show: Boolean) {
        binding.rlProgressLayout.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun launchDashboard() {
        findNavController().navigate(NavigationUri.URI_DASHBOARD.getUri("DEFAULT"))
    }

    companion object {
        private const val CATALOG_ITEMS = "CATALOG_ITEMS"
    }
}
