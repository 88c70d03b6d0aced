/*
 * Lists four load stages: not started, in progress, failed and finished.
 */
package com.pelvatix.uafids.vault.model

enum class VaultDataState {
    NotInitialized,
    Loading,
    Error,
    Complete,
}
