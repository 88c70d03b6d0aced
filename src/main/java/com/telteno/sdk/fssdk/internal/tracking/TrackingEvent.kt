package com.telteno.sdk.fssdk.internal.tracking

/**
 * Events that a feature logs about its own use.
 */
internal sealed class TrackingEvent(val name: String) {
    /** The feature is in use (it became active). */
    class FeatureUsage : TrackingEvent("feature_usage")
}
