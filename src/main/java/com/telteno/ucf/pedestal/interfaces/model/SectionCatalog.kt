/*
 * Describes a catalog of twenty-three optional sections. Each section is a small data class
 * holding one to three nullable Entry values, and the sixteenth also holds a string map. The Gson
 * annotation shows the catalog is read from JSON, where each property comes from the key matching
 * its name, except tenthSection. Fields marked @JvmField var are exposed as plain fields with no
 * accessors and can be reassigned after parsing, while val fields keep their constructed value.
 * Every section and entry may be null, so callers must check each level before reading.
 */
package com.telteno.ucf.pedestal.interfaces.model

import com.google.gson.annotations.SerializedName

/**
 * Ordered set of sections, each holding one or more [Entry] items.
 * Mutable sections are exposed as plain fields.
 */
data class SectionCatalog(
    val firstSection: FirstSection?,
    val secondSection: SecondSection?,
    @JvmField var thirdSection: ThirdSection?,
    @JvmField var fourthSection: FourthSection?,
    @JvmField var fifthSection: FifthSection?,
    val sixthSection: SixthSection?,
    val seventhSection: SeventhSection?,
    @JvmField var eighthSection: EighthSection?,
    @JvmField var ninthSection: NinthSection?,
    @SerializedName("us")
    val tenthSection: TenthSection?,
    @JvmField var eleventhSection: EleventhSection?,
    @JvmField var twelfthSection: TwelfthSection?,
    val thirteenthSection: ThirteenthSection?,
    val fourteenthSection: FourteenthSection?,
    val fifteenthSection: FifteenthSection?,
    val sixteenthSection: SixteenthSection?,
    val seventeenthSection: SeventeenthSection?,
    val eighteenthSection: EighteenthSection?,
    val nineteenthSection: NineteenthSection?,
    val twentiethSection: TwentiethSection?,
    @JvmField var twentyFirstSection: TwentyFirstSection?,
    @JvmField var twentySecondSection: TwentySecondSection?,
    val twentyThirdSection: TwentyThirdSection?
) {
    /** A named item with two string-to-string maps. */
    data class Entry(
        val name: String,
        val attributes: HashMap<String, String>,
        val extraAttributes: HashMap<String, String>
    )

    /**
     * The primary and secondary entries are independent, so either, both or neither may be
     * present.
     */
    data class FifteenthSection(
        val primaryEntry: Entry?,
        val secondaryEntry: Entry?
    )

    data class FifthSection(@JvmField var entry: Entry?)
    data class TwentyThirdSection(val entry: Entry?)
    /**
     * Only the secondary and tertiary entries can be reassigned; the primary keeps its constructed
     * value.
     */
    data class FirstSection(
        val primaryEntry: Entry?,
        @JvmField var secondaryEntry: Entry?,
        @JvmField var tertiaryEntry: Entry?
    )

    data class TwentySecondSection(@JvmField var entry: Entry?)

    data class SecondSection(val primaryEntry: Entry?, val secondaryEntry: Entry?)
    data class FourteenthSection(val entry: Entry?)

    data class ThirteenthSection(val entry: Entry?)
    data class EleventhSection(@JvmField var entry: Entry?)

    data class TwelfthSection(@JvmField var entry: Entry?)

    data class NinthSection(@JvmField var entry: Entry?)

    data class EighteenthSection(val entry: Entry?)

    data class SixthSection(val primaryEntry: Entry?, val secondaryEntry: Entry?)

    data class TwentiethSection(val entry: Entry?)

    /**
     * Unlike FirstSection, only the secondary entry here can be reassigned.
     */
    data class SeventhSection(
        val primaryEntry: Entry?,
        @JvmField var secondaryEntry: Entry?,
        val tertiaryEntry: Entry?
    )

    /**
     * The mapping sits beside the entry, so a section can carry a mapping while its entry is null.
     */
    data class SixteenthSection(val entry: Entry?, val mapping: Mapping?) {
        /**
         * This is a read-only Map, unlike the HashMap fields in Entry.
         */
        data class Mapping(val pairs: Map<String, String>)
    }

    data class TwentyFirstSection(@JvmField var entry: Entry?)

    data class EighthSection(@JvmField var entry: Entry?)

    data class SeventeenthSection(val entry: Entry?)

    /**
     * The inner entry can be reassigned even though the enclosing tenthSection reference is a val.
     */
    data class TenthSection(@JvmField var entry: Entry?)

    data class NineteenthSection(
        val primaryEntry: Entry?, val secondaryEntry: Entry?
    )

    /**
     * Data class equality includes entry, so reassigning it changes the equals and hashCode
     * results of this section and of the enclosing catalog.
     */
    data class ThirdSection(@JvmField var entry: Entry?)

    data class FourthSection(@JvmField var entry: Entry?)
}
