/*
 * Reports an ID Restoration enrollment event. It logs the trigger, fills an SdkReport EVENT
 * builder through a_2 calls with fixed strings plus the caller's result, and sets desc as label 1.
 * It then marks the built report interactive and forced before passing it to a_2.t with the
 * context.
 */
package com.zenrivio.idrestoration.report

import android.content.Context

import com.zenrivio.analytics.report.SdkReport
import com.zenrivio.android.debug.McLog

import org.apache.html.dom.a_2

object IDRestorationTelementry {
    private const val TAG = "IDRestorationTelementry"

    fun reportIDRestorationEnroll(context: Context, trigger: String, result: String, desc: String) {
        McLog.d(TAG, "ID Restoration_enroll event triggered :$trigger")
        val builder = SdkReport.Builder(SdkReport.TYPE.EVENT)
        a_2.b(
            a_2.A(
                builder, "stp_id_restoration_enroll",
                "event", "security",
                "protection"
            ),
            "software_development_kit", "stp_id_restoration_enroll", result, "manual"
        ).setLabel1(desc)
            .setInteractive(true)
        // setForced is applied to the built report, not to the builder, so it must come after
        // build().
        builder.build().apply {
            setForced(true)
            a_2.t(context, this)
        }
    }
}
