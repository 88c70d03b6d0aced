/*
 * Wraps a mutable file name; toString prints it in data-class form.
 */
package com.pelvatix.neon.commands.clientparams.neon

data class ScannedFileDetails(var name: String) {
	override fun toString(): String {
		return "ScannedFileDetails(name=$name)"
	}
}
