/*
 * Turns a passphrase into a SQLCipher SupportFactory that can open an encrypted Room database.
 */
package com.android.mcafee.ledger.storage.cipher

import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SupportFactory

object CipherFactoryUtil {
    fun getCipherSupportFactory(passPhrase: String): SupportFactory? {
        // With an empty passphrase no factory is built, and the caller gets null.
        if (passPhrase.isEmpty()) {
            return null
        }

        val cs = passPhrase.toCharArray()
        val bytes: ByteArray = SQLiteDatabase.getBytes(cs)
        return SupportFactory(bytes)
    }
}
