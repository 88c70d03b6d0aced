package com.telteno.ucf.accessibility.model

/**
 * A secret that authorises a disable request; toString hides it.
 */
class Credential(private val secret: String) {
    fun value(): String = secret

    override fun equals(other: Any?): Boolean = other is Credential && other.secret == secret

    override fun hashCode(): Int = secret.hashCode()

    override fun toString(): String = "Credential(***)"
}
