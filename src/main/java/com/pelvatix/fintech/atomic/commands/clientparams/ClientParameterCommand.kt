package com.pelvatix.fintech.atomic.commands.clientparams

import android.content.Context
import com.pelvatix.fintech.atomic.clientparams.RequestResult
import com.pelvatix.fintech.atomic.commands.actioncommands.ClientParamActionWrapper
import java.io.IOException
import kotlin.ReplaceWith

/**
 * Implementations supply executeForResult; execute keeps a default so older implementations still
 * compile.
 */
interface ClientParameterCommand {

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
        // The default returns an empty map rather than null, so callers relying on it see no
        // parameters instead of a failure.
        return HashMap()
    }
    //endregion


    @Throws(IOException::class)
    suspend fun executeForResult(clientParamActionWrapper: ClientParamActionWrapper, context: Context): RequestResult?
}
