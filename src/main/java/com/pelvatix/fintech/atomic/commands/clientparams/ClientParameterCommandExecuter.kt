package com.pelvatix.fintech.atomic.commands.clientparams

import android.content.Context
import com.pelvatix.fintech.atomic.clientparams.RequestResult
import com.pelvatix.fintech.atomic.commands.actioncommands.ClientParamActionWrapper
import java.io.IOException
import kotlin.ReplaceWith

/**
 * Routes client parameter commands by type; one extra executer can be registered for types it does
 * not handle itself.
 */
interface ClientParameterCommandExecuter {

    //region DEPRECATED
    /**
     * Executes the client parameter command given an Action Wrapper Model Hashmap of client parameters.
     *
     * @param clientParamActionWrapper Aggregate class that contains ActionModel and other params
     * @param context Instance of the Context
     *
     * @return HashMap of client parameters
     */
    @Deprecated("Instead of returning a hash map, return a [RequestResult]", replaceWith = ReplaceWith("executeForResult(ClientParamActionWrapper, Context)"))
    suspend fun execute(clientParamActionWrapper: ClientParamActionWrapper, context: Context): HashMap<String, Any>? {
        // The default yields an empty map, not null, unless an implementation overrides it.
        return HashMap()
    }
    //endregion

    @Throws(IOException::class)
    suspend fun executeForResult(clientParamActionWrapper: ClientParamActionWrapper, context: Context): RequestResult?
    fun registerClientParameterCommand(clientParameterCommandExecuter: ClientParameterCommandExecuter)

    companion object {
        // Each read goes through the singleton holder with a null context, so it returns the
        // shared instance.
        val instance: ClientParameterCommandExecuter
            get() = ClientParameterCommandExecuterImpl.getInstance(null)
    }

}
