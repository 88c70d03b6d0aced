/*
 * Holds the parsed JSON for a toggle row. It extends ToggleAtom and adds a round badge image, a
 * title label, a subtitle button, a nested toggle and three actions. Gson fills each field from
 * the key in its @SerializedName, and the three Action fields are built by ActionDeserializer
 * instead of by reflection.
 */
package com.pelvatix.neon.transformobjects.molecules

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.pelvatix.fintech.atomic.badge.FTBadgeImageWithRoundBgMolecule
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ActionDeserializer
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ButtonAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ToggleAtom

/**
 * safe reconnect toggle molecule
 */
class SafeReconnectToggleMolecule : ToggleAtom() {

    /**
     * Stays false when the JSON omits this key.
     */
    @SerializedName("updateOnActionResult")
    var updateOnActionResult:Boolean = false

    @JsonAdapter(ActionDeserializer::class)
    @SerializedName("switchOffAction")
    var switchOffAction: Action? = null

    @JsonAdapter(ActionDeserializer::class)
    @SerializedName("switchOnAction")
    var switchOnAction: Action? = null

    @SerializedName("roundImage")
    var roundImage : FTBadgeImageWithRoundBgMolecule? = null

    @SerializedName("title")
    var title : LabelAtom? = null

    @SerializedName("subTitle")
    var subTitle:ButtonAtom? = null

    /**
     * A second ToggleAtom nested inside this one, separate from the toggle fields this class
     * inherits.
     */
    @SerializedName("safeReconnectToggle")
    var safeReconnectToggle:ToggleAtom? = null

    @JsonAdapter(ActionDeserializer::class)
    @SerializedName("registerForActionResult")
    var registerForActionResult: Action? = null
}
