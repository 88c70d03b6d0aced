/*
 * Records one imported entry's document id and its index in the source.
 */
package com.pelvatix.uafids.vault.impexport

data class UAFImportSuccessResult(val docId: String, val index: Int)
