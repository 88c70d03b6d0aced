/*
 * Routes each client parameter request to a command that can answer it. Types named in
 * AppClientParametersRegistry, and any model that is already a NeonClientParameterModel, run
 * through NeonClientParameterCommand, and the dataForPage type runs through
 * PageClientParameterCommand. Every other request goes to the inherited execute as a remote call,
 * and its result map is turned into a RequestResult. One shared instance comes from the companion,
 * and the registry registers it with the base executor.
 */
package com.pelvatix.neon.commands.clientparams

import android.content.Context

import com.google.gson.JsonObject
import com.instabug.library.util.extenstions.toMap
import com.pelvatix.fintech.atomic.clientparams.RequestResult
import com.pelvatix.fintech.atomic.commands.actioncommands.ClientParamActionWrapper
import com.pelvatix.fintech.atomic.commands.clientparams.ClientParameterCommandExecuter
import com.pelvatix.fintech.atomic.commands.clientparams.ClientParameterCommandExecuterImpl
import com.pelvatix.fintech.atomic.errors.AtomicError
import com.pelvatix.fintech.atomic.utils.SingletonHolder
import com.pelvatix.neon.commands.clientparams.neon.NeonClientParameterCommand
import com.pelvatix.neon.commands.clientparams.neon.NeonClientParameterModel
import com.pelvatix.neon.commands.clientparams.page.PageClientParameterCommand
import com.pelvatix.neon.utils.serializeToMap

import org.json.JSONObject

import timber.log.Timber

class APPClientParameterCommandExecuterImpl(context: Context?) :
    ClientParameterCommandExecuterImpl(context) {

    /**
     * Tag for the Timber error logged when the remote fallback fails.
     */
    private val TAG = "APPClientParameterCommandExecuterImpl"

    /**
     * Companion supplies getInstance(context), built from the constructor reference; the registry
     * calls it with a null Context.
     */
    companion object : SingletonHolder<APPClientParameterCommandExecuterImpl, Context?>(
        ::APPClientParameterCommandExecuterImpl
    )

    /**
     * Hands this instance to the base registration, so this subclass's executeForResult is the one
     * that gets registered.
     */
    override fun registerClientParameterCommand(clientParameterCommandExecuter: ClientParameterCommandExecuter) {
     super.registerClientParameterCommand(this)
    }
    override suspend fun executeForResult(
        clientParamActionWrapper: ClientParamActionWrapper,
        context: Context
    ): RequestResult {
        // Upper-casing both sides makes the match case-insensitive, so "vpninfo" and "VPNINFO"
        // both match vpnInfo; a null model gives a null type, which matches no branch.
        val type = clientParamActionWrapper.clientParameterModel?.type?.uppercase()
        // These types run locally; the !! below requires a non-null model, which a matched type
        // implies.
        if (AppClientParametersRegistry.TYPE.idSecure.toString().uppercase() == type ||
            AppClientParametersRegistry.TYPE.dgSecure.toString().uppercase() == type ||
            AppClientParametersRegistry.TYPE.networkInfo.toString().uppercase() == type ||
            AppClientParametersRegistry.TYPE.secureVPN.toString().uppercase() == type ||
            AppClientParametersRegistry.TYPE.socialMediaMonitoring.toString().uppercase() == type ||
            AppClientParametersRegistry.TYPE.socialMediaMonitoring.toString().uppercase() == type ||
            AppClientParametersRegistry.TYPE.darkWebMonitoring.toString().uppercase() == type ||
            AppClientParametersRegistry.TYPE.selfAssessment.toString().uppercase() == type ||
            AppClientParametersRegistry.TYPE.knowledgeHub.toString().uppercase() == type ||
            AppClientParametersRegistry.TYPE.callFilter.toString().uppercase() == type ||
            AppClientParametersRegistry.TYPE.malwareScan.toString().uppercase() == type ||
            AppClientParametersRegistry.TYPE.moreSettings.toString().uppercase() == type ||
            AppClientParametersRegistry.TYPE.alertsCenter.toString().uppercase() == type ||
            AppClientParametersRegistry.TYPE.knowledgeHub.toString().uppercase() == type ||
            AppClientParametersRegistry.TYPE.vpnInfo.toString().uppercase() == type) {
            return NeonClientParameterCommand(
                clientParamActionWrapper.clientParameterModel!!
            ).executeForResult(clientParamActionWrapper, context)
        } else if (AppClientParametersRegistry.TYPE.dataForPage.toString().uppercase() == type) {
            // dataForPage is answered by the page command rather than the neon one.
            return PageClientParameterCommand(
                clientParamActionWrapper.clientParameterModel!!
            ).executeForResult(clientParamActionWrapper, context)
        } else if (clientParamActionWrapper.clientParameterModel is NeonClientParameterModel) {
            // A neon model is still handled locally even when its type is not in the list above.
            return NeonClientParameterCommand(
                clientParamActionWrapper.clientParameterModel!!
            ).executeForResult(clientParamActionWrapper, context)
        }

        //fall back to online
        return try {
            // Marks the request as not local before the inherited execute runs.
            clientParamActionWrapper.isLocal = false
            // A null result from execute throws here and is caught below as a failure; the copy
            // into a mutable map lets values be replaced in place.
            execute(clientParamActionWrapper, context)!!
                .toMutableMap().also { map ->
                    map.forEach {
                        // Gson objects are converted with serializeToMap and org.json objects with
                        // toMap, so nested JSON becomes plain maps; other values are left as they
                        // are.
                        if (it.value is JsonObject) {
                            map[it.key] = (it.value as JsonObject).serializeToMap()
                        }
                        if (it.value is JSONObject) {
                            map[it.key] = (it.value as JSONObject).toMap()
                        }
                    }
                }.run { RequestResult.success(this) }

        } catch (e: Exception) {
            // Any exception is logged and turned into a failure with code APP-1001 and the
            // exception message.
            Timber.tag(TAG).e(e)
            RequestResult.failure(AtomicError("APP-1001", e.message))
        }
    }

}
