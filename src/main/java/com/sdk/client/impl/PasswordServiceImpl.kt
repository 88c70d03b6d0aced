/*
 * Forwards password scoring, leak checks and generation to the JS SDK's passwordService through
 * the bridge's script engine, then converts the returned text. Scoring and generation are awaited
 * but the leak check is not, and a null result throws NullPointerException.
 */
package com.sdk.client.impl

import com.sdk.client.api.services.CharacterType
import com.sdk.client.api.services.PasswordService
import com.sdk.client.bridge.SdkBridge
import com.sdk.core.js.JsUtils
import org.json.JSONArray

// Forwards each call to the password service of the JS SDK and parses the returned value.
internal class PasswordServiceImpl(
    private val bridge: SdkBridge,
) : PasswordService {
    /**
     * toInt throws NumberFormatException if the awaited result is not integer text.
     */
    override suspend fun getPasswordScore(password: String): Int =
        bridge.scriptEngine()
            .evaluate(
                code = "window.SPSDK.default.passwordService.getPasswordScore(" +
                    JsUtils.quote(password) +
                    ")",
                await = true,
            )!!
            .toInt()

    override suspend fun checkLeakedPassword(password: String): Int =
        bridge.scriptEngine()
            .evaluate(
                code = "window.SPSDK.default.passwordService.checkLeakedPassword(" +
                    JsUtils.quote(password) +
                    ")",
                await = false,
            )!!
            .toInt()

    override suspend fun generatePassword(
        length: Int,
        broadCharacterTypes: Array<out CharacterType>,
        includeUspecialCharacters: Boolean,
    ): String {
        // JSONArray renders as JSON array text, so it can be spliced straight into the script.
        val broadCharacterTypesJs =
            broadCharacterTypes.map(CharacterType::jsValue).let(::JSONArray)
        // Length and flag are inserted as Kotlin text, so 12 and false give generatePassword(12,
        // [...], false).
        return bridge.scriptEngine()
            .evaluate(
                code = "window.SPSDK.default.passwordService.generatePassword(" +
                    "$length, $broadCharacterTypesJs, $includeUspecialCharacters" +
                    ')',
                await = true,
            )!!
    }
}
