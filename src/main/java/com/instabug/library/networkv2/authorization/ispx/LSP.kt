/*
 * Supplies fixed header names, UTF-8, the "amx " token prefix and the ":" separator, while the
 * authorization value and the token come from external functions in the ibg-native library, loaded
 * on construction. Every method ignores random.
 */
package com.instabug.library.networkv2.authorization.ispx

/**
 * [HeaderValues] implementation whose authorization and token values are
 * read from the native layer.
 */
internal class LSP : HeaderValues {
    override fun authorizationHeaderName(random: Int): String = "Authorization"
    override fun authorizationValue(random: Int): String = gQlh()
    override fun contentTypeHeaderName(): String = "Content-Type"
    override fun acceptCharsetHeaderName(random: Int): String = "Accept-Charset"
    override fun charsetName(): String = "UTF-8"
    override fun tokenPrefix(random: Int): String = "amx "
    override fun tokenSeparator(random: Int): String = ":"
    override fun nativeToken(random: Int): String = Csqp()

    external fun gQlh(): String
    external fun Csqp(): String

    init {
        // runCatching swallows a load failure, so constructing LSP does not throw here.
        runCatching { System.loadLibrary("ibg-native") }
    }
}
