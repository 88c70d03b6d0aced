/*
 * Async event-bus action that, when it runs, injects its FeaturesMetaDataManager from the
 * activation component and then starts the metadata fetch. The Application must implement
 * ActivationComponentProvider, or the cast throws ClassCastException. Reading
 * mFeaturesMetaDataManager before inject has run throws UninitializedPropertyAccessException.
 */
package com.android.mcafee.activation.featuresmetadata.actions

import android.app.Application
import com.android.mcafee.activation.dagger.ActivationComponentProvider
import com.android.mcafee.activation.featuresmetadata.FeaturesMetaDataManager
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.zenrivio.android.debug.McLog
import javax.inject.Inject

class ActionFeaturesMetadata constructor(application: Application, aEvent: Event) : AndroidActionASync(application, aEvent){

    companion object {}

    override fun run() {
        super.run()

        (application as ActivationComponentProvider).getActivationComponent()
            .inject(this)
        McLog.d("ActionFeaturesMetadata", "Sync ActionFeaturesMetadata Action is invoked")
        // Returns once the request is queued; the result is stored later by the manager's
        // callback.
        mFeaturesMetaDataManager.featuresMetaData()
    }

    @Inject
    lateinit var  mFeaturesMetaDataManager: FeaturesMetaDataManager

}
