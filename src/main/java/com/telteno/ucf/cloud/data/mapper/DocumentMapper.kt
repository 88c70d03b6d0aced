/*
 * Converts a store's StoredDocument into the matching CloudDocument kind, with one function for
 * each of the twelve kinds. Each function copies id, title and body, turns createdAt from epoch
 * milliseconds into an Instant, and derives isNew. Every function except toMessage takes markSeen.
 * For those, a document counts as new only when the store has not marked it read and markSeen is
 * false. The mapper keeps no state, so its functions can be called in any order.
 */
package com.telteno.ucf.cloud.data.mapper

import com.telteno.ucf.cloud.domain.model.CloudDocument
import com.docstore.client.store.DocumentStore
import java.time.Instant

/**
 * Stored documents as domain documents. With [markSeen] a document is shown as read whatever the
 * store says.
 */
object DocumentMapper {
    /**
     * isNew is false when either flag is true. With read=false and markSeen=true, !(false || true)
     * gives false. With read=false and markSeen=false, it gives true. A createdAt of 1000 becomes
     * 1970-01-01T00:00:01Z.
     */
    fun toAnnouncement(document: DocumentStore.StoredDocument, markSeen: Boolean): CloudDocument.Announcement =
        CloudDocument.Announcement(document.id, document.title, document.body, Instant.ofEpochMilli(document.createdAt), !(document.read || markSeen))

    fun toReport(document: DocumentStore.StoredDocument, markSeen: Boolean): CloudDocument.Report =
        CloudDocument.Report(document.id, document.title, document.body, Instant.ofEpochMilli(document.createdAt), !(document.read || markSeen))

    fun toNotice(document: DocumentStore.StoredDocument, markSeen: Boolean): CloudDocument.Notice =
        CloudDocument.Notice(document.id, document.title, document.body, Instant.ofEpochMilli(document.createdAt), !(document.read || markSeen))

    fun toReminder(document: DocumentStore.StoredDocument, markSeen: Boolean): CloudDocument.Reminder =
        CloudDocument.Reminder(document.id, document.title, document.body, Instant.ofEpochMilli(document.createdAt), !(document.read || markSeen))

    fun toTip(document: DocumentStore.StoredDocument, markSeen: Boolean): CloudDocument.Tip =
        CloudDocument.Tip(document.id, document.title, document.body, Instant.ofEpochMilli(document.createdAt), !(document.read || markSeen))

    fun toWarning(document: DocumentStore.StoredDocument, markSeen: Boolean): CloudDocument.Warning =
        CloudDocument.Warning(document.id, document.title, document.body, Instant.ofEpochMilli(document.createdAt), !(document.read || markSeen))

    fun toSummary(document: DocumentStore.StoredDocument, markSeen: Boolean): CloudDocument.Summary =
        CloudDocument.Summary(document.id, document.title, document.body, Instant.ofEpochMilli(document.createdAt), !(document.read || markSeen))

    fun toUpdate(document: DocumentStore.StoredDocument, markSeen: Boolean): CloudDocument.Update =
        CloudDocument.Update(document.id, document.title, document.body, Instant.ofEpochMilli(document.createdAt), !(document.read || markSeen))

    fun toDigest(document: DocumentStore.StoredDocument, markSeen: Boolean): CloudDocument.Digest =
        CloudDocument.Digest(document.id, document.title, document.body, Instant.ofEpochMilli(document.createdAt), !(document.read || markSeen))

    fun toInvitation(document: DocumentStore.StoredDocument, markSeen: Boolean): CloudDocument.Invitation =
        CloudDocument.Invitation(document.id, document.title, document.body, Instant.ofEpochMilli(document.createdAt), !(document.read || markSeen))

    /**
     * With no markSeen parameter, isNew is just the inverse of the store's read flag, so a caller
     * cannot make a message show as read through this function.
     */
    fun toMessage(document: DocumentStore.StoredDocument): CloudDocument.Message =
        CloudDocument.Message(document.id, document.title, document.body, Instant.ofEpochMilli(document.createdAt), !document.read)

    /**
     * An alert follows the same read-or-markSeen rule as the other kinds that take markSeen.
     */
    fun toAlert(document: DocumentStore.StoredDocument, markSeen: Boolean): CloudDocument.Alert =
        CloudDocument.Alert(document.id, document.title, document.body, Instant.ofEpochMilli(document.createdAt), !(document.read || markSeen))
}
