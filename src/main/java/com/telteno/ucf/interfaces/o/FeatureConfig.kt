/*
 * Groups seventeen switches, a settings object, a flag pair and a gate into one configuration
 * value, with every part defaulting to a new instance.
 */
package com.telteno.ucf.interfaces.o

/**
 * Default arguments are evaluated per call, so configs never share defaults; the var members can
 * be swapped later, which changes equals and hashCode.
 */
data class FeatureConfig(
        val firstSwitch: Switch = Switch(),
        var settings: Settings = Settings(),
        var secondSwitch: Switch = Switch(),
        val thirdSwitch: Switch = Switch(),
        val fourthSwitch: Switch = Switch(),
        var flagPair: FlagPair = FlagPair(),
        val fifthSwitch: Switch = Switch(),
        val sixthSwitch: Switch = Switch(),
        var seventhSwitch: Switch = Switch(),
        var eighthSwitch: Switch = Switch(),
        val ninthSwitch: Switch = Switch(),
        val tenthSwitch: Switch = Switch(),
        val eleventhSwitch: Switch = Switch(),
        val twelfthSwitch: Switch = Switch(),
        val thirteenthSwitch: Switch = Switch(),
        val fourteenthSwitch: Switch = Switch(),
        val fifteenthSwitch: Switch = Switch(),
        val sixteenthSwitch: Switch = Switch(),
        val gate: Gate = Gate(),
        val seventeenthSwitch: Switch = Switch()
)
