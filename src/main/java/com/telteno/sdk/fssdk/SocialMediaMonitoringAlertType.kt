/*
 * Defines a closed set of alert kinds as singleton objects, with related kinds grouped under
 * nested sealed classes, so a when over the root or over one group can be exhaustive without an
 * else branch.
 */
package com.telteno.sdk.fssdk

public sealed class SocialMediaMonitoringAlertType {

    /**
     * Each data object's toString is its simple name, here "Email".
     */
    public data object Email : SocialMediaMonitoringAlertType()

    public data object Location : SocialMediaMonitoringAlertType()

    public data object AccountInformation : SocialMediaMonitoringAlertType()

    public data object SearchQuery : SocialMediaMonitoringAlertType()

    /**
     * Self.Post, Incoming.Post and Impersonating.Post are distinct, unequal objects, yet each
     * prints as "Post", so callers must tell them apart by type, not string.
     */
    public sealed class Self : SocialMediaMonitoringAlertType() {
        public data object Post : Self()
        public data object Comment : Self()
    }

    public sealed class Incoming : SocialMediaMonitoringAlertType() {
        public data object PrivateMessage : Incoming()

        public data object Post : Incoming()
        public data object Comment : Incoming()
    }

    public sealed class Outgoing : SocialMediaMonitoringAlertType() {
        public data object PrivateMessage : Outgoing()
    }

    public sealed class EntityDiscovery : SocialMediaMonitoringAlertType() {
        public data object Profile : EntityDiscovery()
        public data object Content : EntityDiscovery()
    }

    public sealed class Impersonating : SocialMediaMonitoringAlertType() {
        public data object Account : Impersonating()

        public data object Post : Impersonating()
        public data object Comment : Impersonating()
    }
}
