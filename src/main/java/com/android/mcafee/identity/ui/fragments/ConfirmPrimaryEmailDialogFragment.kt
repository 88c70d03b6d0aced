/*
 * Shows a confirmation dialog for changing the primary email and reports the user's choice to the
 * screen below it in the back stack. The email comes from the PRIMARY_EMAIL argument and is placed
 * into an HTML-formatted description. Continue checks the email against the one stored in
 * AppStateManager, and Cancel always reports an empty string. Both buttons end in
 * returnEmailResult, which writes a Bundle into the previous entry's SavedStateHandle under
 * UPDATE_EMAIL_RESULT and then dismisses the dialog.
 */
package com.android.mcafee.identity.ui.fragments

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.findNavController

import com.android.mcafee.identity.R
import com.android.mcafee.identity.analytics.IdentityScreenAnalytics
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.ui.BaseDialogFragment
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.TextView

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

class ConfirmPrimaryEmailDialogFragment : BaseDialogFragment() {

    @Inject
    lateinit var mStateManager: AppStateManager

    /*
     * Passes the chosen email back to the previous back stack entry
     * */
    private fun returnEmailResult(email: String?) {
        // The bundle always carries the "EMAIL" key, and an empty string means "no change", so the
        // receiver must tell "" apart from a real address.
        val result = Bundle().apply {
            putString("EMAIL", email)
        }

        val navController = findNavController()
        val backStackEntry = navController.previousBackStackEntry

        // When there is no previous back stack entry, the ?. chain skips the write, and the dialog
        // still dismisses with no result delivered.
        backStackEntry?.savedStateHandle?.set(
            UPDATE_EMAIL_RESULT,
            result
        )

        dismiss() // Close the dialog
    }


    private fun onContinueClicked(
        email: String?,
        view: View,
    ) {
        val savedEmail = mStateManager.getEmail()
        if (savedEmail == email) {
            returnEmailResult("") // User has made no changes
        } else {
            returnEmailResult(email)
        }
    }

    private fun onCancelClicked(view: View) {
        returnEmailResult("") // User has cancelled the confirmation
    }

    fun getSpannedString(value: String): Spanned {
        // The email is inserted before parsing, so any markup characters in the address are
        // interpreted along with the string resource's own markup.
        val result = Html.fromHtml(value, Html.FROM_HTML_MODE_LEGACY)
        return result
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Injection happens here, before onCreateView and onViewCreated, so mStateManager is set
        // before any button can be clicked.
        AndroidSupportInjection.inject(this)
        return super.onCreateDialog(savedInstanceState).apply {
            // A transparent window background means only the inflated layout's own background is
            // visible.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = inflater.inflate(R.layout.confirm_primary_email_dialog, container, false)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.dialogTitle)
            .setGravity(Gravity.START)
        val primaryEmail = arguments?.getString(PRIMARY_EMAIL)
        requireView().findViewById<TextView>(R.id.tvDesc).text =
            getSpannedString(
                String.format(
                    getString(R.string.update_email_confirmation_desc),
                    primaryEmail
                )
            )
        requireView().findViewById<MaterialButton>(R.id.btnContinue).setOnClickListener {
            onContinueClicked(primaryEmail, it)
        }
        requireView().findViewById<MaterialButton>(R.id.btnCancel).setOnClickListener {
            onCancelClicked(it)
        }
        val action = "confirm_email_change"
        val screenInfo = "confirm_email_change"
        IdentityScreenAnalytics(
            screenName = screenInfo,
            screenFlow = "id_protection"
        ).publish()
    }

    override fun setStyle(
        style: Int,
        theme: Int,
    ) {
        // Both parameters are ignored, so every call applies STYLE_NORMAL with R.style.MFE_Dialog
        // no matter what the caller passes.
        val theme = R.style.MFE_Dialog
        super.setStyle(STYLE_NORMAL, theme)
    }

    companion object {
        const val PRIMARY_EMAIL = "primary_email"
        const val UPDATE_EMAIL_RESULT = "update_email"
    }
}
