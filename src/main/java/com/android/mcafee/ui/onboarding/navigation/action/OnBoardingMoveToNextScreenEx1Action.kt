package com.android.mcafee.ui.onboarding.navigation.action

import android.app.Application
import android.net.Uri
import com.android.mcafee.app.BaseApplicationWithDagger
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.framework.NavigationUri

/**
 * The same onboarding order as [OnBoardingMoveToNextScreenAction], with the Ex1 subscription intro
 * screen after the education.
 */
class OnBoardingMoveToNextScreenEx1Action(application: Application, event: Event) :
    OnBoardingMoveToNextScreenAction(application, event) {

    override fun inject() {
        (application as BaseApplicationWithDagger).getAppComponents().inject(this)
    }

    override fun getScreenAfterEducation(): Uri = NavigationUri.ONBOARDING_SUBSCRIPTION_INTRO_EX1_SCREEN.uri
}
