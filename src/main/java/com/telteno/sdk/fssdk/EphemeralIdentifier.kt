package com.telteno.sdk.fssdk

import com.telteno.sdk.fssdk.internal.OnDeviceAdminActionReceiver
import java.nio.ByteBuffer
import java.nio.charset.CodingErrorAction
import java.util.UUID
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import org.jetbrains.annotations.TestOnly

abstract class EphemeralIdentifier {

    companion object {
        private const val LOG_TAG = "EphemeralIdentifier"

        /**
         * This string is prepended to every serialized ephemeral ID.
         */
        private const val PADDING =  "EphemeralID-MayChange-DoNotStore-"

        /**
         * Shared by every subclass and kept for the process lifetime unless reset.
         */
        private var sessionId = UUID.randomUUID()

        @TestOnly
        private var testSessionUuid: UUID? = null
    }

    /**
     * @return this object serialized as an ephemeral ID, prefixed with [PADDING].
     */
    fun serializeToEphemeralID(): String = Codec.serialize(realID)

    /**
     * The real ID that the ephemeral ID is derived from.
     */
    internal abstract val realID: String

    /**
     * Inner object for managing serialization and de-serialization of ephemeral
     * IDs.
     *
     * The real ID is XOR'd with a key and Base64 (URL-safe) encoded. The key is
     * the test session UUID if one is set, otherwise a name-based UUID built from
     * the session UUID XOR'd with the UUID provided by [OnDeviceAdminActionReceiver].
     * IDs without the [PADDING] prefix or that fail to decode yield null.
     */
    private object Codec {
        private val currentKey: UUID
            get() {
                // The key is recomputed on every access, so changing the session id or the admin
                // UUID makes earlier ephemeral IDs decode to null or to different text.
                return testSessionUuid ?: run {
                    // Packs the two longs big-endian into 16 bytes, so equal UUIDs always give
                    // equal key bytes.
                    val sessionBytes = ByteBuffer.wrap(ByteArray(16))
                        .putLong(sessionId.mostSignificantBits)
                        .putLong(sessionId.leastSignificantBits)
                        .array()
                    val adminUuid = OnDeviceAdminActionReceiver.uuid
                    val adminBytes = ByteBuffer.wrap(ByteArray(16))
                        .putLong(adminUuid.mostSignificantBits)
                        .putLong(adminUuid.leastSignificantBits)
                        .array()
                    // Both arrays are 16 bytes, so the XOR is bytewise; hashing it into a
                    // name-based UUID means neither input appears directly in the key.
                    UUID.nameUUIDFromBytes(xor(sessionBytes, adminBytes))
                }
            }

        fun setSessionId(uuid: UUID) {
            sessionId = uuid
        }

        fun setTestSessionUuid(uuid: UUID?) {
            testSessionUuid = uuid
        }

        /**
         * The key repeats every key.size bytes; for 20 data bytes and a 16-byte key, byte 17 is
         * XOR'd with key byte 1 again. An empty key would divide by zero.
         */
        private fun xor(data: ByteArray, key: ByteArray) =
            ByteArray(data.size) {
                (data[it].toInt() xor key[it % key.size].toInt()).toByte()
            }

        @OptIn(ExperimentalEncodingApi::class)
        fun serialize(realId: String): String {
            // Reads the key once so the whole encoding uses a single key even if the session
            // changes meanwhile.
            val key = currentKey
            return buildString {
                append(PADDING)
                append(
                    Base64.UrlSafe.encode(
                        xor(
                            realId.toByteArray(),
                            ByteBuffer.wrap(ByteArray(16))
                                .putLong(key.mostSignificantBits)
                                .putLong(key.leastSignificantBits)
                                .array()
                        )
                    )
                )
            }
        }

        @OptIn(ExperimentalEncodingApi::class)
        fun deserialize(ephemeralId: String) =
            if (ephemeralId.startsWith(PADDING)) {
                try {
                    val key = currentKey
                    // REPORT makes bytes that are not valid UTF-8 after XOR throw instead of being
                    // replaced, so a wrong key or tampered input yields null.
                    Charsets.UTF_8.newDecoder()
                        .onMalformedInput(CodingErrorAction.REPORT)
                        .onUnmappableCharacter(CodingErrorAction.REPORT)
                        .decode(
                            ByteBuffer.wrap(xor(
                                Base64.UrlSafe.decode(
                                    ephemeralId.substring(PADDING.length)
                                        .toByteArray()
                                ),
                                ByteBuffer.wrap(ByteArray(16))
                                    .putLong(key.mostSignificantBits)
                                    .putLong(key.leastSignificantBits)
                                    .array()
                            ))
                        )
                        .toString()
                } catch (e: Exception) {
                    // Bad Base64, invalid UTF-8 and any other failure all collapse to null.
                    null
                }
            } else {
                null
            }
    }

    /**
     * Base for companions that restore identifiers from ephemeral IDs.
     * [invalidValue] is returned when an ephemeral ID cannot be decoded.
     */
    abstract class DeserializingCompanion<T : EphemeralIdentifier>
    internal constructor(internal val invalidValue: T) {
        internal abstract fun createInstance(realID: String): T

        /**
         * A null from the codec returns invalidValue, so callers never get null back.
         */
        fun deserializeFromEphemeralID(ephemeralID: String) =
            Codec.deserialize(ephemeralID)?.run { createInstance(this) }
                    ?: invalidValue

        @TestOnly
        fun getInvalidValue(): T = invalidValue

        @TestOnly
        internal fun resetSessionId() {
            Codec.setSessionId(UUID.randomUUID())
        }

        @TestOnly
        internal fun setSessionUuid(uuid: UUID) {
            Codec.setTestSessionUuid(uuid)
        }
    }
}
