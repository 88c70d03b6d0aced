/*
 * Shows an AlertModel as an AlertDialog whose first three actions become the positive, negative
 * and neutral buttons, and posts the chosen action to an AtomicDialogViewModel. The show entry
 * point builds the fragment with the model and the dismissible flag, then shows it tagged with the
 * alert title. isDismissible decides whether touch-outside and back cancel the dialog, whether a
 * button click dismisses it, and whether onDismiss is passed up. When it is false, the back key
 * finishes the host activity instead.
 */
package com.pelvatix.fintech.atomic.ui.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.pelvatix.fintech.atomic.ui.viewmodels.AtomicDialogViewModel
import com.pelvatix.fintech.atomic.ui.viewmodels.FTAtomicViewModelFactory
import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.models.AlertActionModel
import com.cybemex.hss.myverizon.atomic.models.AlertModel

class AtomicDialogFragment() : DialogFragment() {
    companion object {
        /**
         * Each of the three button handlers ignores dialog and which and forwards its model to
         * onActionSelected, so the buttons differ only in the action they carry.
         */
        @JvmStatic
        fun onPositiveButtonClick(fragment: AtomicDialogFragment, model: AlertActionModel, dialog: DialogInterface?, which: Int) {
            fragment.onActionSelected(model)
        }

        @JvmStatic
        fun onNegativeButtonClick(fragment: AtomicDialogFragment, model: AlertActionModel, dialog: DialogInterface?, which: Int) {
            fragment.onActionSelected(model)
        }

        @JvmStatic
        fun onNeutralButtonClick(fragment: AtomicDialogFragment, model: AlertActionModel, dialog: DialogInterface?, which: Int) {
            fragment.onActionSelected(model)
        }

        private fun newInstance(alertModel: AlertModel, isDismissible: Boolean = true) =
            AtomicDialogFragment().apply {
                this.alertModel = alertModel
                this.isDismissible = isDismissible
            }

        /**
         * This is the public way to open the dialog, because newInstance is private. The fields
         * are set before show so that onCreateDialog can read them.
         */
        fun show(
            alertModel: AlertModel,
            fragmentManager: FragmentManager,
            isDismissible: Boolean = true
        ) {
            newInstance(alertModel, isDismissible).let {
                it.show(fragmentManager, alertModel.title)
            }
        }
    }

    private lateinit var viewModel: AtomicDialogViewModel
    var alertModel: AlertModel? = null
    var isDismissible: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val factory = FTAtomicViewModelFactory(requireActivity().application)

        // Scoped to the activity rather than the fragment, so the selected action is held by a
        // view model that outlives this dialog and is shared with other users of the same owner.
        viewModel = ViewModelProvider(requireActivity(), factory)[AtomicDialogViewModel::class.java]

    }

    private fun onActionSelected(alertActionModel: AlertActionModel) {
        // A non-dismissible dialog does not call dismiss here, but the action is still posted
        // either way.
        if (isDismissible) dismiss()
        viewModel.setAlertActionModel(alertActionModel)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireActivity(), R.style.AlertDialogTheme)
        builder.setTitle(alertModel?.title)
            .setMessage(alertModel?.message)

        // Only indexes 0, 1 and 2 map to buttons. With actions [A, B, C, D], A is positive, B is
        // negative, C is neutral and D is dropped. A null model or list adds no buttons.
        alertModel?.alertActions?.forEachIndexed { index, alertActionModel ->
            if (index == 0) {
                builder.setPositiveButton(alertActionModel.title, AlertDialogClickListener(this@AtomicDialogFragment, alertActionModel, 0))
            } else if (index == 1) {
                builder.setNegativeButton(alertActionModel.title, AlertDialogClickListener(this@AtomicDialogFragment, alertActionModel, 1))
            } else if (index == 2) {
                builder.setNeutralButton(alertActionModel.title, AlertDialogClickListener(this@AtomicDialogFragment, alertActionModel, 2))
            }
        }

        builder.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP && !isDismissible) {
                activity?.finish()
                return@setOnKeyListener true
            } else
                return@setOnKeyListener false
        }

        return builder.create()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // DialogFragment creates the dialog before onCreateView, so dialog is already built here
        // and takes the dismissible flags.
        dialog?.setCancelable(isDismissible)
        dialog?.setCanceledOnTouchOutside(isDismissible)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // DialogFragment.onDismiss is forwarded only when isDismissible is true. Otherwise the
        // fragment's own dismissal handling is skipped.
        if (isDismissible)
            super.onDismiss(dialog)
    }
}
