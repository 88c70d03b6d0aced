/*
 * Shows a searchable bottom sheet of countries and returns the country the user picks. onCreate
 * reads the full list and the current country code from the arguments. onViewCreated builds the
 * adapter from those values, so onCreate must run first. Each change in the search field rebuilds
 * a filtered list for the adapter. A selection hands the code back through the previous back stack
 * entry and closes the sheet.
 */
package com.android.mcafee.identity.ui.fragments

import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.mcafee.identity.R
import com.android.mcafee.identity.ui.adapter.CountryListAdapter
import com.android.mcafee.identity.utils.CountryListDTO
import com.android.mcafee.identity.utils.CountryListDTOItem
import com.android.mcafee.widget.BaseBottomSheetDialogFragment
import com.android.mcafee.widget.EditText
import com.android.mcafee.widget.ImageView
import com.zenrivio.android.debug.McLog
import dagger.android.support.AndroidSupportInjection

class DWSCountryListSelectionBottomSheet : BaseBottomSheetDialogFragment(), CountryListAdapter.CountrySelection {

    private lateinit var countryListAdapter: CountryListAdapter
    /**
     * This full list is never changed; each filter pass builds a new CountryListDTO from it.
     */
    private lateinit var countryDetails: CountryListDTO

    private lateinit var countryCode: String

    private fun filterCountries(filterText: String) {
        val filteredCountries = CountryListDTO()
        countryDetails.forEach { item ->
            if (item.name.lowercase().startsWith(filterText.lowercase())) {
                filteredCountries.add(item)
            }
        }
        countryListAdapter.filteredCountries(filteredCountries)
    }

    private fun closeSheet(view: View) {
        dismissAllowingStateLoss()
    }

    override fun onCountrySelected(item: CountryListDTOItem) {
        val bundle = Bundle().apply {
            putString("country_code", item.code)
        }
        // The caller must observe the "country_item" key on its own savedStateHandle and read
        // "country_code" from the bundle; with no previous entry the result is dropped.
        findNavController()
            .previousBackStackEntry?.savedStateHandle
            ?.set("country_item", bundle)
        dismissAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        // API 33 and later use the typed getParcelableArrayList overload; older versions use the
        // generic form. Both require the list under ARGUMENT_COUNTRY_LIST.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            countryDetails =
                arguments?.getParcelableArrayList(
                    ARGUMENT_COUNTRY_LIST,
                    CountryListDTOItem::class.java
                ) as CountryListDTO
        } else {
            countryDetails =
                arguments?.getParcelableArrayList<CountryListDTOItem>(ARGUMENT_COUNTRY_LIST) as
                        CountryListDTO
        }
        McLog.d(TAG, "CountryList : " + countryDetails.size)
        // Kotlin's toString on a null String? yields the text "null", so a missing code reaches
        // the adapter as that text.
        countryCode = arguments?.getString("country_code")
            .toString()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.country_list_selector, container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        countryListAdapter =
            CountryListAdapter(
                countryCode,
                requireContext(),
                countryDetails,
                this
            )
        with(requireView()) {
            findViewById<RecyclerView>(R.id.countryList).layoutManager = LinearLayoutManager(requireContext())
            findViewById<RecyclerView>(R.id.countryList).adapter = countryListAdapter
            findViewById<ImageView>(R.id.closeIcon).setOnClickListener { closeSheet(it) }
            findViewById<EditText>(R.id.etCountrySearch).addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(text: Editable?) {
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Filtering runs on every keystroke, so the list follows each partial input.
                    filterCountries(s.toString())
                }
            })
        }
        // The sheet cannot be dismissed by tapping outside it or by pressing back; only the close
        // icon or a selection closes it.
        isCancelable = false
    }

    companion object {
        const val TAG = "DWSCountryListSelectionBottomSheet"
        const val ARGUMENT_COUNTRY_LIST = "country_list"
    }
}
