/*
 * Holds one failed import entry: its error code, entry index and message.
 */
package com.pelvatix.uafids.vault.impexport

data class UAFImportErrorResult(val code: String, val index: Int, val message: String)
