/*
 * Shows the VPN country list in a bottom sheet sized to 70% of the screen and hands the chosen
 * location back to the previous navigation destination. The view model comes from the injected
 * factory and loads the cached list, and each emission of its live list rebuilds the adapter.
 * Every country or city pick ends in returnCountryResult, which writes a code-dash-name string
 * into the previous back stack entry and pops the sheet. A country pick also saves the list with
 * its new selection flags.
 */
package com.zenrivio.vpn.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.mcafee.widget.BaseBottomSheetDialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zenrivio.vpn.model.Country
import com.zenrivio.vpn.ui.R
import com.zenrivio.vpn.ui.adapter.CitySelectionAdapter
import com.zenrivio.vpn.ui.adapter.CountrySelectionAdapter
import com.zenrivio.vpn.ui.analytics.VPNBandwidthScreenAnalytics
import com.zenrivio.vpn.ui.fragment.VpnSecureDialog

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

class CountrySelectionSheet : BaseBottomSheetDialogFragment(), CitySelectionAdapter.CitySelection {

    /**
     *  View model providing the country list
     */
    lateinit var mCountrySelectionViewModel: CountrySelectionViewModel

    /**
     * [CountrySelectionAdapter] binds the country and city
     */
    lateinit var adapter: CountrySelectionAdapter

    /**
     * [ViewModelProvider.Factory] injected by Dagger-android
     */
    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Injection has to run here, before onCreateView reads viewModelFactory; otherwise the
     * lateinit access would throw.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_country_selection_sheet, container, false)
        mCountrySelectionViewModel = ViewModelProvider(this, viewModelFactory).get(
            CountrySelectionViewModel::class.java
        )
        view.findViewById<RecyclerView>(R.id.rv_country).layoutManager = LinearLayoutManager(activity)
        view.findViewById<RecyclerView>(R.id.rv_country).setHasFixedSize(true)
        // Loading before observing loses nothing, because LiveData replays its current value to a
        // new observer once the view lifecycle has started, and each emission builds a fresh
        // adapter.
        mCountrySelectionViewModel.fetchCountryCachedList()
        mCountrySelectionViewModel.mCountryList.observe(viewLifecycleOwner, Observer {
            bindCountryList(view, it)
        })
        // This runs on every layout pass of the sheet and re-applies the 70% height each time.
        view.viewTreeObserver.addOnGlobalLayoutListener {
            adjustSheetHeight(view)
        }
        return view
    }

    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(
            R.id.tv_city_name_header
        )
    }

    /**
     * Binds country list to [RecyclerView]
     *
     * @param view root view holding the list
     * @param countries [List] of [Country] to show
     */
    private fun bindCountryList(view: View, countries: MutableList<Country>) {
        adapter = CountrySelectionAdapter(context, countries, mCountrySelectionViewModel.getPreviousCountry(), object :
            CountrySelectionAdapter.CountrySelection {
            override fun countrySelection(position: Int) {
                // Makes the tapped row the only selected country; for example, position 2 sets
                // index 2 to true and every other index to false.
                val cCount = countries.size
                for (t in 0 until cCount) {
                    countries[t].isCountrySelected = position == t
                }
                adapter.notifyDataSetChanged()
                // This is read before the Fastest entry is removed below, so position still
                // indexes the list the user saw; the result here is code plus country name, e.g.
                // "ca-Canada".
                returnCountryResult(countries[position].countryName, "", countries[position].countryCode)
                // The Fastest row is dropped before saving, and the view model re-inserts it at
                // the top each time it rebuilds the list.
                countries.firstOrNull { country ->
                    country.countryCode == "fas"
                }?.apply {
                    countries.remove(this)
                }
                mCountrySelectionViewModel.saveCountryList(countries)

                //Analytics for country selection
                VPNBandwidthScreenAnalytics(
                    "vpn",
                    "protection",
                    "manual",
                    0,
                    "country_selection",
                    null,
                    "bottom_sheet",
                    "country_selected_ctry_select",
                    "vpn_country_selection"
                ).publish()
            }

            override fun citySelection(cityName: String) {
                returnCountryResult("", cityName, "")
            }

            // Shows the secure dialog on the activity's fragment manager with auto-connect off and
            // the fastest flag on.
            override fun displayFastestCountryDialog() {
                VpnSecureDialog(isChromeOS()).apply {
                    setAutoConnectFlow(false)
                    setIsFastestCountry(true)
                    show(requireActivity().supportFragmentManager, "VpnSecureDialog")
                }
            }
        })
        view.findViewById<RecyclerView>(R.id.rv_country).adapter = adapter
    }

    /**
     * Return Country result to previous stack
     * @param [countryName] country name
     * @param [cityName] city name
     * @param [countryCode] country code
     */
    private fun returnCountryResult(countryName: String, cityName: String, countryCode: String) {
        var name = if (countryName.isNotEmpty()) countryName else ""
        // A non-empty city replaces the country name, and an empty code still leaves the dash, so
        // a city pick of "Paris" yields "-Paris".
        name = countryCode+"-"+ (if (cityName.isNotEmpty()) cityName else name)
        // When there is no previous entry nothing is written, but the sheet is still popped.
        findNavController().previousBackStackEntry?.savedStateHandle?.set("countryName", name)
        findNavController().popBackStack()
    }

    private fun adjustSheetHeight(view: View) {
        val dialog = dialog as BottomSheetDialog
        val bottomSheet =
            dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
        val sheetBehavior = BottomSheetBehavior.from(bottomSheet as View)
        val displayMetrics = requireActivity().resources.displayMetrics
        val height = displayMetrics.heightPixels
        // This is 70% of the display height, e.g. 2000 px gives 1400 px, and it is used both as
        // the peek height and as the content view's fixed height.
        val maxHeight = (height * 0.70).toInt()
        sheetBehavior.peekHeight = maxHeight
        view.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            maxHeight
        )
    }

    /**
     * Callback from CitySelectionAdapter that takes the same path as citySelection above, so the
     * result is "-" plus the city.
     */
    override fun citySelected(citySelected: String) {
        returnCountryResult("", citySelected, "")
    }


    companion object {
        var isCountrySelected: Boolean=false
    }

}
