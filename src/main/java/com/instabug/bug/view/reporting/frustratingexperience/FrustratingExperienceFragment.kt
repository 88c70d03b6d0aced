package com.instabug.bug.view.reporting.frustratingexperience

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import com.instabug.bug.R
import com.instabug.bug.di.ServiceLocator
import com.instabug.bug.view.reporting.BaseReportingFragment
import com.instabug.bug.view.reporting.IBaseReportingView

/**
 * A fragment for handling user reports of frustrating experiences.
 * Extends [BaseReportingFragment] to leverage shared report handling functionality.
 */
class FrustratingExperienceFragment : BaseReportingFragment() {

    companion object {
        /**
         * Creates a new instance of [FrustratingExperienceFragment], optionally initializing it
         * with a pre-filled message.
         *
         * @param message Optional initial message description.
         * @return A configured [FrustratingExperienceFragment] instance.
         */
        @JvmStatic
        fun newInstance(message: String?): FrustratingExperienceFragment =
            FrustratingExperienceFragment().apply {
                // A null message leaves arguments unset, so no "bug_message" key exists rather
                // than one holding null.
                message?.let { arguments = Bundle().apply { putString("bug_message", it) } }
            }
    }

    // Instabug SDK identifier
    override val instabugName: String = "com.instabug.bug.view.reporting.frustratingexperience.FrustratingExperienceFragment"

    override fun createPresenter(): IBaseReportingView.Presenter? {
        // The presenter comes from ServiceLocator, not constructed here.
        return ServiceLocator.getReportingPresenter(this)
    }

    override fun initViews(rootView: View?, savedInstanceState: Bundle?) {
        super.initViews(rootView, savedInstanceState)
        // Runs after super.initViews so the base setup cannot make the repro-steps disclaimer
        // visible again.
        reproStepsDisclaimerTextView.visibility = View.GONE
    }

    /**
     * Default hint used when no custom placeholder text is set for this report type.
     */
    override fun provideDefaultHintMessage(): String {
        return getLocalizedString(R.string.IBGFrustratingExperienceHint)
    }

    override fun provideDefaultTitle(): String {
        return getLocalizedString(R.string.frustrating_experience_header)
    }

    /**
     * Returns a string resource id, not the text itself.
     */
    @get:StringRes
    override val sendButtonContentDescriptionTitle: Int
        get() = R.string.ibg_frustrating_experience_send_content_description

    @get:StringRes
    override val closeButtonContentDescription: Int
        get() = R.string.ibg_core_ic_close_frustrating_experience_content_description

}
