/*
 * Sealed hierarchy of alert content kinds: four objects stand alone, while Self, Incoming,
 * Outgoing, EntityDiscovery and Impersonating are sealed groups, so a when over AlertType can
 * match a whole group with an is check or one object exactly.
 */
package com.telteno.ucf.alerts.model

/** What kind of content a social-media alert is about. */
sealed class AlertType {
    object AccountInformation : AlertType()
    object Email : AlertType()
    object Location : AlertType()
    object SearchQuery : AlertType()

    sealed class Self : AlertType() {
        object Post : Self()
        object Comment : Self()
    }

    sealed class Incoming : AlertType() {
        object Post : Incoming()
        object Comment : Incoming()
        object PrivateMessage : Incoming()
    }

    sealed class Outgoing : AlertType() {
        object PrivateMessage : Outgoing()
    }

    sealed class EntityDiscovery : AlertType() {
        object Profile : EntityDiscovery()
        object Content : EntityDiscovery()
    }

    /**
     * Post and Comment also exist under Self and Incoming, so code must qualify them by their
     * parent to tell them apart.
     */
    sealed class Impersonating : AlertType() {
        object Account : Impersonating()
        object Post : Impersonating()
        object Comment : Impersonating()
    }
}
