/*
 * Exposes the privacy advisor SDK, tracking a service status and answering permission queries only
 * while a FeatureGate allows it. On construction it starts the feature state use case and launches
 * two collectors on an IO scope over the same observed state. One collector turns each successful
 * status into a Feat.State. The other passes a session reset dispatch to collectThenRun. Each
 * query passes a NotActive error builder and a result flow to activeGuard.ifActive, and turns
 * permission events into SdkResult values.
 */
package com.telteno.sdk.fssdk.internal.privacyadvisor

import androidx.lifecycle.asFlow

import com.bea.xml.stream.a_2
import com.telteno.sdk.fssdk.AppPermissionsData
import com.telteno.sdk.fssdk.Feat
import com.telteno.sdk.fssdk.PermissionGroupType
import com.telteno.sdk.fssdk.PrivacyAdvisorError
import com.telteno.sdk.fssdk.PrivacyAdvisorSdk
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.sdk.fssdk.internal.FeatureGate
import com.telteno.sdk.fssdk.internal.session.SessionRequest
import com.telteno.sdk.fssdk.internal.session.collectThenRun
import com.telteno.sdk.fssdk.internal.systemadvisor.permissionGroupTypes
import com.telteno.sdk.fssdk.internal.systemadvisor.toAppPermissionsData
import com.telteno.sdk.fssdk.internal.systemadvisor.toPrivacyAdvisorError
import com.telteno.ucf.domain.featurestate.FeatureStateUseCase
import com.telteno.ucf.interfaces.ServiceStatus
import com.telteno.ucf.logging.Logger
import com.telteno.ucf.pedestal.interfaces.result.FeatureEvent
import com.telteno.ucf.pedestal.interfaces.result.PermissionEvent
import com.telteno.ucf.pedestal.interfaces.result.mapAsDto
import com.telteno.ucf.pedestal.session.core.SessionManager
import com.telteno.ucf.permissions.domain.LauncherAppsUseCase
import com.telteno.ucf.permissions.domain.PermissionsRepository
import com.telteno.ucf.permissions.model.PackageRequest

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.flow.map

class PrivacyAdvisorImpl(
    private val featureStateUseCase: FeatureStateUseCase,
    private val permissionsRepository: PermissionsRepository,
    private val launcherAppsUseCase: LauncherAppsUseCase,
    private val sessionManager: SessionManager,
) : PrivacyAdvisorSdk {

    private val tag = "PrivacyAdvisorImpl"
    /**
     * Both collectors launched in init run here, off the caller's thread.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * Each collect of this LiveData-backed flow registers its own observer, so the two collectors
     * in init each receive every status.
     */
    private val featureEvents = featureStateUseCase.observeState().asFlow()
    /**
     * Holds NotLicensed until the first successful status event arrives, so early queries report
     * that state in their NotActive message.
     */
    private val mutableFeatureState =
        MutableStateFlow<Feat.State<Feat.InitializationError>>(Feat.State.NotLicensed)
    /**
     * The gate is built around this instance and decides whether query blocks run or the error
     * builder is used.
     */
    private val activeGuard = FeatureGate<Feat.InitializationError>(this)

    init {
        // Runs before the collectors start; LiveData hands its current value to a new observer, so
        // a status set early is still delivered.
        featureStateUseCase.execute(Unit)
        scope.launch {
            featureEvents.collect {
                if (it is FeatureEvent.Success) {
                    mutableFeatureState.apply {
                        // For example, PROVISIONED becomes NotInitialized, and both NOT_AVAILABLE
                        // and AVAILABLE become NotLicensed.
                        val status = when (it.value()) {
                            ServiceStatus.ACTIVE -> Feat.State.Active
                            ServiceStatus.PROVISIONED -> Feat.State.NotInitialized
                            ServiceStatus.ENABLED -> Feat.State.Initialized
                            ServiceStatus.NOT_AVAILABLE, ServiceStatus.AVAILABLE -> Feat.State.NotLicensed
                        }
                        Logger.debug(tag, "Privacy Advisor feature state: $status.")
                        // StateFlow drops a value equal to the current one, so a repeated status
                        // does not re-notify featureState collectors.
                        value = status
                    }
                } else a_2.w(it, "Unimplemented result from feature state use case ", tag)
            }
        }
        scope.launch {
            // Collects the same status events as the first collector, with the reset request given
            // as the action to run.
            featureEvents.collectThenRun { sessionManager.dispatch(SessionRequest.ResetSessionRequest()) }
        }
    }

    override fun getAllowedPermissions(packageName: String): Flow<SdkResult<AppPermissionsData, PrivacyAdvisorError>> =
        activeGuard.ifActive(
            error = { PrivacyAdvisorError.NotActive("Feature state: ${mutableFeatureState.value}") },
            block = {
                permissionsRepository.permissionsFor(PackageRequest(packageName)).map {
                    // Each event maps one to one, so a Loading event becomes a Loading result
                    // rather than being dropped.
                    when (it) {
                        is PermissionEvent.Success -> SdkResult.Success(it.data().toAppPermissionsData())
                        is PermissionEvent.Error -> SdkResult.Error(it.error().toPrivacyAdvisorError())
                        is PermissionEvent.Unknown -> SdkResult.Error(PrivacyAdvisorError.Unknown(it.message()))
                        is PermissionEvent.Loading -> SdkResult.Loading()
                    }
                }
            }
        )

    override val featureState: StateFlow<Feat.State<Feat.InitializationError>>
        get() = mutableFeatureState

    override fun getInstalledAppsWithPrivacyCategories(): Flow<SdkResult<List<AppPermissionsData>, PrivacyAdvisorError>> =
        activeGuard.ifActive<List<AppPermissionsData>, PrivacyAdvisorError>(
            error = { PrivacyAdvisorError.NotActive("Feature state: ${mutableFeatureState.value}") },
            block = {
                flow {
                    // Launcher packages are fetched inside the flow builder, so each new
                    // collection fetches them again.
                    when (val allLauncherApps = launcherAppsUseCase.fetchPackages(Unit)) {
                        is FeatureEvent.Success -> {
                            // Lookups run one after another in launcher order, and last() waits
                            // for each permission flow to finish. For example, three packages give
                            // three lookups and one Success holding three entries.
                            val results = mutableListOf<AppPermissionsData>()
                            // Each app contributes the last result of its permission lookup.
                            allLauncherApps.value().forEach { packageName ->
                                val permission = permissionsRepository
                                    .permissionsFor(PackageRequest(packageName))
                                    .mapAsDto { it.toAppPermissionsData() }
                                    .last()
                                results += (permission as PermissionEvent.Success<AppPermissionsData>).data()
                            }
                            // Only one Success is emitted, after every package has been looked up,
                            // with no partial results before it.
                            emit(SdkResult.Success(results))
                        }
                        is FeatureEvent.Error -> {
                            Logger.error(tag, "Got null when fetching all launcher applications.")
                            // The collector gets only this generic message; the detail goes to the
                            // log.
                            emit(SdkResult.Error(PrivacyAdvisorError.Unknown("Unexpected error occurred.")))
                        }
                        is FeatureEvent.Loading -> emit(SdkResult.Loading())
                    }
                }
            }
        )

    /**
     * Returns the values of permissionGroupTypes in that map's iteration order.
     */
    override fun getPrivacyCategories(): List<PermissionGroupType> {
            // This list is rebuilt from permissionGroupTypes on each read.
            return permissionGroupTypes.values.toList()
        }
}
