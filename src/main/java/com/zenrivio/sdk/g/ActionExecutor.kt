/*
 * Single-method contract for objects that take an Action2 to execute.
 */
package com.zenrivio.sdk.g

import com.zenrivio.sdk.i.Action2

interface ActionExecutor {
    fun execute(action: Action2)
}
