/*
 * Defines the twelve kinds of cloud document as data classes under one sealed class, each with the
 * same five fields. Only the kind tells them apart, so a when expression over CloudDocument must
 * handle all twelve or add an else branch. Because they are data classes, two documents of the
 * same kind with equal fields are equal. An Announcement and a Report with the same fields are not
 * equal.
 */
package com.telteno.ucf.cloud.domain.model

import java.time.Instant

/** A cloud document shown to the user; [isNew] until the user has read it. */
sealed class CloudDocument {
    /**
     * id is the store's document id, which DocumentMapper copies unchanged.
     */
    abstract val id: String
    abstract val title: String
    abstract val body: String
    /**
     * createdAt comes from the store's timestamp in epoch milliseconds.
     */
    abstract val createdAt: Instant
    /**
     * isNew is derived by DocumentMapper rather than stored. It is false once the store marks the
     * document read. For every kind but Message, it is also false when the mapper was asked to
     * mark the document seen.
     */
    abstract val isNew: Boolean

    data class Announcement(override val id: String, override val title: String, override val body: String, override val createdAt: Instant, override val isNew: Boolean) : CloudDocument()
    data class Report(override val id: String, override val title: String, override val body: String, override val createdAt: Instant, override val isNew: Boolean) : CloudDocument()
    data class Notice(override val id: String, override val title: String, override val body: String, override val createdAt: Instant, override val isNew: Boolean) : CloudDocument()
    data class Reminder(override val id: String, override val title: String, override val body: String, override val createdAt: Instant, override val isNew: Boolean) : CloudDocument()
    data class Tip(override val id: String, override val title: String, override val body: String, override val createdAt: Instant, override val isNew: Boolean) : CloudDocument()
    data class Warning(override val id: String, override val title: String, override val body: String, override val createdAt: Instant, override val isNew: Boolean) : CloudDocument()
    data class Summary(override val id: String, override val title: String, override val body: String, override val createdAt: Instant, override val isNew: Boolean) : CloudDocument()
    data class Update(override val id: String, override val title: String, override val body: String, override val createdAt: Instant, override val isNew: Boolean) : CloudDocument()
    data class Digest(override val id: String, override val title: String, override val body: String, override val createdAt: Instant, override val isNew: Boolean) : CloudDocument()
    data class Invitation(override val id: String, override val title: String, override val body: String, override val createdAt: Instant, override val isNew: Boolean) : CloudDocument()
    data class Message(override val id: String, override val title: String, override val body: String, override val createdAt: Instant, override val isNew: Boolean) : CloudDocument()
    data class Alert(override val id: String, override val title: String, override val body: String, override val createdAt: Instant, override val isNew: Boolean) : CloudDocument()
}
