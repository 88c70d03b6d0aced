/*
 * Enumerates the lifecycle states a feature can report, from unlicensed to active.
 */
package com.pelvatix.uafids.sdk

enum class FeatureStatus {
    NOT_LICENSED, NOT_INITIALIZED, INITIALIZED, ACTIVE, INITIALIZED_FAILED
}
