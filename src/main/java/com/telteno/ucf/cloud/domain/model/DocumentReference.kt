/*
 * Names one cloud document by its kind and id. The twelve subclasses mirror CloudDocument's kinds
 * and add nothing but their type.
 */
package com.telteno.ucf.cloud.domain.model

/** A reference to a cloud document of one kind, by its id. */
sealed class DocumentReference(private val documentId: String) {
    /**
     * The id stays private in the constructor and can only be read through this function. The
     * subclasses are plain classes, so two references with the same id are not equal.
     */
    fun documentId(): String = documentId

    class Announcement(documentId: String) : DocumentReference(documentId)
    class Report(documentId: String) : DocumentReference(documentId)
    class Notice(documentId: String) : DocumentReference(documentId)
    class Reminder(documentId: String) : DocumentReference(documentId)
    class Tip(documentId: String) : DocumentReference(documentId)
    class Warning(documentId: String) : DocumentReference(documentId)
    class Summary(documentId: String) : DocumentReference(documentId)
    class Update(documentId: String) : DocumentReference(documentId)
    class Digest(documentId: String) : DocumentReference(documentId)
    class Invitation(documentId: String) : DocumentReference(documentId)
    class Message(documentId: String) : DocumentReference(documentId)
    class Alert(documentId: String) : DocumentReference(documentId)
}
