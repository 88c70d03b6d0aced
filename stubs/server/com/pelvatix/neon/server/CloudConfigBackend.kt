package com.pelvatix.neon.server

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.security.KeyPairGenerator
import java.security.Signature
import java.util.Base64

/**
 * Stand-in for the locked folder's cloud configuration service (the SNC address that the SDK's app
 * configuration, appconfig.json's snc_url, names), from data/cloud-config.json ({"version", "files":
 * {name: JSON object}}):
 *   GET snc/<opco>?version=n     the SNC XML that the SDK's XmlConfigParser reads: sncConfig's version, the
 *                                signature list's address and one element per configuration file naming its address
 *   GET snc/<opco>/signatures    the files' signatures (SHA256withRSA, Base64, each with its public key's address),
 *                                made with a key pair made at the start
 *   GET snc/<opco>/publickey     that public key (PEM)
 *   GET snc/<opco>/<file>        the file
 */
class CloudConfigBackend(file: File) : Backend {
    private val data: JsonObject = JsonParser.parseString(file.readText()).asJsonObject
    private val files: JsonObject get() = data.getAsJsonObject("files")
    private val keys by lazy { KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair() }

    override fun answer(request: Request): Answer? {
        if (request.method != "GET" || !request.path.startsWith("snc/")) return null
        val opco = request.path.removePrefix("snc/").substringBefore('/')
        val name = request.path.removePrefix("snc/$opco").trim('/')
        val base = "http://${request.headers["host"]}/snc/$opco"
        val xml = StringBuilder()
        when (name) {
            "" -> {
                xml.append("<sncConfig version=\"${data.get("version").asInt}\"><signature>$base/signatures</signature>")
                files.keySet().forEach { xml.append("<$it>$base/$it</$it>") }
                xml.append("</sncConfig>")
            }
            "signatures" -> {
                xml.append("<signatures>")
                files.entrySet().forEach { (file, content) ->
                    val sign = Signature.getInstance("SHA256withRSA").apply { initSign(keys.private); update(content.toString().toByteArray()) }
                    xml.append("<signature filename=\"$file\" publickey=\"$base/publickey\">${Base64.getEncoder().encodeToString(sign.sign())}</signature>")
                }
                xml.append("</signatures>")
            }
            "publickey" -> return Answer(200, "-----BEGIN PUBLIC KEY-----\n${Base64.getMimeEncoder().encodeToString(keys.public.encoded)}\n-----END PUBLIC KEY-----",
                mapOf("Content-Type" to "text/plain"))
            else -> return files.get(name)?.let { Answer(200, it.toString()) } ?: Answer(404, "")
        }
        return Answer(200, xml.toString(), mapOf("Content-Type" to "application/xml"))
    }
}
