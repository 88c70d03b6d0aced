/*
 * Says what an alert was raised on, using singleton objects grouped under sealed subclasses, so
 * matching a group such as Incoming catches all its members. Comment, Post and PrivateMessage
 * repeat across groups and are read with their group, as in Incoming.Comment.
 */
package com.telteno.ucf.core.socialmedia

/** What an alert was raised on. */
sealed class AlertType {
    object AccountInformation : AlertType()
    object Email : AlertType()
    object Location : AlertType()
    object SearchQuery : AlertType()

    sealed class EntityDiscovery : AlertType() {
        object Content : EntityDiscovery()
        object Profile : EntityDiscovery()
    }

    sealed class Impersonating : AlertType() {
        /**
         * Has the same simple name as this package's Account data class, so code that needs both
         * must qualify one.
         */
        object Account : Impersonating()
        object Comment : Impersonating()
        object Post : Impersonating()
    }

    sealed class Incoming : AlertType() {
        object Comment : Incoming()
        object Post : Incoming()
        object PrivateMessage : Incoming()
    }

    sealed class Outgoing : AlertType() {
        object PrivateMessage : Outgoing()
    }

    sealed class Self : AlertType() {
        object Comment : Self()
        object Post : Self()
    }
}
