/*
 * Carries a single flag telling whether the engine's default timeout applies.
 */
package com.zenrivio.solnovik.data.dataset

data class Refresh(val useEngineDefaultTimeout: Boolean) {
}
