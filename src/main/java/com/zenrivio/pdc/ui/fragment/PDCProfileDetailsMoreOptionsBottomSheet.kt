/*
 * Shows a bottom sheet with a list of options for one profile field and sends the user to the
 * matching editor or remove sheet. onCreate reads the field type, index and remove flag from the
 * arguments and gets a view model that belongs to the activity. onViewCreated asks that view model
 * for the option items and hands them to the list adapter. When the user taps an option, the
 * adapter calls back into pdcMoreOptionsItemClick, which builds navigation arguments from the
 * stored fields. All three fields must therefore be set before the view is created.
 */
package com.zenrivio.pdc.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.widget.BaseBottomSheetDialogFragment
import com.android.mcafee.widget.ImageView
import com.zenrivio.android.debug.McLog
import com.zenrivio.pdc.ui.R
import com.zenrivio.pdc.ui.adapter.PdcMoreOptionsListAdapter
import com.zenrivio.pdc.ui.model.PDCMoreOptionsModel
import com.zenrivio.pdc.ui.model.ProfileFieldType
import com.zenrivio.pdc.ui.viewmodel.PDCMoreOptionsViewModel
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * Registers itself as the adapter's click listener, so the option tapped in the list arrives here
 * rather than in the adapter.
 */
class PDCProfileDetailsMoreOptionsBottomSheet : BaseBottomSheetDialogFragment(), PdcMoreOptionsListAdapter.OnPDCMoreOptionsClickListener {

    @Inject
    internal lateinit var mViewModelFactory: ViewModelProvider.Factory

    private lateinit var mViewModel: PDCMoreOptionsViewModel

    companion object {
        const val TAG = "pdcui.options"
    }

    /**
     * Set only inside the arguments block in onCreate, and read later by onViewCreated and by the
     * click handler.
     */
    private lateinit var mFieldType: ProfileFieldType
    private var includeRemove: Boolean = true
    /**
     * Position of the entry inside the field's list; stays -1 when the argument is missing or is
     * not a String.
     */
    private var index: Int = -1

    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()

        // Applies the 10dp adjustment from the shared base class to the cancel icon and the
        // options list, only when running on ChromeOS.
        adjustMarginAndPadding(requireView().findViewById<ImageView>(R.id.pdc_cancel_image), R.dimen.dimen_10dp)
        adjustMarginAndPadding(requireView().findViewById<RecyclerView>(R.id.pdcMoreOptions), R.dimen.dimen_10dp, R.dimen.dimen_10dp)
        adjustMarginAndPadding(requireView().findViewById<ImageView>(R.id.pdc_cancel_image), R.dimen.dimen_10dp)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)

        // Scoped to the activity, so this sheet shares the same view model instance with other
        // fragments of that activity.
        mViewModel = ViewModelProvider(requireActivity(), mViewModelFactory)
            .get(PDCMoreOptionsViewModel::class.java)

        arguments?.run {
            // Arguments are read with as? String, so a value stored as another type, such as an
            // Int, counts as absent and falls back to the default.
            mFieldType = ProfileFieldType.getFeatureType(get("fieldType") as? String ?: "")
            index = (get("index") as? String ?: "-1").toInt()
            // toBoolean is true only for "true" in any letter case: "TRUE" gives true, while "yes"
            // or "1" gives false.
            includeRemove = (get("includeRemove") as? String ?: "true").toBoolean()
        }
        McLog.d(TAG, "Arg->type:${mFieldType},incRemove:${includeRemove},index:$index")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_more_options_bottom_sheet, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // includeRemove is passed through so the view model can decide whether the list offers the
        // remove option.
        val items = mViewModel.getPdcProfileDetailMoreOptionsItemsData(mFieldType, includeRemove)
        val adapter = PdcMoreOptionsListAdapter(
            items,
            this@PDCProfileDetailsMoreOptionsBottomSheet,
        getViewAdjustmentHandler())

        requireView().findViewById<RecyclerView>(R.id.pdcMoreOptions).layoutManager = LinearLayoutManager(activity)
        // Fixed size is fine here because the item list is built once and never changes while the
        // sheet is shown.
        requireView().findViewById<RecyclerView>(R.id.pdcMoreOptions).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.pdcMoreOptions).adapter = adapter
    }


    override fun pdcMoreOptionsItemClick(
        position: Int,
        item: PDCMoreOptionsModel
    ) {
        McLog.d(TAG, "pdcMoreOptionsItemClick, position:$position, itemId:${item.itemId}")

        // Sends fieldType as the enum name string and index as an Int, so the next sheet gets the
        // same field this one was opened for.
        var arg = bundleOf(
            "fieldType" to mFieldType.name,
            "index" to index)

        // Edit leads to a different destination for each field type; ALL_INFO only logs a message,
        // and any other type does nothing.
        if (item.itemId == PDCMoreOptionsViewModel.PdcDetailsMoreOptionsItemId.EDIT.itemId) {
            when (mFieldType) {
                ProfileFieldType.NAMES -> {
                    NavigationHelper.navigate(
                        findNavController(),
                        R.id.action_pdcProfileDetailsMoreOptionsBottomSheet_to_pdcAddOrEditNameBottomSheet,
                        R.id.pdcAddOrEditNameBottomSheet, arg
                    )
                }
                ProfileFieldType.DOB -> {
                    NavigationHelper.navigate(
                        findNavController(),
                        R.id.action_pdcProfileDetailsMoreOptionsBottomSheet_to_pdcEditDOBBottomSheet,
                        R.id.pdcEditDOBBottomSheet, arg
                    )
                }
                ProfileFieldType.LOCATIONS -> {
                    NavigationHelper.navigate(
                        findNavController(),
                        R.id.action_pdcProfileDetailsMoreOptionsBottomSheet_to_pdcAddOrEditLocationBottomSheet,
                        R.id.pdcAddOrEditLocationBottomSheet, arg
                    )
                }
                ProfileFieldType.EMAIL_ADDRESSES -> {
                    NavigationHelper.navigate(
                        findNavController(),
                        R.id.action_pdcProfileDetailsMoreOptionsBottomSheet_to_pdcAddOrEditEmailBottomSheet,
                        R.id.pdcAddOrEditEmailBottomSheet, arg)
                }
                ProfileFieldType.PHONE_NUMBERS -> {
                    NavigationHelper.navigate(
                        findNavController(),
                        R.id.action_pdcProfileDetailsMoreOptionsBottomSheet_to_pdcAddOrEditPhoneNumberBottomSheet,
                        R.id.pdcAddOrEditPhoneNumberBottomSheet, arg)
                }
                ProfileFieldType.ALL_INFO -> {
                    McLog.d(TAG, "Wrong type")
                }
                else -> {}
            }
        } else if (item.itemId == PDCMoreOptionsViewModel.PdcDetailsMoreOptionsItemId.REMOVE.itemId) {
            // Only NAMES lowers the index by one before removing: an index argument of "2" is sent
            // on as 1. All other types keep the index unchanged.
            when (mFieldType) {
                ProfileFieldType.NAMES -> {
                    arg = bundleOf("fieldType" to mFieldType.name,
                        "index" to index-1)
                }
                else->{}
            }
            // Every field type goes to the same remove sheet, which tells them apart by the
            // fieldType and index in the arguments.
            NavigationHelper.navigate(findNavController(), R.id.action_pdcProfileDetailsMoreOptionsBottomSheet_to_pdcPDCRemoveItemBottomSheet,
            R.id.pdcPDCRemoveItemBottomSheet, arg)
        }
    }
}
