package com.telteno.ucf.instantmessageprotection.data.mapper

import com.telteno.security.crypto.Encryptor
import com.telteno.ucf.instantmessageprotection.data.entity.ScamMessage

/**
 * Encrypts or decrypts the packageName and inspectionId of a ScamMessage through the injected
 * Encryptor. It returns a data-class copy and leaves all other fields unchanged. decrypt restores
 * the values only when given a message that encrypt produced with the same Encryptor.
 */
class ScamMessageCipher(
    private val cipher: Encryptor
) {
    fun encrypt(message: ScamMessage): ScamMessage {
        val encryptedPackageName = cipher.encrypt(message.packageName)
        val encryptedInspectionId = cipher.encrypt(message.inspectionId)

        // The input message is not altered, so callers must use the returned instance.
        return message.copy(
            packageName = encryptedPackageName,
            inspectionId = encryptedInspectionId
        )
    }

    fun decrypt(message: ScamMessage): ScamMessage {
        val decryptedPackageName = cipher.decrypt(message.packageName)
        val decryptedInspectionId = cipher.decrypt(message.inspectionId)

        return message.copy(
            packageName = decryptedPackageName,
            inspectionId = decryptedInspectionId
        )
    }
}
