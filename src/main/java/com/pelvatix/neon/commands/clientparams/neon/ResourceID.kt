package com.pelvatix.neon.commands.clientparams.neon

enum class ResourceID(val id: String) {
	// Digital Defense
	DIGITAL_DEFENSE_Q1("QZ_DEV_DEF_1"),
	DIGITAL_DEFENSE_Q2("QZ_DEV_DEF_2"),
	DIGITAL_DEFENSE_Q3("QZ_DEV_DEF_3"),
	// Identity Theft
	IDENTITY_THEFT_Q1("QZ_ID_THFT_1"),
	IDENTITY_THEFT_Q2("QZ_ID_THFT_2"),
	IDENTITY_THEFT_Q3("QZ_ID_THFT_3"),
	// Number of Quizzes Completed
	QUIZZES_COMPLETED("No_Quizzes_Card_Data"),
	// Digital Defense Collection and Badge
	DIGITAL_DEFENSE_COLLECTION("COLL_DEV_DEF_101"),
	DIGITAL_DEFENSE_BADGE("BDG_DEV_DEF"),
	// Identity Theft Collection and Identity Protection Badge
	IDENTITY_THEFT_COLLECTION("COLL_ID_THFT_101"),
	IDENTITY_PROTECTION_BADGE("BDG_ID_PROT");

	companion object {
		/**
		 * Exact, case-sensitive match on the wire id; an unknown id returns null instead of
		 * throwing, so callers must handle null.
		 */
		fun from(id: String): ResourceID? {
		    return ResourceID.values().find {
				it.id == id
			}
		}
	}
}
