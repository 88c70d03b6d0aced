package com.pelvatix.uafids.vault.documents.model

sealed class UAFVaultDocument: UafVaultDocumentProtocol {

    /**
     * Pattern strings for date formatting; they are mutable per instance and are not constructor
     * parameters, so data-class equality and copy ignore them.
     */
    var uafVaultDocumentExpirationDateFormat = "yyyy/MM/dd"

    var uafVaultDocumentCreationDateFormat = "yyyy/MM/dd HH:mm:ss"

    abstract var createdAt: String?
    abstract var documentId : String?
    abstract var isEncrypted: Boolean
    abstract var isBreached: Boolean
    abstract var isAnyArchived: Boolean
    abstract var isFavorite: Boolean
    abstract var type: UafDocumentType
    abstract var isMonitored: Boolean
    abstract var notes: String?
    abstract var title: String?
    abstract var updateAt: String?

    data class CreditCard(
        override var createdAt: String? = null,
        override var updateAt: String? = null,
        override var documentId : String? = null,
        override var isEncrypted: Boolean = false,
        override var isBreached: Boolean = false,
        override var isAnyArchived: Boolean = false,
        override var isFavorite: Boolean,
        override var title: String? = null,
        override var notes: String? = null,
        override var type: UafDocumentType = UafDocumentType.creditCard,
        override var isMonitored: Boolean = false,
        var firstName: String,
        var lastName: String,
        var number: String,
        var expirationMonth: String,
        var expirationYear: String,
        var securityCode: String? = null,
        var zip: String? = null,
        var cardType: String,
    ) : UAFVaultDocument(){
        // Returns true on the first field containing text, case-sensitive; null zip, notes and
        // title never match. An empty text matches every card, since every string contains "".
        override fun search(text: String): Boolean {
            if (this.firstName.contains(text)) return true
            if (this.lastName.contains(text)) return true
            // Only the last four characters of the number are matched, so a query that hits other
            // digits of the card number does not find the card; for "4111111111111234", "1234"
            // matches but "4111" does not.
            if (this.number.takeLast(4).contains(text)) return true
            if (this.expirationYear.contains(text)) return true
            if (this.expirationMonth.contains(text)) return true
            if (this.zip?.contains(text) == true) return true
            if (this.cardType.contains(text)) return true
            if (notes?.contains(text) == true) return true
            if (title?.contains(text) == true) return true
            return false
        }
    }
}
