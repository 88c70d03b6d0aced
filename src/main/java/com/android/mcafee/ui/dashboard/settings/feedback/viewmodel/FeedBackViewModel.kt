package com.android.mcafee.ui.dashboard.settings.feedback.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.android.mcafee.providers.UserInfoProvider
import javax.inject.Inject

/**
 * View model of the feedback screen; shared by the screens of the activity.
 */
class FeedBackViewModel @Inject constructor(application: Application) : AndroidViewModel(application) {

    @Inject
    lateinit var userInfoProvider: UserInfoProvider
}
