package com.zenrivio.identity.ui.view.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.zenrivio.identity.R

/**
 * Tells what dark web monitoring does: the education texts in one dialog, closed with its button.
 * Cancelling it (back or outside tap) calls the given callback.
 */
class IdentityEducationDialog : DialogFragment() {

    private var onCancelled: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireActivity())
        val view = requireActivity().layoutInflater.inflate(R.layout.layout_identity_dialogs, null)
        view.findViewById<TextView>(R.id.alert_title).text = getString(R.string.dw_info_pager_title_1)
        view.findViewById<TextView>(R.id.message).text = listOf(
            getString(R.string.dw_info_pager_desc_1),
            getString(R.string.dw_info_pager_desc_2),
            getString(R.string.dw_info_pager_desc_3)
        ).joinToString("\n\n")
        val button = view.findViewById<TextView>(R.id.button1)
        button.text = getString(R.string.ok_string)
        button.setOnClickListener { dismiss() }
        dialog.setContentView(view)
        return dialog
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onCancelled?.invoke()
    }

    companion object Factory {
        fun newInstance(onCancelled: () -> Unit): IdentityEducationDialog {
            val dialog = IdentityEducationDialog()
            dialog.onCancelled = onCancelled
            return dialog
        }
    }
}
