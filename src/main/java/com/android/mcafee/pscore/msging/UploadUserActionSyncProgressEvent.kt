package com.android.mcafee.pscore.msging

import com.android.mcafee.eventsbus.Event

/**
 * Published when an upload of the user's protection actions starts; no payload.
 */
class UploadUserActionSyncProgressEvent : Event()
