/*
 * Adapts the SDK's VaultClient and DocumentStore calls to the vault API's models. storeNames ties
 * each DocumentType to an SDK store name. allDocuments reads that map backwards to type the
 * records, and documentLimit reads it forwards. storeFor picks the DocumentStore for a type. The
 * DocumentStore extensions take a Document, throw SdkException document_not_found when an id is
 * needed but null, and rebuild the result with the document's own type. Export and import meet
 * through the JSON form, which writes and matches types by enum name.
 */
package com.telteno.ucf.vault.manager

import com.telteno.ucf.vault.api.model.CreditCardType
import com.telteno.ucf.vault.api.model.Document
import com.telteno.ucf.vault.api.model.DocumentType
import com.telteno.ucf.vault.api.model.ExportFormat
import com.telteno.ucf.vault.api.model.ImportFormat
import com.telteno.ucf.vault.api.model.ImportResult
import com.telteno.ucf.vault.api.model.PasswordOptions
import com.telteno.ucf.vault.api.model.ValidationIssue
import com.telteno.ucf.vault.api.model.VaultDocuments
import com.telteno.ucf.vault.api.model.VaultState
import com.telteno.ucf.vault.domain.model.CardBrand
import com.sdk.common.errors.SdkException
import com.sdk.vault.client.VaultClient
import com.sdk.vault.client.store.DocumentStore
import org.json.JSONArray
import org.json.JSONObject

/*
 * The vault SDK works with field maps by store name; these adapters give the vault manager its
 * documents and results as the vault API's models.
 */

/** Store names of the SDK by document type. */
private val storeNames = mapOf(
    DocumentType.BankAccount to "BankAccount",
    DocumentType.CreditCard to "CreditCard",
    DocumentType.DriverLicense to "DriverLicense",
    DocumentType.Email to "Email",
    DocumentType.Identity to "Identity",
    DocumentType.MedicalInsurance to "HealthInsurance",
    DocumentType.NationalId to "NationalId",
    DocumentType.Passport to "Passport",
    DocumentType.Phone to "Phone",
    DocumentType.SocialSecurityNumber to "SocialSecurityNumber",
    DocumentType.Username to "Username",
    DocumentType.WebAccount to "Account"
)

/** Fields that a document of each type must have. */
private val requiredFields = mapOf(
    DocumentType.CreditCard to setOf("number"),
    DocumentType.Email to setOf("email"),
    DocumentType.Phone to setOf("number"),
    DocumentType.WebAccount to setOf("url")
)

internal fun VaultClient.allDocuments(): VaultDocuments {
    val types = storeNames.entries.associate { (type, name) -> name to type }
    // Records whose store name has no entry in storeNames are skipped by mapNotNull instead of
    // failing the whole read.
    return VaultDocuments.from(allRecords().mapNotNull { (store, id, fields) -> types[store]?.create(id, fields) })
}

/**
 * Keeps only pairs whose two strings both equal an enum constant name exactly, with case counting;
 * a pair with either part unknown is dropped.
 */
internal fun VaultClient.supportedImportFormats(): List<ImportFormat> = importFormats().mapNotNull { (type, source) ->
    val formatType = ImportFormat.Type.entries.firstOrNull { it.name == type }
    val formatSource = ImportFormat.Source.entries.firstOrNull { it.name == source }
    if (formatType != null && formatSource != null) ImportFormat(formatType, formatSource) else null
}

internal fun VaultClient.creditCardType(number: String): CreditCardType {
    val brand = CardBrand.fromCode(cardBrand(number))
    val amex = brand == CardBrand.AmericanExpress
    // American Express gets listOf(15) and 4; every other brand gets listOf(16) and 3.
    return CreditCardType(brand.code(), brand.name, if (amex) listOf(15) else listOf(16), if (amex) 4 else 3)
}

/**
 * Only the exact strings not_created and locked are recognised; any other value, even an
 * unexpected one, reads as UNLOCKED.
 */
internal fun VaultClient.state(): VaultState = when (vaultState()) {
    "not_created" -> VaultState.NOT_CREATED
    "locked" -> VaultState.LOCKED
    else -> VaultState.UNLOCKED
}

internal fun VaultClient.generatePassword(options: PasswordOptions): String {
    // With easyToType, the look-alike characters in this string are removed from every group, so
    // the digits "0123456789" become "23456789".
    val easy = if (options.easyToType) "Il1O0" else ""
    // Groups whose option is off are dropped by listOfNotNull; with every option off, generate
    // receives an empty list.
    val groups = listOfNotNull(
        "abcdefghijklmnopqrstuvwxyz".takeIf { options.lowercase },
        "ABCDEFGHIJKLMNOPQRSTUVWXYZ".takeIf { options.uppercase },
        "0123456789".takeIf { options.numbers },
        "!@#\$%^&*-_=+?".takeIf { options.special }
    ).map { group -> group.filterNot { it in easy } }
    return generate(options.length, groups)
}

/**
 * storeNames has an entry for each of the twelve types that storeFor's exhaustive when lists, so
 * getValue finds every type.
 */
internal fun VaultClient.documentLimit(type: DocumentType): Int = limitFor(storeNames.getValue(type))

/** All documents as JSON (an array of {type, id, fields}) or CSV (type, id, field, value rows). */
internal fun VaultClient.exportDocuments(format: ExportFormat): String {
    // Reads through allDocuments, so records of stores unknown to storeNames are not exported
    // either.
    val documents = allDocuments().all()
    return when (format) {
        is ExportFormat.EncryptedJson -> JSONArray(documents.map {
            // The type is written by enum name, which importDocuments matches back exactly.
            JSONObject().put("type", it.type.name).put("id", it.id).put("fields", JSONObject(it.fields))
        }).toString()
        ExportFormat.Csv -> buildString {
            // Rows are per field, not per document: a document with no fields writes no row, and a
            // null id is written as an empty cell.
            append("type,id,field,value\n")
            documents.forEach { document ->
                document.fields.forEach { (field, value) ->
                    append(listOf(document.type.name, document.id.orEmpty(), field, value).joinToString(",") { csv(it) }).append('\n')
                }
            }
        }
    }
}

/**
 * Imports the documents of the file [fileName], an export of this SDK in JSON. Files of other
 * password managers cannot be read here.
 */
internal fun VaultClient.importDocuments(
    type: ImportFormat.Type,
    source: ImportFormat.Source,
    password: String,
    fileName: String?
): ImportResult {
    // Any other format, or a missing file name, fails before the file is opened.
    if (type != ImportFormat.Type.JSON || source != ImportFormat.Source.TELTENO || fileName == null) {
        throw SdkException("unsupported_import_format")
    }
    // The whole file must parse as one JSON array; otherwise JSONArray throws and nothing is
    // imported.
    val entries = JSONArray(java.io.File(fileName).readText())
    val failed = mutableListOf<Int>()
    var imported = 0
    for (i in 0 until entries.length()) {
        val entry = entries.optJSONObject(i)
        val documentType = entry?.optString("type")?.let { name -> DocumentType.entries.firstOrNull { it.name == name } }
        val fields = entry?.optJSONObject("fields")
        // Entries that are not objects, have an unknown type or lack a fields object are recorded
        // by index and skipped, so one bad entry does not stop the rest.
        if (documentType == null || fields == null) {
            failed += i
            continue
        }
        // Saves with a null id, so the exported id is not reused. optString turns each field value
        // into a string.
        storeFor(documentType).save(null, fields.keys().asSequence().associateWith { fields.optString(it) })
        imported++
    }
    // Example: entries [valid, no type, valid] give imported 2 and failed [1].
    return ImportResult(imported, failed)
}

/**
 * The when has no else, so a new DocumentType does not compile until it is given a store here.
 */
internal fun VaultClient.storeFor(type: DocumentType): DocumentStore = when (type) {
    DocumentType.BankAccount -> bankAccounts()
    DocumentType.CreditCard -> creditCards()
    DocumentType.DriverLicense -> driverLicenses()
    DocumentType.Email -> emails()
    DocumentType.Identity -> identities()
    DocumentType.MedicalInsurance -> medicalInsurances()
    DocumentType.NationalId -> nationalIds()
    DocumentType.Passport -> passports()
    DocumentType.Phone -> phones()
    DocumentType.SocialSecurityNumber -> socialSecurityNumbers()
    DocumentType.Username -> usernames()
    DocumentType.WebAccount -> webAccounts()
}

/**
 * Keeps the caller's id and type but takes the fields the store fetched for that id.
 */
internal fun DocumentStore.get(document: Document): Document =
    document.type.create(document.id, fetch(document.id ?: throw SdkException("document_not_found")))

internal fun DocumentStore.remove(document: Document) = delete(document.id ?: throw SdkException("document_not_found"))

/**
 * The id returned by save becomes the result's id; the fields are the ones sent, not read back
 * from the store.
 */
internal fun DocumentStore.update(document: Document): Document =
    document.type.create(save(document.id ?: throw SdkException("document_not_found"), document.fields), document.fields)

/**
 * Saving with a null id, as importDocuments also does, lets the store give the id that the result
 * carries.
 */
internal fun DocumentStore.add(document: Document): Document =
    document.type.create(save(null, document.fields), document.fields)

/**
 * Types with no entry in requiredFields are checked against an empty set. Each (field, reason)
 * pair from check becomes a ValidationIssue.
 */
internal fun DocumentStore.validate(document: Document): List<ValidationIssue> =
    check(document.fields, requiredFields[document.type].orEmpty()).map { (field, reason) -> ValidationIssue(field, reason) }

/**
 * Quotes a value that holds a comma, quote or newline and doubles its quotes, so a"b,c becomes
 * "a""b,c"; other values are written unchanged.
 */
private fun csv(value: String): String =
    if (value.any { it == ',' || it == '"' || it == '\n' }) "\"" + value.replace("\"", "\"\"") + "\"" else value
