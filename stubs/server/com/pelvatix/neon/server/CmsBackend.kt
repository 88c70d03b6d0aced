package com.pelvatix.neon.server

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.ToNumberPolicy
import io.jsonwebtoken.Jwts
import java.io.File
import java.security.KeyPairGenerator
import java.util.Base64

/**
 * Stand-in for the CMS that serves the app's configuration (minimum and store app versions, vault
 * timeouts, feature map): GET neon/android/v0/config answers {"configfile": <JWT>}, the configuration of
 * data/cms-config.json (with the values the host set for a run, [set]) signed with RS256 by a key pair
 * made when the stand-in starts. The app checks the signature with the public key that its server
 * setting holds ([publicKey]).
 */
class CmsBackend(dataFile: File) : Backend {
    private val values: JsonObject = JsonParser.parseString(dataFile.readText()).asJsonObject
    private val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()

    /** The X.509 public key, Base64, as the app's CMS public key setting takes it. */
    val publicKey: String = Base64.getEncoder().encodeToString(keys.public.encoded)

    fun set(key: String, value: String) = synchronized(values) { values.addProperty(key, value) }

    override fun answer(request: Request): Answer? {
        if (request.path != "neon/android/v0/config" || request.method != "GET") return null
        @Suppress("UNCHECKED_CAST")
        val claims = GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create().fromJson(synchronized(values) { values.toString() }, Map::class.java) as Map<String, Any>
        val token = Jwts.builder().claims(claims).signWith(keys.private, Jwts.SIG.RS256).compact()
        return Answer(200, JsonObject().apply { addProperty("configfile", token) }.toString())
    }
}
