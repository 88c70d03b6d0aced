/*
 * Shows the survey screen and reports the prompt as soon as the view is created, then waits for
 * the user to rate or skip. The rating bar's listener keeps the latest star count in a field and
 * enables submit only while that count is above zero. Submit passes the field to the view model
 * and skip reports the skip; both then pop the back stack. The view model is obtained in onCreate,
 * after injection and before onViewCreated uses it.
 */
package com.android.mcafee.identity.survey.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.android.mcafee.identity.R
import com.android.mcafee.identity.survey.SurveyViewModel
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.RatingBarView
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * The survey opened after a breach was fixed: the user rates the fix with one to five stars, or
 * skips. Either way the screen closes.
 */
class SurveyFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: SurveyViewModel

    /**
     * Zero means no star has been chosen yet. The value is not saved, so a recreated fragment
     * starts again at zero with submit disabled.
     */
    private var rating = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to run before the next line reads viewModelFactory, or the lateinit field
        // throws.
        AndroidSupportInjection.inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory).get(SurveyViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_remediation_success_survey, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sent on every view creation, so a recreated view reports the prompt again.
        viewModel.sendSurveyPrompted()
        val submit = view.findViewById<MaterialButton>(R.id.btn_submit)
        // Submitting needs a rating, so the button waits for the first star.
        submit.isEnabled = false
        view.findViewById<RatingBarView>(R.id.survey_rating_bar).setOnRatingListener(object :
            RatingBarView.OnRatingListener {
            override fun onRating(rating: Int) {
                // The qualified name is needed because the listener's parameter shadows the
                // fragment's rating field.
                this@SurveyFragment.rating = rating
                submit.isEnabled = rating > 0
            }
        })
        submit.setOnClickListener {
            viewModel.submitSurvey(rating)
            findNavController().popBackStack()
        }
        view.findViewById<MaterialButton>(R.id.btn_skip).setOnClickListener {
            viewModel.sendSurveySkipped()
            findNavController().popBackStack()
        }
    }

    /**
     * The survey title is the only header id handed back for text resizing.
     */
    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.survey_title)
    }
}
