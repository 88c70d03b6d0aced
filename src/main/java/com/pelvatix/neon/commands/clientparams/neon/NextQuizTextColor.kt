/*
 * Maps quiz ids to hex text-color strings; from() compares an id against six fixed ids and falls
 * back to DEFAULT_COLOR.
 */
package com.pelvatix.neon.commands.clientparams.neon

enum class NextQuizTextColor(val id: String, val nextQuizTextColor: String) {
    DIGITAL_DEFENSE_Q1_COLOR("QZ_DEV_DEF_1", "#732706"),
    DIGITAL_DEFENSE_Q2_COLOR("QZ_DEV_DEF_2", "#381C5C"),
    DIGITAL_DEFENSE_Q3_COLOR("QZ_DEV_DEF_3", "#003E6C"),

    IDENTITY_THEFT_Q1("QZ_ID_THFT_1", "##1F216A"),
    IDENTITY_THEFT_Q2("QZ_ID_THFT_2", "#004B1C"),
    IDENTITY_THEFT_Q3("QZ_ID_THFT_3", "#685106"),
    DEFAULT_COLOR("default", "#000000");

    companion object {
        /**
         * Matching is exact and case-sensitive, and the else branch means the result is never null
         * despite the nullable type; for example, from("qz_id_thft_1") or from(null) gives
         * DEFAULT_COLOR with #000000.
         */
        fun from(id: String?): NextQuizTextColor? {
            return when (id) {
                "QZ_ID_THFT_1" -> IDENTITY_THEFT_Q1
                "QZ_ID_THFT_2" -> IDENTITY_THEFT_Q2
                "QZ_ID_THFT_3" -> IDENTITY_THEFT_Q3
                "QZ_DEV_DEF_1" -> DIGITAL_DEFENSE_Q1_COLOR
                "QZ_DEV_DEF_2" -> DIGITAL_DEFENSE_Q2_COLOR
                "QZ_DEV_DEF_3" -> DIGITAL_DEFENSE_Q3_COLOR
                else -> DEFAULT_COLOR
            }
        }
    }
}
