/*
 * Turns a client-parameter transfer object, or a model that already holds the raw list, into a
 * model whose modelList has one typed model per JSON entry. Each entry's "type" string picks the
 * concrete model through RequestedClientParametersModelFactory. Entries with no "type", and
 * entries for which the factory returns null, are dropped. Every model produced gets the parent's
 * timeout copied onto it.
 */
package com.pelvatix.fintech.atomic.clientparams

import com.cybemex.hss.myverizon.atomic.assemblers.RequestedClientParametersModelFactory
import com.cybemex.hss.myverizon.atomic.models.RequestedClientParametersModel
import com.cybemex.hss.myverizon.atomic.net.tos.RequestedClientParameters

object ClientParametersConverter {
    /**
     * Builds a new model and returns null only for null input; if list is null, modelList is left
     * unset.
     */
    fun convert(transferObject: RequestedClientParameters?): RequestedClientParametersModel? =
        transferObject?.let {
            RequestedClientParametersModel().also {
                //TODO: This timeout is application wise so do we need to keep it here
                it.timeout=transferObject.timeout
                transferObject.list?.let { list ->
                    it.modelList =
                        list.mapNotNull { clientParam ->
                            if (clientParam.has("type")) {
                                val typeObj = clientParam.get("type").asString
                                // The inner it here is the child model, not the parent, so the
                                // timeout is copied from the parent down to each child.
                                RequestedClientParametersModelFactory.getClientParameterModel(typeObj, clientParam)?.let {
                                    it.timeout = transferObject.timeout
                                    it
                                }
                            } else null
                        }
                }
            }
        }

    /**
     * Unlike the first overload, this fills modelList on the instance passed in and returns that
     * same instance, or null for null input.
     */
    fun convert(requestedClientParametersModel: RequestedClientParametersModel?) =
        requestedClientParametersModel?.also {
            it.list?.let { list ->
                it.modelList =
                        list.filterNotNull().mapNotNull { clientParam ->
                            if (clientParam.has("type")) {
                                val typeObj = clientParam.get("type").asString
                                RequestedClientParametersModelFactory.getClientParameterModel(typeObj, clientParam)?.let {
                                    it.timeout = requestedClientParametersModel.timeout
                                    it
                                }
                            } else null
                        }
            }
        }
}
