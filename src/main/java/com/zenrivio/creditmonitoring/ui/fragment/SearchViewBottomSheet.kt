/*
 * Shows a bottom sheet with a searchable list of states and hands the chosen state back to the
 * credit monitoring set-up screen. The list is loaded from the view model in a coroutine launched
 * when the view lifecycle resumes, and each change to the search text runs the adapter's filter. A
 * global layout listener sizes the sheet to 85% of the screen height. Picking an item stores it
 * under "state" in the set-up fragment's back-stack savedStateHandle and then dismisses the sheet.
 */
package com.zenrivio.creditmonitoring.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.android.mcafee.widget.BaseBottomSheetDialogFragment
import com.android.mcafee.widget.ConstraintLayout
import com.android.mcafee.widget.ImageView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zenrivio.creditmonitoring.data.States
import com.zenrivio.creditmonitoring.ui.R
import com.zenrivio.creditmonitoring.ui.adapter.SearchAdapter
import com.zenrivio.creditmonitoring.ui.viewmodel.SearchViewBottomSheetViewModel
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class SearchViewBottomSheet: BaseBottomSheetDialogFragment() {
    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var parentView: ConstraintLayout
    private lateinit var viewModel: SearchViewBottomSheetViewModel
    private lateinit var searchAdapter: SearchAdapter
    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.title)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        // Scoped to this sheet, so each new sheet instance gets its own view model.
        viewModel = ViewModelProvider(this, viewModelFactory)[SearchViewBottomSheetViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.search_view_bottom_sheet, container, false)
        parentView = root.findViewById(R.id.parentView)
        val searchView: SearchView = root.findViewById(R.id.searchView)
        val searchList: RecyclerView = root.findViewById(R.id.searchRecyclerView)
        val closeImage = root.findViewById<ImageView>(R.id.closeImage)
        // searchAdapter is lateinit and assigned only in this block, so the query listener's
        // filter call depends on this block having run first.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            val stateList = viewModel.getStateList()
            searchAdapter = SearchAdapter(stateList, this@SearchViewBottomSheet::onItemClick, getViewAdjustmentHandler())
            searchList.adapter = searchAdapter
        }
        // A tap anywhere on the collapsed SearchView expands it into its editable state.
        searchView.setOnClickListener { view ->
            searchView.isIconified = false
        }
        searchView.requestFocus()
        // Makes the keyboard show a Done action rather than a search action.
        searchView.imeOptions = EditorInfo.IME_ACTION_DONE
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener{

            // Returning false leaves submit handling to the SearchView's default behaviour.
            override fun onQueryTextSubmit(query: String?): Boolean {
                return false
            }

            // Each keystroke re-filters the adapter's list. A null or empty query is passed
            // straight to the filter.
            override fun onQueryTextChange(newText: String?): Boolean {
                searchAdapter.filter.filter(newText)
                return false
            }

        })


        closeImage.setOnClickListener {
            // Dismisses even if the fragment state was already saved, so the call does not throw
            // late in the lifecycle.
            dismissAllowingStateLoss()
        }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every layout pass and reapplies the same height each time. For example, a 2000
        // px tall display gives 0.85 × 2000 = 1700 px for both the peek height and the content
        // height.
        view.viewTreeObserver.addOnGlobalLayoutListener {
            val dialog = dialog as BottomSheetDialog?
            val bottomSheetLayout = dialog?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            if (bottomSheetLayout != null) {
                val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetLayout)
                val displayMetrics = requireActivity().resources.displayMetrics
                val height = (.85 * displayMetrics.heightPixels).toInt()
                bottomSheetBehavior.peekHeight = height
                val layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    height
                )
                parentView.layoutParams = layoutParams
            }
        }
    }

    internal fun onItemClick(states: States) {
        // getBackStackEntry throws if creditMonitoringSetUpFragment is not on the back stack. That
        // fragment reads the result from its own savedStateHandle after the sheet closes.
        val navBackStackEntry = findNavController().getBackStackEntry(R.id.creditMonitoringSetUpFragment)
        navBackStackEntry.savedStateHandle["state"] = states
        dismissAllowingStateLoss()
    }

}
