package com.telteno.ucf.vault.api.model

import javax.crypto.Cipher

/** The cipher that a biometric prompt unlocked; it encrypts or decrypts the stored master key. */
class BiometricKey(val cipher: Cipher)
