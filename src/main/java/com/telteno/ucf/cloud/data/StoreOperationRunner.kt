/*
 * Shortcut that creates a store operation and executes it at once.
 */
package com.telteno.ucf.cloud.data

import com.docstore.client.store.DocumentStore

internal suspend inline fun DocumentStore.runOperation() =
    operation().execute()
