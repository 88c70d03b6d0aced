package com.telteno.ucf.autofill.domain.model

import javax.crypto.Cipher

/**
 * What a biometric unlock needs: the cipher that the biometric prompt unlocked, and the master key
 * encrypted with it (Base64).
 */
class BiometricUnlockData(
    val cipher: Cipher,
    val encryptedMasterKey: String
)
