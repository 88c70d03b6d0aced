package com.telteno.ucf.feature.data.model

/** What a biometric request of the vault is made with. Its readers use no member of it yet. */
class BiometricInfo
