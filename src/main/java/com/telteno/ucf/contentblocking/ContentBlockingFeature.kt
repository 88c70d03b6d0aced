/*
 * Exposes a content-blocking feature's on/off state and counters as LiveData, and decides whether
 * incoming requests reach the engine. On construction it restores the provisioned flag from
 * settings, which may start the engine. It also restores the blocked categories and the
 * blocked-site total, and subscribes to setting changes. Each change of enabledLive recomputes the
 * active, blocking and safe-search flags, each one combining enabled with its matching setting.
 * Requests go to the engine only when the feature is both provisioned and active; otherwise the
 * caller's observer gets one failure outcome and is then completed.
 */
package com.telteno.ucf.contentblocking

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.telteno.ucf.interfaces.AccessibilityHandler
import com.telteno.ucf.interfaces.DestroyHandler
import com.telteno.ucf.interfaces.FeatureRequest
import com.telteno.ucf.interfaces.UcfFeature
import com.telteno.ucf.interfaces.errors.UcfError
import com.telteno.ucf.interfaces.response.UcfResponse
import com.telteno.ucf.pedestal.interfaces.EventReporter
import com.telteno.ucf.pedestal.interfaces.events.FeatureEvent
import com.telteno.ucf.pedestal.interfaces.result.Outcome
import com.telteno.ucf.pedestal.interfaces.result.OutcomeHandler
import io.reactivex.observers.DisposableObserver

class ContentBlockingFeature(
    private val reporter: EventReporter,
    private val settings: ContentBlockingSettings,
    private val engine: ContentBlockingEngine
) : UcfFeature {

    private var provisioned: Boolean = false
    private val accessibilityService: AccessibilityHandler? = null
    private val destroyHandler: DestroyHandler? = null
    /**
     * Each Boolean LiveData starts as false so readers never see null before init posts real
     * values.
     */
    val enabledLive = MutableLiveData<Boolean>().apply { value = false }
    val activeLive = MutableLiveData<Boolean>().apply { value = false }
    val blockingEnabled = MutableLiveData<Boolean>().apply { value = false }
    /**
     * Has no value until init posts the stored categories or an empty map.
     */
    val blockedCategories = MutableLiveData<Map<String, Boolean>>()
    val safeSearchEnabled = MutableLiveData<Boolean>().apply { value = false }

    /**
     * The mediator is built only on first access of the lazy value, starting at false.
     */
    val mediatorLazy = lazy {
        MediatorLiveData<Boolean>().apply {
            value = false
        }
    }

    private val unsafeSitesLive = MutableLiveData<Long>()

    /**
     * Receives Outcome values whose success payload is a count of newly blocked sites;
     * OutcomeHandler routes success, error and completion to the three private handlers.
     */
    private val eventObserver = object : DisposableObserver<Outcome<Int, *>>() {
        override fun onNext(t: Outcome<Int, *>) {
            OutcomeHandler.handle(
                t,
                { id -> handleUnsafeSiteBlocked(id) },
                { e -> handleError(e) },
                { handleComplete() }
            )
        }

        override fun onError(e: Throwable) {}
        override fun onComplete() {}

        // Adds the reported number of blocked sites to the stored total.
        private fun handleUnsafeSiteBlocked(id: Int) {
            // Example: a current total of 3 and a reported 2 give 5, which is posted and
            // persisted; a missing current value counts as 0.
            val newCount = (unsafeSites().value ?: 0L) + id
            unsafeSitesLive.postValue(newCount)
            settings.putLong(ContentBlockingSettings.Key.UNSAFE_SITES_BLOCKED, newCount)
        }

        private fun handleError(e: Exception) {
            e.message
        }

        private fun handleComplete() {
        }
    }

    init {
        val lastState = settings.getBoolean(ContentBlockingSettings.Key.PROVISIONED)
        // provisioned starts false, so a stored false returns early without calling the engine,
        // while a stored true starts it and posts enabled.
        setProvisioned(lastState)

        // The observer is registered forever, so every later post to enabledLive re-derives the
        // dependent flags.
        enabledLive.observeForever {
            refreshEnabledStates()
        }

        // If the stored object or its values are null, categories fall back to an empty map.
        settings.getObject(
            ContentBlockingSettings.Key.BLOCKING_CATEGORIES,
            ContentBlockingSettings.BlockingCategories::class.java
        )?.values()?.let {
            blockedCategories.postValue(it)
        } ?: run {
            blockedCategories.postValue(emptyMap<String, Boolean>())
        }

        settings.addListener { applySettingChange(it) }

        unsafeSitesLive.postValue(settings.getLong(ContentBlockingSettings.Key.UNSAFE_SITES_BLOCKED))
    }

    fun unsafeSites(): LiveData<Long> = unsafeSitesLive

    private fun refreshEnabledStates() {
        activeLive.postValue(enabledLive.value ?: false)
        // An enabled value of null is treated as false, so blocking is on only when the feature is
        // enabled and the setting is on.
        blockingEnabled.postValue((enabledLive.value ?: false) && settings.isContentBlockingEnabled())
        safeSearchEnabled.postValue((enabledLive.value ?: false) && settings.isSafeSearchEnabled())
    }

    /**
     * Only the three listed keys cause updates; any other key is ignored.
     */
    private fun applySettingChange(it: Any?) {
        when(it) {
            ContentBlockingSettings.Key.CONTENT_BLOCKING_ENABLED -> {
                blockingEnabled.postValue((enabledLive.value ?: false) && settings.isContentBlockingEnabled())
            }
            ContentBlockingSettings.Key.BLOCKING_CATEGORIES -> {
                settings.getObject(
                    ContentBlockingSettings.Key.BLOCKING_CATEGORIES,
                    ContentBlockingSettings.BlockingCategories::class.java
                )?.values()?.let {
                    blockedCategories.postValue(it)
                } ?: run {
                    blockedCategories.postValue(emptyMap<String, Boolean>())
                }
            }
            ContentBlockingSettings.Key.SAFE_SEARCH_ENABLED -> {
                // The new safe-search status is reported as an event before the LiveData is
                // updated.
                val e = reporter.jsonOf(
                    "safe_search_enabled_status",
                    settings.isSafeSearchEnabled()
                )
                reporter.sendEvent("safe_search_enabled_updated_event", e, null, false)
                safeSearchEnabled.postValue((enabledLive.value ?: false) && settings.isSafeSearchEnabled())
            }
            else -> {
            }
        }
    }

    override fun setProvisioned(activate: Boolean) {
        // An unchanged value touches neither the engine nor settings, so repeated calls are
        // no-ops.
        if (provisioned == activate) {
            enabledLive.value
            return
        }
        provisioned = activate
        // The new value is persisted before the engine changes, so the next construction restores
        // it.
        settings.putBoolean(ContentBlockingSettings.Key.PROVISIONED, activate)
        if (provisioned) {
            engine.start()
            enabledLive.postValue(true)
        } else {
            engine.stop()
            enabledLive.postValue(false)
        }
    }

    override fun isProvisioned() = provisioned

    override fun activeState(): LiveData<Boolean> = activeLive

    override fun enabledState(): LiveData<Boolean> = enabledLive

    override fun onEvent(event: FeatureEvent) {
    }

    /**
     * Only settings and the counter are cleared; the in-memory provisioned flag and the engine
     * state stay as they are.
     */
    override fun reset() {
        settings.reset()
        unsafeSitesLive.postValue(0L)
    }

    /**
     * This value is overwritten the next time enabledLive changes, because that change reposts
     * activeLive.
     */
    override fun setActive(activate: Boolean) {
        activeLive.postValue(activate)
    }

    override fun handleRequest(appEvent: FeatureRequest) {
        if (isProvisioned()) {
            // A null active value is treated as inactive.
            if (activeLive.value == true) {
                engine.handleRequest(appEvent)
            } else {
                // The failure carries the request id with code -9 and a message naming the
                // inactive state, unlike the -7 used when the feature is not provisioned.
                appEvent.responseObserver().onNext(
                    Outcome.Failure(
                        UcfResponse(
                            5,
                            -9,
                            appEvent.requestId(),
                            null,
                            UcfError.Message("Feature not Active"),
                            null,
                            null,
                            null,
                            null,
                            null
                        )
                    )
                )
                // The observer is completed after its single failure, so callers see no further
                // values.
                appEvent.responseObserver().onComplete()
            }
        } else {
            appEvent.responseObserver().onNext(
                Outcome.Failure(
                    UcfResponse(
                        5,
                        -7,
                        appEvent.requestId(),
                        null,
                        UcfError.Message("Feature not Provisioned"),
                        null,
                        null,
                        null,
                        null,
                        null
                    )
                )
            )
            appEvent.responseObserver().onComplete()

        }
    }

    companion object

}
