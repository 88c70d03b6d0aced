/*
 * Asks the user in a bottom sheet whether to mark an item as addressed, and hands the answer back
 * to the previous destination. Dagger injection in onCreate supplies the factory, product settings
 * and phone utilities. The activity-scoped IdentityBreachGroupDetailViewModel is also fetched
 * there, which creates it if absent. Each button calls saveResultAndDismiss with its own action
 * string.
 */
package com.android.mcafee.identity.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.android.mcafee.identity.R
import com.android.mcafee.identity.ui.viewmodel.IdentityBreachGroupDetailViewModel
import com.android.mcafee.productsettings.ProductSettings
import com.android.mcafee.util.CommonPhoneUtils
import com.android.mcafee.widget.BaseBottomSheetDialogFragment
import com.android.mcafee.widget.MaterialButton
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class MarkAsAddressedDialogBottomSheet : BaseBottomSheetDialogFragment() {

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var mProductSettings: ProductSettings
    @Inject
    lateinit var commonPhoneUtils: CommonPhoneUtils

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        // The provider creates the view model in the activity's scope if it does not exist yet.
        val viewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(
            IdentityBreachGroupDetailViewModel::class.java)
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.mark_as_addressed_dialog_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<MaterialButton>(R.id.btnMarkAsAddressed).setOnClickListener { onMarkAsAddressedClicked(it) }
        requireView().findViewById<MaterialButton>(R.id.btnNotNow).setOnClickListener { onNotNowClicked(it) }
    }

    private fun onMarkAsAddressedClicked(view: View) {
        saveResultAndDismiss("mark_as_addressed")
    }

    private fun onNotNowClicked(view: View) {
        saveResultAndDismiss("not_now")
    }

    /**
     * Example: tapping "Not now" stores a Bundle with action_taken = "not_now" under
     * "btn_selected" in the previous entry's SavedStateHandle, where the caller reads it on
     * return. Within this class only the two buttons write that key, so a sheet closed any other
     * way leaves no result. The result is stored before dismissing so it is already in place when
     * the caller resumes.
     */
    private fun saveResultAndDismiss(action: String) {
        val bundle = Bundle()
        bundle.putString("action_taken", action)
        this.findNavController().previousBackStackEntry?.savedStateHandle?.set(
            "btn_selected", bundle
        )
        dismissAllowingStateLoss()
    }
}
