/*
 * Refreshes the access token in the background and reports the outcome by posting a bundle with a
 * "status" key to the action's live data.
 */
package com.android.mcafee.ui.framework.action

import android.app.Application
import androidx.core.os.bundleOf
import com.android.mcafee.dagger.AppBusinessScopeComponentProvider
import com.android.mcafee.eventsbus.events.android.EventWithLiveData
import com.android.mcafee.sdk.eventbus.actions.AndroidActionASyncWithLiveData
import com.zenrivio.oauth.tokenproviders.AccessTokenFactory
import javax.inject.Inject

class ActionRefreshToken(application: Application, eventLiveData: EventWithLiveData): AndroidActionASyncWithLiveData(application, eventLiveData) {
    @Inject
    lateinit var tokenProvider: AccessTokenFactory
    override fun run() {
        (application as AppBusinessScopeComponentProvider).appBusinessComponent.inject(this)
        super.run()
        val token = tokenProvider.acessTokenProvider.refreshToken(true)
        // A null or empty token posts "failure"; any other value posts "success".
        if (!token.isNullOrEmpty()) {
            liveData.postValue(bundleOf("status" to "success"))
        }

        else {
            liveData.postValue(bundleOf("status" to "failure"))

        }
    }
}
