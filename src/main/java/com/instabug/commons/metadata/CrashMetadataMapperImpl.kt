package com.instabug.commons.metadata

import com.instabug.anr.model.Anr
import com.instabug.commons.models.Incident
import com.instabug.commons.utils.hasRateLimitedPrefix
import com.instabug.commons.utils.toUserAttributesMap
import com.instabug.crash.models.Crash
import com.instabug.crash.models.CrashMetadata
import org.json.JSONObject

/**
 * Default implementation of [CrashMetadataMapper] for converting various crash data structures into
 * a unified [CrashMetadata] format.
 *
 * This mapper handles two input types:
 * - [Anr]: Application Not Responding events
 * - [Crash]: crash events
 */
internal class CrashMetadataMapperImpl : CrashMetadataMapper {


    /**
     * Converts an [Anr] object to [CrashMetadata].
     *
     * The ANR type (ANR vs BG_ANR) is determined by the app status from the Anr object. If the app
     * state is "foreground", the ANR is classified as ANR; otherwise, its BG_ANR.
     *
     * The ANR message is extracted from the main thread data if available, otherwise a default
     * message is used ("Application Not Responding for at least 5000 ms.").
     *
     * @return [CrashMetadata] representing the ANR event.
     */
    override fun toMetadata(anr: Anr): CrashMetadata {
        // A missing main-thread payload, missing error object, or blank exception all fall back to
        // the default message; optString returns an empty string rather than null, hence the blank
        // check.
        val anrMessage = anr.mainThreadData
            ?.let { JSONObject(it) }
            ?.let { it.getError() }
            ?.getException()
            ?.takeIf { it.isNotBlank() }
            ?: DEFAULT_ANR_MESSAGE
        // A null state or any status other than "foreground", including unknown values, is classed
        // as a background ANR.
        val anrType = when (anr.state?.appStatus) {
            APP_STATUS_FOREGROUND -> Incident.Type.ANR
            else -> Incident.Type.BG_ANR
        }
        // The same temporary token serves as the ID and as the input to the rate-limit prefix
        // check.
        return CrashMetadata(
            anr.temporaryServerToken,
            ANR_ERROR_NAME,
            anrType.getMetaDataType(),
            anrMessage,
            anr.state?.toUserAttributesMap(),
            anr.temporaryServerToken.hasRateLimitedPrefix()
        )
    }


    /**
     * Converts a [Crash] object to [CrashMetadata].
     *
     * Extracts error information from the crash message JSON, including:
     * - Error message from `error.message`
     * - Error name from `error.name`
     *
     * @return [CrashMetadata] containing all crash information.
     */
    override fun toMetadata(crash: Crash): CrashMetadata {
        // toString turns a null token into the text "null", so the ID here is never null, unlike
        // the ANR path.
        val crashId = crash.temporaryServerToken.toString()
        // A null crash message yields a null error, giving an empty name and a null message;
        // malformed JSON throws from the JSONObject constructor.
        val error = crash.crashMessage?.let(::JSONObject)?.getError()

        return CrashMetadata(
            crashId,
            error?.getName() ?: "",
            crash.type.getMetaDataType(),
            error?.getMessage(),
            crash.state?.toUserAttributesMap(),
            crashId.hasRateLimitedPrefix()
        )
    }

    /**
     * Only the two crash types are renamed; every other type, including ANR and BG_ANR, reports
     * its enum name unchanged.
     */
    private fun Incident.Type.getMetaDataType(): String = when (this) {
        Incident.Type.NonFatalCrash -> "Non-Fatal"
        Incident.Type.FatalCrash -> "Crash"
        else -> name
    }

    private fun JSONObject.getError(): JSONObject? = optJSONObject(ERROR)

    private fun JSONObject.getException(): String? = optString(EXCEPTION)

    /**
     * optString yields an empty string, not null, when the key is absent, so these getters never
     * return null for a present object.
     */
    private fun JSONObject.getMessage(): String? = optString(MESSAGE)
    private fun JSONObject.getName(): String? = optString(NAME)

    companion object {
        private const val ERROR = "error"
        private const val EXCEPTION = "exception"
        private const val MESSAGE = "message"
        private const val NAME = "name"
        private const val ANR_ERROR_NAME = "ANRError"
        private const val DEFAULT_ANR_MESSAGE = "Application Not Responding for at least 5000 ms."
        private const val APP_STATUS_FOREGROUND = "foreground"
    }
}
