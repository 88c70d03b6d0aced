/*
 * Holds one postal address behind read-only accessor methods, with value equality over all seven
 * fields and a short text form.
 */
package com.telteno.ucf.identity.model

/** A postal address of the user; empty optional lines are "" rather than null. */
class Address(
    private val streetAddress1: String,
    private val streetAddress2: String = "",
    private val streetAddress3: String = "",
    private val city: String,
    private val region: String,
    private val postalCode: String,
    private val countryCode: String
) {
    fun streetAddress1(): String = streetAddress1
    fun streetAddress2(): String = streetAddress2
    fun streetAddress3(): String = streetAddress3
    fun city(): String = city
    fun region(): String = region
    fun postalCode(): String = postalCode
    fun countryCode(): String = countryCode

    /**
     * Two addresses are equal only when every one of the seven fields matches, street lines
     * included, so an empty optional line equals only another empty line.
     */
    override fun equals(other: Any?): Boolean =
        other is Address && streetAddress1 == other.streetAddress1 && streetAddress2 == other.streetAddress2 &&
            streetAddress3 == other.streetAddress3 && city == other.city && region == other.region &&
            postalCode == other.postalCode && countryCode == other.countryCode

    /**
     * Hashes the same seven fields that equals compares, so equal addresses always give equal
     * hashes.
     */
    override fun hashCode(): Int =
        listOf(streetAddress1, streetAddress2, streetAddress3, city, region, postalCode, countryCode).hashCode()

    /**
     * Prints only city, region and country code; the street lines and postal code stay out of the
     * string.
     */
    override fun toString(): String = "Address(city=$city, region=$region, countryCode=$countryCode)"
}
