/*
 * Holds a home page tile that has a switch, with on and off titles, a current state, location and
 * length values, and an optional alternate action.
 */
package com.pelvatix.neon.commands.clientparams.neon

import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel

data class ToggleHomePageTile(
    override var fieldKey: String,
) : HomePageTile(
    fieldKey = fieldKey,
    hasSwitch = true,
    isFunctional = true,
) {
    var titleOn: String? = null
        set(value) {
            field = value
        }
    var titleOff: String? = null
        set(value) {
            field = value
        }
    var state: Boolean = false
        set(value) {
            field = value
        }
    var location: Int = 0
        set(value) {
            field = value
        }
    var length: Int = 0
        set(value) {
            field = value
        }

    var alternateAction: ActionModel? = null

    /**
     * Only fieldKey is compared, so two tiles that differ in state, titles or action are still
     * equal, which keeps this consistent with hashCode below.
     */
    override fun equals(
        other: Any?,
    ): Boolean {
        if (this === other) return true
        if (other !is ToggleHomePageTile) return false

        if (fieldKey != other.fieldKey) return false

        return true
    }

    override fun hashCode(): Int = fieldKey.hashCode()

    /**
     * Leaves out alternateAction and the hasSwitch and isFunctional flags passed to HomePageTile.
     */
    override fun toString(): String =
        "ToggleHomePageTile(" +
                "fieldKey='${fieldKey}', " +
                "titleOn=${titleOn}, " +
                "titleOff=${titleOff}, " +
                "state=${state}, " +
                "location=${location}, " +
                "length=${length})"
}
