/*
 * Every public entry point only posts work to featuresFlagsCheckerExecutor, so callers return at
 * once and the delegate field is touched only from that executor's tasks. Each task first asks
 * getOrCreateDelegate, which builds the delegate through the factory when replay becomes enabled.
 * After a features fetch or a configuration change, the router re-checks enablement and drops the
 * delegate once replay is off. Calls made while disabled are ignored, except the link-ready
 * listener, which is answered with null.
 */
package com.instabug.library.sessionreplay

import com.instabug.library.OnSessionReplayLinkReady
import com.instabug.library.core.InstabugCore
import com.instabug.library.core.eventbus.coreeventbus.IBGSdkCoreEvent
import com.instabug.library.sessionreplay.configurations.SessionReplayConfigurations
import com.instabug.library.util.extenstions.asIBGSessionReplay
import java.util.concurrent.Executor
import java.util.concurrent.Future

/**
 * Forwards session replay calls to a lazily created delegate while session replay and V3 sessions are enabled.
 */
internal class SessionReplayRouter(
    private val featuresFlagsCheckerExecutor: Executor,
    private val srDelegateFactory: () -> SessionReplayLinkSubscriber?,
    private val srConfigurationsHandler: SessionReplayConfigurations
) : SessionReplayLinkSubscriber, ConfigCallbackRegistrar {

    /**
     * Null while disabled, before first use, or when the factory returned null.
     */
    private var delegate: SessionReplayLinkSubscriber? = null

    override fun setLinkFuture(future: Future<*>) {
        featuresFlagsCheckerExecutor.execute { runFutureOnDelegate(future) }
    }

    override fun onNewEvent(event: IBGSdkCoreEvent) {
        featuresFlagsCheckerExecutor.execute {
            routeSdkEvent(event = event)
        }
    }

    override fun setLinkReadyListener(onSessionReplayLinkReady: OnSessionReplayLinkReady) {
        featuresFlagsCheckerExecutor.execute {
            notifyLinkReadyListener(onSessionReplayLinkReady)
        }
    }

    override fun updateConfigurations(change: (SessionReplayConfigurations) -> Unit) {
        featuresFlagsCheckerExecutor.execute {
            applyConfigurationChange(change)
        }
    }

    private fun routeSdkEvent(event: IBGSdkCoreEvent) {
        // A features fetch must update configuration before the delegate is looked up. Every other
        // event goes straight to the delegate, if one can exist.
        when (event) {
            is IBGSdkCoreEvent.FeaturesFetched ->
                handleFeaturesFetched(event)

            else -> getOrCreateDelegate()?.onNewEvent(event)
        }
    }

    /**
     * Applies the change, lets a now-enabled delegate know the link is ready, then discards it if
     * the change turned replay off.
     */
    private fun applyConfigurationChange(change: (SessionReplayConfigurations) -> Unit) {
        change.invoke(srConfigurationsHandler)
        getOrCreateDelegate()?.onLinkReady()
        clearDelegateIfDisabled()
    }

    private fun runFutureOnDelegate(future: Future<*>) {
        getOrCreateDelegate()?.setLinkFuture(future)
    }

    private fun notifyLinkReadyListener(onSessionReplayLinkReady: OnSessionReplayLinkReady) {
        // Unlike the other paths, this never creates a delegate. With none yet, the listener gets
        // null immediately.
        if (delegate != null) {
            delegate?.setLinkReadyListener(onSessionReplayLinkReady)
        } else {
            onSessionReplayLinkReady.onSessionReplayLinkReady(null)
        }
    }

    private fun handleFeaturesFetched(event: IBGSdkCoreEvent.FeaturesFetched) {
        "Features configurations fetched, processing new configurations".asIBGSessionReplay("IBG-SR")
        // The response is applied first, so the enablement check below sees the new flags. A fetch
        // that enables replay creates the delegate here and forwards the event to it.
        srConfigurationsHandler.applyResponse(event.response)
        getOrCreateDelegate()?.let {
            it.onNewEvent(event)
            it.onLinkReady()
        }
        clearDelegateIfDisabled()
    }

    /**
     * An existing delegate is reused as is. Otherwise the factory runs only while enabled, and its
     * result, possibly null, is stored, so a null result leads to another factory call next time.
     */
    private fun getOrCreateDelegate(): SessionReplayLinkSubscriber? =
        delegate
            ?: srConfigurationsHandler
                .takeIf { isSessionReplayEnabled() }
                ?.run { srDelegateFactory() }
                .also { delegate = it }

    private fun isSessionReplayEnabled(): Boolean =
        srConfigurationsHandler.isEnabled && InstabugCore.isV3SessionEnabled()

    private fun clearDelegateIfDisabled() {
        // Only the reference is dropped. The old delegate gets no call, and a later enable builds
        // a fresh one through the factory.
        if (!isSessionReplayEnabled()) {
            delegate = null
        }
    }
}
