/*
 * Picks the presenter that matches the concrete class of a reporting screen. Each presenter gets
 * the same UserConsentsManager that this factory was built with.
 */
package com.instabug.bug.view.reporting

import com.instabug.bug.userConsent.UserConsentsManager
import com.instabug.bug.view.reporting.askquestion.AskQuestionFragment
import com.instabug.bug.view.reporting.askquestion.AskQuestionPresenter
import com.instabug.bug.view.reporting.bugreporting.BugReportingFragment
import com.instabug.bug.view.reporting.bugreporting.BugReportingPresenter
import com.instabug.bug.view.reporting.feedback.FeedbackFragment
import com.instabug.bug.view.reporting.feedback.FeedbackPresenter
import com.instabug.bug.view.reporting.frustratingexperience.FrustratingExperienceFragment
import com.instabug.bug.view.reporting.frustratingexperience.FrustratingExperiencePresenter

internal class ReportingPresenterFactoryImpl(
    private val manager: UserConsentsManager,
) : ReportingPresenterFactory {

    /**
     * Each branch checks the fragment class; for example, a BugReportingFragment gets a
     * BugReportingPresenter. Any other view, including another class that implements the
     * interface, yields null, so callers must handle a missing presenter.
     */
    override fun create(view: IBaseReportingView.View): BaseReportingPresenter? = when (view) {
        is AskQuestionFragment -> AskQuestionPresenter(view, manager)
        is BugReportingFragment -> BugReportingPresenter(view, manager)
        is FeedbackFragment -> FeedbackPresenter(view, manager)
        is FrustratingExperienceFragment -> FrustratingExperiencePresenter(view, manager)
        else -> null
    }
}
