/*
 * Handles diagnostics on SDK lifecycle and core events. On wake, it extracts OS exit info using
 * the baseline preference spec. It maps each entry to a reason and reports it as a
 * CalibrationDiagnosticEvent through the locator's reporter. A FeaturesFetched event passes its
 * response to the locator's configurations handler. The other lifecycle calls and events do
 * nothing.
 */
package com.instabug.commons.diagnostics

import android.content.Context
import com.instabug.commons.DefaultOSExitInfoExtractor
import com.instabug.commons.PluginDelegate
import com.instabug.commons.configurations.ConfigurationsHandler
import com.instabug.commons.diagnostics.di.DiagnosticsLocator
import com.instabug.commons.diagnostics.event.CalibrationDiagnosticEvent
import com.instabug.commons.utils.isAtLeastRunningR
import com.instabug.library.Instabug
import com.instabug.library.core.eventbus.coreeventbus.IBGSdkCoreEvent

internal class DiagnosticsPluginDelegate : PluginDelegate {
    /**
     * The handler is fetched from the locator on each access rather than held by this class.
     */
    private val configHandler: ConfigurationsHandler
        get() = DiagnosticsLocator.getConfigHandler()


    private fun reportOSExitDiagnostics(ctx: Context) {
        with(DiagnosticsLocator) {
            // When isAtLeastRunningR is false, nothing is extracted or reported.
            if (!isAtLeastRunningR()) return
            DefaultOSExitInfoExtractor()
                .extract(ctx, DiagnosticsConstants.Preferences.exitInfoBaselineSpecs)
                .getInfoList()
                .asSequence()
                .map(exitInfoToReason)
                .map(::CalibrationDiagnosticEvent)
                .forEach(reporter::report)
        }
    }

    override fun init(context: Context) = Unit

    override fun start(context: Context) = Unit

    override fun stop() = Unit

    override fun sleep() = Unit

    override fun wake() {
        // A null application context skips reporting for this wake.
        Instabug.getApplicationContext()?.let { ctx ->
            reportOSExitDiagnostics(ctx)
        }
    }

    override fun handleSDKCoreEvent(sdkCoreEvent: IBGSdkCoreEvent) {
        when (sdkCoreEvent) {
            is IBGSdkCoreEvent.FeaturesFetched -> Unit
                .also { configHandler.handleConfiguration(sdkCoreEvent.response) }

            else -> Unit
        }
    }
}
