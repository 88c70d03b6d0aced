/*
 * PAUSE_RESUME action holding two mutable integer reasons, one for pause and one for resume.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.transport

class ActionPauseResume(
    var pauseReason: Int,
    var resumeReason: Int
) : ActionBase(ActionRequest.PAUSE_RESUME)
