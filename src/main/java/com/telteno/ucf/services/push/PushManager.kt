/*
 * Connects push registration to the current service APIs. An IO coroutine in init collects the API
 * flow and keeps the latest register and unregister endpoints. register and unregister pass those
 * endpoints to a PushHelper, or return a configuration failure when the endpoint or helper is
 * missing. The helper and alerts share one subject that holds the registered push client id, so
 * collectors of alerts see registration results as they happen. Incoming FCM bundles are forwarded
 * to a separate subject.
 */
package com.telteno.ucf.services.push

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.telteno.ucf.interfaces.AccountBehaviorAlertCategory
import com.telteno.ucf.interfaces.AccountBehaviorAlertCategoryHackedAccountIncomingPost
import com.telteno.ucf.logging.Logger
import com.telteno.ucf.pedestal.interfaces.EventReporter
import com.telteno.ucf.pedestal.interfaces.ServiceApiProvider
import com.telteno.ucf.pedestal.interfaces.SessionProvider
import com.telteno.ucf.pedestal.interfaces.api.ServiceApis
import com.telteno.ucf.pedestal.interfaces.events.ServiceEvent
import com.telteno.ucf.pedestal.interfaces.model.Event
import com.telteno.ucf.pedestal.interfaces.model.Outcome
import com.telteno.ucf.services.push.fcm.FcmListener
import com.telteno.ucf.services.push.fcm.FcmManager
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch

internal class PushManager(
    private val context: Context,
    private var initialClientRegistrationURL: String?,
    private val applicationServerKey: String,
    private val clientInformation: EventReporter,
    private val keepExisting: Boolean,
    private val serviceApiProvider: ServiceApiProvider,
    private val store: PushStorage
) : AccountBehaviorAlertCategory, FcmListener {

    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * Once set, stays true until a later API emission brings a register API with a non-empty URL.
     */
    private var isWaitingForUrl = false
    /**
     * Written by the API-collecting coroutine and read by register(); null makes register() return
     * a configuration failure.
     */
    private var registerApi: ServiceApis.BackendApi? = null
    private var unregisterApi: ServiceApis.BackendApi? = null
    /**
     * Filled by onBundleReceived with each FCM payload.
     */
    private val pushReceivedSubject = PublishSubject.create<Event<Bundle>>()
    private val pushClientIdSubject =
        PublishSubject.create<Event<String>>()

    // If a push client id is already stored, emit it to the subject right away
    private val pushClientRegistrationUrlSubject =
        if (store.read(PushStorage.Key.PUSH_CLIENT_ID).orEmpty().isNotEmpty()) {
            // Subscribers to alerts() get the stored id at once, before any new registration.
            BehaviorSubject.createDefault<Event<String>>(
                Event.Data(store.read(PushStorage.Key.PUSH_CLIENT_ID).orEmpty()))
        } else {
            // With no stored id, alerts() stays silent until the helper publishes something.
            BehaviorSubject.create()
        }

    /**
     * Stays null when no initial URL is given; then register() and unregister() always fall
     * through to their configuration failures.
     */
    private var pushManagement = initialClientRegistrationURL?.let {
        PushHelper(
            context,
            store,
            applicationServerKey,
            null,
            pushClientRegistrationUrlSubject,
            clientInformation,
            keepExisting,
            it,
            SessionProvider { store },
            false)
    }
    private val fcmManager: FcmManager? = null

    init {
        val apiFlow = serviceApiProvider.serviceApis()
        scope.launch {
            apiFlow.collect { apis ->
                Logger.debug(TAG, "Got new Service APIs")

                // A null APIs object, or one without a register API, clears registerApi, so a
                // later register() call fails with a configuration error instead of using an old
                // endpoint.
                apis?.pushApis()?.registerApi().let {
                    if (it == null) {
                        Logger.debug(TAG, "Register Backend Api has been nullified.")
                        registerApi = null
                    } else {
                        it.url()
                        registerApi = it
                        // Runs only after a new register API is stored, so the waiting flag is
                        // re-checked against that API's URL.
                        updateRegistrationState()
                    }
                }

                apis?.pushApis()?.unregisterApi().let {
                    if (it == null) {
                        Logger.debug(TAG, "Unregister Backend Api has been nullified.")
                        unregisterApi = null
                    } else {
                        it.url()
                        unregisterApi = it
                    }
                }
            }
        }
    }

    /**  When registration is pending, checks that the register Api has a URL;
     *   without one, remembers to wait for it.
     */
    private fun updateRegistrationState() {
        // Does nothing when no registration is pending and nothing was waiting, which leaves the
        // flag unchanged.
        if (isWaitingForUrl || pushManagement?.needsRegistration() == true) {
            if (registerApi?.url().isNullOrEmpty()) {
                Logger.info(TAG, "register(), Push client registration URL, not set, need to wait.")
                isWaitingForUrl = true
            } else {
                isWaitingForUrl = false
            }
        }
    }

    override fun onEvent(event: ServiceEvent) {}

    /**
     * Bit mask: 1 when an FCM client id is stored, 4 when fcmManager is set, 8 when a push client
     * id is stored. For example, both ids stored and no manager gives 1 or 8 = 9.
     */
    override fun statusFlags() = 0
        .or(if (!TextUtils.isEmpty(store.read(PushStorage.Key.FCM_CLIENT_ID))) 1 else 0)
        .or(if (fcmManager != null) 4 else 0)
        .or(if (!TextUtils.isEmpty(store.read(PushStorage.Key.PUSH_CLIENT_ID))) 8 else 0)

    override fun onBundleReceived(bundle: Bundle) {
        pushReceivedSubject.onNext(Event.Data(bundle))
    }

    override fun register(fcmClientId: String): Flow<Outcome<String, AccountBehaviorAlertCategoryHackedAccountIncomingPost>> {
        // The FCM id is saved before the endpoint check, so status bit 1 is set even if this call
        // returns the configuration failure.
        store.write(PushStorage.Key.FCM_CLIENT_ID, fcmClientId)

        // Both registerApi and pushManagement must be non-null. If either is null, the elvis
        // branch returns a single-item failure flow.
        return registerApi?.let {
            pushManagement?.register(fcmClientId, it, false)
        } ?: flowOf(
            Outcome.Failure(
                AccountBehaviorAlertCategoryHackedAccountIncomingPost.ConfigurationError("Failed to configure push messages. Backend URL is missing.")))
    }

    override fun reset() {
        store.reset()
    }

    override fun unregister(): Flow<Outcome<String, AccountBehaviorAlertCategoryHackedAccountIncomingPost>> {
        // Needs both an unregister API and a helper, just as register() does.
        return unregisterApi?.let {
            pushManagement?.unregister(it)
        } ?: flowOf(
            Outcome.Failure(
                AccountBehaviorAlertCategoryHackedAccountIncomingPost.ConfigurationError("Failed to unregister push notifications. Backend URL is missing.")))
    }

    /**
     * The push client id as it is registered: the stored id first, then each new one, or the
     * failure that a registration reported.
     */
    override fun alerts(): Flow<Outcome<String, AccountBehaviorAlertCategoryHackedAccountIncomingPost>> = callbackFlow {
        // Each collector gets its own subscription. Because the subject is a BehaviorSubject, the
        // latest event is replayed on subscribe.
        val subscription = pushClientRegistrationUrlSubject.subscribe { event ->
            trySend(
                when (event) {
                    is Event.Data -> Outcome.Success(event.value)
                    is Event.Loading<*> -> Outcome.Loading(null)
                    is Event.Failure<*> -> Outcome.Failure.Leaf(
                        AccountBehaviorAlertCategoryHackedAccountIncomingPost.UnknownError(null, event.message, null))
                    is Event.Error<*> -> Outcome.Error(
                        AccountBehaviorAlertCategoryHackedAccountIncomingPost.UnknownError(null, event.message, null))
                })
        }
        // Keeps the flow open until the collector cancels, then disposes the subscription so the
        // subject stops calling into a closed channel.
        awaitClose { subscription.dispose() }
    }

    /** As [alerts], but a registered id is emitted only when it is [accountId]. */
    override fun hackedAccountsFor(accountId: String): Flow<Outcome<String, AccountBehaviorAlertCategoryHackedAccountIncomingPost>> =
        alerts().filter { it !is Outcome.Success || it.value == accountId }

    companion object {
        private const val TAG = "PushManager"
    }
}
