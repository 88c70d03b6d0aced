package com.pelvatix.uafids.vault.documents.model

/**
 * The class is sealed, so when-expressions over document kinds can be exhaustive.
 */
sealed class UAFVaultDocument : UafVaultDocumentProtocol {
    data class WebAccount(
        override var createdAt : String? = null,
        override var updateAt : String? = null,
        override var documentId: String? = null,
        override var isEncrypted: Boolean = false,
        override var isBreached: Boolean = false,
        override var isAnyArchived :Boolean =false,
        override  var isFavorite :Boolean,
        override var title  :String ? = null,
        override  var notes :String ? = null,
        override  var type : UafDocumentType = UafDocumentType.webAccount,
        override  var isMonitored :Boolean= false ,
        var url : String,
        var username :String  ,
        var password : String,
        var socialMediaType : String ? = null,
        var domain : String?  = null,
        var isDuplicatePassword : Boolean = false,
        var isWeakPassword : Boolean = false,
        var isSocialMediaAccountType : Boolean = false,

    ) : UAFVaultDocument() {
        // Looks for the text in the username, url, social media type, domain, notes and title.
        override fun search(text : String) :Boolean{
            // Matching is case-sensitive and substring-based, and the first matching field
            // short-circuits. An empty search text matches every account because username and url
            // are non-null.
            if (this.username.contains(text)){ return true}
            if (this.url.contains(text)){ return true}
            // Nullable fields are compared with == true, so a null field counts as no match
            // instead of throwing.
            if (this.socialMediaType?.contains(text)==true){ return true}
            if (this.domain?.contains(text)==true){ return true}
            if (this.notes?.contains(text)==true){ return true}
            if (this.title?.contains(text)==true){ return true}

            // Password is never searched.
            return false
        }
    }
}
