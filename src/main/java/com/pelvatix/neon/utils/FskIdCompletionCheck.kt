/*
 * Returns true only when no ApiCompletion was given.
 */
package com.pelvatix.neon.utils

import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion

suspend fun isFskIdCompletionNull(completion: ApiCompletion?): Boolean {
    return completion == null
}
