/*
 * Shows an email-entry onboarding screen with a list of question and answer rows, a bottom wave
 * animation, and two ways on to the breach count scan progress destination. The view model is
 * fetched in onCreate and supplies the rows that onViewCreated binds through the inner adapter. As
 * the user types, the email layout is marked valid or invalid. The create-account button checks
 * the text again and navigates with the email only when it is non-blank and valid, otherwise
 * showing an error. The do-later button navigates to the same destination with no arguments.
 */
package com.android.mcafee.activation.onboarding.b

import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.android.mcafee.activation.R
import com.android.mcafee.activation.onboarding.OnBoardingViewModel
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.util.AnalyticsUtil
import com.android.mcafee.util.StringValidationUtils
import com.android.mcafee.widget.EditText
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.TextInputLayout
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.indicator.MFETextWatcher

/**
 * Creates view for the email input screen of the onboarding flow.
 */

class OnBoardingSignUpFragmentB : BaseFragment(){
    /**
     * Set in onCreate, which runs before onViewCreated reads it to build the adapter.
     */
    private lateinit var mViewModel: OnBoardingViewModel

    /**
     * Assigned in onViewCreated, so onResume and onPause can only touch it after the view exists.
     */
    private lateinit var mImgBottomWaveView: LottieAnimationView

    /**
     * Builds one row per QnAData entry, so the default empty list gives no rows. A null handler
     * skips text resizing.
     */
    inner class QnAAdapter(private val data: List<OnBoardingViewModel.QnAData> = ArrayList(), private val mViewAdjustmentHandler: ViewAdjustmentHandler?)
        : RecyclerView.Adapter<QnAAdapter.QnAViewHolder>() {

        inner class QnAViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val desc: TextView = itemView.findViewById(R.id.desc)
            val title: TextView = itemView.findViewById(R.id.title)
        }

        override fun getItemCount(): Int {
            return data.size
        }

        override fun onBindViewHolder(holder: QnAViewHolder, position: Int) {
            holder.desc.text = data[position].desc
            holder.title.text = data[position].title
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QnAViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.qna_item, parent, false)
            // Text is resized once, when the row view is created. Rebinding a recycled view does
            // not resize it again.
            mViewAdjustmentHandler?.adjustTextSize(view)
            return QnAViewHolder(view)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel = ViewModelProvider(this).get(OnBoardingViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_onboarding_signup_b, container, false)
    }

    override fun onStop() {
        super.onStop()
        // Resets the analytics screen-load start time each time this screen stops.
        AnalyticsUtil.setScreenLoadStartTime()
    }

    override fun onPause() {
        super.onPause()
        mImgBottomWaveView.cancelAnimation()
    }

    override fun onResume() {
        super.onResume()
        // This check keeps a resume from restarting an animation that is already running.
        if (!mImgBottomWaveView.isAnimating) {
            mImgBottomWaveView.playAnimation()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model builds the rows from the current context, and the screen's adjustment
        // handler goes to the adapter for row text sizing.
        view.findViewById<RecyclerView>(R.id.descQnA).adapter = QnAAdapter(mViewModel.getQnAList(requireContext()), viewAdjustmentHandler)

        view.findViewById<MaterialButton>(R.id.btnCreateAccount).setOnClickListener(this::onCreateAccountClicked)
        view.findViewById<TextView>(R.id.tvDoLater).setOnClickListener(this::onDoLaterClicked)
        view.findViewById<RecyclerView>(R.id.descQnA).setHasFixedSize(true)

        // The cast throws if the view with this id is not a LottieAnimationView.
        mImgBottomWaveView = view.findViewById<View>(R.id.img_bottom_layout) as LottieAnimationView
        requireView().findViewById<EditText>(R.id.etEmail).addTextChangedListener(MFETextWatcher(requireView().findViewById<EditText>(R.id.etEmail), object: MFETextWatcher.IMFETextWatcher {

            override fun afterTextChanged(view: View?, s: Editable?) {
                // The check runs again on every edit, so the valid state always follows the
                // current text.
                val enableDisable = StringValidationUtils.isValidEmail(s.toString())
                requireView().findViewById<TextInputLayout>(R.id.tilEmailLayout).setValid(enableDisable)
            }
        }));

    }

    private fun onCreateAccountClicked(view: View) {
        submitEmail()
    }

    private fun onDoLaterClicked(view: View) {
        navigateToBreachScanProgress()
    }

    private fun submitEmail() {
        val email = requireView().findViewById<EditText>(R.id.etEmail).text.toString()
        // Blank is tested first, so "" or "   " gets the enter-email message rather than the
        // invalid-email one. Text that isValidEmail rejects gets the invalid-email message.
        if (email.isBlank()) {
            requireView().findViewById<TextInputLayout>(R.id.tilEmailLayout).error = getString(R.string.error_enter_email)
        } else if (!StringValidationUtils.isValidEmail(email)) {
            requireView().findViewById<TextInputLayout>(R.id.tilEmailLayout).error = getString(R.string.error_invalid_email)
        } else {
            // The destination gets three arguments: the typed email, the literal "email", and a
            // single space.
            findNavController().navigate(NavigationUri.DWS_BREACH_COUNT_SCAN_PROGRESS.getUri(arrayOf(email, "email", " ")))
        }
    }

    private fun navigateToBreachScanProgress() {
        // Same destination as a successful submit, but with the URI's default form and no email.
        findNavController().navigate(NavigationUri.DWS_BREACH_COUNT_SCAN_PROGRESS.uri)
    }

    /**
     * Adds 10dp spacing on ChromeOS to the do-later and privacy texts, plus top and bottom padding
     * on the email layout.
     */
    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        adjustMarginAndPadding(requireView().findViewById(R.id.tvDoLater), R.dimen.dimen_10dp)
        adjustMarginAndPadding(requireView().findViewById(R.id.tvPrivacy), R.dimen.dimen_10dp)
        adjustMarginAndPadding(requireView().findViewById(R.id.tilEmailLayout), padding = com.android.mcafee.ui.ViewAdjustmentUtils.Padding.Builder().setTop(getDimension(R.dimen.dimen_10dp)).setBottom(getDimension(R.dimen.dimen_10dp)).build())
    }

    /**
     * Only the view with id title is listed for header text resizing.
     */
    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.title)
    }
}
