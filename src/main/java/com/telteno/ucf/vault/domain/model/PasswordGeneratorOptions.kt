/*
 * Carries the settings for password generation, namely a length, a set of character groups and an
 * easy-to-type flag, and compares instances by value over all three.
 */
package com.telteno.ucf.vault.domain.model

internal class PasswordGeneratorOptions(
    private val length: Int,
    private val characters: Set<CharacterGroup>,
    private val easyToType: Boolean
) {
    fun length(): Int = length

    fun characters(): Set<CharacterGroup> = characters

    fun easyToType(): Boolean = easyToType

    override fun toString(): String =
        "PasswordGeneratorOptions(length=$length, characters=$characters, easyToType=$easyToType)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is PasswordGeneratorOptions) return false

        if (length != other.length) return false
        // Set equality ignores order, so the same groups compare equal whatever order they were
        // added in.
        if (characters != other.characters) return false
        if (easyToType != other.easyToType) return false

        return true
    }

    /**
     * The flag enters the hash as 1 or 0; for example, length 12, a set hash of 7 and a true flag
     * give (31*12+7)*31+1 = 11750.
     */
    override fun hashCode(): Int {
        var result = length
        result = 31 * result + characters.hashCode()
        result = 31 * result + (if (easyToType) 1 else 0)
        return result
    }
}
