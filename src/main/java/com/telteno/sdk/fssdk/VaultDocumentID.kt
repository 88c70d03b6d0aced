package com.telteno.sdk.fssdk

public data class VaultDocumentID(internal val value: String) : EphemeralIdentifier() {

    /**
     * Returns the wrapped string unchanged, so the identifier holds exactly the value it was
     * created with.
     */
    override val realID: String
        get() = value

    /**
     * Vault Document ID deserializing companion object.
     */
    public companion object : DeserializingCompanion<VaultDocumentID>(VaultDocumentID("")) {
        /**
         * Creates a document identifier from a corresponding string value
         */
        override fun createInstance(realID: String): VaultDocumentID {
            // Passes the string through without checks, so an empty or unknown value still yields
            // an identifier.
            return VaultDocumentID(realID)
        }
    }
}
