package com.b.a.d

/**
 * Ponte JNI para a biblioteca nativa crypto-android-jni.
 */
object valueOf {
    init {
        // carrega as bibliotecas nativas
        System.loadLibrary("crypto")
        System.loadLibrary("ssl")
        System.loadLibrary("crypto-android-jni")
    }
    external fun onEnabled(key: ByteArray?, aad: ByteArray?, plain: ByteArray?, radiusMask: ByteArray?, mode: Int, opaqueOffset: Int): String?
}
