package com.pelvatix.fintech.atomic.commands.actioncommands

/**
 * A utility object holding filter values for the app session.
 */
object AppSessionFilter {

    /**
     * A mutable dictionary that stores filter status.
     */
    val filterValues: HashMap<String, Boolean> = HashMap()

}
