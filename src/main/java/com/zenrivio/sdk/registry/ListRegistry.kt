/*
 * An eagerly created process-wide singleton holding a private map from string keys to string
 * lists.
 */
package com.zenrivio.sdk.registry

class ListRegistry private constructor() {
    private var entries : MutableMap<String, List<String>> = mutableMapOf()

    companion object {
        private val instance = ListRegistry()

        @JvmStatic
        fun getInstance() = instance
    }
}
