/*
 * Registers the "apiRequest" client-parameter type with ClientParameterManager, pairing a model
 * supplier with a command supplier. The model supplier parses a raw JSON entry into
 * APIRequestClientParameter with the app's Gson instance and converts it to
 * APIRequestClientParameterModel. The command supplier wraps a model in an
 * APIRequestClientParameterCommand.
 */
package com.pelvatix.fintech.atomic.clientparams

import com.google.gson.JsonObject
import com.pelvatix.fintech.atomic.clientparams.apirequest.APIRequestClientParameter
import com.pelvatix.fintech.atomic.clientparams.apirequest.APIRequestClientParameterConverter
import com.pelvatix.fintech.atomic.clientparams.apirequest.APIRequestClientParameterModel
import com.pelvatix.fintech.atomic.commands.clientparams.APIRequestClientParameterCommand
import com.pelvatix.fintech.atomic.suppliers.FTModelSupplier
import com.cybemex.hss.myverizon.atomic.ClientParameterManager
import com.cybemex.hss.myverizon.atomic.RequestedClientParametersFactory
import com.cybemex.hss.myverizon.atomic.assemblers.RequestedClientParametersModelFactory
import com.cybemex.hss.myverizon.atomic.models.ClientParameterModel

object ClientParametersRegistry {
    /**
     * The registered key is this constant's name, "apiRequest", because an enum's toString()
     * returns its name, so renaming the constant changes the key.
     */
    enum class  TYPE{
        apiRequest
    }

    fun register(){
        ClientParameterManager.registerClientParameter(
            TYPE.apiRequest.toString(),
            APIRequestClientParameterModelSupplier(),
            APIRequestClientParameterCommandSupplier()
        )
    }


    class APIRequestClientParameterModelSupplier: RequestedClientParametersModelFactory.ClientParameterModelSupplier<APIRequestClientParameterModel> {
        override fun get(moleculeObject: JsonObject): APIRequestClientParameterModel {
            // Parsing and conversion run on every call, so each JSON entry yields a fresh model
            // instance.
            return FTModelSupplier.GSON().fromJson(moleculeObject,APIRequestClientParameter::class.java).let {
                APIRequestClientParameterConverter().convert(it)
            }
        }
    }
    class APIRequestClientParameterCommandSupplier: RequestedClientParametersFactory.RequestedClientParameterSupplier<APIRequestClientParameterCommand> {
        /**
         * The model is passed to the command as given; its concrete type is not checked here.
         */
        override fun get(model: ClientParameterModel): APIRequestClientParameterCommand {
            return APIRequestClientParameterCommand(model)
        }
    }
}
