package com.instabug.bug.view.reporting.frustratingexperience

import com.instabug.bug.extendedbugreport.ExtendedBugReport
import com.instabug.bug.settings.BugSettings
import com.instabug.bug.userConsent.UserConsentsManager
import com.instabug.bug.view.reporting.BaseReportingPresenter
import com.instabug.bug.view.reporting.IBaseReportingView
import com.instabug.library.InstabugCustomTextPlaceHolder
import com.instabug.library.util.PlaceHolderUtils

/**
 * Presenter implementation for handling frustrating experience reports.
 * Extends [BaseReportingPresenter] to manage report-related logic and interactions.
 *
 * @param view The view interface for interacting with the UI.
 * @param userConsentsManager Manager for handling user consents.
 */
internal class FrustratingExperiencePresenter(
    view: IBaseReportingView.View,
    userConsentsManager: UserConsentsManager
) : BaseReportingPresenter(view, userConsentsManager) {

    override val reportType: String = "Frustrating experience"
    /**
     * A custom FRUSTRATING_EXPERIENCE_TITLE placeholder takes precedence; if the view is gone the
     * fallback is an empty string.
     */
    override val title: String
        get() = PlaceHolderUtils.getPlaceHolder(
            InstabugCustomTextPlaceHolder.Key.FRUSTRATING_EXPERIENCE_TITLE,
            view?.get()?.provideDefaultTitle() ?: ""
        )

    /**
     * Same fallback rule as title: custom hint first, then the view's default, else empty.
     */
    override val messageHint: String
        get() = PlaceHolderUtils.getPlaceHolder(
            InstabugCustomTextPlaceHolder.Key.COMMENT_FIELD_HINT_FOR_FRUSTRATING_EXPERIENCE,
            view?.get()?.provideDefaultHintMessage() ?: ""
        )

    /**
     * True when extra report fields are configured or the extended report state is anything but
     * DISABLED.
     */
    override fun hasExtendedReport(): Boolean {
        return BugSettings.getInstance().extraReportFields.isNotEmpty()
                || BugSettings.getInstance().extendedBugReportState != ExtendedBugReport.State.DISABLED
    }
}
