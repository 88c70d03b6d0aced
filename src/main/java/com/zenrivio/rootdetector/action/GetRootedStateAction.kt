/*
 * Event-bus action that reports the stored root state without starting a check, posting the
 * state's enum name under "state" in a Bundle to the event's LiveData.
 */
package com.zenrivio.rootdetector.action

import android.app.Application
import android.os.Bundle
import com.android.mcafee.eventsbus.events.android.EventWithLiveData
import com.android.mcafee.sdk.eventbus.actions.AndroidActionASyncWithLiveData
import com.zenrivio.android.debug.McLog
import com.zenrivio.rootdetector.dagger.RootDetectorComponentProvider
import com.zenrivio.rootdetector.fw.SafetyNetManager
import javax.inject.Inject

class GetRootedStateAction(application: Application, event: EventWithLiveData): AndroidActionASyncWithLiveData(application, event) {
    companion object {
        internal const val TAG = "SafetyNet.CheckAction"
        internal const val KEY_STATE = "state"
    }
    @Inject
    lateinit var mSafetyNetManager : SafetyNetManager
    override fun run() {
        super.run()
        McLog.d(TAG, "SafetyNet Request action invoked")
        (this.application as RootDetectorComponentProvider).getRootDetectorComponent().inject(this)
        // Returns NOT_FETCHED when the stored string matches no state name, so callers may receive
        // that value before any check has succeeded.
        val state = mSafetyNetManager.getDeviceState()
        McLog.d(TAG, "SafetyNet Request device state:"+state)
        val bundle = Bundle()
        bundle.putString(KEY_STATE, state.name)
        // postValue can be called off the main thread; if several posts land before delivery,
        // observers see only the last one.
        liveData.postValue(bundle)
    }

}
