/*
 * Holds a ScriptEngine as a BridgeService and declares no members of its own.
 */
package com.sdk.core.bridge

import com.sdk.core.domain.api.BridgeService
import com.sdk.core.engine.ScriptEngine

class ProviderHolder(private val provider: ScriptEngine) : BridgeService
