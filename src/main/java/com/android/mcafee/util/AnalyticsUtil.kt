package com.android.mcafee.util

import java.util.UUID

class AnalyticsUtil {
    companion object {
        /** Screen load start time for visit events to be computed at real time */
        var screenLoadStartTime : Long = 0

        /** Get the current time elapsed for the screen appearance to compute the time spent for screen load */
        fun getScreenLoadTime() : Long {
            // A start time of 0 means no screen start was captured, so 0 is returned instead of
            // the full epoch time.
            return if (screenLoadStartTime == 0L) {
                screenLoadStartTime
            } else {
                System.currentTimeMillis() - screenLoadStartTime
            }
        }

        /** Capture the screen start timing to get the total time spent for screen load when visit event is to be logged */
        fun setScreenLoadStartTime() {
            screenLoadStartTime = System.currentTimeMillis()
        }

        /** Get the user response id String for visit event logging */
        fun getSurveyResponseId() = UUID.randomUUID().toString()

        /** Resets the screen load start time to 0 and clears the screen flow and trigger */
        fun reset() {
            screenLoadStartTime = 0
            resetScreenFlow()
            resetTrigger()
        }

        /** Current screen flow */
        var screenFlow = ""

        /** Trigger for the given screen */
        var trigger = ""

        /** Variable to store Moengage campaign id */
        var moengageCampaignid = ""

        /** Variable to store Moengage campaign name */
        var moengageCampaignName = ""

        /** Variable to store breach remediation trigger name. */
        var breachRemediationTriggerName = ""

        fun resetScreenFlow () {
            screenFlow = ""
        }

        fun resetTrigger () {
            trigger = ""
        }

        fun resetMoengageCampaignid() {
            moengageCampaignid = ""
        }
    }
}
