/*
 * Keeps a ScriptEngine in a private property and declares nothing else.
 */
package com.sdk.core.bridge

import com.sdk.core.engine.ScriptEngine

class ProviderWrapper(private val provider: ScriptEngine)
