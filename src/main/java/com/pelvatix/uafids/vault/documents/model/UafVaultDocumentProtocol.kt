/*
 * Declares the shared properties that UAFVaultDocument and all its subclasses implement, with
 * timestamps and id held as nullable strings.
 */
package com.pelvatix.uafids.vault.documents.model

interface UafVaultDocumentProtocol{
    var title: String?
    var notes: String?
    var createdAt: String?
    var updateAt: String?
    var isAnyArchived: Boolean
    var isEncrypted:Boolean
    var isMonitored: Boolean
    var isFavorite: Boolean
    var isBreached: Boolean
    var documentId: String?
    var type: UafDocumentType
}
