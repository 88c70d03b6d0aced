/*
 * Switches the repository's enabled setting from a Boolean input, through a plain UseCase with no
 * flow or dispatcher.
 */
package com.telteno.ucf.breach.domain

import com.telteno.ucf.breach.data.BreachRepository
import com.telteno.ucf.pedestal.usecase.UseCase

internal class BooleanAction (
    private val source: BreachRepository,
) : UseCase<Boolean, Unit>() {

    /**
     * True and false both go straight to setEnabled, and nothing is returned.
     */
    override fun execute(input: Boolean) {
        source.setEnabled(input)
    }

    companion object

}
