package com.pelvatix.neon.commands.clientparams.page

import android.content.Context
import com.pelvatix.fintech.atomic.clientparams.RequestResult
import com.pelvatix.fintech.atomic.commands.actioncommands.ClientParamActionWrapper
import com.pelvatix.fintech.atomic.commands.clientparams.ClientParameterCommand
import com.cybemex.hss.myverizon.atomic.ClientParameter
import com.cybemex.hss.myverizon.atomic.models.ClientParameterModel

/**
 * PageClientParameterCommand used to execute commands by client parameters.
 * Extends the ClientParameter class and implements the ClientParameterCommand interface.
 * Accepts a PageClientParameterModel as input.
 */
class PageClientParameterCommand(model: ClientParameterModel) : ClientParameter(model),
    ClientParameterCommand {

    private lateinit var key: String
    /**
     * The map lives as long as the command, so entries from earlier runs stay in it and a later
     * run with another name adds a key beside them.
     */
    private var map = HashMap<String, Any>()

    /**
     * Deprecated method for executing the ClientParamActionWrapper with the given context.
     * Use [executeForResult] instead.
     * @param wrapper ClientParamActionWrapper to execute with the given context.
     * @param context Context to execute the wrapper with.
     * @return HashMap containing the result of the execution.
     */
    @Suppress("DEPRECATION")
    @Deprecated(
        message = "Instead of returning a hash map, return a [RequestResult]",
        replaceWith = ReplaceWith("executeForResult(ClientParamActionWrapper, Context)")
    )
    override suspend fun execute(
        wrapper: ClientParamActionWrapper,
        context: Context,
    ): HashMap<String, Any>? {
        // Delegates to the ClientParameterCommand default, choosing it explicitly over the
        // ClientParameter supertype.
        return super<ClientParameterCommand>.execute(wrapper, context)
    }

    /**
     * Execute the ClientParamActionWrapper with the given context.
     * Retrieves data from the model and adds it to the output map.
     * @param clientParamActionWrapper ClientParamActionWrapper to execute with the given context.
     * @param context Context to execute the wrapper with.
     * @return RequestResult containing the result of the execution.
     */
    override suspend fun executeForResult(
        clientParamActionWrapper: ClientParamActionWrapper,
        context: Context,
    ): RequestResult {
        // The cast throws ClassCastException if the command was built with any other
        // ClientParameterModel subtype.
        val pageClientParameterModel = model as PageClientParameterModel
        // Without a name, output goes under "dataForPage"; the key is recomputed on every run.
        key = pageClientParameterModel.name ?: "dataForPage"

        // When inputParameters is null nothing is added, and the result still succeeds with
        // whatever the map already holds.
        pageClientParameterModel.inputParameters?.let {
            map[key] = it
        }

        return RequestResult.success(map)
    }

    /**
     * Returns an empty HashMap as no additional parameters are needed.
     *
     * @param additionalParams Additional parameters for the execution.
     * @return Empty HashMap.
     */
    override suspend fun getClientParameters(additionalParams: HashMap<String, Any>): HashMap<String, Any> {
        // Always a new empty map, so callers never receive this command's own map.
        return HashMap()
    }
}
