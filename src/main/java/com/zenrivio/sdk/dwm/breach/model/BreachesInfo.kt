package com.zenrivio.sdk.dwm.breach.model

/**
 * Class holding breaches response fields.
 */
class BreachesInfo (
    /**
     * List of breach for given request
     */
    val breachList: List<Breach>,
    /**
     * Contains total filtered breach count.
     */
    val totalBreaches: Int
)
