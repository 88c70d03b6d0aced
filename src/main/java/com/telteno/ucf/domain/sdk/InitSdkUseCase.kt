/*
 * Runs SDK start-up as a flow. It emits Loading, marks init as ongoing, then reads four
 * configuration resources from the host app by name and checks device support, API version and
 * those values in a fixed order. Only if every check passes does it set up logging, native
 * libraries and the log dump through the helper. Otherwise it marks init as a general failure. The
 * last emission is always the Success or the first Error found.
 */
package com.telteno.ucf.domain.sdk

import android.app.Application
import com.telteno.ucf.interfaces.ServiceInfo
import com.telteno.ucf.pedestal.interfaces.result.Resource
import com.telteno.ucf.utils.AppInitializeHelper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class InitSdkUseCase(
    private val application: Application,
    private val helper: AppInitializeHelper,
    private val deviceSupport: com.telteno.ucf.utils.DeviceSupport,
    private val serviceInfo: ServiceInfo,
    private val doorman: com.telteno.ucf.interfaces.Doorman,
    private val appInitStatus: com.telteno.ucf.interfaces.AppInitStatus,
    dispatcher: CoroutineDispatcher
) :
    com.telteno.ucf.pedestal.usecase.FlowUseCase<com.telteno.ucf.domain.app.InitParams, Resource<Unit>>(dispatcher) {

    private fun getApplication() = application

    override fun createFlow(params: com.telteno.ucf.domain.app.InitParams): Flow<Resource<Unit>> = flow {
        emit(Resource.Loading())
        appInitStatus.update(com.telteno.ucf.interfaces.AppInitStatus.State.APPLICATION_INIT_ONGOING)

        // Check required values before starting init
        val tenantId = getApplication().run {
            // getIdentifier returns 0 when the app has no resource with that name and type. The
            // let turns 0 into null, so a missing key is reported by the checks below instead of
            // getString throwing Resources.NotFoundException.
            resources.getIdentifier("TELTENO_SDK_TENANT_ID", "string", packageName)
        }.let { if (it != 0) getApplication().resources.getString(it) else null }

        val safeOperator = getApplication().run {
            resources.getIdentifier("TELTENO_SDK_SAFE_OPERATOR", "string", packageName)
        }.let { if (it != 0) getApplication().resources.getString(it) else null }

        val doormanUrl = getApplication().run {
            resources.getIdentifier("TELTENO_SDK_DOORMAN_URI", "string", packageName)
        }.let { if (it != 0) getApplication().resources.getString(it) else null }

        val doormanSimpleCredentials = getApplication().run {
            // The credentials are a string-array resource, read as a username and password pair.
            resources.getIdentifier("TELTENO_SDK_DOORMAN_SIMPLE_CREDENTIALS", "array", packageName)
        }.let { if (it != 0) getApplication().resources.getStringArray(it) else null }

        // The when returns the first branch that matches, so the check order decides which error
        // is reported. For example, an unsupported device that also lacks a tenant id yields
        // Unsupported. Each null check also smart-casts the value to non-null for the branches
        // after it.
        val errorCode: Resource<Unit> = when {
            !deviceSupport.isSupported() -> Resource.Error(InitError.Unsupported)
            // Fails only when the service's minimum is above the caller's version. For example,
            // minimum 3 with apiVersion 2 fails, and equal values pass.
            serviceInfo.minimumVersion() > params.apiVersion() -> Resource.Error(InitError.UnsupportedVersion)
            tenantId.isNullOrBlank() -> Resource.Error(InitError.InvalidConfiguration("TELTENO_SDK_TENANT_ID missing or empty"))
            safeOperator.isNullOrBlank() -> Resource.Error(InitError.InvalidConfiguration("TELTENO_SDK_SAFE_OPERATOR missing or empty"))
            doormanUrl.isNullOrBlank() -> Resource.Error(InitError.InvalidConfiguration("TELTENO_SDK_DOORMAN_URI missing or empty"))
            doormanSimpleCredentials.isNullOrEmpty() -> Resource.Error(InitError.InvalidConfiguration("TELTENO_SDK_DOORMAN_SIMPLE_CREDENTIALS missing or empty"))
            // Requiring exactly two entries makes firstOrNull the username and lastOrNull the
            // password. A three-entry array is rejected here, not checked further.
            doormanSimpleCredentials.size != 2 -> Resource.Error(InitError.InvalidConfiguration("TELTENO_SDK_DOORMAN_SIMPLE_CREDENTIALS size invalid"))
            doormanSimpleCredentials.firstOrNull().isNullOrBlank() -> Resource.Error(InitError.InvalidConfiguration("TELTENO_SDK_DOORMAN_SIMPLE_CREDENTIALS username missing or empty"))
            doormanSimpleCredentials.lastOrNull().isNullOrBlank() -> Resource.Error(InitError.InvalidConfiguration("TELTENO_SDK_DOORMAN_SIMPLE_CREDENTIALS password missing or empty"))
            else -> if (doorman.isEnabled() && !serviceInfo.isConnected())
                Resource.Error(InitError.ServiceUnavailable)
            else Resource.Success(Unit)
        }


        if (errorCode is Resource.Success) {
            // Initialize logger
            val logLevel = params.logLevel()
            val enableFileLogging = params.enableFileLogging()
            val backendUrl = params.backendUrl()
            val authToken = params.authToken()
            val environmentName = params.environmentName()
            val isStaging = params.isStaging()
            val apiVersion = params.apiVersion()
            val appVersion = params.appVersion()

            // Runs in this order: logging, then native libraries, then the log dump, then debug
            // logging is turned off.
            helper.initLogging(
                logLevel,
                enableFileLogging,
                backendUrl,
                authToken,
                environmentName,
                isStaging,
                apiVersion,
                appVersion
            )
            helper.initNativeLibraries()

            helper.initLogDump(
                params.logDumpDirectory(),
                params.logDumpFileName(),
                params.logDumpMaxSize()
            )
            com.telteno.ucf.logging.Logger.setDebug(false)
        } else {
            appInitStatus.update(com.telteno.ucf.interfaces.AppInitStatus.State.APPLICATION_INIT_FAILED_GENERAL)
        }

        // The result is emitted after the set-up work, so a collector sees Success only once
        // logging and native libraries are initialized.
        emit(errorCode)
    }

    companion object
}
