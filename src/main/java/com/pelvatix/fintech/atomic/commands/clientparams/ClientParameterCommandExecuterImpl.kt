/*
 * Routes client parameter commands by model type. API request models are handled by a new
 * APIRequestClientParameterCommand. Every other type goes to the single registered delegate
 * executer, which gives null when none is registered. The companion SingletonHolder supplies the
 * shared instance, and the constructor does not store its context argument.
 */
package com.pelvatix.fintech.atomic.commands.clientparams

import android.content.Context
import com.pelvatix.fintech.atomic.clientparams.ClientParametersRegistry
import com.pelvatix.fintech.atomic.clientparams.RequestResult
import com.pelvatix.fintech.atomic.commands.actioncommands.ClientParamActionWrapper
import com.pelvatix.fintech.atomic.utils.SingletonHolder
import java.io.IOException
import java.util.Locale

open class ClientParameterCommandExecuterImpl(context: Context?) : ClientParameterCommandExecuter {

    companion object : SingletonHolder<ClientParameterCommandExecuterImpl, Context?>(::ClientParameterCommandExecuterImpl)

    var additionalClientParameterCommandExecuter: ClientParameterCommandExecuter? = null

    /**
     * Calls the parameter command based on the model type. API requests are handled here,
     * every other type is passed to the additional executer, if one is registered.
     */
    override suspend fun execute(clientParamActionWrapper: ClientParamActionWrapper, context: Context): HashMap<String, Any>? {
        var model: HashMap<String, Any>? = null
        // Both sides are uppercased with Locale.ROOT, so the match ignores case and does not
        // depend on the device locale. A null model or type falls through to the else branch.
        when (clientParamActionWrapper.clientParameterModel?.type?.uppercase(Locale.ROOT)) {
            ClientParametersRegistry.TYPE.apiRequest.toString().uppercase(Locale.ROOT) -> {
                model = APIRequestClientParameterCommand(
                    clientParamActionWrapper.clientParameterModel
                ).execute(clientParamActionWrapper, context)
            }
            else -> {
                // This returns the delegate's result directly, or null if no delegate is
                // registered.
                return additionalClientParameterCommandExecuter?.execute(clientParamActionWrapper, context)
            }
        }
        return model
    }

    @Throws(IOException::class)
    override suspend fun executeForResult(clientParamActionWrapper: ClientParamActionWrapper, context: Context): RequestResult? {
        var requestResult: RequestResult? = null
        when (clientParamActionWrapper.clientParameterModel?.type?.uppercase(Locale.ROOT)) {
            ClientParametersRegistry.TYPE.apiRequest.toString().uppercase(Locale.ROOT) -> {
                // The wrapper is marked non-local before the API call; the deprecated execute path
                // leaves this flag unchanged.
                clientParamActionWrapper.isLocal = false
                requestResult = APIRequestClientParameterCommand(clientParamActionWrapper.clientParameterModel).executeForResult(clientParamActionWrapper, context)
            }
            else -> {
                return additionalClientParameterCommandExecuter?.executeForResult(clientParamActionWrapper, context)
            }
        }
        return requestResult
    }

    override fun registerClientParameterCommand(clientParameterCommandExecuter: ClientParameterCommandExecuter) {
        // Only one delegate is held, so registering another replaces the previous one.
        additionalClientParameterCommandExecuter = clientParameterCommandExecuter
    }
}
