package com.android.mcafee.usermanagement.adddevice.event

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.eventsbus.events.android.EventWithLiveData

/**
 * Asks for the download link of the app to be mailed to [email]; the result is posted on
 * [liveData].
 */
class KeycardSendEmailEvent(liveData: MutableLiveData<Bundle>, email: String) : EventWithLiveData(liveData) {
    init {
        data["email"] = email
    }
}
