/*
 * Maps lowercase status strings to enum constants; from returns null for null or unmatched input.
 */
package com.pelvatix.neon.commands.clientparams.neon

enum class ResourceStatus(val status: String)  {
	COMPLETED("completed"),
	LOCKED("locked"),
	NOT_COMPLETED("not_completed");

	companion object {
		fun from(status: String?): ResourceStatus? {
		    return ResourceStatus.values().find {
				it.status == status
			}
		}
	}
}
