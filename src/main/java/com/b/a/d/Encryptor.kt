package com.b.a.d

import java.nio.charset.Charset

import com.b.a.j.RequestPayload

/**
 * Cifra dados através da biblioteca nativa.
 */
object Encryptor
{
    fun encrypt(plainText: String, requestPayload: RequestPayload ): String? {

        // recupera os parâmetros da requisição e repassa para o nativo
        val key = requestPayload.key()
        val aad = requestPayload.aad()
        // UTF-8 keeps the bytes passed to native code the same on every device, whatever the
        // default charset.
        val charset = Charset.forName("UTF-8")
        val data = plainText.toByteArray(charset)

        // The bit offset is divided by 8 with integer division, so a value of 12 bits passes 1
        // byte and any remainder below a byte is dropped.
        return valueOf.onEnabled(key, aad, data, requestPayload.radiusMask(), requestPayload.mode(), requestPayload.opaqueOffsetBits() / 8)
    }
}
