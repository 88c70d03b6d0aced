package com.telteno.ucf.identity.vault

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.telteno.ucf.identity.settings.VaultSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.spec.GCMParameterSpec

/**
 * Password vault unlock with biometrics: the master key is kept encrypted in the settings and comes
 * back through the cipher that the user's authentication unlocked.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VaultBiometricKeyTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun theStoredMasterKeyIsUnlockedAfterARestart() {
        // stands for the keystore key that the biometric prompt unlocks
        val key = KeyGenerator.getInstance("AES").apply { init(256) }.generateKey()
        val encrypt = Cipher.getInstance("AES/GCM/NoPadding").apply { init(Cipher.ENCRYPT_MODE, key) }
        VaultKeyManager(VaultSettings(context)).storeMasterKey("correct horse €", encrypt)

        val settings = VaultSettings(context)
        val decrypt = Cipher.getInstance("AES/GCM/NoPadding")
            .apply { init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(128, encrypt.iv)) }
        assertEquals("correct horse €", VaultKeyManager(settings).unlockMasterKey(decrypt))
    }

    @Test
    fun noDecryptionCipherWithoutAStoredIv() {
        assertThrows(VaultError.KeyNotStored::class.java) { VaultKeyManager(VaultSettings(context)).cipherForDecryption() }
    }
}
