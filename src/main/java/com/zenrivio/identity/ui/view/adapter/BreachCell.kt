package com.zenrivio.identity.ui.view.adapter

import com.zenrivio.identity.ui.data.DWSBreach
import com.zenrivio.identity.ui.data.DWSBreachDetails

/**
 * One row of a breach list: the breach, and once fetched, its details, the arguments of its steps
 * text, its year and whether a phone number was exposed.
 */
class BreachCell(val breach: DWSBreach) {
    var details: DWSBreachDetails? = null
    var recipeArgs: Array<String>? = null
    var breachYear: String? = null
    var phoneAvailable: Boolean = false
}
