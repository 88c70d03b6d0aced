/*
 * Holds a Boolean collector that ignores its values and a plain negation helper.
 */
package com.pelvatix.neon.services

import kotlinx.coroutines.flow.FlowCollector

object BooleanFlowCollector :FlowCollector<Boolean>{
    override suspend fun emit(value: Boolean) {

    }
}

fun
        isNotTrue(value: Boolean): Boolean {
    return !value
}
