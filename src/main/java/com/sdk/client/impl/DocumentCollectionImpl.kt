/*
 * Builds a JavaScript call on the collection reference for tableName for each operation. It runs
 * the call through the bridge's script engine without awaiting it and decodes the text that comes
 * back. Document data is encoded and decoded with the supplied serializer, while options always
 * use JsUtils' encoding Json. A null script result from create, get, update or getAll throws
 * NullPointerException.
 */
package com.sdk.client.impl

import com.sdk.client.api.services.DocumentCollection
import com.sdk.client.bridge.SdkBridge
import com.sdk.client.scripts.CollectionScripts
import com.sdk.core.js.JsUtils
import com.sdk.core.model.WriteOptions
import com.sdk.core.model.documents.Document
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

// Runs each operation as a script on the named collection of the JS SDK and decodes the JSON result.
internal class DocumentCollectionImpl<DocumentData : Any>(
    private val bridge: SdkBridge,
    private val serializer: KSerializer<DocumentData>,
    private val tableName: String,
) : DocumentCollection<DocumentData> {
    /**
     * Produces script text of the form reference.create(documentJson, optionsJson). The document
     * is encoded with the default Json instance rather than the JsUtils one used for options, and
     * the returned string is handed back unchanged.
     */
    override suspend fun create(
        document: DocumentData,
        options: WriteOptions,
    ): String =
        bridge.scriptEngine()
            .evaluate(
                code = CollectionScripts.reference(tableName) +
                    ".create(" +
                    Json.encodeToString(serializer, document) +
                    ", " +
                    JsUtils.encodingJson()
                        .encodeToString(options) +
                    ')',
                await = false,
            )!!

    /**
     * JsUtils.quote turns the id into a JS string literal. The result is parsed as a Document that
     * wraps the caller's serializer.
     */
    override suspend fun get(id: String): Document<DocumentData> =
        JsUtils.decodingJson()
            .decodeFromString(
                Document.serializer(serializer),
                bridge.scriptEngine()
                    .evaluate(
                        code = CollectionScripts.reference(tableName) +
                            ".get(" +
                            JsUtils.quote(id) +
                            ')',
                        await = false,
                    )!!,
            )

    /**
     * Unlike create, this encodes the whole Document, not just its data, and places it before the
     * options argument.
     */
    override suspend fun update(
        document: Document<DocumentData>,
        options: WriteOptions,
    ): String =
        bridge.scriptEngine()
            .evaluate(
                code = CollectionScripts.reference(tableName) +
                    ".update(" +
                    Json.encodeToString(
                        Document.serializer(serializer),
                        document,
                    ) +
                    ", " +
                    JsUtils.encodingJson()
                        .encodeToString(options) +
                    ')',
                await = false,
            )!!

    /**
     * String?.toBoolean() yields true only for text equal to true, ignoring case. A null result,
     * or any other text such as 1, gives false.
     */
    override suspend fun delete(id: String): Boolean =
        bridge.scriptEngine()
            .evaluate(
                code = CollectionScripts.reference(tableName) +
                    ".delete(" +
                    JsUtils.quote(id) +
                    ')',
                await = false,
            )
            .toBoolean()

    /**
     * The result must be JSON array text, and each element is decoded as a Document with the same
     * serializer that get uses.
     */
    override suspend fun getAll(): List<Document<DocumentData>> =
        JsUtils.decodingJson()
            .decodeFromString(
                ListSerializer(Document.serializer(serializer)),
                bridge.scriptEngine()
                    .evaluate(
                        code = CollectionScripts.reference(tableName) +
                            ".getAll()",
                        await = false,
                    )!!,
            )
}
