/*
 * Shows a non-cancelable bottom sheet where the user writes a review for a rating passed in
 * through navigation arguments. The rating bar is pre-filled from that argument, and any later tap
 * replaces the stored rating. The send button tracks whether the text is blank, and a counter
 * tracks its length. Send publishes a completion survey event with rating, text and culture, then
 * moves to the thanks screen with the current rating; cancel just pops back.
 */
package com.android.mcafee.ui.app_rating

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.android.mcafee.providers.UserInfoProvider
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.ui.framework.R
import com.android.mcafee.usermanagement.analytics.AppStoreRatingScreenAnalytics
import com.android.mcafee.usermanagement.analytics.SurveyActionAnalytics
import com.android.mcafee.widget.BaseBottomSheetDialogFragment
import com.android.mcafee.widget.ConstraintLayout
import com.android.mcafee.widget.EditText
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.RatingBarView
import com.android.mcafee.widget.TextView
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class AppRatingReviewDialogFragment : BaseBottomSheetDialogFragment() {

    /**
     * Set from the navigation argument in onViewCreated and overwritten by rating bar taps; this
     * value, not the argument, is what send reports and forwards.
     */
    private var rating: Float = 0f

    private val navArgs: AppRatingReviewDialogFragmentArgs by navArgs()

    @Inject
    lateinit var userInfoProvider: UserInfoProvider

    override fun getHeaderIdListToResizeTextViewSize(): List<Int> = listOf(R.id.title)

    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        adjustMarginAndPadding(requireView().findViewById<TextView>(R.id.title),
            margin = ViewAdjustmentUtils.Margin.Builder().setTop(resources.getDimension(R.dimen.dimen_10dp).toInt())
                .build())

        adjustMarginAndPadding(requireView().findViewById<ConstraintLayout>(R.id.dialog_view),
            margin = null,
            padding = ViewAdjustmentUtils.Padding.Builder().setBottom(resources.getDimension(R.dimen.dimen_24dp).toInt())
                .build())
    }

    /**
     * Injection runs here, before onViewCreated, so userInfoProvider is ready when the send
     * handler reads the culture.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_app_rating_review_dialog, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AppStoreRatingScreenAnalytics(
            trigger = "manual",
            screenName = "rating_write_review",
            screenType = "custom_bottom_sheet"
        ).publish()

        // Resize the sheet when the keyboard is shown
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        isCancelable = false

        // Reading navArgs goes through fromBundle, which throws if the rating key is missing.
        rating = navArgs.rating

        requireView().findViewById<MaterialButton>(R.id.send_review_action).setOnClickListener {
            // The rating is sent truncated to an Int (for example, 4.0 becomes 4), together with
            // the review text as typed and the user's culture.
            SurveyActionAnalytics(
                surveyAction = "pps_survey_complete",
                productVersion = "feedback",
                surveyId = "rating_write_review",
                inappID = "in_house",
                surveyRating = rating.toInt(),
                surveyTextField = requireView().findViewById<EditText>(R.id.review).text.toString(),
                language = userInfoProvider.getCulture()
            ).publish()
            findNavController().navigate(
                AppRatingReviewDialogFragmentDirections.showAppRatingThanksScreen(
                    rating
                )
            )
        }

        val ratingBar = requireView().findViewById<RatingBarView>(R.id.app_rating_bar)
        // Pre-fills the bar with the incoming rating truncated to whole stars. It is set before
        // the listener is attached, so this pre-fill can never be reported through onRating.
        ratingBar.rating = navArgs.rating.toInt()
        ratingBar.setOnRatingListener(object : RatingBarView.OnRatingListener {
            override fun onRating(rating: Int) {
                this@AppRatingReviewDialogFragment.rating = rating.toFloat()
            }
        })

        requireView().findViewById<MaterialButton>(R.id.cancel_action).setOnClickListener {
            findNavController().popBackStack()
        }

        val reviewText = requireView().findViewById<EditText>(R.id.review)

        reviewText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Send is enabled only while the text has a non-whitespace character, so three spaces
            // keep it disabled. The counter shows the full length including spaces, so a space
            // followed by hi shows 3.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.let {
                    requireView().findViewById<MaterialButton>(R.id.send_review_action).isEnabled =
                        !it.isBlank()
                    requireView().findViewById<TextView>(R.id.counter).text =
                        String.format(requireContext().resources.getString(R.string.rate_app_review_counter),it.length)
                }

            }
        })

        // Sets the counter to 0 before any typing, since onTextChanged only updates it after the
        // first edit.
        requireView().findViewById<TextView>(R.id.counter).text =
            String.format(requireContext().resources.getString(R.string.rate_app_review_counter),0)
    }
}
