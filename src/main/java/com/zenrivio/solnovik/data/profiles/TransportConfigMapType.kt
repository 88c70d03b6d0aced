/*
 * Captures HashMap<String, Any> as a runtime type, which erasure would otherwise lose, so Gson can
 * target it.
 */
package com.zenrivio.solnovik.data.profiles

import com.google.gson.reflect.TypeToken

class TransportConfigMapType : TypeToken<HashMap<String, Any>>()
