/*
 * Pairs nullable, mutable threat file-or-app details with a resolution string; toString prints
 * both fields.
 */
package com.pelvatix.neon.commands.clientparams.neon

data class ResolvedThreats(var threatFileOrAppDetails: ThreatFileOrAppDetails? = null, var resolution: String? = null) {
	override fun toString(): String {
		return "ResolvedThreats(threatFileOrAppDetails=$threatFileOrAppDetails, resolution=$resolution)"
	}
}
