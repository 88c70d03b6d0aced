/*
 * Shows an email sign-up onboarding screen whose email field gets a check icon at its end while
 * the typed text passes StringValidationUtils.isValidEmail. onCreateView inflates the layout,
 * stores the email field, and attaches a TextWatcher that re-evaluates the icon after every edit.
 * It also hooks the create-account and do-it-later views to private click handlers.
 * adjustViewForChromeOS shifts the top margins of the branding, image, page marker, description,
 * email layout and buttons, and onStop calls AnalyticsUtil.setScreenLoadStartTime.
 */
package com.android.mcafee.activation.onboarding.a

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider

import com.android.mcafee.activation.R
import com.android.mcafee.activation.onboarding.OnBoardingViewModel
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.util.AnalyticsUtil
import com.android.mcafee.util.StringValidationUtils
import com.android.mcafee.widget.EditText
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.TextView
import com.google.android.material.textfield.TextInputLayout

@Deprecated("Not used post M1A")
class OnBoardingSingUpFragment : BaseFragment() {

    /**
     * Assigned in onCreateView before the TextWatcher is added, so updateEmailIcon never runs
     * before it is set.
     */
    private lateinit var emailEditView: EditText

    /**
     * A null Editable becomes the string "null" through Kotlin's toString on a nullable receiver.
     */
    private fun updateEmailIcon(editable: Editable?) {
        val inputText = editable.toString()
        if (StringValidationUtils.isValidEmail(inputText)) {
            // Null when the fragment has no context or no activity; the field then gets no end
            // icon, even for a valid address.
            val drawable: Drawable? =
                context?.let { context ->
                    if (activity != null && context != null) ResourcesCompat.getDrawable(
                        context.resources,
                        R.drawable.onboard_email_ok,
                        context.theme
                    ) else null
                }
            drawable?.setBounds(0, 0, 40, 0)
            // The third slot is the right-hand drawable, so the icon appears after the typed text.
            emailEditView.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                drawable,
                null
            )
        } else {
            // Invalid text clears all four drawables, so removing a character from a valid address
            // hides the icon again.
            emailEditView.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                null,
                null
            )
        }
    }

    private fun createAccount() {
    }

    private fun doItLater() {
    }

    private fun onCreateAccountClicked(view: View) {
        createAccount()
    }

    private fun onDoItLaterClicked(view: View) {
        doItLater()
    }

    /**
     * Margins come from dimension resources: 20dp above the image and the description, 10dp above
     * the other views. The do-it-later view uses the base class's bottom padding as its top
     * margin.
     */
    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        val obBranding = requireView().findViewById<View>(R.id.ob_branding)
        adjustMarginAndPadding(
            obBranding,
            marginTopDimen = R.dimen.dimen_10dp
        )
        val obImage = requireView().findViewById<ImageView>(R.id.ob_image)
        adjustMarginAndPadding(
            obImage,
            marginTopDimen = R.dimen.dimen_20dp
        )
        val obPageMarker = requireView().findViewById<ImageView>(R.id.ob_page_marker)
        adjustMarginAndPadding(
            obPageMarker,
            marginTopDimen = R.dimen.dimen_10dp
        )
        val obSignUpDesc = requireView().findViewById<TextView>(R.id.ob_signup_desc)
        adjustMarginAndPadding(
            obSignUpDesc,
            marginTopDimen = R.dimen.dimen_20dp
        )
        val obEmailLayout = requireView().findViewById<TextInputLayout>(R.id.ob_et_email_layout)
        adjustMarginAndPadding(
            obEmailLayout,
            marginTopDimen = R.dimen.dimen_10dp
        )
        val obSignIn = requireView().findViewById<TextView>(R.id.ob_sign_in)
        adjustMarginAndPadding(
            obSignIn,
            marginTopDimen = R.dimen.dimen_10dp
        )
        val obCreateAccount = requireView().findViewById<MaterialButton>(R.id.ob_btn_create_account)
        adjustMarginAndPadding(
            obCreateAccount,
            marginTopDimen = R.dimen.dimen_10dp
        )
        val obDoItLater = requireView().findViewById<TextView>(R.id.ob_do_it_later)
        adjustMarginAndPadding(
            obDoItLater,
            marginTopDimen = getPadding(ViewAdjustmentHandler.PaddingFor.BOTTOM)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewModelProvider(this) scopes the view model to this fragment and uses the default
        // factory.
        val sharedViewModel = ViewModelProvider(this).get(OnBoardingViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_onboarding_signup, container, false)
        // Looked up on the freshly inflated view, since the fragment's own view is not set until
        // onCreateView returns.
        emailEditView = view.findViewById(R.id.ob_et_email)
        emailEditView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Only afterTextChanged acts; it runs once after each change to the text.
            override fun afterTextChanged(s: Editable?) {
                updateEmailIcon(s)
            }
        })

        view.findViewById<MaterialButton>(R.id.ob_btn_create_account).setOnClickListener {
            onCreateAccountClicked(it)
        }
        view.findViewById<TextView>(R.id.ob_do_it_later).setOnClickListener {
            onDoItLaterClicked(it)
        }
        return view;
    }

    /**
     * Called after super.onStop on every stop, including when the app moves to the background.
     */
    override fun onStop() {
        super.onStop()
        AnalyticsUtil.setScreenLoadStartTime()
    }
}
