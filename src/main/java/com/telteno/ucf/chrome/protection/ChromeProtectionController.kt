/*
 * Decides whether browser event monitoring runs by combining an admin setting, a suppression flag
 * and a feature toggle. execute attaches the setting and suppression live data to the mediator
 * result and then starts those use cases along with preparation. A change in either value triggers
 * reevaluate, which starts or stops the event monitor and reports the new state to the listener.
 * Visibility events from the monitor can then latch activeState.
 */
package com.telteno.ucf.chrome.protection

import androidx.lifecycle.Observer
import com.telteno.ucf.domain.accessibility.AccessibilityStateQuery
import com.telteno.ucf.domain.feature.FeatureStateQuery
import com.telteno.ucf.interfaces.ProtectionActions
import com.telteno.ucf.interfaces.ProtectionEvents
import com.telteno.ucf.interfaces.StatusProvider
import com.telteno.ucf.interfaces.browser.BrowserVisibility
import com.telteno.ucf.interfaces.browser.MonitoringStateListener
import com.telteno.ucf.pedestal.interfaces.Feature
import com.telteno.ucf.pedestal.interfaces.result.Outcome
import com.telteno.ucf.pedestal.interfaces.result.fold
import com.telteno.ucf.pedestal.usecase.MediatorUseCase

class ChromeProtectionController(
    private val settingMonitor: SettingMonitor,
    private val statusProvider: StatusProvider,
    private val eventMonitor: BrowserEventMonitor,
    private val accessibilityStateQuery: AccessibilityStateQuery,
    private val monitoringStateListener: MonitoringStateListener,
    private val protectionActions: ProtectionActions,
    private val protectionEvents: ProtectionEvents,
    private val preparation: PreparationUseCase,
    private val featureStateQuery: FeatureStateQuery,
    private val suppressionObserver: SuppressionObserver,
    settingQuery: SettingQuery
) : MediatorUseCase<Unit, Unit>() {

    /**
     * Read once at construction; a failed or other non-success outcome counts as false, so
     * monitoring stays off until the setting monitor emits true.
     */
    private var settingEnabled = settingQuery.query(Unit).fold(
                { it }, { false }, { false })

    /**
     * Stays null until the suppression observer's first success, and reevaluate requires exactly
     * false, so monitoring cannot start before that emission.
     */
    private var suppressed: Boolean? = null
    /**
     * Stops the monitor from being started again while it is already running.
     */
    private var monitoring = false
    /**
     * Only onDisabledState sets this, and nothing in this class clears it, so after the first
     * qualifying event later events change nothing.
     */
    private var activeState = false

    private val settingChangeObserver = Observer<Outcome<Boolean, *>> {
        onSettingChanged(it)
    }

    // Browser events are watched only while the setting is on, nothing suppresses it and the feature is enabled
    @Synchronized
    private fun reevaluate() {
        val chromeProtectionEnabled = featureStateQuery.query(Feature.CHROME_PROTECTION)
            .fold({ it }, { false }, { false })

        val ChromeAccessibility = (settingEnabled &&
            suppressed == false &&
            chromeProtectionEnabled)

        // Starts only on a transition. For example, with the setting on, suppressed false, the
        // feature enabled and monitoring false, this branch runs. The stop branch runs whenever
        // the condition is false, even if monitoring is already stopped.
        if (ChromeAccessibility && !monitoring) {
            monitoring = true
            eventMonitor.execute(Unit)
            eventMonitor.liveData().observeForever { result ->
                result.fold(
                    { onEnabledChanged(it) },{}, {}
                )
            }
            monitoringStateListener.setMonitoring(true)
        } else if (!ChromeAccessibility) {
            monitoring = false
            eventMonitor.stop()
            monitoringStateListener.setMonitoring(false)
        }
    }

    private fun onSettingChanged(chromeAdminSettingEnabled: Outcome<Boolean, *>) {
        chromeAdminSettingEnabled.fold({
            // Repeated identical values are ignored, so reevaluate runs only on a real change.
            if (settingEnabled !=  it) {
                settingEnabled = it
                reevaluate()
            }
        },{},{})
    }

    private fun onEnabledChanged(event: BrowserVisibility) {
        accessibilityStateQuery.query(Unit).fold({ accServiceEnabled ->
            if (activeState ==  false) {
                // Requires the accessibility service to be on, the status to be true and the
                // browser not hidden.
                if (accServiceEnabled &&
                    statusProvider.status().value == true &&
                    event != BrowserVisibility.HIDDEN) {
                    onDisabledState()
                }
            }
        },{},{})
    }

    private fun onDisabledState() {
        activeState = true
    }

    companion object {}

    override fun execute(request: Unit) {

        resultLiveData()
            .addSource(settingMonitor.liveData(), settingChangeObserver)

        resultLiveData()
            .addSource(preparation.liveData(), {})

        // The sources are added first so the observers are attached before these use cases emit.
        settingMonitor.execute(Unit)
        preparation.execute(Unit)

        resultLiveData()
            .addSource(suppressionObserver.liveData(),{ result ->
                result.fold({
                    // The first success always differs from null, so it always triggers the first
                    // reevaluate.
                    if (suppressed !=  it) {
                        suppressed = it
                        reevaluate()
                    }
                },{},{})
            })

        suppressionObserver.execute(Unit)
    }

}
