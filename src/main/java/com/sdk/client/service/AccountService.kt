/*
 * Turns each account call into a JavaScript expression on window.SPSDK.default.accountService and
 * runs it through the script executor fetched from the provider on every call. Arguments become
 * JSON text spliced into the expression. Results are handled three ways: get and getAll decode
 * JSON with JsonUtils.decoderJson(), delete reads a boolean, and update and create return the raw
 * string.
 */
package com.sdk.client.service

import com.sdk.client.api.contract.AccountServiceApi
import com.sdk.client.bridge.ScriptExecutorProvider
import com.sdk.core.json.JsonUtils
import com.sdk.core.model.EncryptionOptions
import com.sdk.core.model.account.AccountProfile
import com.sdk.core.model.account.AccountRecord
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/** Runs account operations through the JavaScript SDK's accountService and decodes the JSON results. */
internal class AccountService(
    private val provider: ScriptExecutorProvider
) : AccountServiceApi<AccountProfile> {

    override suspend fun get(id: String, isAnonymous: Boolean): AccountRecord<AccountProfile> {
        // The id is embedded as a JSON string literal so it cannot break out of the script.
        val cmd = """window.SPSDK.default.accountService.get(${Json.encodeToString(String.serializer(), id)},$isAnonymous)"""
        val json = provider.scriptExecutor().evaluate(cmd, false)
        // If evaluate returns null, the !! throws NullPointerException before any decoding is
        // attempted.
        return JsonUtils.decoderJson().decodeFromString(AccountRecord.serializer(AccountProfile.serializer()), json!!)
    }

    override suspend fun getAll(
        isAnonymous: Boolean
    ): List<AccountRecord<AccountProfile>> {
        val cmd = """window.SPSDK.default.accountService.getAll($isAnonymous)"""
        val json = provider.scriptExecutor().evaluate(cmd, false)
        // The result must be a JSON array of records; getAll(true) sends the expression ending in
        // getAll(true).
        return JsonUtils.decoderJson().decodeFromString(
            ListSerializer(AccountRecord.serializer(AccountProfile.serializer())), json!!
        )
    }

    override suspend fun delete(id: String): Boolean {
        val cmd = """window.SPSDK.default.accountService.delete(${JsonUtils.quote(id)})"""
        val result = provider.scriptExecutor().evaluate(cmd, false)
        // String?.toBoolean() gives true only for "true" in any letter case, so null or any other
        // text yields false.
        return result.toBoolean()
    }

    override suspend fun update(
        accountProfile: AccountRecord<AccountProfile>,
        encOptions: EncryptionOptions
    ): String {
        // The record uses the default Json instance and the options use JsonUtils.encoderJson(),
        // so the two arguments may follow different encoding settings.
        val param0 = Json.encodeToString(AccountRecord.serializer(AccountProfile.serializer()), accountProfile)
        val param1 = JsonUtils.encoderJson().encodeToString(EncryptionOptions.serializer(), encOptions)
        val cmd = """window.SPSDK.default.accountService.update($param0, $param1)"""
        // The returned string is passed back unparsed; a null result throws here.
        return provider.scriptExecutor().evaluate(cmd, false)!!
    }

    override suspend fun create(
        accountProfile: AccountProfile,
        encOptions: EncryptionOptions
    ): String {
        // Unlike update, create encodes a bare profile rather than a whole record.
        val param0 = Json.encodeToString(AccountProfile.serializer(), accountProfile)
        val param1 = JsonUtils.encoderJson().encodeToString(EncryptionOptions.serializer(), encOptions)
        val cmd = """window.SPSDK.default.accountService.create($param0, $param1)"""
        return provider.scriptExecutor().evaluate(cmd, false)!!
    }
}
