/*
 * Each of the twelve item types gets a map whose targets include isFavorite, notes,
 * customMetadata, title, createdAt and updatedAt, plus that type's own fields. Keys starting with
 * _meta. are nested metadata paths. The maps are built lazily inside one shared object, so every
 * later call for a type returns the same map instance.
 */
package com.telteno.ucf.vault.sdk.mapping

import com.telteno.ucf.vault.model.types.VaultItemType

// Maps SDK field paths to app field names for each item type; each result is cached after first use.
object FieldMappings {
    /**
     * LinkedHashMap is not thread-safe by itself; it is touched only inside the synchronized
     * mappingsFor, which is what guards it.
     */
    private val cache = LinkedHashMap<VaultItemType, Map<String, String>>()

    /**
     * Locks on the FieldMappings object, so the check and insert inside getOrPut act as one step
     * and only one map is ever stored per type.
     */
    @Synchronized
    fun mappingsFor(type: VaultItemType): Map<String, String> {
        // The when block runs only when the type has no entry yet. For example, the first Email
        // call builds and stores seven pairs, and later Email calls return that stored map.
        return cache.getOrPut(type) {
            // This is an exhaustive when over the enum with no else, so a new VaultItemType
            // constant fails to compile until it gets a mapping.
            when (type) {
                VaultItemType.Email -> mapOf(
                    "favorite" to "isFavorite",
                    "notes" to "notes",
                    "customInfo" to "customMetadata",
                    "title" to "title",
                    "email" to "email",
                    "_meta.createdAt" to "createdAt",
                    "_meta.updatedAt" to "updatedAt"
                )
                // Phone keeps number and countryCode as separate fields.
                VaultItemType.Phone -> mapOf(
                    "favorite" to "isFavorite",
                    "notes" to "notes",
                    "customInfo" to "customMetadata",
                    "title" to "title",
                    "number" to "number",
                    "countryCode" to "countryCode",
                    "_meta.createdAt" to "createdAt",
                    "_meta.updatedAt" to "updatedAt"
                )
                // Adds notes2, notes3 and notes4 alongside notes, each under the same name, for
                // eleven pairs in all.
                VaultItemType.MedicalInsurance -> mapOf(
                    "favorite" to "isFavorite",
                    "notes" to "notes",
                    "customInfo" to "customMetadata",
                    "title" to "title",
                    "number" to "number",
                    "provider" to "provider",
                    "_meta.createdAt" to "createdAt",
                    "_meta.updatedAt" to "updatedAt",
                    "notes2" to "notes2",
                    "notes3" to "notes3",
                    "notes4" to "notes4"
                )
                // Like SocialSecurityNumber plus a country field, for eight pairs.
                VaultItemType.NationalId -> mapOf(
                    "favorite" to "isFavorite",
                    "notes" to "notes",
                    "customInfo" to "customMetadata",
                    "title" to "title",
                    "number" to "number",
                    "country" to "country",
                    "_meta.createdAt" to "createdAt",
                    "_meta.updatedAt" to "updatedAt"
                )
                // Credit cards are the only type whose title comes from a differently named SDK
                // field, cardName. The expiration month and year also drop the Date part of their
                // SDK names.
                VaultItemType.CreditCard -> mapOf(
                    "favorite" to "isFavorite",
                    "notes" to "notes",
                    "customInfo" to "customMetadata",
                    "cardName" to "title",
                    "name" to "name",
                    "number" to "number",
                    "securityCode" to "securityCode",
                    "pinCode" to "pinCode",
                    "type" to "type",
                    "expirationDateMonth" to "expirationMonth",
                    "expirationDateYear" to "expirationYear",
                    "_meta.createdAt" to "createdAt",
                    "_meta.updatedAt" to "updatedAt"
                )
                // Here state comes from an SDK field named state, whereas Identity maps state from
                // region.
                VaultItemType.DriverLicense -> mapOf(
                    "favorite" to "isFavorite",
                    "notes" to "notes",
                    "customInfo" to "customMetadata",
                    "title" to "title",
                    "number" to "number",
                    "country" to "country",
                    "state" to "state",
                    "dateOfExpiry" to "dateOfExpiry",
                    "_meta.createdAt" to "createdAt",
                    "_meta.updatedAt" to "updatedAt"
                )
                VaultItemType.BankAccount -> mapOf(
                    "favorite" to "isFavorite",
                    "notes" to "notes",
                    "customInfo" to "customMetadata",
                    "title" to "title",
                    "number" to "number",
                    "routingInfo" to "routingInfo",
                    "_meta.createdAt" to "createdAt",
                    "_meta.updatedAt" to "updatedAt"
                )
                // Passports carry both dateOfIssue and dateOfExpiry, while driver licenses carry
                // only dateOfExpiry.
                VaultItemType.Passport -> mapOf(
                    "favorite" to "isFavorite",
                    "notes" to "notes",
                    "customInfo" to "customMetadata",
                    "title" to "title",
                    "number" to "number",
                    "dateOfIssue" to "dateOfIssue",
                    "dateOfExpiry" to "dateOfExpiry",
                    "country" to "country",
                    "_meta.createdAt" to "createdAt",
                    "_meta.updatedAt" to "updatedAt"
                )
                VaultItemType.Username -> mapOf(
                    "favorite" to "isFavorite",
                    "notes" to "notes",
                    "customInfo" to "customMetadata",
                    "title" to "title",
                    "username" to "username",
                    "_meta.createdAt" to "createdAt",
                    "_meta.updatedAt" to "updatedAt"
                )
                // Web accounts are the only type that maps url, password, totpKey and
                // oldPasswords.
                VaultItemType.WebAccount -> mapOf(
                    "favorite" to "isFavorite",
                    "title" to "title",
                    "username" to "username",
                    "url" to "url",
                    "password" to "password",
                    "notes" to "notes",
                    "customInfo" to "customMetadata",
                    "totpKey" to "totpKey",
                    "_meta.createdAt" to "createdAt",
                    "_meta.updatedAt" to "updatedAt",
                    "oldPasswords" to "oldPasswords"
                )
                // Identity renames street to addressLine1, street2 to addressLine2, region to
                // state and zip to postalCode. With eighteen pairs it is the largest map.
                VaultItemType.Identity -> mapOf(
                    "favorite" to "isFavorite",
                    "notes" to "notes",
                    "customInfo" to "customMetadata",
                    "title" to "title",
                    "firstName" to "firstName",
                    "lastName" to "lastName",
                    "company" to "company",
                    "street" to "addressLine1",
                    "street2" to "addressLine2",
                    "city" to "city",
                    "region" to "state",
                    "county" to "county",
                    "zip" to "postalCode",
                    "country" to "country",
                    "phoneNumber" to "phoneNumber",
                    "email" to "email",
                    "_meta.createdAt" to "createdAt",
                    "_meta.updatedAt" to "updatedAt"
                )
                // Only the shared fields plus number, seven pairs in all.
                VaultItemType.SocialSecurityNumber -> mapOf(
                    "favorite" to "isFavorite",
                    "notes" to "notes",
                    "customInfo" to "customMetadata",
                    "title" to "title",
                    "number" to "number",
                    "_meta.createdAt" to "createdAt",
                    "_meta.updatedAt" to "updatedAt"
                )
            }
        }
    }
}
