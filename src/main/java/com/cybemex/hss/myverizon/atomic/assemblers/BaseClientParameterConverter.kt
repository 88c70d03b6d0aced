/*
 * Builds a client-parameter model from its transfer object by copying the type, the input
 * parameters and the default preference keys; subclasses supply the blank model through getModel.
 */
package com.cybemex.hss.myverizon.atomic.assemblers

import com.cybemex.hss.myverizon.atomic.models.ClientParameterModel
import com.cybemex.hss.myverizon.atomic.net.tos.ClientParameterTransferObject

abstract class BaseClientParameterConverter<T : ClientParameterTransferObject, M : ClientParameterModel> {

    open fun convert(transferObject: T?): M {
        val model = getModel()
        return transferObject?.let {
            model.type = it.type
            model.inputParameters = it.inputParameters?.toMutableMap()
            it.defaultPreferenceKeys?.let { keys ->
                model.defaultPreferenceKeys = mutableListOf<String>().apply {
                    // Null entries are dropped, so keys ["a", null, "b"] become ["a", "b"]; a null
                    // list leaves the field as getModel created it.
                    keys.forEach { if (it != null) add(it) }
                }
            }
            model
        } ?: model
    }

    abstract fun getModel(): M
}
