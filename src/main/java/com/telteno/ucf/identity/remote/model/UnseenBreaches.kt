/*
 * Wraps the unseen_breaches list of Breach objects sent by the server; its toString prints every
 * breach in the list.
 */
package com.telteno.ucf.identity.remote.model

import com.google.gson.annotations.SerializedName
import com.telteno.ucf.identity.breaches.model.Breach

data class UnseenBreaches(
		@SerializedName("unseen_breaches")
		val unseenBreaches: List<Breach>
) {
	override fun toString(): String = "valueOf(unseenBreaches=$unseenBreaches)"
}
