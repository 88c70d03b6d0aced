/*
 * The three kinds of change a DocumentChange can carry.
 */
package com.pelvatix.uafids.vault.documents.model

enum class DocumentOperation {
    add,
    remove,
    update
}
