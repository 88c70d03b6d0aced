/*
 * Gives each job kind a fixed integer jobId; the six values listed are all distinct.
 */
package com.zenrivio.vzwmms.utils

enum class QuaveVexJob(val jobId: Int) {
    EULA_ACCEPT_NOTIFICATION(40501),
    EULA_REJECT_NOTIFICATION(40502),
    EULA_ACEEPT_NOTIFICATION_REBOOT(40503),
    EULA_REJECT_NOTIFICATION_REBOOT(40504),
    SCHEDULE_STUB_OOBE_REGISTRATION(40151),
    IDTP_ENROLLMENT_WORKER(40505)
}
