/*
 * Shows a dialog that cannot be cancelled, asking whether to keep checking or to stop. Each button
 * stores a Bundle whose "action_taken" value is "keep_checking" or "not_now" under "btn_selected"
 * in the previous back stack entry's savedStateHandle, then dismisses the dialog. Back presses pop
 * the navigation stack without storing any result. The description text depends on the "data"
 * integer argument.
 */
package com.android.mcafee.identity.ui.fragments

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import com.android.mcafee.identity.R
import com.android.mcafee.ui.BaseDialogFragment
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.TextView

class VerifyOtpCancelDialog : BaseDialogFragment() {

    override fun getHeaderIdListToResizeTextViewSize() = listOf(R.id.title)

    private fun setResultAndDismiss(result: String) {
        // The previous entry is the screen below this dialog on the back stack. If there is no
        // such entry, the safe calls drop the result and the dialog still closes.
        val savedStateHandle = this.findNavController().previousBackStackEntry?.savedStateHandle
        val bundle = Bundle()
        bundle.putString("action_taken", result)
        savedStateHandle?.set("btn_selected", bundle)

        this.dismissAllowingStateLoss()
    }

    private fun onKeepCheckingClicked() {
        setResultAndDismiss("keep_checking")
    }

    private fun onNotNowClicked() {
        setResultAndDismiss("not_now")
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The callback is enabled from the start and is removed when the view lifecycle ends.
        // Popping here skips setResultAndDismiss, so the caller sees no "btn_selected" value.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(
            true
        ) {
            override fun handleOnBackPressed() {
                this@VerifyOtpCancelDialog.findNavController().popBackStack()
            }
        })

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // A transparent window background leaves only the inflated layout visible.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    override fun setStyle(style: Int, theme: Int) {
        // Whatever arguments are passed in, STYLE_NORMAL and MFE_Dialog are always the values
        // applied.
        super.setStyle(STYLE_NORMAL, R.style.MFE_Dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_verify_otp_cancel_dialog, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getInt returns 0 for a missing key, so a missing key gives the plain description. A null
        // arguments bundle makes this null, which is not 0, so it selects the threats text.
        val isThreatsFound = arguments?.getInt("data")
        // The dialog cannot be cancelled by touching outside it, so the buttons are how the user
        // makes a choice.
        isCancelable = false

        val msg = if(isThreatsFound ==  0) getString(R.string.verify_email_otp_cancel_dialog_desc) else getString(R.string.verify_email_otp_cancel_dialog_with_threats)
        // The text is set only when the chosen string is non-empty. Otherwise the layout's own
        // text stays.
        if(!msg.isEmpty())
            view.findViewById<TextView>(R.id.desc).text = msg

        view.findViewById<MaterialButton>(R.id.keep_checking).setOnClickListener { onKeepCheckingClicked() }
        view.findViewById<MaterialButton>(R.id.not_now).setOnClickListener { onNotNowClicked() }
    }

}
