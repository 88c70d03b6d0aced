/*
 * Exposes identity monitoring to SDK callers by wrapping a set of request sources and turning
 * their flows into SDK result flows. Items, breaches and quota are hot StateFlows started eagerly
 * in an IO scope as soon as the object is built, and breaches are recombined whenever items
 * change. The init block starts the feature use case and feeds its license state into
 * FeatureStateCollector, which drives featureState. Every operation except getBreachesForItem and
 * getItemsForBreach reads featureState first, directly or through a delegate, and returns a single
 * NotActive error without calling a source while the feature is NotLicensed or NotInitialized.
 */
package com.telteno.sdk.fssdk.internal.f

import androidx.lifecycle.asFlow
import com.telteno.sdk.fssdk.AddMonitorableItemData
import com.telteno.sdk.fssdk.Breach
import com.telteno.sdk.fssdk.BreachID
import com.telteno.sdk.fssdk.Feat
import com.telteno.sdk.fssdk.IdentityMonitoringAddError
import com.telteno.sdk.fssdk.IdentityMonitoringArchiveError
import com.telteno.sdk.fssdk.IdentityMonitoringConfirmationCodeError
import com.telteno.sdk.fssdk.IdentityMonitoringError
import com.telteno.sdk.fssdk.IdentityMonitoringRemoveError
import com.telteno.sdk.fssdk.IdentityMonitoringSdk
import com.telteno.sdk.fssdk.MonitorableItem
import com.telteno.sdk.fssdk.MonitoredItem
import com.telteno.sdk.fssdk.MonitoringQuota
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.sdk.fssdk.SyncTransactionIdsData
import com.telteno.sdk.fssdk.internal.mapping.ItemMapper
import com.telteno.sdk.fssdk.internal.s.collectFlow
import com.telteno.ucf.domain.i.FeatureUseCase
import com.telteno.ucf.h.a.MonitoringError
import com.telteno.ucf.h.a.RemoveRequest
import com.telteno.ucf.h.a.d.ItemType
import com.telteno.ucf.h.b.ArchiveSource
import com.telteno.ucf.h.b.BreachesSource
import com.telteno.ucf.h.b.EmailSource
import com.telteno.ucf.h.b.ItemAddSource
import com.telteno.ucf.h.b.ItemRemoveSource
import com.telteno.ucf.h.b.ItemsSource
import com.telteno.ucf.h.b.MonitoringRepository
import com.telteno.ucf.h.b.PhoneCodeSource
import com.telteno.ucf.h.b.PhoneSource
import com.telteno.ucf.h.b.PrimaryEmailSource
import com.telteno.ucf.h.b.SyncSource
import com.telteno.ucf.h.b.UnarchiveSource
import com.telteno.ucf.pedestal.c.b.PedestalStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import com.telteno.ucf.interfaces.ServiceState
import com.telteno.ucf.pedestal.interfaces.deviceadminevents.Outcome
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn

/** The identity monitoring impl under the name its first pieces (FeatureStateCollector ...) use. */
internal typealias IdentityMonitoringImpl = IdentityMonitoringSdkImpl

/**
 * featureUseCase, itemsSource and breachesSource are plain constructor parameters, not properties,
 * because they are only read while the fields and init block run; the other sources are kept for
 * the per-call request methods.
 */
internal class IdentityMonitoringSdkImpl(
    featureUseCase: FeatureUseCase,
    private val monitoringRepository: MonitoringRepository,
    itemsSource: ItemsSource,
    breachesSource: BreachesSource,
    private val addSource: ItemAddSource,
    private val removeSource: ItemRemoveSource,
    private val emailSource: EmailSource,
    private val phoneSource: PhoneSource,
    private val phoneCodeSource: PhoneCodeSource,
    private val primaryEmailSource: PrimaryEmailSource,
    private val syncSource: SyncSource,
    private val archiveSource: ArchiveSource,
    private val unarchiveSource: UnarchiveSource,
    private val pedestalStore: PedestalStore
) : IdentityMonitoringSdk {

    /**
     * The eager state flows and the three init collectors all run in this scope, so their upstream
     * sources are subscribed while the constructor runs, not on first access.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Adapts the use case's enabled-state LiveData to a Flow; the init block collects it twice,
     * once to drive featureState and once to disable the pedestal feature.
     */
    private val licenseFlow = featureUseCase.enabledState().asFlow()

    /**
     * Starts as NotLicensed, so every gated operation answers NotActive until the license
     * collector moves the state on.
     */
    private val mutableFeatureState = MutableStateFlow<Feat.State<Feat.InitializationError>>(Feat.State.NotLicensed)
    /**
     * The gate checks read this flow's current value at call time, so a result flow built before
     * the state changes keeps the branch chosen then.
     */
    override val featureState: MutableStateFlow<Feat.State<Feat.InitializationError>> = mutableFeatureState

    /**
     * Seeded with an empty list, so items.value can be read at once and is empty until the source
     * first emits.
     */
    override val items: StateFlow<List<MonitoredItem>> = itemsSource.request(Unit)
        .mapToItemsFlow()
        .stateIn(scope, SharingStarted.Eagerly, emptyList())

    // Breaches are re-evaluated whenever the monitored items change
    override val breaches: StateFlow<List<Breach>> = combine(breachesSource.request(Unit), items) { breaches, items ->
            for (breach: Breach in breaches) {
                // Takes the first monitored item the breach contains; only whether one exists is
                // used, not which one.
                val contained = items.find { item -> breach.containsItem(item) }
                val permitted = contained != null
                // Marks the breach by whether it matches a current item; for example, with items
                // [A, B] and a breach containing A, the result is true, and with no items every
                // breach gets false.
                breach.permittedTo { permitted }
            }

            // Returns the full breach list unfiltered, so breaches with no matching item are still
            // emitted.
            breaches
        }
        .stateIn(scope, SharingStarted.Eagerly, emptyList())

    /**
     * This makes a second, separate request to the items source rather than sharing the items
     * flow; the quota has no entries (every item quota null) until that request emits.
     */
    override val monitoringQuota = itemsSource.quota(Unit)
        .mapToQuotaFlow()
        .filterNotNull()
        .stateIn(scope, SharingStarted.Eagerly, MonitoringQuota(null, null, null, null, null, null, null, null, null))

    init {

        // Called synchronously before the collectors below are launched, so the use case is
        // already running when licenseFlow is first collected.
        featureUseCase.execute(Unit)

        scope.launch {
            // Each service info is turned into a successful outcome by finding the ServiceState
            // whose name matches the status name, then handed to FeatureStateCollector, which
            // receives this instance.
            licenseFlow
                .map { serviceInfo -> Outcome.Success(ServiceState.valueOf(serviceInfo.status.name)) }
                .collect(FeatureStateCollector(this@IdentityMonitoringSdkImpl))
        }

        scope.launch {
            // Acts only when an event carries a pedestal data store and identity monitoring is
            // disabled; an event without data does nothing here.
            licenseFlow.collectFlow { event ->
                event.data?.pedestalDataStore?.let { pedestalDataStore ->
                    if (event.features.identityMonitoring.disabled) {
                        // Disables the feature against the pedestal store passed into the
                        // constructor.
                        pedestalDataStore.disableFeature(pedestalStore)
                    }
                }
            }
        }

        scope.launch {
            // Null results are dropped, so the ready message is logged only for states that yield
            // an SDK instance, and again each time another one is emitted.
            featureState.mapToSdkInstance()
                .filterNotNull()
                .collect { instance ->
                    instance.logger.i("Feature is initialized and ready.")
                }
        }
    }

    /**
     * Only NotLicensed and NotInitialized are blocked; every other state value, whatever it is,
     * goes on to the add request.
     */
    override fun addItem(item: MonitorableItem): Flow<SdkResult<AddMonitorableItemData, IdentityMonitoringAddError>> =
        if (featureState.value in listOf(Feat.State.NotLicensed, Feat.State.NotInitialized)) {
            // flowOf emits this single error and completes; the message includes the current state
            // so callers can see why the call was refused.
            flowOf(SdkResult.Error(IdentityMonitoringAddError.NotActive("Feature state: ${featureState.value}")))
        } else {
            // ItemMapper builds the request from the monitorable item, and the source's flow is
            // mapped to SDK add results.
            addSource.request(
                ItemMapper.toAddRequest(item)
            ).mapToAddItemFlow()
        }

    /**
     * Wraps the single id in a list so the feature state check and request path are shared with
     * archiveBreaches.
     */
    override fun archiveBreach(breachID: BreachID): Flow<SdkResult<String, IdentityMonitoringArchiveError>> =
        archiveBreaches(listOf(breachID))

    override fun archiveBreaches(breachIDs: List<BreachID>): Flow<SdkResult<String, IdentityMonitoringArchiveError>> =
        if (featureState.value in listOf(Feat.State.NotLicensed, Feat.State.NotInitialized)) {
            flowOf(SdkResult.Error(IdentityMonitoringArchiveError.NotActive("Feature state: ${featureState.value}")))
        } else {
            // Only each breach id's realID is sent to the archive source.
            archiveSource.request(breachIDs.map { it.realID })
                .mapToArchiveResultFlow()
        }

    /**
     * A breach already in breaches.value is returned immediately as one success; otherwise a
     * synchronization runs and the mapper, given this instance and the id, produces the result.
     */
    override fun getBreachDetail(breachID: BreachID): Flow<SdkResult<Breach, IdentityMonitoringError>> =
        if (featureState.value in listOf(Feat.State.NotLicensed, Feat.State.NotInitialized)) {
            flowOf(SdkResult.Error(IdentityMonitoringError.NotActive("Feature state: ${featureState.value}")))
        } else {
            // Unknown breaches are looked up again after a synchronization
            breaches.value.find { it.id == breachID }?.let { flowOf(SdkResult.Success(it)) }
                ?: synchronize()
                    .mapToBreachDetailFlow(this, breachID)
        }

    /**
     * Not gated on feature state; derived from the breaches StateFlow, so it re-emits whenever
     * breaches change.
     */
    override fun getBreachesForItem(monitoredItem: MonitoredItem): Flow<List<Breach>> =
        breaches.mapToBreachesForItemFlow(monitoredItem)

    /**
     * Not gated on feature state; derived from the items StateFlow, so it re-emits whenever the
     * item list changes.
     */
    override fun getItemsForBreach(breach: Breach): Flow<List<MonitoredItem>> =
        items.mapToItemsForBreachFlow(breach)

    override fun removeItem(item: MonitoredItem): Flow<SdkResult<String, IdentityMonitoringRemoveError>> =
        if (featureState.value in listOf(Feat.State.NotLicensed, Feat.State.NotInitialized)) {
            flowOf(SdkResult.Error(IdentityMonitoringRemoveError.NotActive("Feature state: ${featureState.value}")))
        } else {
            // The when has no else branch, so it must name every MonitoredItem subtype; each
            // branch pairs the item's id value with its ItemType, for example a Passport becomes
            // PASSPORT_NUMBER.
            removeSource.request(
                when (item) {
                    is MonitoredItem.Email -> RemoveRequest(item.id.value, ItemType.EMAIL)
                    is MonitoredItem.Phone -> RemoveRequest(item.id.value, ItemType.PHONE)
                    is MonitoredItem.Ssn -> RemoveRequest(item.id.value, ItemType.SSN)
                    is MonitoredItem.CreditCard -> RemoveRequest(item.id.value, ItemType.CC_NUMBER)
                    is MonitoredItem.Passport -> RemoveRequest(
                        item.id.value,
                        ItemType.PASSPORT_NUMBER
                    )
                    is MonitoredItem.DriverLicense -> RemoveRequest(
                        item.id.value,
                        ItemType.DRIVERS_LICENSE
                    )
                    is MonitoredItem.BankAccount -> RemoveRequest(
                        item.id.value,
                        ItemType.BANK_NUMBER
                    )
                    is MonitoredItem.Username -> RemoveRequest(item.id.value, ItemType.USERNAME)
                    is MonitoredItem.MedicalInsurance -> RemoveRequest(
                        item.id.value,
                        ItemType.HEALTH_INSURANCE_ID
                    )
                }
            ).mapToRemoveResultFlow()
        }

    /**
     * Requests a new confirmation email by the item's id value; the mapper receives this instance
     * along with the source flow.
     */
    override fun resendConfirmationEmail(email: MonitoredItem.Email): Flow<SdkResult<String, IdentityMonitoringConfirmationCodeError>> =
        if (featureState.value in listOf(Feat.State.NotLicensed, Feat.State.NotInitialized)) {
            flowOf(SdkResult.Error(IdentityMonitoringConfirmationCodeError.NotActive("Feature state: ${featureState.value}")))
        } else {
            emailSource.request(email.id.value)
                .mapToResendEmailFlow(this)
        }

    /**
     * Same flow as the email resend, but through the phone source using the phone item's id value.
     */
    override fun resendPhoneConfirmationCode(phone: MonitoredItem.Phone): Flow<SdkResult<String, IdentityMonitoringConfirmationCodeError>> =
        if (featureState.value in listOf(Feat.State.NotLicensed, Feat.State.NotInitialized)) {
            flowOf(SdkResult.Error(IdentityMonitoringConfirmationCodeError.NotActive("Feature state: ${featureState.value}")))
        } else {
            phoneSource.request(phone.id.value)
                .mapToResendPhoneFlow(this)
        }

    override fun setPrimaryEmail(email: MonitoredItem.Email): Flow<SdkResult<String, IdentityMonitoringError>> =
        if (featureState.value in listOf(Feat.State.NotLicensed, Feat.State.NotInitialized)) {
            flowOf(SdkResult.Error(IdentityMonitoringError.NotActive("Feature state: ${featureState.value}")))
        } else {
            // Sends only the email item's id value to the primary email source.
            primaryEmailSource.request(email.id.value)
                .mapToPrimaryEmailResultFlow()
        }

    /**
     * Kept for older callers; it only delegates, so its behavior matches synchronize.
     */
    @Deprecated("Use synchronize() instead.", replaceWith = ReplaceWith("synchronize()"))
    override fun sync(): Flow<SdkResult<SyncTransactionIdsData, IdentityMonitoringError>> =
        synchronize()

    override fun synchronize(): Flow<SdkResult<SyncTransactionIdsData, IdentityMonitoringError>> =
        if (featureState.value in listOf(Feat.State.NotLicensed, Feat.State.NotInitialized)) {
            flowOf(SdkResult.Error(IdentityMonitoringError.NotActive("Feature state: ${featureState.value}")))
        } else {
            // Calls the sync source with Unit and maps its flow to sync transaction id results;
            // getBreachDetail also uses this path when a breach is not cached.
            syncSource.request(Unit)
                .mapToSyncResultFlow()
        }

    /**
     * Wraps the single id in a list so the feature state check and request path are shared with
     * unarchiveBreaches.
     */
    override fun unarchiveBreach(breachID: BreachID): Flow<SdkResult<String, IdentityMonitoringArchiveError>> =
        unarchiveBreaches(listOf(breachID))

    override fun unarchiveBreaches(breachIDs: List<BreachID>): Flow<SdkResult<String, IdentityMonitoringArchiveError>> =
        if (featureState.value in listOf(Feat.State.NotLicensed, Feat.State.NotInitialized)) {
            flowOf(SdkResult.Error(IdentityMonitoringArchiveError.NotActive("Feature state: ${featureState.value}")))
        } else {
            unarchiveSource.request(breachIDs.map { it.realID })
                .mapToUnarchiveResultFlow()
        }

    override fun usePhoneConfirmationCode(code: String): Flow<SdkResult<String, IdentityMonitoringConfirmationCodeError>> =
        if (featureState.value in listOf(Feat.State.NotLicensed, Feat.State.NotInitialized)) {
            flowOf(SdkResult.Error(IdentityMonitoringConfirmationCodeError.NotActive("Feature state: ${featureState.value}")))
        } else {
            // The code string is passed to the phone code source as given; the mapper receives
            // this instance along with the source flow.
            phoneCodeSource.request(code)
                .mapToPhoneCodeResultFlow(this)
        }

    /**
     * Shared error mappers, reachable without an instance.
     */
    companion object {

        // Maps a monitoring error to the SDK's confirmation code error
        fun mapConfirmationError(
            monitoringError: MonitoringError
        ) = when (monitoringError) {
            is MonitoringError.NetworkOffline -> {
                // Offline has no payload, so it maps to the single NetworkOffline value.
                IdentityMonitoringConfirmationCodeError.NetworkOffline
            }
            is MonitoringError.ConfirmationError.ItemAlreadyConfirmed -> {
                IdentityMonitoringConfirmationCodeError.ItemAlreadyConfirmed(
                    monitoringError.item()
                )
            }
            is MonitoringError.ConfirmationError.ConfirmationUnavailable -> {
                IdentityMonitoringConfirmationCodeError.IdentityMonitoringConfirmationCodeUnavailable(
                    monitoringError.reason()
                )
            }
            is MonitoringError.ConfirmationError.CoolDown -> {
                IdentityMonitoringConfirmationCodeError.CoolDownInEffect(
                    monitoringError.retryAfter()
                )
            }
            is MonitoringError.NotFound -> {
                IdentityMonitoringConfirmationCodeError.NotFound(
                    monitoringError.id()
                )
            }
            is MonitoringError.ErrorResponse -> {
                // Keeps the response code, message and details so callers can see the server's
                // reply.
                IdentityMonitoringConfirmationCodeError.ErrorResponse(
                    monitoringError.code(),
                    monitoringError.message(),
                    monitoringError.details()
                )
            }
            is MonitoringError.Unknown -> {
                IdentityMonitoringConfirmationCodeError.Unknown(
                    monitoringError.details()
                )
            }
            else -> {
                // Any MonitoringError subtype without a branch above becomes Unknown, with the
                // details prefixed so the unmapped case can be told apart.
                IdentityMonitoringConfirmationCodeError.Unknown("No Error mapping found: ${monitoringError.details()}")
            }
        }

        // Maps a monitoring error to the SDK's remove error
        fun mapRemoveError(
            monitoringError: MonitoringError
        ) = when (monitoringError) {
            is MonitoringError.NetworkOffline -> {
                // Offline has no payload, so it maps to the single NetworkOffline value.
                IdentityMonitoringRemoveError.NetworkOffline
            }
            is MonitoringError.NotFound -> {
                IdentityMonitoringRemoveError.NotFound(monitoringError.id())
            }
            is MonitoringError.PrimaryError.PrimaryContact -> {
                // Carries the reason through for the case where a primary contact cannot be
                // unmonitored unless it is the last one.
                IdentityMonitoringRemoveError.CannotUnmonitorPrimaryContactUnlessLast(
                    monitoringError.reason()
                )
            }
            is MonitoringError.ErrorResponse -> {
                // Keeps the response code, message and details so callers can see the server's
                // reply.
                IdentityMonitoringRemoveError.ErrorResponse(
                    monitoringError.code(),
                    monitoringError.message(),
                    monitoringError.details()
                )
            }
            is MonitoringError.Unknown -> {
                IdentityMonitoringRemoveError.Unknown(
                    monitoringError.details()
                )
            }
            else -> {
                // Any MonitoringError subtype without a branch above becomes Unknown, with the
                // details prefixed so the unmapped case can be told apart.
                IdentityMonitoringRemoveError.Unknown("No Error mapping found: ${monitoringError.details()}")
            }
        }

    }

}
