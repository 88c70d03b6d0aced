/*
 * Holds one string constant shared across the context store package.
 */
package com.zenrivio.contextstore

object Constants {
    const val ENCRYPTION_CONTEXT_STORE = "context_store"
}
